// Bukkit API stand-in, over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        // A missing file falls back to the same-named classpath resource here, where Bukkit's
        // loadConfiguration gives an empty configuration.
        try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/" + file.getName())) {
            Map<String, Object> loaded = new Yaml().load(in);
            values.putAll(loaded == null ? Map.of() : loaded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) throws IOException {
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(values, out);
        }
    }

    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean value ? value : def;
    }

    public String getString(String path) {
        return Objects.toString(values.get(path), null);
    }

    public List<String> getStringList(String path) {
        return values.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }
}
