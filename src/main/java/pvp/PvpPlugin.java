/*
 * Runs a kit-based PvP lobby from one class that is both the plugin and the listener for every
 * handler. Players get hotbar items on join, respawn and world change; right-clicking them opens
 * chest menus (kit groups, a coin shop, an upgrade screen), whose clicks are matched by window
 * title and then by the clicked item's type. Kit ownership flags, the arena point stored by
 * /setpvp and all display texts live in the plugin config, which purchases and /setpvp save to
 * disk, while coins and kill/death counts go through CoinManager and KillDeathStats. Picking an
 * owned kit teleports the player to the arena, switches them to survival and refills their
 * inventory. A kill pays the killer, raises their level toward a lightning skill at level 10, and
 * rebuilds a per-player sidebar scoreboard.
 */
package pvp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class PvpPlugin extends JavaPlugin implements Listener {

	public String prefix = "§7[§epvp§7] ";

	/**
	 * Defaults are loaded before the listener is registered, so the getString and getInt calls in
	 * the handlers already find a value for every key set up in loadconfig.
	 */
	public void onEnable() {
		loadconfig();
		getServer().getPluginManager().registerEvents(this, this);

	}

	/**
	 * addDefault only registers fallback values. Together with copyDefaults(true) and saveConfig,
	 * any key missing from the file is written into it, while values already edited there are
	 * kept. The ".slot" keys are inventory indexes passed to setItem, and the ".size" keys become
	 * chest sizes, which Bukkit requires to be a multiple of 9.
	 */
	private void loadconfig() {

		getConfig().addDefault("score.kdr", "&3&lK/D ");
		getConfig().addDefault("score.deaths", "&4&lDeaths: ");
		getConfig().addDefault("score.kills", "&c&lKills: ");
		getConfig().addDefault("score.level", "&e&lLevel: ");
		getConfig().addDefault("score.name", "&a&lName: %player%");

		// These two keys carry no ".slot" suffix, but onWonKitsMenuClick also reads them with
		// getInt as slot indexes for the golden apples and the diamond sword.
		getConfig().addDefault("shdowkitgoldenapples", 8);
		getConfig().addDefault("Shdowkitdiamondsword", 0);
		getConfig().addDefault("ironswordInvstarter.slot", 0);
		getConfig().addDefault("itemjoinshop.slot", 8);
		getConfig().addDefault("itemjoinshop.name", "&a&lShop");

		getConfig().addDefault("pvpmenushop.name", "&a&lShop");
		getConfig().addDefault("pvpmenushop.size", 45);

		getConfig().addDefault("sigh.line1", "&c&lStats");
		getConfig().addDefault("sigh.line0", "&e&lPvp");
		getConfig().addDefault("steakInvFlax1.slot", 8);
		getConfig().addDefault("diamondswordInvflax1.slot", 0);
		getConfig().addDefault("ironswordInvflax.slot", 0);
		getConfig().addDefault("steakInvflax.slot", 8);

		getConfig().addDefault("Flaxkitsmenu.size", 45);
		getConfig().addDefault("Flaxkitsmenu.name", "&e&lFlax Kits");

		// Value is in seconds. onBlockPlace multiplies it by 20 ticks, so the default of 11
		// removes a placed block after 220 ticks.
		getConfig().addDefault("blockbreak.time", 11);
		getConfig().addDefault("steakInv.slot", 8);
		getConfig().addDefault("ironswordInv.slot", 0);
		getConfig().addDefault("itemjoin.slot", 0);
		getConfig().addDefault("itemjoin.name", "&apvp menu");
		getConfig().addDefault("WoodswordInv.slot", 0);
		getConfig().addDefault("steakInv.slot", 8);
		getConfig().addDefault("noobkitsmenu.name", "&b&lNoob Kits");
		getConfig().addDefault("noobkitsmenu.size", 45);
		getConfig().addDefault("pvpmenu.name", "&a&lpvp kits");
		getConfig().addDefault("pvpmenu.size", 45);
		getConfig().addDefault("setpvp.respawnmass", "&eYou Teleported Lobby");
		getConfig().addDefault("setpvp.notpex", "&cYou Dont Have Permissions");
		getConfig().addDefault("setpvp.mass", "&aYou Set Pvp Lobby");

		// The literal "%player%" in these texts, and in score.name, is replaced with the player's
		// name before colour codes are translated.
		getConfig().addDefault("quit.massages", "[&c[-] %player%");
		getConfig().addDefault("join.massages", "[&a+] %player%");
		getConfig().addDefault("scoreboard.web", "&e&lpvp.net");
		getConfig().addDefault("scoreboard.name", "&6&epvp stats&6");

		getConfig().addDefault("wonkitsmenu.name", "&3&lWon Kits");
		getConfig().addDefault("wonkitsmenu.size", 45);
		getConfig().addDefault("itemjoinUpgrde.name", "&a&lUpgrde Kits");
		getConfig().addDefault("itemjoinUpgrde.slot", 4);
		// copyDefaults(true) must come before saveConfig so that the defaults are part of what
		// gets written to the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e) {

		// Unlike join and respawn, this handler does not clear the inventory and does not give the
		// anvil. It only puts the emerald menu item and the gold nugget shop item back into their
		// configured slots, overwriting whatever those slots hold.
		Player p = e.getPlayer();
		ItemStack menuitem = new ItemStack(Material.EMERALD);
		ItemMeta menuitemmeta = menuitem.getItemMeta();
		menuitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoin.name")));
		menuitem.setItemMeta(menuitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoin.slot"), menuitem);

		ItemStack shopitem = new ItemStack(Material.GOLD_NUGGET);
		ItemMeta shopitemmeta = shopitem.getItemMeta();
		shopitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoinshop.name")));
		shopitem.setItemMeta(shopitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoinshop.slot"), shopitem);
		// Each world change rebuilds the sidebar, so level and stats shown there are current after
		// the move.
		scoreboard(p);

	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {

		if (e.getLine(0).equalsIgnoreCase("[pvp]")) {
			e.setLine(0, ChatColor.translateAlternateColorCodes('&', getConfig().getString("sigh.line0")));
			e.setLine(1, ChatColor.translateAlternateColorCodes('&', getConfig().getString("sigh.line1")));
		}

	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		// The clicked block's state is fetched twice: once for the instanceof test and once for
		// the cast.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign sign = (Sign) e.getClickedBlock().getState();
				// Only signs whose first line equals the translated sigh.line0 text (ignoring
				// case) respond. That is what onSignChange writes, so any sign converted there
				// becomes a stats board for whoever right-clicks it.
				if (sign.getLine(0).equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes('&', getConfig().getString("sigh.line0")))) {
					// These lines use fixed texts, not the score.* config keys, so editing the
					// scoreboard labels does not change this chat output.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lName: " + p.getName()));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lKills: " + KillDeathStats.getkills(p)));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&lDetaths: " + KillDeathStats.getdeaths(p)));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&lK/D: " + KillDeathStats.getkdr(p)));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eCoins: " + CoinManager.getCoins(p)));

				}

			}

		}

	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {

		Player p = e.getPlayer();
		// Only survival players are blocked. Other game modes can still break blocks, which lets
		// builders edit the map.
		if (p.getGameMode() == GameMode.SURVIVAL)
			e.setCancelled(true);

	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {

		Player p = e.getPlayer();
		// The if has no braces, so its single statement is the whole anonymous runnable with
		// runTaskLater. Survival placements are allowed, then the block is set to air after
		// blockbreak.time seconds. The runnable keeps the event and clears that block position
		// whatever occupies it by then.
		if (p.getGameMode() == GameMode.SURVIVAL)

			new BukkitRunnable() {

				public void run() {
					e.getBlock().setType(Material.AIR);
				}

			}.runTaskLater(this, getConfig().getInt("blockbreak.time") * 20);

	}

	@EventHandler
	public void onItemSpawn(ItemSpawnEvent e) {

		// Every dropped item entity is removed as it spawns, in any world and from any source,
		// including death drops when a death had no killer.
		if (e.getEntityType() == EntityType.DROPPED_ITEM)
			e.getEntity().remove();

	}

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {

		Player p = e.getPlayer();
		// Survival players cannot drop items at all, so kit items cannot be thrown away or passed
		// on.
		if (p.getGameMode() == GameMode.SURVIVAL)

			e.setCancelled(true);

	}

	@EventHandler
	public void onMenuItemInteract(PlayerInteractEvent e) {
		Action action = e.getAction();
		ItemStack item = e.getItem();
		// Any action other than a left click, such as a right click on air or on a block, with an
		// emerald in hand opens the main menu.
		if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK)
			return;

		if (item != null && item.getType() == Material.EMERALD)
			menu(e.getPlayer());

	}

	@EventHandler
	public void onNoobKitsMenuClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		// Menus are recognised only by title. The clicked window's name is compared, ignoring
		// case, with the same translated config text used when menu() or onPvpMenuClick created
		// it, so renaming one side breaks the match.
		if (!e.getInventory().getName().equalsIgnoreCase(
				ChatColor.translateAlternateColorCodes('&', getConfig().getString("noobkitsmenu.name"))))
			return;
		// For clicks in the top (menu) inventory the slot and raw slot are equal. In the player's
		// own inventory below it, they differ: with a 45-slot menu, hotbar slot 0 has raw slot 72.
		// Such clicks return here before anything is cancelled.
		if (e.getSlot() != e.getRawSlot())
			return;
		// Cancelling keeps the clicked kit icon from being taken out of the menu.
		e.setCancelled(true);
		// The kit is chosen by the clicked item's type, not by its slot, so each icon type must
		// stay unique within this menu.
		switch (e.getCurrentItem().getType()) {
		case WOOD_SWORD:

			// The per-player flag is stored in the main config under "<name>.kitbown" and set by
			// the WOOD_SWORD purchase in onShopClick. A missing flag reads as false, which means
			// the kit is not owned.
			if (getConfig().getBoolean(p.getName() + ".kitbown")) {

				// The arena point is the world name plus the x, y, z, yaw and pitch that /setpvp
				// saved. Every kit branch and the respawn handler rebuild the same Location from
				// these six keys.
				String world = getConfig().getString("world.name");
				double x = getConfig().getDouble("pvp.x");
				double y = getConfig().getDouble("pvp.y");
				double z = getConfig().getDouble("pvp.z");
				float yaw = (float) getConfig().getDouble("pvp.yaw");
				float pitch = (float) getConfig().getDouble("pvp.pitch");

				Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				p.teleport(loc);
				p.sendMessage(ChatColor.GREEN + "You Telepotred");
				// The mode switches to survival before the inventory is cleared, so the lobby
				// handlers that act only in survival (no drops, no block breaking, temporary
				// blocks) apply from here on.
				p.setGameMode(GameMode.SURVIVAL);
				p.getInventory().clear();

				ItemStack sword = new ItemStack(Material.WOOD_SWORD);
				ItemMeta swordmeta = sword.getItemMeta();
				swordmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSword"));
				sword.setItemMeta(swordmeta);
				p.getInventory().setItem(getConfig().getInt("WoodswordInv.slot"), sword);

				ItemStack steak = new ItemStack(Material.COOKED_BEEF, 9);
				ItemMeta steakmeta = steak.getItemMeta();
				steakmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSteak"));
				steak.setItemMeta(steakmeta);
				p.getInventory().setItem(getConfig().getInt("steakInv.slot"), steak);
			

				this.saveConfig();
				p.closeInventory();

				// The upgrade flag comes from onUpgradeBownKitClick. The diamond sword goes into
				// the same WoodswordInv.slot, so it replaces the wood sword given just above.
				if (getConfig().getBoolean(p.getName() + ".UpgrdeIBownKit")) {
					ItemStack diamondsword = new ItemStack(Material.DIAMOND_SWORD);
					ItemMeta diamondswordmeta = diamondsword.getItemMeta();
					diamondswordmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSword"));
					diamondsword.setItemMeta(diamondswordmeta);
					p.getInventory().setItem(getConfig().getInt("WoodswordInv.slot"), diamondsword);
				}

			} else

			{

				p.sendMessage(ChatColor.RED + "You Need Buy This Kit");

			}
			break;

		case FENCE:
			// The ownership key contains a space ("<name>.LH Kit"). It must match the key written
			// in onShopClick and read in shop() exactly.
			if (getConfig().getBoolean(p.getName() + ".LH Kit")) {

				String world = getConfig().getString("world.name");
				double x = getConfig().getDouble("pvp.x");
				double y = getConfig().getDouble("pvp.y");
				double z = getConfig().getDouble("pvp.z");
				float yaw = (float) getConfig().getDouble("pvp.yaw");
				float pitch = (float) getConfig().getDouble("pvp.pitch");

				Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				p.teleport(loc);
				p.sendMessage(ChatColor.GREEN + "You Telepotred");
				p.setGameMode(GameMode.SURVIVAL);
				p.getInventory().clear();

				// Duration is 60 * 60 = 3600 ticks, which is 180 seconds or three minutes,
				// matching the shop lore. Amplifier 1 means Speed level II.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60 * 60, 1));
				ItemStack item = new ItemStack(Material.IRON_SWORD);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSword"));
				item.setItemMeta(meta);
				p.getInventory().setItem(getConfig().getInt("ironswordInv.slot"), item);

				ItemStack steak = new ItemStack(Material.COOKED_BEEF, 11);
				ItemMeta steakmeta = steak.getItemMeta();
				steakmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSteak"));
				steak.setItemMeta(steakmeta);
				p.getInventory().setItem(getConfig().getInt("steakInv.slot"), steak);
				

				this.saveConfig();
				p.closeInventory();
			

			} else

			{

				p.sendMessage(ChatColor.RED + "You Need Buy This Kit");

			}
			break;

		// The starter kit has no ownership check, so anyone can take it. It gives only an iron
		// sword, with no food.
		case REDSTONE_BLOCK:

			String world = getConfig().getString("world.name");
			double x = getConfig().getDouble("pvp.x");
			double y = getConfig().getDouble("pvp.y");
			double z = getConfig().getDouble("pvp.z");
			float yaw = (float) getConfig().getDouble("pvp.yaw");
			float pitch = (float) getConfig().getDouble("pvp.pitch");

			Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
			p.teleport(loc);
			p.sendMessage(ChatColor.GREEN + "You Telepotred");
			p.setGameMode(GameMode.SURVIVAL);
			p.getInventory().clear();

			ItemStack item = new ItemStack(Material.IRON_SWORD);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSwordstarter"));
			item.setItemMeta(meta);
			p.getInventory().setItem(getConfig().getInt("ironswordInvstarter.slot"), item);
			p.closeInventory();

			break;

		// Any other item type, or an empty slot, is cancelled again so nothing can be moved.
		default:
			e.setCancelled(true);
			break;

		}

	}

	/**
	 * This window comes from upgrade(). Unlike the kit menus there is no slot check, so every
	 * click is cancelled while the window is open, including clicks in the player's own inventory.
	 */
	@EventHandler
	public void onUpgradeNoobKitsClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		if (!e.getInventory().getName().equalsIgnoreCase("§eupgradenoobkits"))
			return;
		e.setCancelled(true);
		switch (e.getCurrentItem().getType()) {

		case WOOD_SWORD:

			// The confirmation window's title must match the literal compared in
			// onUpgradeBownKitClick. That handler is what processes the purchase.
			Inventory inv = Bukkit.createInventory(null, 27, "§aUpgrde > Bown Kit");
			ItemStack item = new ItemStack(Material.WOOD_SWORD);
			ItemMeta meta = item.getItemMeta();
			List<String> lore = new ArrayList<String>();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aBown Kit"));
			lore.add(ChatColor.GREEN + "UpgrdeI");
			lore.add(ChatColor.YELLOW + "Wood_Sword >> Diamond_Sword");
			lore.add(ChatColor.GREEN + "190 Coins");
			meta.setLore(lore);
			item.setItemMeta(meta);
			// The offer is placed only while the upgrade flag is false, so a player who already
			// upgraded sees an empty confirmation window.
			if (!getConfig().getBoolean(p.getName() + ".UpgrdeIBownKit")) {
				inv.setItem(0, item);
			}

			p.openInventory(inv);

			break;

		default:
			e.setCancelled(true);
			break;

		}

	}

	@EventHandler
	public void onUpgradeBownKitClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		if (!e.getInventory().getName().equalsIgnoreCase("§aUpgrde > Bown Kit"))
			return;
		e.setCancelled(true);
		switch (e.getCurrentItem().getType()) {

		case WOOD_SWORD:

			// "> 189" means at least 190, the price removed below. A player with 190 coins passes;
			// one with 189 gets the refusal message.
			if (CoinManager.getCoins(p) > 189) {
				CoinManager.removeCoins(p, 190);
				p.sendMessage(ChatColor.GREEN + "You Upgrded This Kit");
				// The flag is saved immediately, and the WOOD_SWORD branch of onNoobKitsMenuClick
				// reads it to swap in the diamond sword.
				getConfig().set(p.getName() + ".UpgrdeIBownKit", true);
				saveConfig();
				p.closeInventory();

			}

			else {
				p.sendMessage(ChatColor.RED + "You Dont Have Money");

			}
			break;

		default:
			e.setCancelled(true);
			break;

		}

	}

	/**
	 * Opens the 45-slot upgrade list with one Bown Kit icon at slot 10. Its title is the literal
	 * that onUpgradeNoobKitsClick matches.
	 */
	public void upgrade(Player p) {
		Inventory menu = Bukkit.createInventory(null, 45, "§eupgradenoobkits");
		ItemStack item = new ItemStack(Material.WOOD_SWORD);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aBown Kit"));
		item.setItemMeta(meta);
		menu.setItem(10, item);

		p.openInventory(menu);
	}

	@EventHandler
	public void onAnvilInteract(PlayerInteractEvent e) {
		Action action = e.getAction();
		ItemStack item = e.getItem();
		if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK)
			return;

		if (item != null && item.getType() == Material.ANVIL) {
			upgrade(e.getPlayer());
			// When a right click on a block is cancelled, the held anvil is not placed. This
			// happens only in survival; in other modes the menu still opens and the anvil can
			// still be placed.
			if (e.getPlayer().getGameMode() == GameMode.SURVIVAL)
				e.setCancelled(true);
		}

	}

	/**
	 * Main menu dispatcher. The icon types placed by menu() (FIREBALL, PAPER, GOLD_SWORD,
	 * DIAMOND_SWORD, IRON_SWORD) each select one branch.
	 */
	@EventHandler
	public void onPvpMenuClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		if (!e.getInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', getConfig().getString("pvpmenu.name"))))
			return;
		if (e.getSlot() != e.getRawSlot())
			return;
		e.setCancelled(true);
		switch (e.getCurrentItem().getType()) {

		case FIREBALL:

			// nextInt(12) returns 0 to 11, so x and z each fall between 1 and 12, at height 100,
			// in the player's current world rather than the /setpvp arena. For example, draws of 0
			// and 11 give (1, 100, 12).
			Random r = new Random();
			int x = r.nextInt(12) + 1;
			int y = 100;
			int z = r.nextInt(12) + 1;
			Location loc = new Location(p.getWorld(), x, y, z);
			p.teleport(loc);
			p.setGameMode(GameMode.SURVIVAL);
			p.getInventory().clear();

			// This branch hands out the same iron sword and 11 steak as the LH kit, in the same
			// slots, but without an ownership check and without the speed effect.
			ItemStack item = new ItemStack(Material.IRON_SWORD);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSword"));
			item.setItemMeta(meta);
			p.getInventory().setItem(getConfig().getInt("ironswordInv.slot"), item);

			ItemStack steak = new ItemStack(Material.COOKED_BEEF, 11);
			ItemMeta steakmeta = steak.getItemMeta();
			steakmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSteak"));
			steak.setItemMeta(steakmeta);
			p.getInventory().setItem(getConfig().getInt("steakInv.slot"), steak);
			p.closeInventory();
	
			break;
		// The PAPER icon only prints a coloured chat line and closes the menu.
		case PAPER:
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					"&a&lhttps://plugins.example/authors/pvp-team/"));
			p.closeInventory();
			break;
		case GOLD_SWORD:

			// The size and title come from the same wonkitsmenu keys that onWonKitsMenuClick
			// compares, so that handler recognises this window.
			Inventory wonkitsmenu = Bukkit.createInventory(null, getConfig().getInt("wonkitsmenu.size"),
					ChatColor.translateAlternateColorCodes('&', getConfig().getString("wonkitsmenu.name")));

			ItemStack shadowkit = new ItemStack(Material.ARROW);
			ItemMeta shadowkitmeta = shadowkit.getItemMeta();
			shadowkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lSHDOW KIT"));
			shadowkit.setItemMeta(shadowkitmeta);

			// The ARROW type is what onWonKitsMenuClick dispatches on. The slot number only
			// affects the layout.
			wonkitsmenu.setItem(11, shadowkit);
			p.openInventory(wonkitsmenu);
			break;
		case DIAMOND_SWORD:

			// Built from the Flaxkitsmenu keys. onFlaxKitsMenuClick then selects the kit by the
			// GOLDEN_APPLE or ANVIL type of the clicked icon.
			Inventory flaxkitsmenu = Bukkit.createInventory(null, getConfig().getInt("Flaxkitsmenu.size"),
					ChatColor.translateAlternateColorCodes('&', getConfig().getString("Flaxkitsmenu.name")));

			ItemStack snakekit = new ItemStack(Material.GOLDEN_APPLE);
			ItemMeta snakekitmeta = snakekit.getItemMeta();
			List<String> snakekitlore = new ArrayList<String>();
			snakekitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&esnake Kit"));
			snakekitlore.add(ChatColor.translateAlternateColorCodes('&', "&e&lIf You Got In Level 10 YOU GET SKILL"));
			snakekitmeta.setLore(snakekitlore);
			snakekit.setItemMeta(snakekitmeta);

			ItemStack moonkit = new ItemStack(Material.ANVIL);
			ItemMeta moonkitmeta = moonkit.getItemMeta();

			moonkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cMoon Kit"));
			moonkit.setItemMeta(moonkitmeta);

			flaxkitsmenu.setItem(12, moonkit);
			flaxkitsmenu.setItem(11, snakekit);

			p.openInventory(flaxkitsmenu);
			break;
		case IRON_SWORD:

			// The three icon types here (WOOD_SWORD, FENCE, REDSTONE_BLOCK) are exactly the cases
			// handled in onNoobKitsMenuClick.
			Inventory noobkitsmenu = Bukkit.createInventory(null, getConfig().getInt("noobkitsmenu.size"),
					ChatColor.translateAlternateColorCodes('&', getConfig().getString("noobkitsmenu.name")));

			ItemStack bownkit = new ItemStack(Material.WOOD_SWORD);
			ItemMeta bownkitmeta = bownkit.getItemMeta();
			bownkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aBown Kit"));
			bownkit.setItemMeta(bownkitmeta);

			ItemStack lhkit = new ItemStack(Material.FENCE);
			ItemMeta lhkitmeta = lhkit.getItemMeta();
			lhkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aLH Kit"));
			lhkit.setItemMeta(lhkitmeta);

			ItemStack redstone = new ItemStack(Material.REDSTONE_BLOCK);

			ItemMeta redstonemeta = redstone.getItemMeta();

			redstonemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aStarter Kit"));
			redstone.setItemMeta(redstonemeta);

			noobkitsmenu.setItem(0, redstone);
			noobkitsmenu.setItem(12, lhkit);
			noobkitsmenu.setItem(11, bownkit);

			p.openInventory(noobkitsmenu);

			break;
		default:
			e.setCancelled(true);
			break;

		}
		// The event is cancelled after the switch as well, so it ends cancelled whichever branch
		// ran.
		e.setCancelled(true);

	}

	/**
	 * Handles the won-kits window opened from the GOLD_SWORD branch of onPvpMenuClick.
	 */
	@EventHandler
	public void onWonKitsMenuClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		if (!e.getInventory().getName().equalsIgnoreCase(
				ChatColor.translateAlternateColorCodes('&', getConfig().getString("wonkitsmenu.name"))))
			return;
		if (e.getSlot() != e.getRawSlot())
			return;
		e.setCancelled(true);
		switch (e.getCurrentItem().getType()) {

		case ARROW:

			// Ownership flag "<name>.SHDOW KIT" is set by the ARROW purchase in onShopClick.
			if (getConfig().getBoolean(p.getName() + ".SHDOW KIT")) {

				String world = getConfig().getString("world.name");
				double x = getConfig().getDouble("pvp.x");
				double y = getConfig().getDouble("pvp.y");
				double z = getConfig().getDouble("pvp.z");
				float yaw = (float) getConfig().getDouble("pvp.yaw");
				float pitch = (float) getConfig().getDouble("pvp.pitch");

				Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				p.teleport(loc);
				p.sendMessage(ChatColor.GREEN + "You Telepotred");
				p.setGameMode(GameMode.SURVIVAL);
				p.getInventory().clear();
				// Duration is 120 * 20 = 2400 ticks, or two minutes. Amplifier 14 means Health
				// Boost level XV. onPlayerRespawn and onPlayerJoin remove it again.
				p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 120 * 20, 14));

				ItemStack goldenapples = new ItemStack(Material.GOLDEN_APPLE, 3);
				ItemMeta goldenapplesmeta = goldenapples.getItemMeta();
				goldenapplesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lGolden Apples"));
				goldenapples.setItemMeta(goldenapplesmeta);
				// Three golden apples go into the slot from "shdowkitgoldenapples" (default 8),
				// and the sword goes into the slot from "Shdowkitdiamondsword" (default 0).
				p.getInventory().setItem(getConfig().getInt("shdowkitgoldenapples"), goldenapples);

				ItemStack diamondsword = new ItemStack(Material.DIAMOND_SWORD);
				diamondsword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				diamondsword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
				p.getInventory().setItem(getConfig().getInt("Shdowkitdiamondsword"), diamondsword);

				this.saveConfig();
				p.closeInventory();

			} else

			{

				p.sendMessage(ChatColor.RED + "You Need Buy This Kit");

			}
			break;

		default:
			e.setCancelled(true);
			break;

		}

	}

	/**
	 * Handles the flax-kits window opened from the DIAMOND_SWORD branch of onPvpMenuClick.
	 */
	@EventHandler
	public void onFlaxKitsMenuClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		if (!e.getInventory().getName().equalsIgnoreCase(
				ChatColor.translateAlternateColorCodes('&', getConfig().getString("Flaxkitsmenu.name"))))
			return;
		if (e.getSlot() != e.getRawSlot())
			return;
		e.setCancelled(true);
		switch (e.getCurrentItem().getType()) {

		case GOLDEN_APPLE:

			// Flag "<name>.snake Kit" is written by the GOLDEN_APPLE purchase in onShopClick. Its
			// letter case and space must match that key.
			if (getConfig().getBoolean(p.getName() + ".snake Kit")) {

				String world = getConfig().getString("world.name");
				double x = getConfig().getDouble("pvp.x");
				double y = getConfig().getDouble("pvp.y");
				double z = getConfig().getDouble("pvp.z");
				float yaw = (float) getConfig().getDouble("pvp.yaw");
				float pitch = (float) getConfig().getDouble("pvp.pitch");
				Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				p.teleport(loc);
				p.sendMessage(ChatColor.GREEN + "You Telepotred");
				p.setGameMode(GameMode.SURVIVAL);
				p.getInventory().clear();

				ItemStack goldsword = new ItemStack(Material.GOLD_SWORD);
				ItemMeta goldswordmeta = goldsword.getItemMeta();
				// The name is set as a raw section-sign string, not through translation.
				// onInteract compares it with equals against this exact text to enable the
				// level-10 skill, so both must change together.
				goldswordmeta.setDisplayName("§aGold Sword");
				goldsword.setItemMeta(goldswordmeta);
				p.getInventory().setItem(getConfig().getInt("ironswordInvflax.slot"), goldsword);

				ItemStack steak = new ItemStack(Material.COOKED_BEEF, 13);
				ItemMeta steakmeta = steak.getItemMeta();
				steakmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSteak"));
				steak.setItemMeta(steakmeta);
				p.getInventory().setItem(getConfig().getInt("steakInvflax.slot"), steak);
				ItemStack ironchest = new ItemStack(Material.IRON_CHESTPLATE);
				// setChestplate puts the armour in the chest slot directly. Protection level 2 is
				// within that enchantment's allowed range.
				ironchest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				p.getInventory().setChestplate(ironchest);

				this.saveConfig();
				p.closeInventory();

			} else

			{

				p.sendMessage(ChatColor.RED + "You Need Buy This Kit");

			}
			break;
		case ANVIL:

			// Flag "<name>.Moon Kit" is written by the ANVIL purchase in onShopClick.
			if (getConfig().getBoolean(p.getName() + ".Moon Kit")) {

				String world = getConfig().getString("world.name");
				double x = getConfig().getDouble("pvp.x");
				double y = getConfig().getDouble("pvp.y");
				double z = getConfig().getDouble("pvp.z");
				float yaw = (float) getConfig().getDouble("pvp.yaw");
				float pitch = (float) getConfig().getDouble("pvp.pitch");

				Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				p.teleport(loc);
				p.sendMessage(ChatColor.GREEN + "You Telepotred");
				p.setGameMode(GameMode.SURVIVAL);
				p.getInventory().clear();

				ItemStack diamondsword = new ItemStack(Material.DIAMOND_SWORD);
				ItemMeta diamondswordmeta = diamondsword.getItemMeta();
				diamondswordmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eSword"));
				diamondsword.setItemMeta(diamondswordmeta);
				p.getInventory().setItem(getConfig().getInt("diamondswordInvflax1.slot"), diamondsword);

				// The moon kit gets 20 steak, against 13 for snake and 11 or 9 for the cheaper
				// kits.
				ItemStack steak = new ItemStack(Material.COOKED_BEEF, 20);
				ItemMeta steakmeta = steak.getItemMeta();
				steakmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aSteak"));
				steak.setItemMeta(steakmeta);
				p.getInventory().setItem(getConfig().getInt("steakInvFlax1.slot"), steak);

				ItemStack diamondchest = new ItemStack(Material.DIAMOND_CHESTPLATE);
				diamondchest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				p.getInventory().setChestplate(diamondchest);

				ItemStack diamondleggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				diamondleggings.addEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 1);
				p.getInventory().setLeggings(diamondleggings);

				this.saveConfig();
				p.closeInventory();

			} else

			{

				p.sendMessage(ChatColor.RED + "You Need Buy This Kit");

			}
			break;

		default:
			e.setCancelled(true);
			break;

		}

	}

	/**
	 * The lore prices on these icons (11, 14, 110, 100, 120 coins) match the amounts onShopClick
	 * deducts for the same item types, so a price change must be made in both places.
	 */
	public void shop(Player p) {

		Inventory ishop = Bukkit.createInventory(null, getConfig().getInt("pvpmenushop.size"),
				ChatColor.translateAlternateColorCodes('&', getConfig().getString("pvpmenushop.name")));

		ItemStack bownkit = new ItemStack(Material.WOOD_SWORD);
		ItemMeta bownkitmeta = bownkit.getItemMeta();
		List<String> bownkitlore = new ArrayList<String>();
		bownkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aBown Kit"));
		bownkitlore.add(ChatColor.translateAlternateColorCodes('&', "&a&l11 COINS"));
		bownkitmeta.setLore(bownkitlore);
		bownkit.setItemMeta(bownkitmeta);

		ItemStack lhkit = new ItemStack(Material.FENCE);
		ItemMeta lhkitmeta = lhkit.getItemMeta();
		List<String> lhkitlore = new ArrayList<String>();
		lhkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aLH Kit"));
		lhkitlore.add(ChatColor.GREEN + "14 COINS");
		lhkitlore.add(ChatColor.YELLOW + "+ Speed 3 Minutes");
		lhkitmeta.setLore(lhkitlore);
		lhkit.setItemMeta(lhkitmeta);

		ItemStack shadowkit = new ItemStack(Material.ARROW);
		ItemMeta shadowkitmeta = shadowkit.getItemMeta();
		List<String> shadowkitlore = new ArrayList<String>();
		shadowkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lSHDOW KIT"));
		shadowkitlore.add(ChatColor.GREEN + "110 COINS");
		shadowkitlore.add(ChatColor.YELLOW + "+ HEALTH BOOST");
		shadowkitmeta.setLore(shadowkitlore);
		shadowkit.setItemMeta(shadowkitmeta);

		ItemStack snakekit = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta snakekitmeta = snakekit.getItemMeta();
		List<String> snakekitlore = new ArrayList<String>();
		snakekitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&esnake Kit"));
		snakekitlore.add(ChatColor.translateAlternateColorCodes('&', "&e&lIf You Got In Level 10 YOU GET SKILL"));
		snakekitlore.add(ChatColor.GREEN + " 100 COINS");
		snakekitmeta.setLore(snakekitlore);
		snakekit.setItemMeta(snakekitmeta);

		ItemStack moonkit = new ItemStack(Material.ANVIL);
		ItemMeta moonkitmeta = moonkit.getItemMeta();
		List<String> moonkitlore = new ArrayList<String>();
		moonkitmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cMoon Kit"));
		moonkitlore.add(ChatColor.GREEN + " 120 COINS");
		moonkitmeta.setLore(moonkitlore);
		moonkit.setItemMeta(moonkitmeta);

		// Only kits whose ownership flag is false are placed, so a new player sees all five, and a
		// player who owns every kit opens an empty shop.
		if (!getConfig().getBoolean(p.getName() + ".kitbown")) {
			ishop.setItem(15, bownkit);
		}

		if (!getConfig().getBoolean(p.getName() + ".LH Kit")) {
			ishop.setItem(14, lhkit);
		}

		if (!getConfig().getBoolean(p.getName() + ".SHDOW KIT")) {
			ishop.setItem(13, shadowkit);
		}

		if (!getConfig().getBoolean(p.getName() + ".snake Kit")) {
			ishop.setItem(12, snakekit);
		}

		if (!getConfig().getBoolean(p.getName() + ".Moon Kit")) {
			ishop.setItem(11, moonkit);
		}
		p.openInventory(ishop);

	}

	@EventHandler
	public void onGoldNuggetInteract(PlayerInteractEvent e) {
		Action action = e.getAction();
		ItemStack item = e.getItem();
		if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK)
			return;

		// Like the emerald menu handler, this skips left clicks, and any other action with a gold
		// nugget in hand opens the shop.
		if (item != null && item.getType() == Material.GOLD_NUGGET)
			shop(e.getPlayer());

	}

	/**
	 * The shop title shares its default text with the hotbar nugget's name (itemjoinshop.name),
	 * but only pvpmenushop.name is compared here.
	 */
	@EventHandler
	public void onShopClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		if (!e.getInventory().getName()
				.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', getConfig().getString("pvpmenushop.name"))))
			return;
		if (e.getSlot() != e.getRawSlot())
			return;
		e.setCancelled(true);
		switch (e.getCurrentItem().getType()) {

		case GOLDEN_APPLE:
	
			// Each purchase uses a "> price - 1" test followed by removal of the full price. Here
			// that is 100 coins: exactly 100 passes, 99 is refused.
			if (CoinManager.getCoins(p) > 99) {

				CoinManager.removeCoins(p, 100);
				p.sendMessage(ChatColor.GREEN + "You Buy This Kit");
				// The key must match, including case and space, the ones read in shop() and
				// onFlaxKitsMenuClick, or the purchase is not recognised there.
				getConfig().set(p.getName() + ".snake Kit", true);
				saveConfig();
				p.closeInventory();

			}

			else {

				p.sendMessage(ChatColor.RED + "You Need MORE COINS");
			}
			break;
		case WOOD_SWORD:

			// Bown Kit costs 11. The test "> 10" admits a balance of exactly 11.
			if (CoinManager.getCoins(p) > 10) {

				CoinManager.removeCoins(p, 11);
				p.sendMessage(ChatColor.GREEN + "You Buy This Kit");
				getConfig().set(p.getName() + ".kitbown", true);
				saveConfig();
				p.closeInventory();

			}

			else {

				p.sendMessage(ChatColor.RED + "You Need MORE COINS");
			}
			break;
		case ARROW:
	

			if (CoinManager.getCoins(p) > 109) {

				CoinManager.removeCoins(p, 110);
				p.sendMessage(ChatColor.GREEN + "You Buy This Kit");
				getConfig().set(p.getName() + ".SHDOW KIT", true);
				saveConfig();
				p.closeInventory();

			}

			else {

				p.sendMessage(ChatColor.RED + "You Need MORE COINS");
			}
			break;
		case ANVIL:
	

			if (CoinManager.getCoins(p) > 119) {

				CoinManager.removeCoins(p, 120);
				p.sendMessage(ChatColor.GREEN + "You Buy This Kit");
				getConfig().set(p.getName() + ".Moon Kit", true);
				saveConfig();
				p.closeInventory();

			}

			else {

				p.sendMessage(ChatColor.RED + "You Need MORE COINS");
			}
			break;

		case FENCE:
	

			// LH Kit costs 14. The test "> 13" admits a balance of exactly 14.
			if (CoinManager.getCoins(p) > 13) {

				CoinManager.removeCoins(p, 14);
				p.sendMessage(ChatColor.GREEN + "You Buy This Kit");
				getConfig().set(p.getName() + ".LH Kit", true);
				saveConfig();
				p.closeInventory();

			}

			else {

				p.sendMessage(ChatColor.RED + "You Need MORE COINS");
			}
			break;

		default:
			e.setCancelled(true);
			break;

		}

	}

	/**
	 * The highest slot used is 25, so pvpmenu.size must be a multiple of 9 of at least 27. The
	 * icon types, not the slots, decide what onPvpMenuClick does.
	 */
	public void menu(Player p) {
		Inventory menu = Bukkit.createInventory(null, getConfig().getInt("pvpmenu.size"),
				ChatColor.translateAlternateColorCodes('&', getConfig().getString("pvpmenu.name")));

		ItemStack noobkits = new ItemStack(Material.IRON_SWORD);
		ItemMeta noobkitsmeta = noobkits.getItemMeta();
		noobkitsmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lNoob Kits"));
		noobkits.setItemMeta(noobkitsmeta);

		ItemStack flaxkits = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta flaxkitsmeta = flaxkits.getItemMeta();
		flaxkitsmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lFlax Kits"));
		flaxkits.setItemMeta(flaxkitsmeta);

		ItemStack wonkits = new ItemStack(Material.GOLD_SWORD);
		ItemMeta wonkitsmeta = wonkits.getItemMeta();
		wonkitsmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lWon Kits"));
		wonkits.setItemMeta(wonkitsmeta);

		ItemStack randomlocation = new ItemStack(Material.FIREBALL);
		ItemMeta randomlocationmeta = randomlocation.getItemMeta();
		randomlocationmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lRandom Location"));
		randomlocation.setItemMeta(randomlocationmeta);

		ItemStack developer = new ItemStack(Material.PAPER);
		ItemMeta developermeta = developer.getItemMeta();
		developermeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lDEVELOPER: PluginAuthor"));
		developer.setItemMeta(developermeta);

		menu.setItem(19, wonkits);
		menu.setItem(23, flaxkits);
		menu.setItem(4, developer);
		menu.setItem(25, randomlocation);
		menu.setItem(21, noobkits);
		p.openInventory(menu);
	}

	/**
	 * Handles setpvp, money and coins by command name. Each check is a separate if, and every path
	 * ends by returning false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Every branch below treats the sender as a Player.
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("setpvp")) {

			// Only holders of set.pvp can store the arena point; everyone else gets the
			// setpvp.notpex text.
			if (p.hasPermission("set.pvp")) {
				// The world name and exact position, including yaw and pitch, are saved here. The
				// kit branches and onPlayerRespawn read them back with getDouble and cast yaw and
				// pitch to float.
				getConfig().set("world.name", p.getWorld().getName());
				getConfig().set("pvp.x", p.getLocation().getX());
				getConfig().set("pvp.y", p.getLocation().getY());
				getConfig().set("pvp.z", p.getLocation().getZ());
				getConfig().set("pvp.yaw", p.getLocation().getYaw());
				getConfig().set("pvp.pitch", p.getLocation().getPitch());
				this.saveConfig();
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("setpvp.mass")));

			} else

			{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("setpvp.notpex")));
			}

		}
		if (cmd.getName().equalsIgnoreCase("money")) {

			sender.sendMessage(ChatColor.GREEN + "Your COINS: " + CoinManager.getCoins(p) + "$");
		}

		if (cmd.getName().equalsIgnoreCase("coins")) {

			// With give.coins, no arguments prints a usage line. One argument naming an online
			// player gives that player 100 coins. Two or more arguments do nothing.
			if (p.hasPermission("give.coins")) {
				if (args.length == 0) {

					sender.sendMessage(ChatColor.GREEN + "/coins player");

				}

				if (args.length == 1) {
					// Bukkit.getPlayer looks up online players by name, so offline names are
					// skipped without a message.
					if (Bukkit.getPlayer(args[0]) != null) {
						Player target = Bukkit.getPlayer(args[0]);
						CoinManager.addCoins(target, 100);

						// The confirmation goes to the command sender, not to the player who
						// received the coins.
						p.sendMessage(ChatColor.GREEN + "You Geting 100 Coins");
					}
				}
			}

		}

		// Returning false makes Bukkit also send the command's usage text from plugin.yml when one
		// is defined.
		return false;

	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {

		Player p = e.getPlayer();
		// The inventory is cleared first so the three lobby items below land in an empty
		// inventory.
		p.getInventory().clear();
		String world = getConfig().getString("world.name");
		double x = getConfig().getDouble("pvp.x");
		double y = getConfig().getDouble("pvp.y");
		double z = getConfig().getDouble("pvp.z");
		float yaw = (float) getConfig().getDouble("pvp.yaw");
		float pitch = (float) getConfig().getDouble("pvp.pitch");
		Location loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		// The respawn spot is set on the event instead of calling teleport, because the server
		// places the player only after this handler returns.
		e.setRespawnLocation(loc);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("setpvp.respawnmass")));
		scoreboard(p);

		// Maximum health is set before current health, because setHealth rejects values above the
		// current maximum.
		p.setMaxHealth(20);
		p.setHealth(20);

		// Removes the speed and health boost effects the kits grant, plus three other effects, so
		// no kit effect carries over into the lobby.
		p.removePotionEffect(PotionEffectType.SPEED);
		p.removePotionEffect(PotionEffectType.HEALTH_BOOST);
		p.removePotionEffect(PotionEffectType.ABSORPTION);
		p.removePotionEffect(PotionEffectType.BLINDNESS);
		p.removePotionEffect(PotionEffectType.CONFUSION);

		// Armour slots are emptied separately with AIR stacks, which removes chestplates and
		// leggings given by the flax kits.
		ItemStack air = new ItemStack(Material.AIR);
		p.getInventory().setChestplate(air);
		p.getInventory().setHelmet(air);
		p.getInventory().setLeggings(air);
		p.getInventory().setBoots(air);

		// The shop, menu and upgrade items are placed in this order. If two configured slots
		// coincide, the later item overwrites the earlier one.
		ItemStack shopitem = new ItemStack(Material.GOLD_NUGGET);
		ItemMeta shopitemmeta = shopitem.getItemMeta();
		shopitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoinshop.name")));
		shopitem.setItemMeta(shopitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoinshop.slot"), shopitem);

		ItemStack menuitem = new ItemStack(Material.EMERALD);
		ItemMeta menuitemmeta = menuitem.getItemMeta();
		menuitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoin.name")));
		menuitem.setItemMeta(menuitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoin.slot"), menuitem);

		ItemStack upgradeitem = new ItemStack(Material.ANVIL);
		ItemMeta upgradeitemmeta = upgradeitem.getItemMeta();
		upgradeitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoinUpgrde.name")));
		upgradeitem.setItemMeta(upgradeitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoinUpgrde.slot"), upgradeitem);

	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		// replaceAll treats "%player%" as a regular expression; it has no special characters, so
		// it matches literally.
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("quit.massages").replaceAll("%player%", e.getPlayer().getName())));
		// A scoreboard is built for the leaving player as well.
		scoreboard(p);

	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();
		// Joining resets the player to the same lobby state as respawn: empty inventory, 20
		// health, no kit effects, no armour, then the three lobby items.
		p.getInventory().clear();

		CoinManager.getCoins(p);

		p.setMaxHealth(20);
		p.setHealth(20);

		p.removePotionEffect(PotionEffectType.SPEED);
		p.removePotionEffect(PotionEffectType.HEALTH_BOOST);
		p.removePotionEffect(PotionEffectType.ABSORPTION);
		p.removePotionEffect(PotionEffectType.BLINDNESS);
		p.removePotionEffect(PotionEffectType.CONFUSION);

		// A player whose kill or death count reads 0 gets one addKill or addDeath call here,
		// before the scoreboard below is built.
		if (KillDeathStats.getkills(p) == 0)
			KillDeathStats.addKill(p);

		if (KillDeathStats.getdeaths(p) == 0)
			KillDeathStats.addDeath(p);

		ItemStack air = new ItemStack(Material.AIR);
		p.getInventory().setChestplate(air);
		p.getInventory().setHelmet(air);
		p.getInventory().setLeggings(air);
		p.getInventory().setBoots(air);

		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("join.massages").replaceAll("%player%", e.getPlayer().getName())));
		// The sidebar is built before the hotbar items are given. It depends only on level and
		// stats, so this order does not affect what it shows.
		scoreboard(p);

		ItemStack shopitem = new ItemStack(Material.GOLD_NUGGET);
		ItemMeta shopitemmeta = shopitem.getItemMeta();
		shopitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoinshop.name")));
		shopitem.setItemMeta(shopitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoinshop.slot"), shopitem);

		ItemStack menuitem = new ItemStack(Material.EMERALD);
		ItemMeta menuitemmeta = menuitem.getItemMeta();
		menuitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoin.name")));
		menuitem.setItemMeta(menuitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoin.slot"), menuitem);

		ItemStack upgradeitem = new ItemStack(Material.ANVIL);
		ItemMeta upgradeitemmeta = upgradeitem.getItemMeta();
		upgradeitemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("itemjoinUpgrde.name")));
		upgradeitem.setItemMeta(upgradeitemmeta);
		p.getInventory().setItem(getConfig().getInt("itemjoinUpgrde.slot"), upgradeitem);

	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// right-click with the snake kit's gold sword at level 10 uses the skill
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The skill needs a right click holding an item named exactly "§aGold Sword" (the
			// snake kit's sword) at exactly level 10. At level 11 or above it no longer fires.
			if (e.getPlayer().getItemInHand().hasItemMeta()
					&& "§aGold Sword".equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())
					&& p.getLevel() == 10) {
				Bukkit.broadcastMessage(
						net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', "&a&lYou Use Skill " + p.getName()));
				// getTargetBlock with a null set treats only air as transparent and looks up to
				// 198 blocks ahead. Lightning strikes the location of the block found.
				p.getWorld().strikeLightning(p.getTargetBlock(null, 198).getLocation());
				// The level drops to 0, and onPlayerDeath adds one level per kill, so the next use
				// needs ten more kills.
				p.setLevel(0);
			}
		}
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {

		Player p = e.getEntity();
		// Deaths without a killer return here, so no coins or level are given, drops are not
		// cleared here, and the server's own death message stays.
		if (p.getKiller() == null)
			return;
		Player killer = p.getKiller();
		// One level per kill drives the level-10 skill check in onInteract and the Level line of
		// the sidebar.
		killer.setLevel(killer.getLevel() + 1);

		CoinManager.addCoins(killer, 2);
		e.getDrops().clear();
		double health = killer.getHealth();
		// Health is in half-hearts, so 13.0 health becomes 6.5 and prints as "6.5". Full health,
		// 20.0, prints as "10.0".
		double hearts = health / 2.0D;
		String out = String.format("%.1f", hearts);
		p.sendMessage(" ");
		p.sendMessage(" §aYou Have Been Kiled By " + killer.getName() + " §aWith (§c" + out + " hearts§e)§c!");
		p.sendMessage(" ");
		killer.sendMessage(" ");
		killer.sendMessage(" §cYou Have Killed §f" + p.getName() + " §aWith (§c" + out + " hearts§e)§c!");
		killer.sendMessage(" ");
		// A null death message stops the server from broadcasting one, leaving only the two
		// private messages above.
		e.setDeathMessage(null);
	}

	/**
	 * Unlike onPlayerDeath, this runs for every death. The victim always gets a death counted, and
	 * the killer, if any, gets a kill counted, before each of them gets a rebuilt sidebar.
	 */
	@EventHandler
	public void onDeathScore(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Player killer = p.getKiller();

		if (killer != null) {
			KillDeathStats.addKill(killer);
			scoreboard(killer);
			
		}
		if (p != null) {
			KillDeathStats.addDeath(p);
			scoreboard(p);
			
		}
	}

	public void scoreboard(Player player) {
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		// A new board is made on every call. registerNewObjective fails if the name "ss" is
		// already registered on a board, so the existing board cannot be reused.
		Scoreboard board = manager.getNewScoreboard();
		// With the "dummy" criterion, scores change only through the setScore calls below, so the
		// numbers act purely as line order.
		Objective objective = board.registerNewObjective("ss", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("scoreboard.name")));
		// The sidebar sorts entries by descending score. Entries are keyed by their text, so a
		// text given a score twice (such as "§b " with 20 then 17) keeps only the last score and
		// appears once.
		objective.getScore("§b ").setScore(20);
		objective.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("score.name").replaceAll("%player%", player.getName())))
				.setScore(19);
		objective.getScore("§b").setScore(18);
		objective.getScore("§b ").setScore(17);
		// Kills, deaths and K/D are read from KillDeathStats at build time. They only refresh when
		// this method runs again: on join, quit, respawn, world change or death.
		objective.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("score.level") + player.getLevel()))
				.setScore(16);
		objective.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("score.kills"))
				+ KillDeathStats.getkills(player)).setScore(15);
		objective.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("score.deaths"))
				+ KillDeathStats.getdeaths(player)).setScore(14);
		objective.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("score.kdr"))
				+ KillDeathStats.getkdr(player)).setScore(13);
		objective.getScore("§b").setScore(12);
		objective.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("scoreboard.web"))).setScore(11);
		// Each player gets their own board showing only their own stats. A later call replaces it.
		player.setScoreboard(board);

	}

}
