// Bukkit API stand-in: read settings.
package org.bukkit.configuration;

public interface Configuration {
	boolean isInt(String path);

	int getInt(String path);
}
