// Bukkit API stand-in: a class with event methods.
package org.bukkit.event;

public interface Listener {
}
