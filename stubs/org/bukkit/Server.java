// Minecraft server stand-in, run from typed lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new LinkedHashMap<>();

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players.values())
			if (player.getName().regionMatches(true, 0, name, 0, name.length())
					&& (found == null || player.getName().length() < found.getName().length()))
				found = player;
		return found;
	}

	public void run(String line) throws Exception {
		if (line.startsWith("op ")) {
			players.computeIfAbsent(line.substring(3), Player::new).setOp(true);
			return;
		}
		String[] said = line.split(": ", 2);
		Player player = players.computeIfAbsent(said[0], Player::new);
		String text = said[1];
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" ");
			commands.get(words[0]).execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		// Bukkit's event carries a format and a recipient set, but this stub has neither, so an
		// uncancelled chat reaches all players as "<name> text".
		if (!event.isCancelled())
			for (Player receiver : players.values())
				receiver.sendMessage("<" + player.getName() + "> " + text);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();)
			server.run(in.nextLine());
	}
}
