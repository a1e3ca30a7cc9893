/*
 * Keeps each player's coin balance in a YAML file under the key "<name>.Coins". The file is loaded
 * once into a static config shared by all methods. Every change updates that in-memory config and
 * saves the whole file right away.
 */
package pvp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CoinManager {
	static File file = new File("plugins//pvp//coins.yml");
	static YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	public static void addCoins(Player player, int amount){
		// getInt returns 0 for a missing key, so a new player's balance starts at 0; adding 5 then
		// stores 5.
		int coins = config.getInt(player.getName() + ".Coins");
		config.set(player.getName() + ".Coins", coins + amount);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void removeCoins(Player player, int amount){
		int coins = config.getInt(player.getName() + ".Coins");
		config.set(player.getName() + ".Coins", coins - amount);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void setCoins(Player player, int amount){
		config.set(player.getName() + ".Coins", amount);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static int getCoins(Player player){
		return config.getInt(player.getName() + ".Coins");
	}
}
