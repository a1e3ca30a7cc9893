// Stand-in for the Bukkit API (not Bukkit): the materials the pvp plug-in and the stand-in server use.
package org.bukkit;

public enum Material {
	AIR, STONE, SIGN_POST, EMERALD, GOLD_NUGGET, ANVIL, PAPER, FIREBALL, REDSTONE_BLOCK, FENCE, ARROW, GOLDEN_APPLE,
	COOKED_BEEF, WOOD_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD, IRON_CHESTPLATE, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS
}
