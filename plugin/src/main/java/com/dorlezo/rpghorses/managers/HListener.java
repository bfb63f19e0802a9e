/*
 * Routes Bukkit vehicle, player, entity and inventory events to the HorsesManager given at
 * construction, so all horse rules live in that manager. Most handlers just pass the player along;
 * the damage and inventory handlers also cancel the event when the manager's answer calls for it.
 */
package com.dorlezo.rpghorses.managers;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class HListener implements Listener {
    private HorsesManager horses;

    public HListener(HorsesManager horses) {
        this.horses = horses;
    }

    @EventHandler
    public void removemount(VehicleExitEvent e) {
        // Only players leaving a vehicle trigger removal; other entities exiting are ignored.
        if(e.getExited() instanceof Player) {
            horses.removehorse((Player) e.getExited());
        }
    }


    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        horses.playerLeave(event.getPlayer());
    }

    @EventHandler
    public void removemountondamage(EntityDamageEvent e) {
        if(e.getEntity() instanceof Horse) {
            // A true result from the manager cancels the damage, so the horse takes none of it.
            if(horses.removehorseondamage(e.getEntity())) {
                e.setCancelled(true);
            }

        }
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event) {
        // Clicks on container slots 0 and 1 are cancelled only while the clicker has a horse
        // according to the manager.
        if(event.getSlotType() == InventoryType.SlotType.CONTAINER && (event.getSlot() == 0 || event.getSlot() == 1)) {
            if(horses.hasHorse((Player) event.getWhoClicked())) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * HIGH priority runs this after lower-priority handlers of the same interaction; every
     * interaction, whatever its action, asks the manager to upgrade the player's horse.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerUse(PlayerInteractEvent event) {
        horses.upgradeHorse(event.getPlayer());

    }
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event) {
        horses.playerJoin(event.getPlayer());
    }



}
