package pvp;

import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives target/pvp.jar through the stand-in server, in target/server, the way players would.
 */
public class PvpPluginTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void startServer() throws Exception {
		// Paths are relative to the working directory; only entries directly in plugins/pvp are
		// deleted, and a missing folder skips the loop.
		File data = new File("plugins/pvp");
		for (File file : data.isDirectory() ? data.listFiles() : new File[0])
			file.delete();
		data.getParentFile().mkdirs();
		Files.copy(Paths.get("../pvp.jar"), Paths.get("plugins/pvp.jar"), StandardCopyOption.REPLACE_EXISTING);
		restart();
	}

	private void restart() throws Exception {
		// The constructor makes this the server that Bukkit.getServer() returns, so the stub
		// classes print into this buffer.
		server = new Server(new PrintStream(output, true, "UTF-8"));
		server.loadPlugins();
	}

	/** Runs the typed lines and gives what they printed. */
	private String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines)
			server.run(line);
		return output.toString("UTF-8");
	}

	/** Steve, an op, sets the arena in world arena and gives himself hundreds of coins; Alex joins too. */
	private void lobby(int hundreds) throws Exception {
		// Each coins command Steve gives himself adds 100, so lobby(1) starts him at 100 and
		// lobby(2) at 200.
		run("join Steve", "op Steve", "tp Steve arena 5 70 5 90 0", "cmd Steve setpvp", "join Alex");
		for (int i = 0; i < hundreds; i++)
			run("cmd Steve coins Steve");
	}

	private static String file(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get("plugins/pvp", name)), StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesConfigAndDataSurvivesRestart() throws Exception {
		assertThat(file("config.yml"), allOf(containsString("time: 11"), containsString("name: '&a&lpvp kits'")));
		lobby(1);
		// The expected 91 coins is 100, minus the WOOD_SWORD kit's 11-coin price, plus the 2 coins
		// a kill pays, as the death test shows.
		run("use Steve 8", "click Steve 15", "kill Alex Steve");
		// The new server must read coins, kills and purchases back from plugins/pvp; Kills: 2 is
		// the starting 1 plus this kill.
		restart();
		String out = run("join Steve", "cmd Steve money", "use Steve 8");
		assertThat(out, allOf(containsString("Your COINS: 91$"), containsString("15 §c§lKills: 2"),
				containsString("11: ANVIL"), not(containsString("WOOD_SWORD"))));
	}

	@Test
	public void commands() throws Exception {
		run("join Steve", "join Alex");
		// The stub grants permissions only to ops, so Alex is refused and no top-level pvp key is
		// written.
		assertThat(run("cmd Alex setpvp"), containsString("[Alex] §cYou Dont Have Permissions"));
		assertThat(file("config.yml"), not(containsString("\npvp:")));
		assertThat(run("op Steve", "tp Steve arena 5 70 5 90 0", "cmd Steve setpvp"),
				containsString("[Steve] §aYou Set Pvp Lobby"));
		assertThat(file("config.yml"), allOf(containsString("name: arena"), containsString("x: 5.0"),
				containsString("yaw: 90.0")));
		assertThat(run("cmd Steve coins"), containsString("[Steve] §a/coins player"));
		// Alex's own attempt adds nothing, so his balance is exactly the 100 that Steve gave him.
		assertThat(run("cmd Alex coins Alex", "cmd Steve coins Alex", "cmd Alex money"), allOf(
				containsString("[Steve] §aYou Geting 100 Coins"), containsString("[Alex] §aYour COINS: 100$")));
	}

	@Test
	public void joinQuitAndChangedWorld() throws Exception {
		String out = run("join Steve");
		// A new player starts at 1 kill and 1 death, so K/D is 1 / 1 = 1.0.
		assertThat(out, allOf(containsString("[§a+] Steve"), containsString("19 §a§lName: Steve"),
				containsString("15 §c§lKills: 1"), containsString("14 §4§lDeaths: 1"), containsString("13 §3§lK/D 1.0"),
				containsString("11 §e§lpvp.net")));
		// Menu slot 25 swaps the lobby items for the kit, so changing worlds must reset the
		// scoreboard and give those items back.
		run("use Steve 0", "click Steve 25");
		assertThat(run("tp Steve other 0 64 0", "inv Steve"), allOf(containsString("scoreboard"),
				containsString("0: EMERALD x1 \"§apvp menu\""), containsString("8: GOLD_NUGGET x1 \"§a§lShop\"")));
		assertThat(run("quit Steve"), containsString("[§c[-] Steve"));
		// The stub creates an empty Player on each join, so these items come from the plugin's
		// join handling.
		assertThat(run("join Steve", "inv Steve"), allOf(containsString("0: EMERALD"),
				containsString("4: ANVIL x1 \"§a§lUpgrde Kits\""), containsString("8: GOLD_NUGGET"),
				not(containsString("IRON_SWORD"))));
	}

	@Test
	public void statsSign() throws Exception {
		run("join Steve", "use Steve 1");
		assertThat(run("sign Steve [pvp]"), containsString("sign: §e§lPvp | §c§lStats |  | "));
		assertThat(run("usesign Steve"), allOf(containsString("[Steve] §b§lName: Steve"),
				containsString("[Steve] §c§lKills: 1"), containsString("[Steve] §4§lDetaths: 1"),
				containsString("[Steve] §3§lK/D: 1.0"), containsString("[Steve] §eCoins: 0")));
		assertThat(run("sign Steve hello"), containsString("sign: hello |  |  | "));
		// The block now holds the hello sign, so using it sends Steve nothing.
		assertThat(run("use Steve 1", "usesign Steve"), not(containsString("[Steve]")));
	}

	@Test
	public void blockAndItemProtectionInSurvivalOnly() throws Exception {
		run("join Steve");
		// wait 10 runs tasks up to tick 200, and the placed stone is still there after it.
		assertThat(run("break Steve", "drop Steve 0", "place Steve", "wait 10"), allOf(containsString("break cancelled"),
				containsString("drop cancelled: EMERALD"), not(containsString("is now AIR"))));
		// Tick 220 removes the stone, so removal comes more than 200 and at most 220 ticks after
		// placing; x is 1 because the stub targets one step along x from Steve's 0 64 0.
		assertThat(run("wait 1"), containsString("block world 1.0 64.0 0.0 0.0 0.0 is now AIR"));
		String out = run("mode Steve creative", "place Steve", "break Steve", "drop Steve 0", "wait 12");
		assertThat(out, allOf(not(containsString("cancelled")), containsString("dropped EMERALD x1 \"§apvp menu\" was removed")));
		// Blocks placed in creative are not scheduled for removal at all.
		assertThat(run("place Steve", "wait 12"), not(containsString("is now AIR")));
	}

	@Test
	public void pvpMenu() throws Exception {
		run("join Steve");
		assertThat(run("use Steve 0"), allOf(containsString("opens \"§a§lpvp kits\" (45)"), containsString("4: PAPER"),
				containsString("19: GOLD_SWORD"), containsString("21: IRON_SWORD"), containsString("23: DIAMOND_SWORD"),
				containsString("25: FIREBALL")));
		assertThat(run("click Steve 0"), not(containsString("[Steve]")));
		assertThat(run("click Steve 4"), containsString("[Steve] §a§lhttps://plugins.example/authors/pvp-team/"));
		assertThat(run("use Steve 0", "click Steve 19"), containsString("opens \"§3§lWon Kits\" (45)\n  11: ARROW"));
		assertThat(run("use Steve 0", "click Steve 23"),
				containsString("opens \"§e§lFlax Kits\" (45)\n  11: GOLDEN_APPLE x1 \"§esnake Kit\" [§e§lIf You Got In Level 10 YOU GET SKILL]\n  12: ANVIL"));
		assertThat(run("use Steve 0", "click Steve 21"),
				containsString("opens \"§b§lNoob Kits\" (45)\n  0: REDSTONE_BLOCK x1 \"§aStarter Kit\"\n  11: WOOD_SWORD x1 \"§aBown Kit\"\n  12: FENCE"));
		String out = run("use Steve 0", "click Steve 25", "inv Steve");
		// The pattern takes digits only, so x and z must be whole numbers from 1 to 12, at y 100
		// in Steve's own world.
		Matcher place = Pattern.compile("teleported to world (\\d+)\\.0 100\\.0 (\\d+)\\.0").matcher(out);
		assertTrue(out, place.find());
		for (int i = 1; i <= 2; i++)
			assertTrue(out, Integer.parseInt(place.group(i)) >= 1 && Integer.parseInt(place.group(i)) <= 12);
		assertThat(out, allOf(containsString("0: IRON_SWORD x1 \"§aSword\""), containsString("8: COOKED_BEEF x11"),
				not(containsString("EMERALD"))));
	}

	@Test
	public void kits() throws Exception {
		lobby(1);
		assertThat(run("use Steve 0", "click Steve 19", "click Steve 11"), allOf(containsString("[Steve] §cYou Need Buy This Kit"),
				not(containsString("teleported"))));
		// The FENCE kit, priced at 14 in the shop test, unlocks Noob Kits slot 12, which teleports
		// Steve to the setpvp arena with its yaw of 90.
		String out = run("use Steve 8", "click Steve 14", "use Steve 0", "click Steve 21", "click Steve 12", "inv Steve");
		assertThat(out, allOf(containsString("teleported to arena 5.0 70.0 5.0 90.0 0.0"), containsString("SPEED 1 for 3600 ticks"),
				containsString("0: IRON_SWORD x1 \"§aSword\""), containsString("8: COOKED_BEEF x11")));
		// Returning to world fires the world change that restores the emerald used next; the
		// Starter Kit replaces the inventory, so the beef is gone.
		out = run("tp Steve world 0 64 0", "use Steve 0", "click Steve 21", "click Steve 0", "inv Steve");
		assertThat(out, allOf(containsString("teleported to arena"), containsString("0: IRON_SWORD x1 \"§aSwordstarter\""),
				not(containsString("COOKED_BEEF"))));
	}

	@Test
	public void shop() throws Exception {
		lobby(1);
		assertThat(run("use Steve 8"), allOf(containsString("opens \"§a§lShop\" (45)"), containsString("11: ANVIL"),
				containsString("12: GOLDEN_APPLE"), containsString("13: ARROW"), containsString("14: FENCE"),
				containsString("15: WOOD_SWORD")));
		assertThat(run("click Steve 76"), not(containsString("[Steve]")));
		// The ANVIL kit costs more than 100, so the balance holds; FENCE costs 100 − 86 = 14.
		assertThat(run("click Steve 11", "cmd Steve money"), allOf(
				containsString("§cYou Need MORE COINS"), not(containsString("You Buy")), containsString("COINS: 100$")));
		assertThat(run("click Steve 14", "cmd Steve money"), allOf(containsString("[Steve] §aYou Buy This Kit"),
				containsString("COINS: 86$")));
		assertThat(run("use Steve 8"), not(containsString("FENCE")));
	}

	@Test
	public void upgradeGivesTheBownKitADiamondSword() throws Exception {
		lobby(2);
		// ANVIL counts as a block, so "nothing placed" means the plugin cancelled the interaction
		// while it opened the upgrade menu, and slot 4 keeps its anvil.
		assertThat(run("place Steve 4", "wait 11", "inv Steve"), allOf(containsString("opens \"§eupgradenoobkits\""),
				containsString("nothing placed"), containsString("4: ANVIL"), not(containsString("is now"))));
		run("use Steve 8", "click Steve 15", "use Steve 4");
		// After buying the Bown kit, Steve has 200 − 11 = 189 coins, which is too few.
		assertThat(run("click Steve 10", "click Steve 0"), allOf(containsString("opens \"§aUpgrde > Bown Kit\" (27)\n  0: WOOD_SWORD"),
				containsString("§cYou Dont Have Money")));
		// 289 coins leave 99, so the upgrade costs 190.
		String out = run("cmd Steve coins Steve", "use Steve 4", "click Steve 10", "click Steve 0", "cmd Steve money");
		assertThat(out, allOf(containsString("§aYou Upgrded This Kit"), containsString("COINS: 99$")));
		assertThat(run("use Steve 4", "click Steve 10"), allOf(containsString("(27)"), not(containsString("UpgrdeI"))));
		out = run("use Steve 0", "click Steve 21", "click Steve 11", "inv Steve");
		assertThat(out, allOf(containsString("0: DIAMOND_SWORD x1 \"§aSword\""), containsString("8: COOKED_BEEF x9")));
	}

	@Test
	public void goldSwordSkillAtLevelTen() throws Exception {
		lobby(1);
		run("use Steve 8", "click Steve 12", "use Steve 0", "click Steve 23", "click Steve 11");
		// Each kill adds a level, as the death test shows, so nine kills reach level 9 and the
		// skill stays locked.
		for (int i = 0; i < 9; i++)
			run("kill Alex Steve");
		assertThat(run("use Steve 0"), not(containsString("Skill")));
		run("kill Alex Steve");
		// At level 10 a left click still fails; only a right click fires the skill.
		assertThat(run("use Steve 0 left"), not(containsString("Skill")));
		// Lightning hits 6 70 5, the block one step along x from Steve at 5 70 5, and the level
		// resets to 0.
		assertThat(run("use Steve 0", "inv Steve"), allOf(containsString("[broadcast] §a§lYou Use Skill Steve"),
				containsString("lightning strikes arena 6.0 70.0 5.0"), containsString("level 0")));
	}

	@Test
	public void deathCountsAndRespawnsAtTheArena() throws Exception {
		lobby(0);
		// Steve's full 20 health shows as 10.0 hearts; Steve's K/D becomes 2 / 1 = 2.0 and Alex's
		// becomes 1 / 2 = 0.5.
		String out = run("kill Alex Steve", "inv Steve", "cmd Steve money");
		// Neither the default "slain" message nor any dropped item appears, so the plugin's death
		// handling replaces the message and empties the drop list.
		assertThat(out, allOf(containsString("[Alex]  §aYou Have Been Kiled By Steve §aWith (§c10.0 hearts§e)§c!"),
				containsString("[Steve]  §cYou Have Killed §fAlex §aWith (§c10.0 hearts§e)§c!"),
				containsString("15 §c§lKills: 2"), containsString("13 §3§lK/D 2.0"), containsString("14 §4§lDeaths: 2"),
				containsString("13 §3§lK/D 0.5"), containsString("level 1"), containsString("COINS: 2$"),
				not(containsString("slain")), not(containsString("dropped"))));
		// Respawning goes to the saved arena, not the stub's default 0 64 0 in world, and the
		// lobby items come back.
		out = run("respawn Alex", "inv Alex");
		assertThat(out, allOf(containsString("[Alex] §eYou Teleported Lobby"),
				containsString("Alex in arena 5.0 70.0 5.0 90.0 0.0"), containsString("0: EMERALD"),
				containsString("4: ANVIL"), containsString("8: GOLD_NUGGET")));
	}
}
