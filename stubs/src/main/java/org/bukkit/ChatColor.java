// Stand-in for the Bukkit API (not Bukkit): colour codes, handed on to bungeecord-chat's ChatColor.
package org.bukkit;

public enum ChatColor {
	GREEN, RED, YELLOW;

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}
}
