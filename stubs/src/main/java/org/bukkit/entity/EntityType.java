// Stand-in for the Bukkit API (not Bukkit).
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM
}
