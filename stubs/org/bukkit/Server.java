// Bukkit server stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final List<Player> players = new ArrayList<>();
    final BanList names = new BanList(), addresses = new BanList();
    private final List<Listener> listeners = new ArrayList<>();
    private final World world = new World();
    public final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    /**
     * Gives back the server itself, whose registerEvents and callEvent stand in for Bukkit's
     * separate plugin manager.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Handlers run in listener registration order and ignore EventPriority, unlike Bukkit, which
     * orders them by priority; the event is returned so callers can read its result.
     */
    public <T> T callEvent(T event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    public Player join(String name, String address, boolean op) throws Exception {
        // A banned name or address gives null here, in place of Bukkit's refused login.
        if (names.isBanned(name) || addresses.isBanned(address)) {
            System.out.println(name + " is banned");
            return null;
        }
        Player player = new Player(name, address, op, world);
        players.add(player);
        return callEvent(new PlayerJoinEvent(player)).getPlayer();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = (in.nextLine() + " ").split(" ", 3);
            Player player = server.players.stream().filter(p -> p.getDisplayName().equals(words[0])).findFirst().orElse(null);
            if (words[1].equals("join")) {
                server.join(words[0], words[2].split(" ")[0], words[2].contains(" op"));
            } else if (player == null) {
                System.out.println(words[0] + " is not online");
            } else if (words[1].equals("chat")) {
                Bukkit.broadcastMessage("<" + words[0] + "> " + server.callEvent(new AsyncPlayerChatEvent(player, words[2].trim())).getMessage());
            } else if (words[1].equals("move")) {
                System.out.println(words[0] + (server.callEvent(new PlayerMoveEvent(player)).isCancelled() ? " is held at " : " moved from ") + player.getLocation());
            } else if (words[1].startsWith("/")) {
                Command command = server.plugin.getCommand(words[1].substring(1));
                if (command == null) {
                    System.out.println("Unknown command");
                } else {
                    command.execute(player, words[1].substring(1), words[2].isBlank() ? new String[0] : words[2].trim().split(" "));
                }
            }
        }
        server.plugin.onDisable();
    }
}
