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

    public void horseCommands(Player player, String[] args) {
    }
}
