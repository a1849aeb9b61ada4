// Bukkit API stand-in: a YAML settings file.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
