// Bukkit API stand-in: a crafting recipe.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
