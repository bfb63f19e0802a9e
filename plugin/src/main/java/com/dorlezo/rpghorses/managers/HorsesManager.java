/*
 * Links player commands to per-player horse data loaded from DBConnection. playerJoin and
 * playerLeave queue the load and the save on a single background thread. Until a player's load
 * finishes there is no entry for them, and the command methods return early. spawnHorse applies a
 * config cooldown and then either goes through HorseMenu or summons a stored preset. The upgrade
 * and medallion calls go to HorseUpgradeManager. Dismounting goes through RPGHorsePlayer.
 */
package com.dorlezo.rpghorses.managers;

import com.dorlezo.rpghorses.database.DBConnection;
import com.dorlezo.rpghorses.objects.RPGHorse;
import com.dorlezo.rpghorses.objects.RPGHorsePlayer;
import com.dorlezo.rpghorses.utils.Methods;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class HorsesManager {

	private JavaPlugin plugin;
	private final HorseMenu horseMenu;
	private final HorseUpgradeManager upgradeManager;
	/**
	 * The spawn cooldown in milliseconds, compared with System.currentTimeMillis. It is static, so
	 * the manager constructed last sets it for all managers.
	 */
	private static Long cooldown = 0L;
	/**
	 * Holds the time of each player's last spawn attempt that passed the cooldown check.
	 */
	private Map<Player, Long> playerCooldowns = new HashMap<Player, Long>();
	
	/**
	 * Concurrent because join and leave write from a background thread while commands read it on the
	 * server thread.
	 */
	protected Map<Player, RPGHorsePlayer> players = new ConcurrentHashMap<Player, RPGHorsePlayer>();
	/**
	 * One thread at most, so the loads and saves of joins and leaves run in the order they came and a
	 * quick rejoin loads what the leave saved. The thread ends when idle.
	 */
	private final ExecutorService storage = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	
	public HorsesManager(JavaPlugin plugin) {
		this.plugin = plugin;
		upgradeManager = new HorseUpgradeManager(plugin);
		horseMenu = new HorseMenu(plugin, this);
		cooldown = plugin.getConfig().getLong("Horses.Cooldown");
		plugin.getServer().getPluginManager().registerEvents(new HListener(this), plugin);
	}
	
	public void spawnHorse(Player player, String presetString) {
		if (!players.containsKey(player)) {
			return;
		}
		// The timestamp is taken before the number is parsed, so a bad argument still starts the
		// cooldown. With a 10000 ms cooldown and a timestamp 4000 ms old, the message says 6 secs;
		// the integer division drops any fraction.
		if(playerCooldowns.containsKey(player)
				&&((playerCooldowns.get(player)+cooldown)>System.currentTimeMillis())) {
			Methods.sendMessage(player,"Still on cooldown! For "+((playerCooldowns.get(player)+cooldown-System.currentTimeMillis())/1000)+"secs!");
			return;
		} else {
			playerCooldowns.put(player, System.currentTimeMillis());
		}
		RPGHorse rpgHorse = null;
		int i = 0;
		try{
			i = Integer.parseInt(presetString);
		}catch(Exception ex){
			player.sendMessage(ChatColor.RED + "Sorry... Try /horse [number]");
			return;
		}
		
		if(i < 0){
			player.sendMessage(ChatColor.RED + "Don't go lower as 0...");
			return;
		}
		if(i > 3){
			player.sendMessage(ChatColor.RED + "Don't go higher as 3...");
			return;
		}
		// Preset 0 goes to the menu's spawn. Presets 1 to 3 use a stored preset, and
		// setCurrentHorse begins its summon cast.
		switch (i){
			case 0: 
				horseMenu.spawnHorse(player); 
				break;
			case 1: 
				rpgHorse = players.get(player).getHorse1(); 
				if(rpgHorse != null){
					players.get(player).setCurrentHorse(rpgHorse);
				}else {
					Methods.sendMessage(player, "You do not have preset 1!");
				}
				break;
			case 2: 
				rpgHorse = players.get(player).getHorse2(); 
				if(rpgHorse != null){
					players.get(player).setCurrentHorse(rpgHorse);
				}else {
					Methods.sendMessage(player, "You do not have preset 2!");
				}
				break;
			case 3: 
				rpgHorse = players.get(player).getHorse3(); 
				if(rpgHorse != null){
					players.get(player).setCurrentHorse(rpgHorse);
				}else {
					Methods.sendMessage(player, "You do not have preset 3!");
				}
				break;
		}
	}
	
	public void upgradeHorse(Player player) {
		if (!players.containsKey(player)) {
			return;
		}
		// The next medallion is checked against the stored level, and a result of 0 leaves that
		// level as it is.
		int level = upgradeManager.upgradeHorse(player, players.get(player).getPlayerLevel());
		if(level > 0){
			players.get(player).setPlayerLevel(level);
		}
	}
	
	public void giveMedaillon(Player player, String arg) {
		upgradeManager.giveMedaillon(player, arg);
	}
	
	public void removehorse(Player player) {
		if (!players.containsKey(player)) {
			return;
		}
		if (players.get(player).dismount()){
			Methods.sendMessage(player, "You dismounted your personal mount!");
		}
	}

	/**
	 * Returns true only when a tracked rider had an active horse that was removed.
	 */
	protected boolean removehorseondamage(Entity e) {
		if (e.getPassenger() instanceof Player) {
			Player player = (Player) e.getPassenger();
			if (!players.containsKey(player)) {
				return false;
			}
			if (players.get(player).dismount()) {
				Methods.sendMessage(player, "Your horse got dismount because it got damage!");
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true from the moment setCurrentHorse runs, before the cast finishes and before the
	 * entity exists.
	 */
	protected boolean hasHorse(Player player) {
		if (players.containsKey(player)) {
			if (players.get(player).getCurrentHorse() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The horse entity is removed at once on the calling thread; only the save goes to the
	 * background queue.
	 */
	protected void playerLeave(final Player player) {
		if (hasHorse(player)) {
			removehorse(player);
		}
		storage.execute(new Runnable() {
			
			@Override
			public void run() {
				// Checked after any load still queued, so a player who quits before it ends is saved.
				if (players.containsKey(player)) {
					DBConnection.saveRPGHorsePlayer(players.get(player));
					players.remove(player);
				}
			}

		});
	}
	
	/**
	 * Until this task has run, the player has no entry, and spawnHorse, upgradeHorse and
	 * removehorse do nothing for them.
	 */
	protected void playerJoin(final Player player) {
		storage.execute(new Runnable() {
			
			@Override
			public void run() {
				DBConnection.insertPlayerToDatabase(player);
				players.put(player, DBConnection.getRPGHorsePlayer(player));
			}

		});
		
	}
}
