/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.CraftServer;

public class HandlerList {

    public static void unregisterAll(Listener listener) {
        ((CraftServer) Bukkit.getServer()).unregisterEvents(listener);
    }
}
