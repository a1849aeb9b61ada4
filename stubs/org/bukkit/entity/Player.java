// Bukkit API stand-in: a player with one permission and the maps it carries.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	private final String permission;
	private final ItemStack[] contents;

	public Player(String permission, int... maps) {
		this.permission = permission;
		this.contents = new ItemStack[maps.length];
		for (int i = 0; i < maps.length; i++) {
			this.contents[i] = new ItemStack(Material.MAP, maps[i]);
		}
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[to player] " + message);
	}

	public boolean hasPermission(String permission) {
		return this.permission.equals(permission);
	}

	public PlayerInventory getInventory() {
		return () -> this.contents;
	}

	public ItemStack getItemInHand() {
		// The held item is always the first carried map, unlike Bukkit, where it is the selected
		// hotbar slot.
		return this.contents.length > 0 ? this.contents[0] : new ItemStack(Material.AIR, 0);
	}
}
