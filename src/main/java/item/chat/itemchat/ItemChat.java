/*
 * Starts the plugin by writing the default config file if absent, then wires the stan command and
 * the event handlers to stanCommand instances.
 */
package item.chat.itemchat;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class ItemChat extends JavaPlugin implements Listener {
    @Override
    public void onEnable() {
        getLogger().info("Stan Ban has been enabled!");
        getConfig().options().copyDefaults();
        saveDefaultConfig();

        this.getCommand("stan").setExecutor(new stanCommand(this));
        getServer().getPluginManager().registerEvents(this, this);
        // This listener is a second stanCommand object, so the stanslist filled on join is not the
        // command executor's list.
        getServer().getPluginManager().registerEvents(new stanCommand(this), this);
    }

    @Override
    public void onDisable() {
    }
}
