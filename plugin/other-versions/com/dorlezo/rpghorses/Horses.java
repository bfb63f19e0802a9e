/*
 * Spawns a saddled personal horse for a player and tracks it in a map from player to horse, so at
 * most one horse per player is spawned through this class at a time. spawnHorse sets speed and
 * armour by one of two schemes, chosen once when the object is built from Horses.RPGSystem: either
 * permission tiers or a stored level looked up through Methods. removehorse and
 * removehorseondamage both despawn the horse and drop its map entry. removehorseondamage finds the
 * owner through the damaged entity's passenger. Speed is set as the base value of the
 * movement-speed attribute.
 */
package com.dorlezo.rpghorses;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Horses
{
    private JavaPlugin plugin;
    /**
     * Entries are removed only by removehorse and removehorseondamage.
     */
    private Map<Player, Horse> horses = new HashMap<>();
    /**
     * Read only in the constructor, so a change to the config option applies only to a new Horses
     * instance.
     */
    private boolean useHorseLevelSystem = false;

    public Horses( JavaPlugin plugin )
    {
        this.plugin = plugin;
        useHorseLevelSystem = plugin.getConfig().getBoolean("Horses.RPGSystem");
    }

    public boolean hasHorse( Player player )
    {
        return horses.containsKey(player);
    }

    public void spawnHorse( Player player )
    {
        if ( player.hasPermission("rpghorses.horse") )
        {
            if ( useHorseLevelSystem )
            {
                // With the level system on, a level of 0 or less stops the spawn before the
                // one-horse check is reached.
                if ( Methods.getHorseLevel( player ) <= 0 )
                {
                    Methods.sendMessage(player, "Your horse is level 0, you'll have to buy a horse first!");
                    return;
                }
            }

            if( hasHorse(player) )
            {
                // A repeated /horse while a horse is tracked does nothing and sends no message.
                return;
            }
            // Spawned one block above the player's location.
            Horse horse = (Horse) player.getWorld().spawnEntity(player.getLocation().add(0, 1, 0), EntityType.HORSE);
            // Health is set to 2 while the default maximum is still higher, then the maximum is
            // lowered to 2, so the horse starts at full health.
            horse.setHealth( 2 );
            horse.setMaxHealth(2);
            horse.setOwner(player);
            horse.setAdult();
            horse.setVariant(Horse.Variant.HORSE);
            horse.setStyle(Horse.Style.WHITE);
            horse.setJumpStrength(0.7);
            // The player is mounted at once, which is how removehorseondamage later finds the
            // owner through the passenger.
            horse.setPassenger(player);
            ItemStack saddle = new ItemStack(Material.SADDLE);
            horse.getInventory().setSaddle(saddle);
            horses.put(player, horse);

            if( !useHorseLevelSystem )
            {
                // Tiers are checked from highest to lowest, so a player with both level
                // permissions gets 0.28 speed and diamond armour. A player with neither gets 0.15
                // speed and iron armour.
                if(player.hasPermission("rpghorses.horse.level.2"))
                {
                    setHorseSpeed(horse, 0.28);
                    horse.getInventory().setArmor(new ItemStack(Material.DIAMOND_BARDING, 1));
                }
                else if(player.hasPermission("rpghorses.horse.level.1"))
                {
                    setHorseSpeed(horse, 0.2);
                    horse.getInventory().setArmor(new ItemStack(Material.GOLD_BARDING, 1));
                }
                else{
                    setHorseSpeed(horse, 0.15);
                    horse.getInventory().setArmor(new ItemStack(Material.IRON_BARDING, 1));
                }
            }
            else
            {
                // For example, level 7 gives 0.22 speed with iron armour, 8 gives 0.25 with gold,
                // and any level of 9 or more gives 0.28 with diamond. Levels 1 to 6 give no
                // armour.
                int level = Methods.getHorseLevel( player );
                if( level == 1)
                {
                    setHorseSpeed(horse, 0.15);
                }
                else if( level == 2 )
                {
                    setHorseSpeed(horse, 0.16);
                }
                else if( level == 3 )
                {
                    setHorseSpeed(horse, 0.17);
                }
                else if( level == 4 )
                {
                    setHorseSpeed(horse, 0.18);
                }
                else if( level == 5 )
                {
                    setHorseSpeed(horse, 0.19);
                }
                else if( level == 6 )
                {
                    setHorseSpeed(horse, 0.20);
                }
                else if( level == 7 )
                {
                    setHorseSpeed(horse, 0.22);
                    horse.getInventory().setArmor(new ItemStack(Material.IRON_BARDING, 1));
                }
                else if( level == 8 )
                {
                    setHorseSpeed(horse, 0.25);
                    horse.getInventory().setArmor(new ItemStack(Material.GOLD_BARDING, 1));
                }
                else if( level >= 9)
                {
                    setHorseSpeed(horse, 0.28);
                    horse.getInventory().setArmor(new ItemStack(Material.DIAMOND_BARDING, 1));
                }
                else
                {
                    // Covers levels of 0 or less.
                    setHorseSpeed(horse, 0.10);
                }
            }
        }
        else
        {
            Methods.sendMessage(player,"You do not have permissions to do this!");
        }
    }

    public void removehorse( Player player )
    {
        // Returns quietly when the player has no tracked horse. HorsesPlus.onDisable calls this
        // for every online player, so that case is common.
        Horse horse = horses.get(player);
        if ( horse == null )
        {
            return;
        }
        horse.remove();
        horses.remove(player);
        Methods.sendMessage(player,"You dismounted your personal mount!");
    }

    public void removehorseondamage( Entity e )
    {
        // The horse removed is the one mapped to the rider, looked up by the passenger rather than
        // by the entity passed in.
        if ( e.getPassenger() instanceof Player )
        {
            Player player = (Player) e.getPassenger();
            Horse horse = horses.get( player );
            if ( horse == null )
            {
                return;
            }
            horse.remove();
            horses.remove(player);
            Methods.sendMessage(player,"Your horse got dismount because it got damage!");
        }
    }

    public void setHorseSpeed(Horse h, double Value)
    {
        // Sets the base value, to which any attribute modifiers are still applied.
        h.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(Value);
    }
}
