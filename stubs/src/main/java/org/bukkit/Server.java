// Stand-in for the Bukkit server (not Bukkit, not Minecraft): started in its root folder, it loads each jar in plugins/
// through its plugin.yml, enables it, then turns one typed player action a line into events and prints what players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	public Server(PrintStream out) {
		this.out = out;
		// Each new Server replaces the one that Bukkit.getServer() returns, whereas Bukkit's
		// setServer refuses a second server.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.run(line))
			;
	}

	@SuppressWarnings("unchecked")
	public void loadPlugins() throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			Map<String, Object> description;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
			plugin.init((String) description.get("name"));
			Map<String, Object> listed = (Map<String, Object>) description.get("commands");
			if (listed != null)
				for (String command : listed.keySet())
					commands.put(command.toLowerCase(), plugin);
			// Each jar is enabled as soon as it loads, in listing order, with none of Bukkit's
			// dependency ordering.
			plugin.onEnable();
			out.println("Enabled " + plugin.getName() + " " + description.get("version"));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * No clock runs here: a task waits until a wait action moves the tick past it, and Bukkit's
	 * plugin argument is absent.
	 */
	public void runTaskLater(Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
	}

	private <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	private void show(String message) {
		if (message != null)
			out.println(message);
	}

	/** Runs one typed action; false for stop. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop"))
			return false;
		try {
			act(words);
		} catch (RuntimeException e) {
			out.println("Could not run \"" + line + "\": " + e);
		}
		return true;
	}

	private void act(String[] words) {
		Player player = players.get(words.length > 1 ? words[1] : "");
		Block front = player == null ? null : player.getTargetBlock(null, 1);
		switch (words[0]) {
		case "":
			break;
		case "join":
			player = new Player(words[1], new Location(world("world"), 0, 64, 0));
			players.put(words[1], player);
			show(call(new PlayerJoinEvent(player, "§e" + words[1] + " joined the game")).getJoinMessage());
			break;
		case "quit":
			show(call(new PlayerQuitEvent(player, "§e" + words[1] + " left the game")).getQuitMessage());
			players.remove(words[1]);
			break;
		case "op":
			player.setOp(true);
			break;
		case "mode":
			player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
			break;
		case "tp":
			boolean turned = words.length > 7;
			player.teleport(new Location(world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					Double.parseDouble(words[5]), turned ? Float.parseFloat(words[6]) : 0,
					turned ? Float.parseFloat(words[7]) : 0));
			break;
		case "cmd":
			JavaPlugin plugin = commands.get(words[2].toLowerCase());
			if (plugin == null)
				player.sendMessage("Unknown command. Type \"/help\" for help.");
			else
				plugin.onCommand(player, new Command(words[2].toLowerCase()), words[2],
						Arrays.copyOfRange(words, 3, words.length));
			break;
		case "use":
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			call(new PlayerInteractEvent(player, words.length > 3 ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR,
					player.getInventory().getItemInHand(), null));
			break;
		case "click":
			if (player.getOpenInventory() == null)
				out.println(words[1] + " has no inventory open");
			else
				call(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
			break;
		case "sign":
			front.setType(Material.SIGN_POST);
			String[] lines = { "", "", "", "" };
			System.arraycopy(words, 2, lines, 0, Math.min(4, words.length - 2));
			SignChangeEvent change = call(new SignChangeEvent(front, player, lines));
			if (!change.isCancelled())
				for (int i = 0; i < 4; i++)
					((Sign) front.getState()).setLine(i, change.getLine(i));
			out.println("sign: " + String.join(" | ", ((Sign) front.getState()).getLines()));
			break;
		case "usesign":
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getInventory().getItemInHand(), front));
			break;
		case "place":
			Material was = front.getType();
			ItemStack hand = new ItemStack(Material.STONE);
			if (words.length > 2) {
				player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
				hand = player.getInventory().getItemInHand();
				if (call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand, front)).isCancelled()
						|| hand == null || !hand.getType().isBlock()) {
					out.println("nothing placed");
					break;
				}
			}
			front.setType(hand.getType());
			if (call(new BlockPlaceEvent(front, player)).isCancelled())
				front.setType(was);
			else if (words.length > 2 && player.getGameMode() == GameMode.SURVIVAL)
				if (hand.getAmount() > 1)
					hand.setAmount(hand.getAmount() - 1);
				else
					player.getInventory().setItem(Integer.parseInt(words[2]), null);
			break;
		case "break":
			if (call(new BlockBreakEvent(front, player)).isCancelled())
				out.println("break cancelled");
			else
				front.setType(Material.AIR);
			break;
		case "drop":
			int slot = Integer.parseInt(words[2]);
			Item drop = new Item(player.getInventory().getItem(slot));
			if (call(new PlayerDropItemEvent(player, drop)).isCancelled())
				out.println("drop cancelled: " + drop.getItemStack() + " stays");
			else {
				player.getInventory().setItem(slot, null);
				spawn(drop);
			}
			break;
		case "kill":
			player.setKiller(players.get(words[2]));
			List<ItemStack> drops = new ArrayList<>();
			for (ItemStack item : player.getInventory().getContents())
				if (item != null)
					drops.add(item);
			drops.addAll(Arrays.asList(player.getInventory().getArmorContents()));
			PlayerDeathEvent death = call(new PlayerDeathEvent(player, drops, words[1] + " was slain by " + words[2]));
			player.getInventory().clear();
			player.setHealth(0);
			show(death.getDeathMessage());
			for (ItemStack item : drops)
				spawn(new Item(item));
			break;
		case "respawn":
			player.setHealth(player.getMaxHealth());
			player.teleport(call(new PlayerRespawnEvent(player, new Location(world("world"), 0, 64, 0))).getRespawnLocation());
			break;
		case "wait":
			long until = tick + Math.round(Double.parseDouble(words[1]) * 20);
			while (!tasks.isEmpty() && tasks.firstKey() <= until) {
				Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
				tick = due.getKey();
				for (Runnable task : due.getValue())
					task.run();
			}
			tick = until;
			break;
		case "inv":
			out.println(words[1] + " in " + player.getLocation() + ", " + player.getGameMode() + ", health "
					+ player.getHealth() + "/" + player.getMaxHealth() + ", level " + player.getLevel() + ", effects "
					+ player.getActivePotionEffects() + "\n" + player.getInventory());
			break;
		default:
			out.println("Unknown action: " + words[0]);
		}
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private void spawn(Item item) {
		boolean removed = call(new ItemSpawnEvent(item)).isCancelled() || item.isDead();
		out.println("dropped " + item.getItemStack() + (removed ? " was removed" : " stays on the ground"));
	}
}
