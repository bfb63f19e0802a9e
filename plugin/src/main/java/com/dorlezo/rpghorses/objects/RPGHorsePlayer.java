/*
 * Holds one player's level, three preset horses and the horse currently in use. Setting the
 * current horse starts its summon. dismount deletes the spawned entity, clears the current horse
 * and reports whether there was one.
 */
package com.dorlezo.rpghorses.objects;

import org.bukkit.entity.Player;

public class RPGHorsePlayer {
	
	private Player player;
	private Integer playerLevel;
	private RPGHorse horse1;
	private RPGHorse horse2;
	private RPGHorse horse3;
	private RPGHorse currentHorse;
	
	public RPGHorsePlayer(Player player, Integer playerLevel) {
		this.player = player;
		this.playerLevel = playerLevel;
	}

	public Player getPlayer() {
		return player;
	}

	public Integer getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(Integer playerLevel) {
		this.playerLevel = playerLevel;
	}
	
	public RPGHorse getHorse1() {
		return horse1;
	}

	public void setHorse1(RPGHorse horse1) {
		this.horse1 = horse1;
	}

	public RPGHorse getHorse2() {
		return horse2;
	}

	public void setHorse2(RPGHorse horse2) {
		this.horse2 = horse2;
	}

	public RPGHorse getHorse3() {
		return horse3;
	}

	public void setHorse3(RPGHorse horse3) {
		this.horse3 = horse3;
	}

	public RPGHorse getCurrentHorse() {
		return currentHorse;
	}

	public void setCurrentHorse(RPGHorse currentHorse) {
		this.currentHorse = currentHorse;
		spawnCurrentHorse();
	}
	
	private void spawnCurrentHorse() {
		if (currentHorse != null) {
			currentHorse.startSummoning();
		}
	}
	
	/**
	 * Returns false when no horse is active, so callers send their dismount message only after a
	 * real removal.
	 */
	public boolean dismount() {
		if (currentHorse != null) {
			currentHorse.removeHorse();
			currentHorse = null;
			return true;
		} else {
			return false;
		}
	}
	
}
