/*
 * Tests the map ban plug-in through the stub Server: each test enables it on a fresh temporary
 * plugins folder, sends mdbsave or mdbsaveall as a stub Player, then calls copyMap, which fires a
 * CraftItemEvent and reports whether the event stayed uncancelled. A stub Player holds one
 * permission and a list of map ids, the first being the one in hand. Persistence tests enable a
 * second Server on the same folder, so it must read back the bans the first one wrote.
 */
package com.github.alsarex.mapdupebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MapDupeBannerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server start() throws Exception {
		Server server = new Server();
		server.enable(this.folder.getRoot());
		return server;
	}

	private Server banMap3() throws Exception {
		Server server = start();
		server.dispatchCommand(new Player("mapdupebanner.use", 3), "mdbsave");
		return server;
	}

	private void write(String name, String text) throws Exception {
		Files.write(this.folder.newFolder("MapDupeBanner").toPath().resolve(name), text.getBytes());
	}

	@Test
	public void saveBansTheMapInHand() throws Exception {
		Server server = banMap3();
		// Lacks the use permission, so mdbsave must send no message and ban nothing, leaving map 4
		// copyable.
		Player player = new Player("", 4);
		server.dispatchCommand(player, "mdbsave");
		assertTrue(player.messages.isEmpty() && server.copyMap(player, 4));
		assertFalse(server.copyMap(player, 3));
		assertEquals("\u00A7cYou can't duplicate that map.", player.messages.get(0));
		assertTrue(server.copyMap(new Player("mapdupebanner.bypass"), 3));
		// Carries no maps, so getItemInHand gives an AIR stack and the command must refuse.
		player = new Player("mapdupebanner.use");
		server.dispatchCommand(player, "mdbsave");
		assertEquals("\u00A7cThe map you want to DupeBan must be in your hand!", player.messages.get(0));
	}

	@Test
	public void saveAllBansEveryMapCarried() throws Exception {
		Server server = start();
		Player player = new Player("mapdupebanner.use", 3, 4);
		server.dispatchCommand(player, "mdbsaveall");
		assertEquals("\u00A7a2 maps banned successfully", player.messages.get(0));
		assertFalse(server.copyMap(player, 4));
		server.dispatchCommand(server, "mdbsave");
		server.dispatchCommand(server, "mdbsaveall");
		String refusal = "This command can only be executed by a player!";
		assertEquals(Arrays.asList(refusal, refusal), server.messages);
	}

	@Test
	public void timerSavesBans() throws Exception {
		write("config.yml", "timer: 1");
		banMap3();
		// The wait lets the repeating save run, so the second Server reads the ban even though
		// disable is never called.
		Thread.sleep(1500);
		assertFalse(start().copyMap(new Player(""), 3));
	}

	@Test
	public void disableSavesBans() throws Exception {
		banMap3().disable();
		assertFalse(start().copyMap(new Player(""), 3));
	}

	@Test
	public void unreadableBansStartEmpty() throws Exception {
		// A bannedMaps file that cannot be read as saved bans must not stop enabling, and it must
		// leave every map copyable.
		write("bannedMaps", "x");
		assertTrue(start().copyMap(new Player(""), 3));
	}

	@Test
	public void languageWithoutLang09FallsBack() throws Exception {
		// lang_09 is absent, so the success message must fall back to the built-in text.
		write("language.yml", "{lang_01: a, lang_02: a, lang_03: a, lang_04: a, lang_05: a, lang_06: a, lang_07: a, lang_08: a}");
		Server server = start();
		Player player = new Player("mapdupebanner.use", 3);
		server.dispatchCommand(player, "mdbsaveall");
		assertEquals("\u00A7a1 maps banned successfully", player.messages.get(0));
	}
}
