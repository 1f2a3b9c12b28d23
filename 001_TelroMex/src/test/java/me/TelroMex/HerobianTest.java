/*
 * Runs the plug-in built into target/classes on the test server by feeding it console lines. It
 * then checks each player's messages, hidden players, flight and health, and the world's blocks.
 * Console replies are read from the captured System.out.
 */
package me.TelroMex;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;

public class HerobianTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server s;
	Player alice, bob;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out));
		s = new Server("target/classes");
		// Alice gets op, which the test server treats as holding every permission, so only she may
		// use /hb.
		s.run("join Alice", "op Alice", "join Bob");
		alice = s.players.get("Alice");
		bob = s.players.get("Bob");
	}

	@Test
	public void helpOnlyWithPermission() {
		s.run("Alice /hb", "Alice /herobian", "Bob /hb kill Alice", "hb");
		// Sixteen lines come from /hb and its alias /herobian together. Bob, without op, gets only
		// the unknown-command text, and the console is refused for not being a player.
		assertEquals(16, alice.messages.size());
		assertEquals("[Unknown command. Type ''help'' for help.]", bob.messages + "");
		assertTrue(out.toString().contains("You have to be a player"));
	}

	@Test
	public void hideFromOnlineAndJoiningPlayers() {
		s.run("Alice /hb hide", "join Carol");
		// Carol joins after the hide yet cannot see Alice either, and a second hide undoes it for
		// everyone.
		assertEquals("[Alice][Alice]", bob.cannotSee + "" + s.players.get("Carol").cannotSee);
		s.run("Alice /hb hide");
		assertTrue(bob.cannotSee.isEmpty());
	}

	@Test
	public void flyJoinAndLeave() {
		s.run("Alice /hb fly");
		assertTrue(alice.allowFlight);
		s.run("Alice /hb fly", "Alice /hb join", "Alice /hb leave");
		assertFalse(alice.allowFlight);
		assertEquals("[§eHerobian joined the game., §eHerobian left the game.]", bob.messages + "");
	}

	@Test
	public void killAndInvalidArguments() {
		s.run("Alice /hb kill Nobody", "Alice /hb kill", "Alice /hb what", "Alice /hb kill Bob now");
		assertEquals(Collections.nCopies(4, "§cInvalid Argument!"), alice.messages);
		s.run("Alice /hb kill Bob", "respawn Alice");
		// Respawning Alice, who was not killed, places nothing; only Bob's respawn at the server's
		// fixed 0,64,0 puts the torch there.
		assertEquals("[Bob was killed by Herobian] 0.0 {}", bob.messages + " " + bob.health + " " + s.world.blocks());
		s.run("respawn Bob");
		assertEquals("{0,64,0=REDSTONE_TORCH_ON}", s.world.blocks() + "");
	}
}
