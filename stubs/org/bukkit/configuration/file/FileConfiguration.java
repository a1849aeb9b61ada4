// Bukkit API stand-in: the top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration implements Configuration {
	private Map<String, Object> values = new HashMap<String, Object>();

	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(reader);
			if (read != null) {
				this.values = read;
			}
		}
	}

	public boolean isString(String path) {
		return this.values.get(path) instanceof String;
	}

	public String getString(String path) {
		return (String) this.values.get(path);
	}

	public boolean isInt(String path) {
		return this.values.get(path) instanceof Integer;
	}

	/**
	 * A missing key throws NullPointerException here, unlike Bukkit, which returns 0.
	 */
	public int getInt(String path) {
		return (Integer) this.values.get(path);
	}
}
