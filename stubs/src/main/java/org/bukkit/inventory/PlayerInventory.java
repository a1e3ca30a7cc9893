// Stand-in for the Bukkit API (not Bukkit): a player's 36 slots, the held hotbar slot, and the armour worn.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Unlike Bukkit, whose getArmorContents always gives four entries from boots up, this one gives
 * only the pieces worn, in the insertion order of its map.
 */
public class PlayerInventory extends Inventory {
	private final Map<String, ItemStack> armor = new LinkedHashMap<>();
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(heldItemSlot);
	}

	public void setHelmet(ItemStack item) {
		wear("helmet", item);
	}

	public void setChestplate(ItemStack item) {
		wear("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		wear("leggings", item);
	}

	public void setBoots(ItemStack item) {
		wear("boots", item);
	}

	private void wear(String part, ItemStack item) {
		if (item == null || item.getType() == Material.AIR)
			armor.remove(part);
		else
			armor.put(part, item);
	}

	public ItemStack[] getArmorContents() {
		return armor.values().toArray(new ItemStack[0]);
	}

	@Override
	public void clear() {
		super.clear();
		armor.clear();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(super.toString());
		armor.forEach((part, item) -> text.append("\n  ").append(part).append(": ").append(item));
		return text.toString();
	}
}
