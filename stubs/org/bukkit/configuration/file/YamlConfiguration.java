// Stand-in for Bukkit's YamlConfiguration (see README): reads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** The file's values; none when it is missing, empty or unreadable (which is reported). */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Map<String, Object> values = new Yaml().load(in);
                if (values != null) {
                    config.root = values;
                }
            } catch (Exception e) {
                Bukkit.getServer().error("cannot load " + file, e);
            }
        }
        return config;
    }
}
