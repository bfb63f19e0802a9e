/*
 * Times a player's cast from construction, using the experience bar as a progress bar, and fails
 * it if the player stops sneaking when sneaking is required or moves over one block when walking
 * is barred. Callers poll progress(); every non-CASTING result, and Interrupt(), restores the
 * experience saved at the start.
 */
package com.dorlezo.rpghorses.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Casting {

	private final Player player;
	private final Location startLocation;
	private final float startXP;
	private final long startTime;
	private final boolean shouldSneak;
	private final boolean mayWalk;
	private final long castTime;
	
	public Casting(Player player, boolean shouldSneak, boolean mayWalk, long castTime) {
		this.startTime = System.currentTimeMillis();
		this.player = player;
		this.shouldSneak = shouldSneak;
		this.mayWalk = mayWalk;
		this.castTime = castTime;
		startLocation = player.getLocation();
		startXP = player.getExp();
	}
	
	// Advances the cast, using the experience bar as a progress bar; restores it when the cast ends.
	public ReadyState progress() { 
		
		// With a castTime of zero or less this is false at once, so the first call completes.
		if (System.currentTimeMillis() < startTime + castTime) {
			
			if (shouldSneak == true && player.isSneaking() == false) {
				revert();
				return ReadyState.INTERRUPTED;
			}
			
			else if (mayWalk == false && startLocation.distance(player.getLocation()) > 1) {
				revert();
				return ReadyState.INTERRUPTED;
			}
			
			else {
				
				// Fraction of the cast elapsed, e.g. 500 ms into a 1000 ms cast sets 0.5.
				player.setExp((float) (System.currentTimeMillis() - startTime) / castTime);
				return ReadyState.CASTING;
				
			}
			
		}
		
		revert();
		return ReadyState.COMPLETED;
		
	}
	
	private void revert() {
		
		player.setExp(startXP);
		
	}
	
	public void Interrupt() {
		
		revert();
		
	}

}
