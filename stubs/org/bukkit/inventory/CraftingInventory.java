// Bukkit API stand-in: a crafting grid's slots, null where empty.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * A concrete class here; Bukkit's CraftingInventory is an interface.
 */
public class CraftingInventory {
	private final ItemStack[] slots;

	public CraftingInventory(ItemStack... slots) {
		this.slots = slots;
	}

	public ItemStack getItem(int index) {
		return this.slots[index];
	}

	public int first(Material material) {
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null && this.slots[i].getType() == material) {
				return i;
			}
		}
		return -1;
	}

	public boolean contains(Material material) {
		return first(material) >= 0;
	}
}
