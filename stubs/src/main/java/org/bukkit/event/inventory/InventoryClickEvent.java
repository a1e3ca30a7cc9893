// Stand-in for the Bukkit API (not Bukkit): a click on a raw slot of a player's open inventory; past its size lies the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory top, clicked;
	private final int rawSlot, slot;

	public InventoryClickEvent(Player who, Inventory top, int rawSlot) {
		this.who = who;
		this.top = top;
		this.rawSlot = rawSlot;
		int own = rawSlot - top.getSize();
		clicked = own < 0 ? top : who.getInventory();
		slot = own < 0 ? rawSlot : own < 27 ? own + 9 : own - 27;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return top;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		ItemStack item = clicked.getItem(slot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
