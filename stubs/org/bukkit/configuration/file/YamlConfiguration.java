// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration {
    /**
     * Returns a FileConfiguration, not a YamlConfiguration as Bukkit does.
     */
    public static FileConfiguration loadConfiguration(File file) {
        return new FileConfiguration(file);
    }
}
