// Stand-in for the Bukkit API (not Bukkit).
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, HEALTH_BOOST, ABSORPTION, BLINDNESS, CONFUSION
}
