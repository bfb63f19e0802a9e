/*
 * Keeps each online player's horse data in memory and runs a chest menu where a player builds a
 * horse, then spawns it or saves it as one of three presets. Joins and leaves queue database loads
 * and saves on one background thread, which fills and empties the shared players map. Most methods
 * return early for a player not in that map. A spawn request either opens the menu, after cooldown
 * and permission checks, or reuses a preset. Each menu click goes through setRPGHorseData, which
 * edits the player's draft in playersConf and returns a status string; the click handler turns
 * that string into closing the menu, keeping it open, or sending a message.
 */
package com.dorlezo.rpghorses;

import com.dorlezo.libraries.IconMenu;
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
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.material.Wool;
import org.bukkit.plugin.java.JavaPlugin;

public class HorsesManager {

	/**
	 * Used for config reads, listener registration and as the owner plugin of the menu.
	 */
	private JavaPlugin plugin;
	/**
	 * Handles purchases and medallions; upgradeHorse stores the level it returns.
	 */
	private HorseUpgradeManager upgradeManager;
	/**
	 * This map is written from the join and leave tasks, so it must stay concurrent. A
	 * ConcurrentHashMap rejects null values, so a null load result throws inside the join task
	 * and the player is never added.
	 */
	private Map<Player, RPGHorsePlayer> players = new ConcurrentHashMap<Player, RPGHorsePlayer>();
	/**
	 * One thread at most, so the loads and saves of joins and leaves run in the order they came and a
	 * quick rejoin loads what the leave saved. The thread ends when idle.
	 */
	private final ExecutorService storage = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	/**
	 * Read from Horses.RPGSystem. When true, speed and jump items are gated by the player's stored
	 * level. When false, they are gated by permission nodes, and the menu shows different lore.
	 */
	private boolean useHorseLevelSystem = false;
	/**
	 * The single menu built in setupMenu and opened for every player; each player's choices live
	 * in playersConf, not in the menu.
	 */
	private IconMenu menu;
	/**
	 * The draft horse for each player while the menu is open. spawnHorse creates it, each click
	 * edits it, and only a saddle or preset click removes it.
	 */
	private Map<Player, RPGHorse> playersConf = new HashMap<Player, RPGHorse>();
	/**
	 * Time in milliseconds of each player's last spawn request that got past the cooldown check.
	 */
	private Map<Player, Long> playerCooldowns = new HashMap<Player, Long>();
	/**
	 * Compared against System.currentTimeMillis, so it is in milliseconds. With 0 the check last +
	 * 0 > now is never true, so every request passes.
	 */
	private Long cooldown = 0l;

	/**
	 * The config and the menu are ready before the listener can deliver any event, because
	 * registration and setupMenu both run here.
	 */
	public HorsesManager(JavaPlugin plugin) {
		this.plugin = plugin;
		this.upgradeManager = new HorseUpgradeManager(plugin);
		useHorseLevelSystem = plugin.getConfig().getBoolean("Horses.RPGSystem");
		cooldown = plugin.getConfig().getLong("Horses.Cooldown");
		plugin.getServer().getPluginManager().registerEvents(new HListener(this), plugin);
		setupMenu();
	}

	// ====== Spawn handling ======

	public void spawnHorse(Player player, String presetString) {
		// Handles a preset argument: 0 opens the builder menu, and 1 to 3 make the saved preset
		// the current horse. A player whose load task has not finished is ignored without a
		// message.
		if (!players.containsKey(player))
			return;

		if (playerCooldowns.containsKey(player)) {
			// Example: cooldown 5000, last request at 1000, now 3500. Since 6000 > 3500, the
			// player is told (6000 - 3500) / 1000 = 2 secs. The division is on longs, so it rounds
			// down.
			if (playerCooldowns.get(player) + cooldown > System.currentTimeMillis()) {
				Methods.sendMessage(player, "Still on cooldown! For " + (playerCooldowns.get(player) + cooldown - System.currentTimeMillis()) / 1000 + "secs!");
				return;
			}
		}
		// The time is stored before the argument is parsed, so a non-number, out-of-range or
		// missing-preset request also restarts the cooldown.
		playerCooldowns.put(player, System.currentTimeMillis());

		RPGHorse rpgHorse = null;
		int i = 0;
		try {
			i = Integer.parseInt(presetString);
		} catch (Exception ex) {
			player.sendMessage(ChatColor.RED + "Sorry... Try /horse [number]");
			return;
		}

		// Only 0 to 3 reach the switch, so it needs no default branch.
		if (i < 0){
			player.sendMessage(ChatColor.RED + "Don't go lower as 0...");
			return;
		}else if (i > 3){
			player.sendMessage(ChatColor.RED + "Don't go higher as 3...");
			return;
		}

		switch (i) {
		case 0:
			// The private overload makes its own permission, level and existing-horse checks.
			spawnHorse(player);
			break;
		case 1:
			// A preset slot that was never saved returns null, and the player gets a message
			// instead.
			rpgHorse = players.get(player).getHorse1();
			if (rpgHorse != null) {
				players.get(player).setCurrentHorse(rpgHorse);
			}else{
				Methods.sendMessage(player, "You do not have preset 1!");
			}
			break;
		case 2:
			rpgHorse = players.get(player).getHorse2();
			if (rpgHorse != null) {
				players.get(player).setCurrentHorse(rpgHorse);
			}else{
				Methods.sendMessage(player, "You do not have preset 2!");
			}
			break;
		case 3:
			rpgHorse = players.get(player).getHorse3();
			if (rpgHorse != null) {
				players.get(player).setCurrentHorse(rpgHorse);
			}else{
				Methods.sendMessage(player, "You do not have preset 3!");
			}
			break;
		}

	}

	/**
	 * Upgrades only players whose data is loaded.
	 */
	public void upgradeHorse(Player player) {
		if (!players.containsKey(player))
			return;
		int level = upgradeManager.upgradeHorse(player, players.get(player).getPlayerLevel());
		// Only a positive result is stored; 0 or less leaves the level unchanged.
		if (level > 0) {
			players.get(player).setPlayerLevel(level);
		}
	}

	/**
	 * Passes the call straight through, without checking the players map.
	 */
	public void giveMedaillon(Player player, String arg) {
		upgradeManager.giveMedaillon(player, arg);
	}

	// ====== Dismounting Horse ======

	public void removehorse(Player player) {
		// Used by playerLeave and by commands. The dismount message is sent even when the player
		// had no current horse.
		if (!players.containsKey(player))
			return;
		players.get(player).dismount();
		Methods.sendMessage(player, "You dismounted your personal mount!");
	}

	public void removehorseondamage(Entity e) {
		// Acts on the damaged entity's rider, and only when that rider is a loaded player.
		if (e.getPassenger() instanceof Player) {
			Player player = (Player) e.getPassenger();
			if (!players.containsKey(player))
				return;
			players.get(player).dismount();
			Methods.sendMessage(player, "Your horse got dismount because it got damage!");

		}
	}

	// ====== Player Join/Leave ======

	public boolean hasHorse(Player player) {
		// True only for a loaded player with a current horse. playerLeave uses it to decide
		// whether to dismount, and the menu path uses it to block a second horse.
		if (!players.containsKey(player) || players.get(player).getCurrentHorse() == null) {
			return false;
		}
		return true;
	}

	public void playerLeave(final Player player) {
		// Checks if player has a horse, if so; dismount it.
		if (hasHorse(player))
			removehorse(player);

		// The save runs before the remove, so the lookup inside the task still finds the entry. The
		// dismount above has already run on the calling thread before this task is queued; the
		// check runs after any load still queued, so a player who quits before it ends is saved.
		storage.execute(new Runnable() {
			@Override
			public void run() {
				// A player whose join load failed was never put in the map, so nothing is saved
				// for them.
				if (players.containsKey(player)) {
					DBConnection.saveRPGHorsePlayer(players.get(player));
					players.remove(player);
				}
			}
		});
	}

	/**
	 * Until this task finishes, the player is missing from the players map, and commands and menu
	 * clicks are ignored.
	 */
	public void playerJoin(final Player player) {
		storage.execute(new Runnable() {
			@Override
			public void run() {
				// The row is inserted before the read, so a first-time player gets a record to
				// load.
				DBConnection.insertPlayerToDatabase(player);
				players.put(player, DBConnection.getRPGHorsePlayer(player));
			}
		});
	}

	// ====== HorseInventory Manager ======

	private void spawnHorse(Player player) {
		// Opens the builder menu with a fresh draft after checking permission, level and any
		// existing horse.
		if (!players.containsKey(player))
			return;
		if (player.hasPermission("rpghorses.horse")) {
			if (useHorseLevelSystem) {
				// In level mode a level of 0 or below means no horse has been bought, so the menu
				// is not opened.
				if (players.get(player).getPlayerLevel() <= 0) {
					Methods.sendMessage(player, "Your horse is level 0, you'll have to buy a horse first!");
					return;
				}
			}
			// Can a horse exist more as once? NO!
			if (hasHorse(player)) {
				// Returns silently, so the player is not told why the menu did not open.
				return;
			}

			// Default setups.
			playersConf.put(player, new RPGHorse(player));
			// The draft is stored before the menu opens, so the first click finds it.
			menu.open(player);
		} else {
			Methods.sendMessage(player, "You do not have permissions to do this!");
		}
	}

	/**
	 * Applies one clicked menu item to the player's draft. It returns "ERROR" when there is no
	 * draft or a number will not parse, "SUCCES" to keep the menu open, "finished" after spawning
	 * or saving a preset, and any other text as a denial message to show.
	 */
	private String setRPGHorseData(Player player, ItemStack itemStack) {
		// No horse is being configured for this player.
		if (!playersConf.containsKey(player) || !players.containsKey(player)) {
			return "ERROR";
		}

		// getting the needed items and setup temporarily.
		RPGHorse rpgHorse = playersConf.get(player);
		Material material = itemStack.getType();
		String info = itemStack.getItemMeta().getLore().get(0);
		Integer playerLevel = players.get(player).getPlayerLevel();

		// Getting level should be at place 1 in the string lore.
		Integer level = 0;
		try {
			level = Integer.parseInt(itemStack.getItemMeta().getLore().get(1).split(" ")[1]);
		} catch (Exception ex) {
			// Items without a level keep level 0.
		}
		// Does not have permission to this item.
		if (material.equals(Material.LEATHER_BOOTS)) {
			if (useHorseLevelSystem) {
				if (playerLevel < level) {
					return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
				}
			} else {
				// Without level mode, level 1 ("VIP 1") needs either level permission and level 2
				// ("VIP 2") needs level.2; level 0 items are open to all.
				if (level == 1 && (!player.hasPermission("rpghorses.horse.level.1") && !player.hasPermission("rpghorses.horse.level.2"))) {
					return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
				} else if (level == 2 && !player.hasPermission("rpghorses.horse.level.2")) {
					return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
				}
			}
			// The default is always replaced by the parsed lore value; when parsing fails the
			// method returns before using it.
			Double speed = 0.14;
			try {
				speed = Double.parseDouble(info);
			} catch (Exception ex) {
				return "ERROR";
			}
			rpgHorse.setSpeed(speed);
		} else if (material.equals(Material.FEATHER)) {
			if (useHorseLevelSystem) {
				if (playerLevel < level) {
					return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
				}
			} else {
				if (level == 1 && (!player.hasPermission("rpghorses.horse.level.1") && !player.hasPermission("rpghorses.horse.level.2"))) {
					return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
				} else if (level == 2 && !player.hasPermission("rpghorses.horse.level.2")) {
					return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
				}
			}
			Double jumpStrength = 0.4;
			try {
				jumpStrength = Double.parseDouble(info);
			} catch (Exception ex) {
				return "ERROR";
			}
			rpgHorse.setJumpStrength(jumpStrength);
		} else if (material.equals(Material.LEATHER_CHESTPLATE)) {
			// Lore names are upper-cased to match enum constants, for example "Dark_Brown" becomes
			// DARK_BROWN and "WhiteField" becomes WHITEFIELD.
			rpgHorse.setColor(Horse.Color.valueOf(info.toUpperCase()));
		} else if (material.equals(Material.SKULL_ITEM)) {
			rpgHorse.setVariant(Horse.Variant.valueOf(info.toUpperCase()));
		} else if (material.equals(Material.ITEM_FRAME)) {
			rpgHorse.setStyle(Horse.Style.valueOf(info.toUpperCase()));
		} else if (material.equals(Material.WOOL)) {
			// The lore holds the adult flag, so "False" makes the horse a baby and any other text
			// makes it an adult.
			if (info.equalsIgnoreCase("false")) {
				rpgHorse.setBaby(true);
			} else {
				rpgHorse.setBaby(false);
			}
		} else if (material.equals(Material.SADDLE)) {
			if (players.containsKey(player)) {
				// Sets the draft as the current horse and drops the draft, so the next menu
				// opening starts from a new RPGHorse.
				players.get(player).setCurrentHorse(rpgHorse);
				playersConf.remove(player);
			}
			// Done!
			return "finished";
		} else if (material.equals(Material.NAME_TAG)) {
			if (players.containsKey(player)) {
				// The lore number picks the preset slot. Any other text saves no preset, but the
				// horse still becomes current below.
				if (info.equalsIgnoreCase("1")) {
					players.get(player).setHorse1(rpgHorse);
					Methods.sendMessage(player, "Preset 1 has been set!");
				} else if (info.equalsIgnoreCase("2")) {
					players.get(player).setHorse2(rpgHorse);
					Methods.sendMessage(player, "Preset 2 has been set!");
				} else if (info.equalsIgnoreCase("3")) {
					players.get(player).setHorse3(rpgHorse);
					Methods.sendMessage(player, "Preset 3 has been set!");
				}
				// Always spawns the horse.
				players.get(player).setCurrentHorse(rpgHorse);
				playersConf.remove(player);
			}
			return "finished";
		} else {
			// Items of any other material leave the draft unchanged and keep the menu open.
			return "SUCCES";
		}
		// Everything went fine
		return "SUCCES";
	}

	private void setupMenu() {
		// 54 slots are six rows of nine. The same handlers serve every player; the clicking player
		// chooses which draft is edited.
		this.menu = new IconMenu("HorseSelector", 54, new IconMenu.OptionClickEventHandler() {
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) {
				String s = setRPGHorseData(event.getPlayer(), event.getItem());
				// The status is compared without regard to case, so "SUCCES" and "finished" from
				// setRPGHorseData match here.
				if (s.equalsIgnoreCase("succes")) {
					event.setWillClose(false);
				} else if (s.equalsIgnoreCase("error")) {
					event.setWillClose(true);
					Methods.sendMessage(event.getPlayer(), "Something went wrong! Try again please.");
				} else if (s.equalsIgnoreCase("finished")) {
					event.setWillClose(true);
				} else {
					// Custom fail message
					Methods.sendMessage(event.getPlayer(), s);
					event.setWillClose(false);
				}
				// The one shared menu is kept after every click and close, so later players can
				// still open it.
				event.setWillDestroy(false);
			}
		}, new IconMenu.InventoryCloseEventHandler() {
			@Override
			public void onCloseEvent(IconMenu.CloseEvent event) {
				event.setWillDestroy(false);
			}
		}, plugin);

		// Layout: slots 0-8 speed, 9-17 jump, 19-25 coat colors, 29-33 variants, 38-42 styles,
		// 45-46 adult flag, 49 summon, 51-53 presets. Each speed and jump stack's amount shows its
		// tier.
		if (useHorseLevelSystem) {
			menu.setOption(0, new ItemStack(Material.LEATHER_BOOTS, 1), ChatColor.GOLD + "Speed", "0.15", "level 1").setOption(1, new ItemStack(Material.LEATHER_BOOTS, 2), ChatColor.GOLD + "Speed", "0.16", "level 2")
					.setOption(2, new ItemStack(Material.LEATHER_BOOTS, 3), ChatColor.GOLD + "Speed", "0.17", "level 3").setOption(3, new ItemStack(Material.LEATHER_BOOTS, 4), ChatColor.GOLD + "Speed", "0.18", "level 4")
					.setOption(4, new ItemStack(Material.LEATHER_BOOTS, 5), ChatColor.GOLD + "Speed", "0.19", "level 5").setOption(5, new ItemStack(Material.LEATHER_BOOTS, 6), ChatColor.GOLD + "Speed", "0.21", "level 6")
					.setOption(6, new ItemStack(Material.LEATHER_BOOTS, 7), ChatColor.GOLD + "Speed", "0.23", "level 7").setOption(7, new ItemStack(Material.LEATHER_BOOTS, 8), ChatColor.GOLD + "Speed", "0.26", "level 8")
					.setOption(8, new ItemStack(Material.LEATHER_BOOTS, 9), ChatColor.GOLD + "Speed", "0.30", "level 9").setOption(9, new ItemStack(Material.FEATHER, 1), ChatColor.GOLD + "Jump", "0.4", "level 1")
					.setOption(10, new ItemStack(Material.FEATHER, 2), ChatColor.GOLD + "Jump", "0.45", "level 2").setOption(11, new ItemStack(Material.FEATHER, 3), ChatColor.GOLD + "Jump", "0.5", "level 3")
					.setOption(12, new ItemStack(Material.FEATHER, 4), ChatColor.GOLD + "Jump", "0.55", "level 4").setOption(13, new ItemStack(Material.FEATHER, 5), ChatColor.GOLD + "Jump", "0.60", "level 5")
					.setOption(14, new ItemStack(Material.FEATHER, 6), ChatColor.GOLD + "Jump", "0.70", "level 6").setOption(15, new ItemStack(Material.FEATHER, 7), ChatColor.GOLD + "Jump", "0.80", "level 7")
					.setOption(16, new ItemStack(Material.FEATHER, 8), ChatColor.GOLD + "Jump", "0.90", "level 8").setOption(17, new ItemStack(Material.FEATHER, 9), ChatColor.GOLD + "Jump", "1.00", "level 9")

					.setOption(19, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(143, 104, 54)), ChatColor.GOLD + "Color", "Creamy")
					.setOption(20, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(10, 13, 22)), ChatColor.GOLD + "Color", "Black")
					.setOption(21, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(54, 32, 21)), ChatColor.GOLD + "Color", "Dark_Brown")
					.setOption(22, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(197, 193, 193)), ChatColor.GOLD + "Color", "White")
					.setOption(23, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(86, 49, 22)), ChatColor.GOLD + "Color", "Brown")
					.setOption(24, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(136, 132, 129)), ChatColor.GOLD + "Color", "Gray")
					.setOption(25, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(191, 135, 94)), ChatColor.GOLD + "Color", "Chestnut")

					.setOption(29, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Horse").setOption(30, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Donkey")
					.setOption(31, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Mule").setOption(32, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 0), ChatColor.GOLD + "Variant", "Skeleton_Horse")
					.setOption(33, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 2), ChatColor.GOLD + "Variant", "Undead_Horse")

					.setOption(38, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "None").setOption(39, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "Black_Dots")
					.setOption(40, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White").setOption(41, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "WhiteField")
					.setOption(42, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White_Dots")

					.setOption(45, new Wool(DyeColor.GREEN).toItemStack(1), ChatColor.GOLD + "Adult", "True").setOption(46, new Wool(DyeColor.RED).toItemStack(1), ChatColor.GOLD + "Adult", "False")

					.setOption(49, new ItemStack(Material.SADDLE, 1), ChatColor.GOLD + "Summon", "Summons the horse!")
					// Setting up the presets!
					.setOption(51, new ItemStack(Material.NAME_TAG, 1), ChatColor.GOLD + "Presets", "1").setOption(52, new ItemStack(Material.NAME_TAG, 2), ChatColor.GOLD + "Presets", "2")
					.setOption(53, new ItemStack(Material.NAME_TAG, 3), ChatColor.GOLD + "Presets", "3");
		} else {
			menu.setOption(0, new ItemStack(Material.LEATHER_BOOTS, 1), ChatColor.GOLD + "Speed", "0.15", "Default").setOption(1, new ItemStack(Material.LEATHER_BOOTS, 2), ChatColor.GOLD + "Speed", "0.16", "Default")
					.setOption(2, new ItemStack(Material.LEATHER_BOOTS, 3), ChatColor.GOLD + "Speed", "0.17", "Default").setOption(3, new ItemStack(Material.LEATHER_BOOTS, 4), ChatColor.GOLD + "Speed", "0.18", "Default")
					.setOption(4, new ItemStack(Material.LEATHER_BOOTS, 5), ChatColor.GOLD + "Speed", "0.19", "Default").setOption(5, new ItemStack(Material.LEATHER_BOOTS, 6), ChatColor.GOLD + "Speed", "0.21", "Default")
					.setOption(6, new ItemStack(Material.LEATHER_BOOTS, 7), ChatColor.GOLD + "Speed", "0.23", "VIP 1").setOption(7, new ItemStack(Material.LEATHER_BOOTS, 8), ChatColor.GOLD + "Speed", "0.26", "VIP 1")
					.setOption(8, new ItemStack(Material.LEATHER_BOOTS, 9), ChatColor.GOLD + "Speed", "0.30", "VIP 2").setOption(9, new ItemStack(Material.FEATHER, 1), ChatColor.GOLD + "Jump", "0.4", "Default")
					.setOption(10, new ItemStack(Material.FEATHER, 2), ChatColor.GOLD + "Jump", "0.45", "Default").setOption(11, new ItemStack(Material.FEATHER, 3), ChatColor.GOLD + "Jump", "0.5", "Default")
					.setOption(12, new ItemStack(Material.FEATHER, 4), ChatColor.GOLD + "Jump", "0.55", "Default").setOption(13, new ItemStack(Material.FEATHER, 5), ChatColor.GOLD + "Jump", "0.60", "Default")
					.setOption(14, new ItemStack(Material.FEATHER, 6), ChatColor.GOLD + "Jump", "0.70", "Default").setOption(15, new ItemStack(Material.FEATHER, 7), ChatColor.GOLD + "Jump", "0.80", "VIP 1")
					.setOption(16, new ItemStack(Material.FEATHER, 8), ChatColor.GOLD + "Jump", "0.90", "VIP 1").setOption(17, new ItemStack(Material.FEATHER, 9), ChatColor.GOLD + "Jump", "1.00", "VIP 2")

					.setOption(19, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(143, 104, 54)), ChatColor.GOLD + "Color", "Creamy")
					.setOption(20, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(10, 13, 22)), ChatColor.GOLD + "Color", "Black")
					.setOption(21, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(54, 32, 21)), ChatColor.GOLD + "Color", "Dark_Brown")
					.setOption(22, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(197, 193, 193)), ChatColor.GOLD + "Color", "White")
					.setOption(23, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(86, 49, 22)), ChatColor.GOLD + "Color", "Brown")
					.setOption(24, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(136, 132, 129)), ChatColor.GOLD + "Color", "Gray")
					.setOption(25, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(191, 135, 94)), ChatColor.GOLD + "Color", "Chestnut")

					.setOption(29, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Horse").setOption(30, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Donkey")
					.setOption(31, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Mule").setOption(32, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 0), ChatColor.GOLD + "Variant", "Skeleton_Horse")
					.setOption(33, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 2), ChatColor.GOLD + "Variant", "Undead_Horse")

					.setOption(38, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "None").setOption(39, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "Black_Dots")
					.setOption(40, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White").setOption(41, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "WhiteField")
					.setOption(42, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White_Dots")

					.setOption(45, new Wool(DyeColor.GREEN).toItemStack(1), ChatColor.GOLD + "Adult", "True").setOption(46, new Wool(DyeColor.RED).toItemStack(1), ChatColor.GOLD + "Adult", "False")

					.setOption(49, new ItemStack(Material.SADDLE, 1), ChatColor.GOLD + "Summon", "Summons the horse!")
					// Setting up the presets!
					.setOption(51, new ItemStack(Material.NAME_TAG, 1), ChatColor.GOLD + "Presets", "1").setOption(52, new ItemStack(Material.NAME_TAG, 2), ChatColor.GOLD + "Presets", "2")
					.setOption(53, new ItemStack(Material.NAME_TAG, 3), ChatColor.GOLD + "Presets", "3");
		}

	}
	
	/**
	 * Dyes a leather armor item and returns that same stack so it can be passed inline to
	 * setOption. The cast fails for items whose meta is not LeatherArmorMeta.
	 */
	private ItemStack setArmorColor(ItemStack item, Color color){
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(color);
		item.setItemMeta(meta);
		return item;
	}
	
}
