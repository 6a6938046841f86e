/*
 * Drives the IP whitelist plugin through the stub server: before each test the saved whitelist
 * file is deleted and a fresh plugin is enabled, and after each test it is disabled. In between,
 * commands go through run and logins through Bukkit.login, and the returned text is checked.
 */
package io.github.Syrivik.iPWhiteList;

import static org.junit.Assert.assertEquals;

import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.*;

public class IPWhiteListTest {
    private final Path file = Path.of("plugins/IPWhiteList/whitelist.yml");
    private IPWhiteList plugin;

    @Before
    public void enable() throws Exception {
        Files.deleteIfExists(file);
        plugin = (IPWhiteList) Bukkit.enablePlugin();
    }

    @After
    public void disable() {
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    private String run(String... args) {
        StringBuilder messages = new StringBuilder();
        // Player declares nothing beyond sendMessage, so a method reference collects every reply,
        // joined with no separator.
        plugin.onCommand((Player) messages::append, () -> "ipwl", "ipwl", args);
        return messages.toString();
    }

    @Test
    public void loginFollowsTheCommands() throws Exception {
        assertEquals("a was kicked: Not whitelisted.", Bukkit.login("a", "127.0.0.5"));
        run("add", "127.0.0.5");
        assertEquals("a joined", Bukkit.login("a", "127.0.0.5"));
        run("remove", "127.0.0.5");
        run("off");
        assertEquals("a joined", Bukkit.login("a", "127.0.0.6"));
        assertEquals("Whitelist is already disabled.", run("off"));
        run("on");
        assertEquals("a was kicked: Not whitelisted.", Bukkit.login("a", "127.0.0.5"));
        assertEquals("Invalid action. Use 'add' or 'remove'.", run("put", "127.0.0.5"));
    }

    @Test
    public void reloadReadsTheFileAndAllIsKept() throws Exception {
        // Written before reload so the command has to pick this list up from disk.
        Files.writeString(file, "whitelist: [127.0.0.6]");
        run("reload");
        run("off");
        disable();
        plugin = (IPWhiteList) Bukkit.enablePlugin();
        assertEquals("a joined", Bukkit.login("a", "127.0.0.9"));
        assertEquals("Whitelisted IPs: 127.0.0.6", run("list"));
    }
}
