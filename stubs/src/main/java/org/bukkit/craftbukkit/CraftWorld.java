/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftWorld implements World {

    private final CraftServer server;

    CraftWorld(CraftServer server) {
        this.server = server;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return server.spawn(type, location);
    }
}
