// Bukkit API and server stand-in.
package org.bukkit;

import java.net.InetAddress;
import java.util.*;

import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit has no such method and loads plugins itself; this stub reads main from plugin.yml on
     * the classpath, constructs that class and calls onEnable.
     */
    public static JavaPlugin enablePlugin() throws Exception {
        Map<?, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static String login(String name, String ip) throws Exception {
        PlayerLoginEvent event = new PlayerLoginEvent(InetAddress.getByName(ip));
        pluginManager.callEvent(event);
        return name + (event.getResult() == PlayerLoginEvent.Result.ALLOWED ? " joined" : " was kicked: " + event.getKickMessage());
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = enablePlugin();
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
            String[] words = line.split(" ");
            if (words.length == 3 && words[0].equals("join")) {
                System.out.println(login(words[1], words[2]));
            } else {
                plugin.onCommand(System.out::println, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        pluginManager.disablePlugin(plugin);
    }
}
