/*
 * Screens player display names against the configured "banned-terms" list. Matching players are
 * either kicked and permanently banned at once or, when "stan-freeze" is on, held in place until
 * an admin confirms. stanBan runs on every join; in freeze mode it records the player in
 * stanslist, which the chat and move handlers check to rewrite their chat and cancel their
 * movement. The command lets holders of stan.admin flip the freeze setting, or run the same name
 * check over everyone online and ban the matches. Names listed in "allowed-players" are skipped by
 * both checks.
 */
package item.chat.itemchat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.Shulker;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class stanCommand implements CommandExecutor, Listener {
    /**
     * Plugin instance whose config is read on every check and saved by the freeze toggle.
     */
    private ItemChat main;

    public stanCommand(ItemChat main) {
        this.main = main;

    }

    /**
     * Players held in freeze mode, added only by stanBan. The chat handler reads it from an
     * asynchronous chat event, hence the copy-on-write list.
     */
    List<Player> stanslist = new CopyOnWriteArrayList<>();


    /**
     * Tests each banned term as a case-insensitive substring of the display name, so the term
     * "abc" matches the name "xAbCy". The allow-list test sits inside the loop, so an allowed name
     * skips every iteration with no action.
     */
    public void stanBan(Player player) {
        for (String string : main.getConfig().getStringList("banned-terms")) {
            if (!main.getConfig().getStringList("allowed-players").contains(player.getDisplayName())) {
                if (player.getDisplayName().toLowerCase().contains(string.toLowerCase())) {
                    if (!main.getConfig().getBoolean("stan-freeze")) {
                        // Immediate mode: the player is removed from the server, then banned and
                        // announced to everyone.
                        player.kickPlayer(ChatColor.RED + "You have been identified as a " + ChatColor.GREEN + ChatColor.BOLD + "stan. \n" + ChatColor.RED + "This is because you have " + ChatColor.BOLD + string.toUpperCase() + ChatColor.RED + " in your name!");


                        // Null expiry makes the ban permanent; IP bans are keyed by address, name bans by display name.
                        if (main.getConfig().getBoolean("ip-ban")) {
                            Bukkit.getBanList(BanList.Type.IP).addBan(player.getAddress().getAddress().getHostAddress(), ChatColor.RED + "Identified as a " + ChatColor.GREEN + ChatColor.BOLD + "STAN", null, null);
                        } else {
                            Bukkit.getBanList(BanList.Type.NAME).addBan(player.getDisplayName(), ChatColor.RED + "Identified as a " + ChatColor.GREEN + ChatColor.BOLD + "STAN", null, null);

                        }
                        Bukkit.broadcastMessage(ChatColor.GREEN + "A stan with the username " + ChatColor.DARK_GREEN + ChatColor.BOLD + player.getDisplayName() + ChatColor.GREEN + " has been detected, and they have been taken care of!");
                    } else {
                        // Freeze mode: records the player so that onChat and onMove restrict them
                        // until an admin acts.
                        stanslist.add(player);
                        boolean exists = false;
                        // Scans every entity in the player's world for the holding-spot tag. Each
                        // match teleports the player one block above it, so when several tagged
                        // entities exist, the last one visited decides where the player ends up.
                        for (Entity entity : player.getWorld().getEntities()) {
                            if (entity.getScoreboardTags().contains("stanshulker")) {
                                exists = true;
                                player.teleport(entity.getLocation().add(0, 1, 0));
                            }

                        }
                        // The first frozen player in a world with no tagged entity builds the
                        // holding spot.
                        if (!exists) {
                            // Holding spot far out in the world, with a shulker to stand on
                            Location shulkerLocation = new Location(player.getWorld(), 1.6E07, -67.0, 1.6E07);
                            Shulker shulker = player.getWorld().spawn(shulkerLocation, Shulker.class);
                            shulker.addScoreboardTag("stanshulker");
                            shulker.setAI(false);
                            shulker.setInvisible(true);
                            shulker.setInvulnerable(true);
                            shulker.setSilent(true);
                            // Location.add changes shulkerLocation itself, so the player lands at
                            // y -66, and the falling block spawned next also appears at -66 rather
                            // than -67.
                            player.teleport(shulkerLocation.add(0, 1, 0));
                        FallingBlock fallblock = player.getWorld().spawn(shulkerLocation, FallingBlock.class);
                        fallblock.setInvulnerable(true);
                        fallblock.setSilent(true);
                        // Because the block is tagged too, later scans find it as well as the
                        // shulker.
                        fallblock.addScoreboardTag("stanshulker");
                        }


                        // Only online holders of stan.admin are told; they confirm with the
                        // command's ban argument.
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (players.hasPermission("stan.admin")) {
                                players.sendMessage(ChatColor.RED+"A stan with the name "+ player.getDisplayName() + " has been detected!");
                                players.sendMessage(ChatColor.GREEN+"Please type /stan ban to ban them!");
                            }
                        }

                    }

                }
            }
        }

    }
    /**
     * HIGHEST priority places this after lower-priority join handlers in Bukkit's ordering.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent e) {
        stanBan(e.getPlayer());
    }
    /**
     * Replaces the text rather than cancelling the event, so a frozen player's chat still appears,
     * but with fixed wording.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onChat(AsyncPlayerChatEvent e) {
        if (stanslist.contains(e.getPlayer())) {
            e.setMessage(ChatColor.GREEN + "I am a stan and i cannot talk!");
        }

    }
    /**
     * Cancelling keeps the player at the holding spot. 130 freeze ticks is 6.5 seconds at 20 ticks
     * per second, renewed on every move attempt.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
            if (stanslist.contains(player)) {
                e.setCancelled(true);
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.GREEN+ "You have been identified as a stan! Please wait"));
                player.setFreezeTicks(130);
            }
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get no reply. Every path returns true, so Bukkit
        // never shows usage text.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (sender.hasPermission("stan.admin")) {
                if (args.length == 1) {
                    // Toggles stan-freeze and saves it at once, so the setting persists and the
                    // next join uses it.
                    if (args[0].equalsIgnoreCase("freeze")) {
                        if (main.getConfig().getBoolean("stan-freeze")) {
                            main.getConfig().set("stan-freeze", false);
                            main.saveConfig();
                            player.sendMessage(ChatColor.GREEN+"Stans will now be banned immediately!");

                        } else {
                            main.getConfig().set("stan-freeze",true);
                            main.saveConfig();
                            player.sendMessage(ChatColor.GREEN+ "Stans will now be frozen, and you have to confirm their ban!");
                        }

                    } else if (args[0].equalsIgnoreCase("ban")) {
                        // Copy, since kicking removes players from the online list
                        for (Player players : new ArrayList<>(Bukkit.getOnlinePlayers())) {
                            // Repeats stanBan's matching but ignores stanslist, so any matching
                            // online player is banned whether frozen or not.
                            for (String string : main.getConfig().getStringList("banned-terms")) {
                                if (!main.getConfig().getStringList("allowed-players").contains(players.getDisplayName()) && players.getDisplayName().toLowerCase().contains(string.toLowerCase())) {

                                    players.kickPlayer(ChatColor.RED + "You have been identified as a " + ChatColor.GREEN + ChatColor.BOLD + "stan. \n" + ChatColor.RED + "This is because you have " + ChatColor.BOLD + string.toUpperCase() + ChatColor.RED + " in your name!");
                                    if (main.getConfig().getBoolean("ip-ban")) {
                                        Bukkit.getBanList(BanList.Type.IP).addBan(players.getAddress().getAddress().getHostAddress(), ChatColor.RED + "Identified as a " + ChatColor.GREEN + ChatColor.BOLD + "STAN", null, null);
                                    } else {
                                        Bukkit.getBanList(BanList.Type.NAME).addBan(players.getDisplayName(), ChatColor.RED + "Identified as a " + ChatColor.GREEN + ChatColor.BOLD + "STAN", null, null);
                                    }
                                    Bukkit.broadcastMessage(ChatColor.GREEN + "A stan with the username " + ChatColor.DARK_GREEN + ChatColor.BOLD + players.getDisplayName() + ChatColor.GREEN + " has been detected, and they have been taken care of!");
                                }
                            }
                        }
                        // Sent even when no player matched.
                        player.sendMessage(ChatColor.GREEN+"All stans have been banned!");
                    }
                }


            } else {
                player.sendMessage(ChatColor.RED+"You do not have permission to run this command!");
            }
        }
            return true;

    }
}
