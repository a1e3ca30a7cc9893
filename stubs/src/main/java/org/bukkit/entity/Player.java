// Stand-in for the Bukkit API (not Bukkit): a player on the stand-in server; what it is shown is printed.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, maxHealth = 20;
	private int level;
	private boolean op;
	private Player killer;
	private Inventory openInventory;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}

	/**
	 * Any permission name gives just the op flag, unlike Bukkit, which also checks granted
	 * permissions and their defaults.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItemInHand();
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds and fires no PlayerTeleportEvent, unlike Bukkit's teleport.
	 */
	public boolean teleport(Location to) {
		World from = getWorld();
		Bukkit.getServer().out.println("[" + name + "] teleported to " + to);
		location = to;
		if (to.getWorld() != from)
			Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
		return true;
	}

	/**
	 * Ignores both arguments and gives the block one step along x from the feet, where Bukkit
	 * traces the line of sight.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return getWorld().getBlockAt((int) Math.floor(location.getX()) + 1, (int) Math.floor(location.getY()),
				(int) Math.floor(location.getZ()));
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	/**
	 * Null when nothing is open, whereas Bukkit's open view is never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.getServer().out.println("[" + name + "] opens " + inventory);
	}

	public void closeInventory() {
		if (openInventory != null)
			Bukkit.getServer().out.println("[" + name + "] closes \"" + openInventory.getName() + "\"");
		openInventory = null;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		Bukkit.getServer().out.println("[" + name + "] scoreboard " + scoreboard);
	}
}
