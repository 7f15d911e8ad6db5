// Bukkit API stand-in.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Returns the live list, which callers may change, unlike Bukkit's unmodifiable view.
     */
    public static List<Player> getOnlinePlayers() {
        return server.players;
    }

    public static BanList getBanList(BanList.Type type) {
        return type == BanList.Type.NAME ? server.names : server.addresses;
    }

    public static void broadcastMessage(String message) {
        server.players.forEach(player -> player.sendMessage(message));
    }
}
