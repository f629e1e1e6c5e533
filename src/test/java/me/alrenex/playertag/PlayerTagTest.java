/*
 * Runs the PlayerTag plugin on the stub server. Each test builds a Server over a temporary plugins
 * folder, which reads plugin.yml and enables the main class, then feeds chat and command lines
 * through run and compares the captured transcript. Each test builds its own Server because
 * construction resets the static server and plugin.
 */
package me.alrenex.playertag;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.alrenex.playertag.events.EVNT_PlayerChat;
import me.alrenex.playertag.mech.JSONOptions;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerTagTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	/**
	 * Player.sendMessage prints "[name] message" to System.out, so swapping the stream captures
	 * every line sent while the given lines run.
	 */
	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for (String line : lines)
			server.run(line);
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@Test
	public void startKeepsTheEditedConfigAndMentionsColourWholeWords() throws Exception {
		Path config = folder.newFolder("PlayerTag").toPath().resolve("config.yml");
		Files.write(config, "messages: {PT-COLOR: '&c'}".getBytes());
		server = new Server(folder.getRoot());
		// Starting must keep the edited colour and fill in the missing defaults, such as the sound
		// TYPE, after it.
		assertTrue(new String(Files.readAllBytes(config)).matches("(?s).*PT-COLOR: '&c'.*TYPE: NOTE_PLING.*"));
		// Each mention is coloured §c from the configured &c, with punctuation left outside, and
		// Al_x hears one sound for three mentions.
		String line = "§7Steve§f §c@al§r! §c@Al§r §c@Al_x§r\n";
		assertEquals("[Al_x] <Al_x> hi\n[Al_x] " + line + "[Al_x] (sound NOTE_PLING)\n[Steve] " + line,
				run("Al_x: hi", "Steve: @al! @Al @Al_x"));
	}

	@Test
	public void allShowsEachReceiverTheirOwnName() throws Exception {
		server = new Server(folder.getRoot());
		run("Alex: hi");
		// A second listener gets the chat already cancelled by the first.
		server.getPluginManager().registerEvents(new EVNT_PlayerChat(), null);
		// Alex sees @all as @Alex and hears the sound, Bob sees it as typed, and no line repeats.
		assertEquals("[Alex] §7Bob§f §b@Alex§r\n[Alex] (sound NOTE_PLING)\n[Bob] §7Bob§f §b@all§r\n", run("Bob: @all"));
	}

	@Test
	public void toggleTurnsTheMentionSoundOffAndOn() throws Exception {
		server = new Server(folder.getRoot());
		String mention = "[Alex] §7Alex§f §b@Alex§r\n", usage = "[Alex] §e/playertag toggle\n", toggle = "Alex: /playertag toggle";
		// Toggling needs op. A bare /playertag or an unknown argument makes the executor return
		// false, so Command sends the usage.
		assertEquals("[Alex] §cNo permission.\n[Alex] §cSound off.\n" + mention + "[Alex] §aSound on.\n" + mention
				+ "[Alex] (sound NOTE_PLING)\n" + usage + usage,
				run(toggle, "op Alex", toggle, "Alex: @Alex", toggle, "Alex: @Alex", "Alex: /playertag", "Alex: /playertag x"));
	}

	@Test
	public void jsonOptionsReadsTheBetterChatConfigOnEveryCall() throws Exception {
		server = new Server(folder.getRoot());
		assertNull(JSONOptions.getJSONArray());
		Files.write(folder.newFolder("BetterChat").toPath().resolve("config.json"), "[{},{\"b\":2}]".getBytes());
		// The result is null while the file is missing and is read once it exists, with numbers as
		// Long.
		assertEquals(2, JSONOptions.getJSONArray().size());
		assertEquals(2L, JSONOptions.getJSONObject(1).get("b"));
	}
}
