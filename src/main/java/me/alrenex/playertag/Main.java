/*
 * Starts the plugin: saves the config with defaults copied in, keeps it in static cfg for the
 * command and chat listener, then registers both.
 */
package me.alrenex.playertag;

import java.util.ArrayList;

import me.alrenex.playertag.cmds.CMD_playertag;
import me.alrenex.playertag.events.EVNT_PlayerChat;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Configuration cfg;
	/**
	 * Players who turned the mention sound off; the chat listener skips their sound.
	 */
	public static ArrayList<Player> disabled = new ArrayList<Player>();

	public void onEnable() {
		loadConfig();
		cfg = getConfig();
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new EVNT_PlayerChat(), this);
		getCommand("playertag").setExecutor(new CMD_playertag());
	}

	private void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}	
}
