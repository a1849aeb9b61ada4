/*
 * Cancels crafting of a map copy when the filled map in the grid has a durability found in the
 * plugin's banned set, and tells the player why. Players with mapdupebanner.bypass, non-player
 * clickers and recipes whose result is not a MAP are ignored.
 */
package com.github.alsarex.mapdupebanner;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class MapDupeBannerListener implements Listener {
	private MapDupeBanner plugin;
	public MapDupeBannerListener(MapDupeBanner plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerCraft(CraftItemEvent event) {
		ItemStack craftedItem = event.getRecipe().getResult();
		if (event.getWhoClicked() instanceof Player) {
			Player p = (Player) event.getWhoClicked();
			if (!p.hasPermission("mapdupebanner.bypass")) {
				if (craftedItem.getType() == Material.MAP) {
					CraftingInventory ci = event.getInventory();
					// a map copy is crafted from a filled map plus an empty map
					if (ci.contains(Material.MAP) && ci.contains(Material.EMPTY_MAP)) {
						// first returns the lowest slot index holding a MAP, and only that item's
						// durability is compared.
						ItemStack mapItem = ci.getItem(ci.first(Material.MAP));
						for (short durability : this.plugin.bannedMaps) {
							// Also stops at once if the event was already cancelled, so the player
							// gets at most one message per event.
							if (event.isCancelled()) {
								break;
							}
							if (durability == mapItem.getDurability()) {
								event.setCancelled(true);
								if (this.plugin.customLanguage) {
									p.sendMessage(ChatColor.RED + this.plugin.language.getString("lang_06"));
								} else {
									p.sendMessage(ChatColor.RED + "You can't duplicate that map.");
								}
							}
						}
					}
				}
			}
		}
	}
}
