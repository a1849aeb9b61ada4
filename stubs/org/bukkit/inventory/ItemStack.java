// Bukkit API stand-in: an item; a map's durability is its id.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final short durability;

	public ItemStack(Material type, int durability) {
		this.type = type;
		this.durability = (short) durability;
	}

	public Material getType() {
		return this.type;
	}

	public short getDurability() {
		return this.durability;
	}
}
