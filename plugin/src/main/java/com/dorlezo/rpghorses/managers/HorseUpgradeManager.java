/*
 * Turns named saddles into horse tiers when the config flag Horses.RPGSystem is on. giveMedaillon
 * creates a saddle named for a tier from 1 to 9. upgradeHorse reads the name of the held saddle
 * and accepts it only as the next tier above the given level. A per-player timestamp blocks
 * repeated failed attempts for 6000 ms.
 */
package com.dorlezo.rpghorses.managers;

import com.dorlezo.rpghorses.utils.Methods;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HorseUpgradeManager {

	private boolean useHorseLevelSystem = false;

	/**
	 * Holds the epoch milliseconds of each player's last attempt that counted against them. No
	 * entry is ever removed here.
	 */
	private Map<Player, Long> horseUpgradeCooldown = new HashMap<Player, Long>();

	public HorseUpgradeManager(JavaPlugin plugin) {
		useHorseLevelSystem = plugin.getConfig().getBoolean("Horses.RPGSystem");
	}

	/**
	 * Returns the new tier on success and 0 otherwise, and the caller treats 0 as no change.
	 */
	public Integer upgradeHorse(Player player, Integer level) {
		if (player.getItemInHand().getType() == Material.SADDLE) {
			if (useHorseLevelSystem) {
				// A timestamp less than 6000 ms old blocks the attempt. For example, a failed try
				// at 10,000 blocks every call until 16,000.
				if (horseUpgradeCooldown.containsKey(player)
						&& ((horseUpgradeCooldown.get(player) + 6000) > System.currentTimeMillis())) {
					Methods.sendMessage(player, "Please don't spam this!");
					return 0;
				}
				// Tier numbers 0 to 9 are tried against the held item's display name. A match
				// needs the gold color prefix and the exact text.
				for (int x = 0; x < 10; x++) {
					if ((ChatColor.GOLD + "Tier" + x + "Horse")
							.equals(player.getItemInHand().getItemMeta().getDisplayName())) {
						// Only the next tier up is accepted. Holding Tier3, level 2 upgrades to 3,
						// level 3 already has it, level 4 or more counts as higher, and level 1 or
						// less lacks a step.
						if (level == (x - 1)) {
							Methods.sendMessage(player, "You have succesfully upgraded your horse level!");
							player.getInventory().remove(player.getItemInHand());
							// The timestamp is backdated by 6000 ms, so a success leaves no
							// cooldown and another medallion works right away.
							horseUpgradeCooldown.put(player, System.currentTimeMillis() - 6000);
							return x;
						} else if (level == x) {
							Methods.sendMessage(player, "You already have this horse!");
						} else if (level > (x - 1)) {
							Methods.sendMessage(player, "You already have a horse with a higher level!");
						} else if (level < (x - 1)) {
							Methods.sendMessage(player, "You need a previous upgrade first!");
						}
					}
				}
				// Every failure reaches this line, including a held saddle with no tier name, and
				// starts the cooldown.
				horseUpgradeCooldown.put(player, System.currentTimeMillis());
			}
		}
		return 0;
	}

	public void giveMedaillon(Player player, String arg) {
		if (!useHorseLevelSystem) {
			Methods.sendMessage(player, "Sorry man, RPG not enabled!");
			return;
		}
		int i = 0;
		try {
			i = Integer.parseInt(arg);
		} catch (Exception ex) {
			player.sendMessage(ChatColor.RED + "Sorry... Try /hm [number]");
			return;
		}

		// The range is 1 to 9: tier 1 needs level 0, and 9 is the highest name upgradeHorse
		// checks.
		if (i < 1) {
			player.sendMessage(ChatColor.RED + "Don't go lower as 1...");
			return;
		}
		if (i > 9) {
			player.sendMessage(ChatColor.RED + "Don't go higher as 9...");
			return;
		}
		ItemStack medallion = new ItemStack(Material.SADDLE, 1);
		ItemMeta im = medallion.getItemMeta();
		im.setDisplayName(ChatColor.GOLD + "Tier" + i + "Horse");
		medallion.setItemMeta(im);
		player.getInventory().addItem(medallion);
	}

}
