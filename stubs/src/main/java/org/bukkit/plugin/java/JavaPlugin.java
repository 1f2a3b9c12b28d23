// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	public String name;
	FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Loads only the disk file, whereas Bukkit also uses the jar's config.yml as defaults.
	 */
	public void reloadConfig() {
		config = new FileConfiguration(new File("plugins/" + name + "/config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}
}
