/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    Entity getPassenger();

    boolean setPassenger(Entity passenger);

    void remove();
}
