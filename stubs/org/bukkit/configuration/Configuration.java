// Bukkit API stand-in.
package org.bukkit.configuration;

public interface Configuration {
	boolean isInt(String path);

	int getInt(String path);
}
