/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.EntityType;

/** The server as version v1_8_R3: a horse is a CraftEntity with a server entity handle. */
public class CraftServer extends org.bukkit.craftbukkit.CraftServer {

    public CraftServer(File folder, PrintStream out) {
        super(folder, out);
    }

    @Override
    protected CraftLivingEntity spawn(EntityType type, Location location) {
        return type == EntityType.HORSE ? new CraftEntity(location) : super.spawn(type, location);
    }
}
