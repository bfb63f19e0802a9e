/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit;

public class Location {

    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Returns a new Location here, unlike Bukkit, whose add changes this one.
     */
    public Location add(double dx, double dy, double dz) {
        return new Location(world, x + dx, y + dy, z + dz);
    }

    public double distance(Location o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }
}
