// Stand-in for the Bukkit API (not Bukkit).
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, FIRE_ASPECT, PROTECTION_ENVIRONMENTAL, PROTECTION_EXPLOSIONS
}
