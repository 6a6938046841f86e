// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private FileConfiguration config;

    public File getDataFolder() {
        // Bukkit names this folder after the plugin.yml name; this stub uses the class's simple
        // name.
        return new File("plugins", getClass().getSimpleName());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
    }

    public void saveResource(String name, boolean replace) {
        File file = new File(getDataFolder(), name);
        getDataFolder().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + name)) {
            if (replace || !file.exists()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }
}
