// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private static JavaPlugin plugin;
	private File dataFolder;
	private Map<String, Command> commands;
	private Configuration config;

	public void init(File dataFolder, Map<String, Command> commands) {
		this.dataFolder = dataFolder;
		this.commands = commands;
		plugin = this;
	}

	public abstract void onEnable();

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugin);
	}

	public Configuration getConfig() {
		if (config == null)
			config = new Configuration(new File(dataFolder, "config.yml"), new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		return config;
	}

	/**
	 * Bukkit logs a failed write and carries on, but here the UncheckedIOException from
	 * Configuration.save propagates.
	 */
	public void saveConfig() {
		getConfig().save();
	}
}
