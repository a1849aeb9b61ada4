// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent {
	private final Recipe recipe;
	private final CraftingInventory inventory;
	private final Player whoClicked;
	private boolean cancelled;

	public CraftItemEvent(Recipe recipe, CraftingInventory inventory, Player whoClicked) {
		this.recipe = recipe;
		this.inventory = inventory;
		this.whoClicked = whoClicked;
	}

	public Recipe getRecipe() {
		return this.recipe;
	}

	public CraftingInventory getInventory() {
		return this.inventory;
	}

	/**
	 * Returns Player here, where Bukkit's returns HumanEntity.
	 */
	public Player getWhoClicked() {
		return this.whoClicked;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
