package com.dorlezo.rpghorses;

import com.dorlezo.rpghorses.managers.HorsesManager;

import org.bukkit.entity.Player;

public class Commands {
    /**
     * The plugin passes in its own manager, shared with RPGHorses.
     */
    private final HorsesManager hManager;

    public Commands(HorsesManager hManager) {
        this.hManager = hManager;
    }

    /**
     * Returns false for more than one argument, so the server shows the command's usage.
     */
    public boolean horseCommands(Player player, String[] args) {
        if (args.length == 0) {
            // With no argument, "0" is passed as if the player had typed it.
            hManager.spawnHorse(player, "0");
        } else if (args.length == 1) {
            hManager.spawnHorse(player, args[0]);
        } else {
            return false;
        }
        return true;
    }
}
