/*
 * Tracks kill and death counts per player in a stats YAML file, under the player name plus "
 * kills" or " deaths". Every method reloads the file from disk instead of sharing state, so each
 * read sees the last saved counts. Each add increments one counter and saves at once.
 */
package pvp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class KillDeathStats {
	
	public static void addKill(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// A missing key reads as 0, so a player's first kill stores 1.
		int kills = config.getInt(player.getName() + " kills");
		config.set(player.getName() + " kills", kills + 1);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static float getkdr(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		int deaths = config.getInt(player.getName() + " deaths");
		// For example, 7 kills over 2 deaths gives 3.5; the float cast avoids integer division,
		// which would give 3.
		int kills = config.getInt(player.getName() + " kills");
		// With no deaths yet, the ratio is the kill count itself
		return deaths == 0 ? kills : (float) kills / deaths;
	}
	
	public static int getdeaths(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getInt(player.getName() + " deaths");
	}
	
	public static int getkills(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getInt(player.getName() + " kills");
	}
	
	public static void addDeath(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		int deaths = config.getInt(player.getName() + " deaths");
		config.set(player.getName() + " deaths", deaths + 1);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
