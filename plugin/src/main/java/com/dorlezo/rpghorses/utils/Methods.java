package com.dorlezo.rpghorses.utils;

import com.dorlezo.rpghorses.RPGHorses;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Methods {
	
	/**
	 * Null until a Methods instance is created, so configCheck() cannot run before that.
	 */
	private static RPGHorses plugin;

	// Stores the plugin and makes sure the configuration has its defaults.
	public Methods(RPGHorses passedPlugin) {
		
		plugin = passedPlugin;
		configCheck();
	}
	
	// Checks the configuration file, adds missing defaults.
	public static void configCheck() {
		
		FileConfiguration config = plugin.getConfig();
		config.addDefault("Horses.RPGSystem", true);
		config.addDefault("Horses.Cooldown", 1000);
		config.addDefault("Horses.CastTime", 1000);
		config.addDefault("Storage.engine", "sqlite");
		config.addDefault("Storage.host", "localhost");
		config.addDefault("Storage.port", 3306);
		config.addDefault("Storage.database", "RPGHorses");
		config.addDefault("Storage.username", "root");
		config.addDefault("Storage.password", "password");
		// Only keys missing from the file are added; values already there are kept, then the file
		// is written.
		config.options().copyDefaults(true);
		plugin.saveConfig();
		
	}
	
	// Sends a prefixed message to the player.
	public static void sendMessage(Player player, String message) {
		
		player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.RED + "RPGHorses" + ChatColor.DARK_RED
				+ "]" + ChatColor.DARK_GRAY + " " + message);
		
	}
	
}
