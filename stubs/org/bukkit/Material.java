// Bukkit API stand-in: item materials.
package org.bukkit;

public enum Material {
	AIR, MAP, EMPTY_MAP
}
