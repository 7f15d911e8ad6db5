// Bukkit API stand-in.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public int freezeTicks;
    private final String name;
    private final InetSocketAddress address;
    private final boolean op;
    private final World world;

    public Player(String name, String address, boolean op, World world) {
        this.name = name;
        this.address = new InetSocketAddress(address, 0);
        this.op = op;
        this.world = world;
        teleport(new Location(world, 0, 64, 0));
    }

    public String getDisplayName() {
        return name;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Grants any permission to ops only, ignoring the name Bukkit would check.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    /**
     * Stores the reason as a message and fires no quit event, unlike Bukkit.
     */
    public void kickPlayer(String reason) {
        messages.add(reason);
        Bukkit.getOnlinePlayers().remove(this);
        System.out.println(name + " was kicked: " + reason);
    }

    public void setFreezeTicks(int ticks) {
        freezeTicks = ticks;
    }

    public Player spigot() {
        return this;
    }

    public void sendMessage(ChatMessageType type, BaseComponent component) {
        sendMessage(type + " " + component.toPlainText());
    }
}
