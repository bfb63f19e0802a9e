/*
 * Holds one horse preset's looks and stats for a player and turns it into a live mount.
 * startSummoning runs a cast that the player must not interrupt, then summonHorse spawns an entity
 * at the player. The optional horse tools provider may swap that entity's variant and speed before
 * the player is seated. Age, looks, jump and armor are then applied according to the kind of
 * entity that came back. The spawned entity is kept so removeHorse can take it away later, and
 * setters return this so presets can be built in chains.
 */
package com.dorlezo.rpghorses.objects;

import com.dorlezo.libraries.nms.HorseToolsManager;
import com.dorlezo.libraries.nms.HorseToolsProvider;
import com.dorlezo.libraries.nms.HorseToolsVariant;
import com.dorlezo.rpghorses.RPGHorses;
import com.dorlezo.rpghorses.utils.Casting;
import com.dorlezo.rpghorses.utils.Methods;
import com.dorlezo.rpghorses.utils.ReadyState;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Horse.Color;
import org.bukkit.entity.Horse.Style;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class RPGHorse {

	/**
	 * Read from config once when the class loads, so later config changes do not reach it.
	 */
	private static long castTime = RPGHorses.instance.getConfig().getLong("Horses.CastTime");
	private Player player;
	private RPGHorsePlayer hPlayer;
	private LivingEntity horse;
	private double speed;
	private double jumpStrength;
	private boolean baby;
	private HorseToolsVariant variant;
	private Style style;
	private Color color;

	/**
	 * The default preset is a black, unmarked adult horse with speed 0.14 and jump strength 0.4.
	 */
	public RPGHorse(RPGHorsePlayer hPlayer) {
		this.hPlayer = hPlayer;
		this.player = hPlayer.getPlayer();
		speed = 0.14;
		baby = false;
		jumpStrength = 0.4;
		variant = HorseToolsVariant.HORSE;
		style = Style.NONE;
		color = Color.BLACK;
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

	public HorseToolsVariant getVariant() {
		return variant;
	}

	public RPGHorse setVariant(HorseToolsVariant variant) {
		this.variant = variant;
		return this;
	}

	public Style getStyle() {
		return style;
	}

	public RPGHorse setStyle(Style style) {
		this.style = style;
		return this;
	}

	public Color getColor() {
		return color;
	}

	public RPGHorse setColor(Color color) {
		this.color = color;
		return this;
	}

	/**
	 * The reference is cleared after removal, so a second call does nothing.
	 */
	protected void removeHorse() {
		if (horse != null) {
			horse.remove();
			horse = null;
		}
	}

	public void summonHorse() {
		// The entity always spawns as a plain horse, but the variant provider may return a
		// different entity in its place; that is why each result is reassigned and the later
		// branches test the type.
		@SuppressWarnings("deprecation")
		LivingEntity entity = (LivingEntity) player.getWorld().spawnEntity(player.getLocation(), EntityType.HORSE);
		entity = setHorseVariant(entity, variant);
		entity = setHorseSpeed(entity, speed);
		// Health is set to 2.0 before the maximum is lowered to 2.0, which keeps health within the
		// maximum at each step.
		entity.setHealth(2.0);
		entity.setMaxHealth(2.0);

		entity.setPassenger(player);
		if (entity instanceof Horse) {
			Horse horse = (Horse) entity;
			horse.setOwner(player);
			if (this.baby) {
				horse.setBaby();
			} else {
				horse.setAdult();
			}
			horse.setStyle(style);
			horse.setColor(color);
			horse.setJumpStrength(jumpStrength);
			horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
			// Armor follows speed, tested from the highest threshold down: 0.32 gets diamond, 0.26
			// gold, 0.22 iron, and the default 0.14 gets none.
			if (speed >= 0.3) {
				horse.getInventory().setArmor(new ItemStack(Material.DIAMOND_BARDING, 1));
			} else if (speed >= 0.25) {
				horse.getInventory().setArmor(new ItemStack(Material.GOLD_BARDING, 1));
			} else if (speed >= 0.21) {
				horse.getInventory().setArmor(new ItemStack(Material.IRON_BARDING, 1));
			}

		} else {
			// Non-horse entities get an owner, age and jump only when the server's CraftBukkit
			// package reports a minor version of 11 or above.
			String packageName = RPGHorses.instance.getServer().getClass().getPackage().getName();
			// Get full package string of CraftServer.
			// org.bukkit.craftbukkit.version
			String cbversion = packageName.substring(packageName.lastIndexOf('.') + 1);
			// Get the last element of the package
			try {
				// For a last package element such as v1_12_R1, the part after the first underscore
				// is 12, which passes the check below. A missing part or a non-number throws, and
				// the empty catch swallows it, so the entity keeps only the settings made before
				// this branch.
				int i = Integer.parseInt(cbversion.split("_")[1]);
				// Check if its the right version to use donkey/Mule
				// variables.
				if (i >= 11) {
					if (entity instanceof Mule) {
						Mule mule = (Mule) entity;
						mule.setOwner(player);
						if (this.baby) {
							mule.setBaby();
						} else
							mule.setAdult();
						mule.setJumpStrength(jumpStrength);
					} else if (entity instanceof Donkey) {
						Donkey donkey = (Donkey) entity;
						donkey.setOwner(player);
						if (this.baby) {
							donkey.setBaby();
						} else
							donkey.setAdult();
						donkey.setJumpStrength(jumpStrength);
					} else if (entity instanceof SkeletonHorse) {
						SkeletonHorse horse = (SkeletonHorse) entity;
						horse.setOwner(player);
						if (this.baby) {
							horse.setBaby();
						} else
							horse.setAdult();
						horse.setJumpStrength(jumpStrength);
					} else if (entity instanceof ZombieHorse) {
						ZombieHorse horse = (ZombieHorse) entity;
						horse.setOwner(player);
						if (this.baby) {
							horse.setBaby();
						} else
							horse.setAdult();
						horse.setJumpStrength(jumpStrength);
					} else if (entity instanceof Llama) {
						Llama llama = (Llama) entity;
						llama.setOwner(player);
						if (this.baby) {
							llama.setBaby();
						} else {
							llama.setAdult();
						}
						// Llamas always get white coloring and carpet decor, whatever the preset's
						// color and style.
						llama.setColor(Llama.Color.WHITE);
						llama.setJumpStrength(jumpStrength);
						llama.getInventory().setDecor(new ItemStack(Material.CARPET));
					}
				}
			} catch (Exception ex) {

			}
		}
		// The entity is kept even when the type-specific setup was skipped, so removeHorse can
		// still take it away.
		horse = entity;
		sendInfo();
	}

	private void sendInfo() {
		Methods.sendMessage(player, ChatColor.GOLD + "Speed: " + ChatColor.YELLOW + speed);
		Methods.sendMessage(player, ChatColor.GOLD + "Jump: " + ChatColor.YELLOW + jumpStrength);
		Methods.sendMessage(player, ChatColor.GOLD + "Adult: " + ChatColor.YELLOW + !baby);
		Methods.sendMessage(player, ChatColor.GOLD + "Style: " + ChatColor.YELLOW + style);
		Methods.sendMessage(player, ChatColor.GOLD + "Variant: " + ChatColor.YELLOW + variant);
		Methods.sendMessage(player, ChatColor.GOLD + "Color: " + ChatColor.YELLOW + color);
	}

	/**
	 * Polls the cast repeatedly, starting one tick later; the task cancels itself once the cast
	 * completes or is interrupted and keeps polling while progress reports any other state.
	 */
	protected void startSummoning() {
		final Casting casting = new Casting(player, false, false, castTime);
		new BukkitRunnable() {
			@Override
			public void run() {
				ReadyState rState = casting.progress();
				if (rState.equals(ReadyState.COMPLETED)) {
					summonHorse();
					this.cancel();
				} else if (rState.equals(ReadyState.INTERRUPTED)) {
					Methods.sendMessage(player, "You're not allowed to walk when getting on the horse!");
					// No horse spawned, so the player must not count as having one.
					hPlayer.dismount();
					this.cancel();
				}
			}
		}.runTaskTimer(RPGHorses.instance, 1, 0);
	}

	/**
	 * Without a horse tools provider the entity is returned unchanged, so the preset's variant has
	 * no effect.
	 */
	@SuppressWarnings("deprecation")
	private LivingEntity setHorseVariant(LivingEntity livingEntity, HorseToolsVariant variant) {
		HorseToolsProvider htp = HorseToolsManager.getProvider();
		if (htp != null) {
			return htp.setHorseVariant(livingEntity, variant);
		}
		return livingEntity;
	}

	/**
	 * Without a provider the speed is not applied to the entity, although sendInfo and the armor
	 * choice still use the preset value.
	 */
	@SuppressWarnings("deprecation")
	private LivingEntity setHorseSpeed(LivingEntity livingEntity, double speed) {
		HorseToolsProvider htp = HorseToolsManager.getProvider();
		if (htp != null) {
			return htp.modifyHorseSpeed(livingEntity, speed);
		}
		return livingEntity;
	}
}
