/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    /**
     * The owner is ignored here, unlike Bukkit, whose inventory keeps it as holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(title, size);
    }
}
