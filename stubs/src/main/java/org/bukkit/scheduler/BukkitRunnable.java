// Stand-in for the Bukkit API (not Bukkit): a task for the server's clock.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Returns nothing and allows scheduling twice, unlike Bukkit, which returns the task and
	 * throws if already scheduled.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		plugin.getServer().runTaskLater(this, delay);
	}
}
