// Stand-in for the Bukkit API (not Bukkit): items by slot under a title; AIR leaves a slot empty.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * Unlike Bukkit, which needs a chest inventory's size to be a multiple of 9, this constructor
 * accepts any size.
 */
public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.name = name;
		items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + name + "\" (" + items.length + ")");
		for (int slot = 0; slot < items.length; slot++)
			if (items[slot] != null)
				text.append("\n  ").append(slot).append(": ").append(items[slot]);
		return text.toString();
	}
}
