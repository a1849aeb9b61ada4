// Bukkit API stand-in: what a player carries.
package org.bukkit.inventory;

public interface PlayerInventory {
	ItemStack[] getContents();
}
