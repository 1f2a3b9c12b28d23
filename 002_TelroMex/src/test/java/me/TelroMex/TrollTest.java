/*
 * Checks a plug-in loaded from target/classes on the test server: its config across stop and
 * restart, help for ops only, vanish, game mode and flight, and the blocking of cheat commands.
 * Each test starts with op Alice and plain Bob.
 */
package me.TelroMex;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;

public class TrollTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Path config = Path.of("plugins/Troll/config.yml");
	Server s;
	Player alice, bob;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out));
		s = new Server("target/classes");
		s.run("join Alice", "op Alice", "join Bob");
		alice = s.players.get("Alice");
		bob = s.players.get("Bob");
	}

	@After
	public void clean() throws IOException {
		// Files.delete throws when the file is absent, so every test must end with the config
		// written to disk.
		Files.delete(config);
	}

	@Test
	public void configSurvivesRestart() throws Exception {
		Files.writeString(config, "Troll:\n  messages:\n    gmc: Creative!\n");
		// A second server is built here and reads the custom gmc text; out keeps the output of
		// both servers.
		start();
		s.run("Alice /troll gmc");
		s.stop();
		assertEquals("§b[Troll]: §aCreative!", alice.messages.get(0));
		assertTrue(out.toString().matches("(?s)\\[Troll\\] Plugin activated!.*\\[Troll\\] Plugin deactivated!\n"));
		// The saved file keeps the user's gmc text and adds the missing defaults after it.
		assertTrue(Files.readString(config).matches("(?s)# Troll Plugin by PlayerOne & PlayerTwo.\nTroll:\n  messages:\n"
				+ "    gmc: Creative!\n    help:\n.*fly-off: Flight mode disabled\n"));
	}

	@Test
	public void helpOnlyWithPermission() {
		s.run("Alice /troll", "Bob /troll", "troll");
		assertEquals("§b[Troll]: §a/troll fly off - Fly off", alice.messages.get(6));
		assertEquals("[]", bob.messages + "");
	}

	@Test
	public void vanishGamemodeAndFly() {
		s.run("Alice /troll vanish", "Alice /troll gmc");
		assertEquals("[Alice] CREATIVE", bob.cannotSee + " " + alice.gameMode);
		s.run("Alice /troll gms", "Alice /troll fly on");
		assertEquals("SURVIVAL true", alice.gameMode + " " + alice.flying);
		s.run("Alice /troll fly off", "Alice /troll fly", "Alice /troll fly up");
		assertFalse(alice.flying);
		// The five earlier commands leave five messages, so both bad fly forms land at indexes 5
		// and 6.
		assertEquals(Collections.nCopies(2, "§b[Troll]: §cSyntax: /troll fly <on|off>"), alice.messages.subList(5, 7));
	}

	@Test
	public void cheatCommandsAreBlocked() {
		s.run("Bob /vanish", "Bob /v Alice", "Bob /gmc", "Bob /gamemode 1", "Bob /fly");
		assertEquals(Collections.nCopies(5, "§cNO CHEATING!"), bob.messages);
		// Had /v Alice not been cancelled, the server's own v command would have hidden Alice from
		// Bob.
		assertEquals("[]", bob.cannotSee + "");
	}
}
