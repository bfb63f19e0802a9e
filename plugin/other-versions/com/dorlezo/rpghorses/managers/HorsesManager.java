/*
 * Tracks the horse data of online players and routes horse commands to it. Joins and leaves hand
 * their database work to a single background thread, which fills and empties the players map.
 * Commands, damage checks and leave handling run on the calling thread and return silently for
 * anyone not yet in that map. Preset spawning is throttled by a per-player timestamp map compared
 * against a cooldown read from config. Upgrades and medallions are delegated to the upgrade
 * manager.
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
	 * Static, so every instance shares one value and the instance constructed last sets it; it is
	 * added to millisecond timestamps, so the config value counts in milliseconds.
	 */
	private static Long cooldown = 0L;

	// Eventueel map herzien
	private Map<Player, Long> playerCooldowns = new HashMap<>();
	/**
	 * Concurrent because the join and leave tasks write to it while the server thread reads it.
	 */
	private Map<Player, RPGHorsePlayer> players = new ConcurrentHashMap<>();
	/**
	 * One thread at most, so the loads and saves of joins and leaves run in the order they came and a
	 * quick rejoin loads what the leave saved. The thread ends when idle.
	 */
	private final ExecutorService storage = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	/**
	 * The upgrade manager is built before the menu, which receives this manager, and the listener
	 * is registered last so events only reach a fully set-up instance.
	 */
	public HorsesManager(JavaPlugin plugin) {
		this.plugin = plugin;
		this.upgradeManager = new HorseUpgradeManager(plugin);
		this.horseMenu = new HorseMenu(plugin, this);
		this.cooldown = plugin.getConfig().getLong("Horses.Cooldown");
		plugin.getServer().getPluginManager().registerEvents(new HListener(this), plugin);
	}

	// ************ Basic functions ***************************************

	public void spawnHorse(final Player player, String presetString) {
		// Players whose storage load has not finished yet are ignored without a message.
		if (!players.containsKey(player)) {
			return;
		}
		// Worked example: last use at 10000 ms, cooldown 5000, now 12500 gives 15000 > 12500, so
		// the player is told (15000 - 12500) / 1000 = 2 secs, the integer division rounding down.
		if (playerCooldowns.containsKey(player)) {
			if (playerCooldowns.get(player) + cooldown > System.currentTimeMillis()) {
				Methods.sendMessage(player,
						"Still on cooldown! For "
								+ (playerCooldowns.get(player) + cooldown - System.currentTimeMillis()) / 1000
								+ "secs!");
				return;
			}
		}
		// The timestamp is stored before the argument is parsed and range-checked, so an invalid
		// or out-of-range number still starts the cooldown.
		playerCooldowns.put(player, System.currentTimeMillis());
		RPGHorse rpgHorse = null;

		int i = 0;

		try {
			i = Integer.parseInt(presetString);
		} catch (Exception ex) {
			player.sendMessage(ChatColor.RED + "Sorry... Try /horse [number]");
			return;
		}

		if (i < 0) {
			player.sendMessage(ChatColor.RED + "Don't go lower as 0...");
			return;
		}

		if (i > 3) {
			player.sendMessage(ChatColor.RED + "Don't go higher as 3...");
			return;
		}

		// 0 hands off to the menu, while 1 to 3 make the matching stored preset current and leave
		// it unchanged when that slot is null; the range checks above keep the default case from
		// being reached.
		switch (i) {
		case 0: {
			horseMenu.spawnHorse(player);
			break;
		}
		case 1: {
			if ((rpgHorse = players.get(player).getHorse1()) != null) {
				players.get(player).setCurrentHorse(rpgHorse);
			} else {
				Methods.sendMessage(player, "You do not have preset 1!");
			}
			break;
		}
		case 2: {
			if ((rpgHorse = players.get(player).getHorse2()) != null) {
				players.get(player).setCurrentHorse(rpgHorse);
			} else {
				Methods.sendMessage(player, "You do not have preset 2!");
			}
			break;
		}
		case 3: {
			if ((rpgHorse = players.get(player).getHorse3()) != null) {
				players.get(player).setCurrentHorse(rpgHorse);
			} else {
				Methods.sendMessage(player, "You do not have preset 3!");
			}
			break;
		}
		default:
			break;
		}
	}

	public void upgradeHorse(Player player) {
		if (!players.containsKey(player)) {
			return;
		}
		int level;
		// The upgrade manager returns the new level, and only a positive result is written back,
		// so 0 or less keeps the stored level.
		if ((level = upgradeManager.upgradeHorse(player, players.get(player).getPlayerLevel())) > 0) {
			players.get(player).setPlayerLevel(level);
		}
	}

	public void giveMedaillon(Player player, String arg) {
		upgradeManager.giveMedaillon(player, arg);
	}

	public void removehorse(final Player player) {
		if (!players.containsKey(player)) {
			return;
		}
		// The message is sent only when dismount reports that it removed something.
		if (players.get(player).dismount()) {
			Methods.sendMessage(player, "You dismounted your personal mount!");
		}
	}

	/**
	 * Returns null for players not yet loaded or already saved and removed.
	 */
	public RPGHorsePlayer getRPGHorsePlayer(Player player) {
		if (players.containsKey(player)) {
			return players.get(player);
		}
		return null;
	}

	// ***************Listcheck****************

	protected boolean removehorseondamage(Entity e) {
		// Only a loaded player riding the entity counts, and true tells the caller that a personal
		// mount was taken away because of the damage.
		if (e.getPassenger() instanceof Player) {
			final Player player = (Player) e.getPassenger();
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

	protected boolean hasHorse(final Player player) {
		if (players.containsKey(player)) {
			if (players.get(player).getCurrentHorse() != null)
				return true;
		}
		return false;
	}

	// **************** Player stuf **********************

	protected void playerLeave(final Player player) {
		// The dismount runs on the calling thread before the save is queued.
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
	 * The row is inserted before it is read back, so a first-time player has a record to load; the
	 * result replaces any entry already in the map.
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
