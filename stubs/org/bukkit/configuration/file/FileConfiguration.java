// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> values;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public FileConfiguration options() {
        return this;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public List<String> getStringList(String path) {
        // Hands back the stored list unchanged, where Bukkit turns each element into a string.
        return (List<String>) values.getOrDefault(path, List.of());
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String saveToString() {
        return new org.yaml.snakeyaml.Yaml().dump(values);
    }
}
