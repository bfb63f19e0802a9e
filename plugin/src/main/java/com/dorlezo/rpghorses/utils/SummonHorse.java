/*
 * Tracks one pending horse summon per player: addRPGHorse records a cast and its horse, and
 * progress, run repeatedly by a scheduled task, summons the horse once the cast completes or drops
 * both on interruption. The constructor must run before addRPGHorse, since it creates the shared
 * static maps and reads the cast time from config.
 */
package com.dorlezo.rpghorses.utils;

import com.dorlezo.rpghorses.objects.RPGHorse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SummonHorse {
	private static JavaPlugin plugin;
	/**
	 * Keyed by player, so a second cast for the same player replaces the first.
	 */
	private static Map<Player, Casting> castings;
	private static Map<Player, RPGHorse> horses;
	private static Long castTime = 1000L;
	
	public SummonHorse(JavaPlugin plugin){
		SummonHorse.plugin = plugin;
		castTime = plugin.getConfig().getLong("Horses.CastTime");
		castings = new HashMap<Player, Casting>();
		horses = new HashMap<Player, RPGHorse>();
		// Casts are polled by a repeating task on the server thread, started here.
		new BukkitRunnable(){
			public void run(){
				progress();
			}
		}.runTaskTimer(plugin, 1L, 0L);
	}
	public void progress(){
		Iterator<Map.Entry<Player, Casting>> it = castings.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<Player, Casting> entry = it.next();
			Player player = entry.getKey();
			Casting casting = entry.getValue();
			if(casting.progress().equals(ReadyState.COMPLETED)){
				if(horses.containsKey(player)){
					// Summon on the next tick
					new BukkitRunnable() {
						public void run(){
							horses.get(player).summonHorse();
							horses.remove(player);
						}
					}.runTaskLater(plugin, 0);
				}
				// Removing through the iterator lets the map shrink safely while it is being
				// walked.
				it.remove();
				continue;
			}
			if(casting.progress().equals(ReadyState.INTERRUPTED)){
				Methods.sendMessage(player, "You're not allowed to walk when getting on the horse!");
				// An interrupted cast ends here, so it warns once and summons nothing.
				horses.remove(player);
				it.remove();
			}
		}
	}
	/**
	 * Both maps get the same player key, which progress relies on to find the horse for a finished
	 * cast.
	 */
	public static void addRPGHorse(RPGHorse rpgHorse){
		castings.put(rpgHorse.getPlayer(), new Casting(rpgHorse.getPlayer(), false, false, castTime));
		horses.put(rpgHorse.getPlayer(), rpgHorse);
	}
}
