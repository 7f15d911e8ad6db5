// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    public void init(Map<String, Object> description, File dataFolder) throws IOException {
        configFile = new File(dataFolder, "config.yml");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) command, new Command());
        }
        // Either the saved file or the bundled config is loaded, never both; Bukkit also layers
        // the bundled file in as defaults.
        try (InputStream in = configFile.exists() ? Files.newInputStream(configFile.toPath()) : getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(new Yaml().load(in));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        // A plain class-named logger, not Bukkit's plugin-prefixed one.
        return Logger.getLogger(getClass().getName());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveDefaultConfig() {
        try {
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            Files.writeString(configFile.toPath(), getConfig().saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
