/*
 * Keeps one horse's stats and turns them into a real mount. The setters chain so a horse can be
 * built in one expression. startSummoning runs a Casting once per tick, and when the cast
 * completes summonHorse spawns a horse at the player with those stats, seats the player and
 * reports the stats in chat. The spawned entity is held in a field until removeHorse deletes it.
 */
package com.dorlezo.rpghorses.objects;

import com.dorlezo.rpghorses.RPGHorses;
import com.dorlezo.rpghorses.utils.Casting;
import com.dorlezo.rpghorses.utils.Methods;
import com.dorlezo.rpghorses.utils.ReadyState;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class RPGHorse {
	/**
	 * Read from the config once, when the class is first initialised, so every RPGHorse shares it
	 * and later config changes don't reach it. It is handed to each new Casting.
	 */
	private static long castTime = RPGHorses.instance.getConfig().getLong("Horses.CastTime");
	
	private Player player;
	/**
	 * The spawned entity. It is null until a summon completes, and null again after removeHorse.
	 */
	private Horse horse;
	private double speed;
	private double jumpStrength;
	private boolean baby;
	private Horse.Variant variant;
	private Horse.Style style;
	private Horse.Color color;
	
	/**
	 * Defaults are speed 0.14 and jump 0.4, for an adult black horse with no style. At 0.14
	 * summonHorse adds no armor, because the lowest armor tier starts at 0.21.
	 */
	public RPGHorse(Player player) {
		this.player = player;
		speed = 0.14;
		baby = false;
		jumpStrength = 0.4;
		variant = Horse.Variant.HORSE;
		style = Horse.Style.NONE;
		color = Horse.Color.BLACK;
	}
	
	public Player getPlayer() {
		return player;
	}

	public double getSpeed() {
		return speed;
	}

	public RPGHorse setSpeed(double speed) {
		this.speed = speed;
		return this;
	}

	public double getJumpStrength() {
		return jumpStrength;
	}

	public RPGHorse setJumpStrength(double jumpStrength) {
		this.jumpStrength = jumpStrength;
		return this;
	}

	public boolean isBaby() {
		return baby;
	}

	public RPGHorse setBaby(boolean baby) {
		this.baby = baby;
		return this;
	}

	public Horse.Variant getVariant() {
		return variant;
	}

	public RPGHorse setVariant(Horse.Variant variant) {
		this.variant = variant;
		return this;
	}

	public Horse.Style getStyle() {
		return style;
	}

	public RPGHorse setStyle(Horse.Style style) {
		this.style = style;
		return this;
	}

	public Horse.Color getColor() {
		return color;
	}

	public RPGHorse setColor(Horse.Color color) {
		this.color = color;
		return this;
	}

	/**
	 * Only the entity is removed; the stored stats stay, so the same object can be summoned again.
	 */
	protected void removeHorse() {
		if(horse != null) {
			horse.remove();
			horse = null;
		}
	}
	
	private void summonHorse() {
		Horse horse = (Horse) player.getWorld().spawnEntity(player.getLocation(), EntityType.HORSE);

		horse.setHealth(2);
		horse.setMaxHealth(2);
		horse.setOwner(player);

		if (baby) {
			horse.setBaby();
		} else {
			horse.setAdult();
		}
		horse.setVariant(variant);
		horse.setStyle(style);
		horse.setColor(color);
		horse.setJumpStrength(jumpStrength);
		horse.setPassenger(player);

		setHorseSpeed(horse, speed);
		ItemStack saddle = new ItemStack(Material.SADDLE);
		horse.getInventory().setSaddle(saddle);
		// The thresholds are checked from the highest down, so each speed gets exactly one armor:
		// 0.27 fails 0.30 and gets gold, 0.21 gets iron, and anything under 0.21 gets none.
		if (speed >= 0.30) {
			horse.getInventory().setArmor(new ItemStack(Material.DIAMOND_BARDING, 1));
		} else if (speed >= 0.25) {
			horse.getInventory().setArmor(new ItemStack(Material.GOLD_BARDING, 1));
		} else if (speed >= 0.21) {
			horse.getInventory().setArmor(new ItemStack(Material.IRON_BARDING, 1));
		}
		// Stored only after setup is done, so that removeHorse can later delete this entity.
		this.horse = horse;
		Methods.sendMessage(player, ChatColor.GOLD + "Speed: " + ChatColor.YELLOW + speed);
		Methods.sendMessage(player, ChatColor.GOLD + "Jump: " + ChatColor.YELLOW + jumpStrength);
		Methods.sendMessage(player, ChatColor.GOLD + "Adult: " + ChatColor.YELLOW + !baby);
		Methods.sendMessage(player, ChatColor.GOLD + "Style: " + ChatColor.YELLOW + style);
		Methods.sendMessage(player, ChatColor.GOLD + "Variant: " + ChatColor.YELLOW + variant);
		Methods.sendMessage(player, ChatColor.GOLD + "Color: " + ChatColor.YELLOW + color);
	}
	
	/**
	 * Each run advances the Casting by one step. The task cancels itself only on COMPLETED, when
	 * the horse spawns, or on INTERRUPTED, when it sends the walking message. Any other state
	 * waits for the next run.
	 */
	protected void startSummoning(){
		final Casting casting = new Casting(player, false, false, castTime);
		BukkitRunnable runnable = new BukkitRunnable(){

			@Override
			public void run() {
				ReadyState rState = casting.progress();
				if(rState.equals(ReadyState.COMPLETED)){
					summonHorse();
					cancel();
				}else if(rState.equals(ReadyState.INTERRUPTED)){
					Methods.sendMessage(player, "You're not allowed to walk when getting on the horse!");
					cancel();
				}
			}
			
		};
		// The first run comes one tick after this call.
		runnable.runTaskTimer(RPGHorses.instance, 1L, 0L);
	}
	
	private void setHorseSpeed(Horse h, double speed) {
		h.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(speed);
	}
}
