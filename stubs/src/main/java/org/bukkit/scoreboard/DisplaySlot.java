// Stand-in for the Bukkit API (not Bukkit).
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
