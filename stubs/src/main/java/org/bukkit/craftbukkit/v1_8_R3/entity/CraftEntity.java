/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftAbstractHorse;

/** A v1_8_R3 horse, whose server entity is reached through getHandle. */
public class CraftEntity extends CraftAbstractHorse.CraftHorse {

    public CraftEntity(Location location) {
        super(location);
    }

    public EntityLiving getHandle() {
        return new EntityLiving(this);
    }
}
