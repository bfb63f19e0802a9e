/*
 * Adds storage and RPG defaults to the plugin config and sends chat messages with a coloured
 * prefix; the constructor stores the plugin in a static field that both static methods read, so it
 * must run first.
 */
package com.dorlezo.rpghorses;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Methods
{

	private static JavaPlugin plugin;
	
	public Methods(JavaPlugin instance)
	{
		plugin = instance;
		configCheck();
	}

	public static void configCheck()
	{
		FileConfiguration c = plugin.getConfig();
		c.addDefault("Horses.RPGSystem", true);
		c.addDefault("Storage.engine", "sqlite");
		c.addDefault("Storage.host", "localhost");
		c.addDefault("Storage.port", 3306);
		c.addDefault("Storage.database", "RPGHorses");
		c.addDefault("Storage.username", "root");
		c.addDefault("Storage.password", "password");
		// Copying defaults fills in only the keys missing from the loaded config, so the
		// saveConfig call writes them to the file without overwriting existing values.
		c.options().copyDefaults(true);
		plugin.saveConfig();
	}

	public static void sendMessage(Player player, String message) {
    player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.RED + "RPGHorses" + ChatColor.DARK_RED + "]" + ChatColor.DARK_GRAY + " " + message);
	}

}
