package pvp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class KillDeathStats {
	
	public static void addKill(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		int kills = config.getInt(player.getName() + " kills");
		int newKills = kills + 1;
		config.set(player.getName() + " kills", newKills);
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
		int kills = config.getInt(player.getName() + " kills");
		// With no deaths yet, the ratio is the kill count itself
		float kdr = deaths == 0 ? kills : (float) kills / deaths;
		return kdr;
	}
	
	public static int getdeaths(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		int deaths = config.getInt(player.getName() + " deaths");
		return deaths;
	}
	
	public static int getkills(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		int kills = config.getInt(player.getName() + " kills");
		return kills;
	}
	
	public static void addDeath(Player player){
		File file = new File("plugins//pvp//stats.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		int deaths = config.getInt(player.getName() + " deaths");
		int newDeaths = deaths + 1;
		config.set(player.getName() + " deaths", newDeaths);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
