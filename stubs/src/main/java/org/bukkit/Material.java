// Stand-in for the Bukkit API (not Bukkit): the materials the pvp plug-in and the stand-in server use.
package org.bukkit;

public enum Material {
	AIR, STONE, SIGN_POST, ANVIL, REDSTONE_BLOCK, FENCE, EMERALD, GOLD_NUGGET, PAPER, FIREBALL, ARROW, GOLDEN_APPLE,
	COOKED_BEEF, WOOD_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD, IRON_CHESTPLATE, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS;

	/** The materials up to FENCE are blocks. */
	public boolean isBlock() {
		return compareTo(FENCE) <= 0;
	}
}
