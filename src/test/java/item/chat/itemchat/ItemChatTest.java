/*
 * Drives the ItemChat plugin through the stub server. Each test writes config.yml into a temporary
 * plugins folder, builds a Server that enables the plugin, and joins players. It then checks their
 * messages, the saved config, the bans and who stays online. start must run first, since join and
 * stan use the server it stores.
 */
package item.chat.itemchat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemChatTest {
    @TempDir
    File plugins;
    Server server;

    Player start(String config) throws Exception {
        new File(plugins, "ItemChat").mkdirs();
        // The test's own lines are appended after the fixed banned term and allowed player, so
        // they always end the file.
        Files.writeString(new File(plugins, "ItemChat/config.yml").toPath(), "banned-terms: [Stan]\nallowed-players: [StanLee]\n" + config);
        server = new Server(plugins);
        // StanLee joins first and is the only op; other players join on 127.0.0.<suffix>, so a
        // shared suffix tests IP bans.
        return server.join("StanLee", "127.0.0.1", true);
    }

    Player join(String name, String address) throws Exception {
        return server.join(name, "127.0.0." + address, false);
    }

    String config() throws Exception {
        return Files.readString(new File(plugins, "ItemChat/config.yml").toPath());
    }

    void stan(Player player, String... args) {
        server.plugin.getCommand("stan").execute(player, "stan", args);
    }

    @Test
    void enableWritesConfigAndKeepsAnExistingOne() throws Exception {
        // With no config on disk, enabling the plugin is expected to write the bundled one.
        new Server(plugins);
        assertTrue(config().contains("- stan"));
        start("ip-ban: true\n");
        assertTrue(config().endsWith("ip-ban: true\n"));
    }

    @Test
    void joinKicksBansAndAnnouncesStans() throws Exception {
        Player admin = start("ip-ban: true\n");
        // xsTANx matches Stan only when case is ignored; with ip-ban on, the test expects bob, on
        // the same address 2, to be refused.
        assertTrue(join("xsTANx", "2").messages.get(0).contains("STAN"));
        assertTrue(admin.messages.get(0).contains("xsTANx"));
        assertNull(join("bob", "2"));
        assertEquals(1, Bukkit.getOnlinePlayers().size());
    }

    @Test
    void frozenStansAreHeldSilencedAndStill() throws Exception {
        Player admin = start("stan-freeze: true\n");
        Player joe = join("Joe", "2");
        Player stan = join("stan1", "3");
        // Frozen stans are placed at x and z 1.6E7, with stan2 one block above stan1.
        assertEquals("1.6E7, -66.0, 1.6E7", stan.getLocation().toString());
        assertEquals("1.6E7, -65.0, 1.6E7", join("stan2", "4").getLocation().toString());
        assertTrue(admin.messages.get(1).contains("/stan ban"));
        assertTrue(joe.messages.isEmpty());
        assertTrue(server.callEvent(new AsyncPlayerChatEvent(stan, "hi")).getMessage().contains("cannot talk"));
        assertEquals("hi", server.callEvent(new AsyncPlayerChatEvent(joe, "hi")).getMessage());
        assertTrue(server.callEvent(new PlayerMoveEvent(stan)).isCancelled());
        assertEquals(130, stan.freezeTicks);
        assertTrue(stan.messages.get(0).startsWith("ACTION_BAR"));
        assertFalse(server.callEvent(new PlayerMoveEvent(joe)).isCancelled());
    }

    @Test
    void stanCommandFreezesAndBansForAdminsOnly() throws Exception {
        Player admin = start("");
        Player joe = join("Joe", "2");
        // This is refused because the stub grants permissions to ops only, and Joe joined as a
        // non-op.
        stan(joe, "freeze");
        assertTrue(joe.messages.get(0).contains("permission"));
        stan(admin);
        stan(admin, "freeze");
        assertTrue(config().contains("stan-freeze: true"));
        join("stan1", "3");
        stan(admin, "ban");
        // Only StanLee and Joe remain after stan1 is kicked.
        assertEquals(2, Bukkit.getOnlinePlayers().size());
        assertNull(join("stan1", "4"));
        assertTrue(admin.messages.get(4).contains("All stans"));
        // Turning ip-ban on at runtime makes the next ban cover address 5 as well.
        server.plugin.getConfig().set("ip-ban", true);
        join("stan2", "5");
        stan(admin, "ban");
        assertNull(join("Bob", "5"));
        // The upper-case FREEZE still toggles the setting, turning it back off.
        stan(admin, "FREEZE");
        assertTrue(config().contains("stan-freeze: false"));
    }
}
