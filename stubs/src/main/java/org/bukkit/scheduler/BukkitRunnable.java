/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.scheduler;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.plugin.Plugin;

/** Delays and periods are in ticks, 20 a second; a period below 1 repeats every tick. */
public abstract class BukkitRunnable implements Runnable {

    private CraftServer.Task task;

    private void schedule(Plugin plugin, long delay, long period) {
        task = ((CraftServer) plugin.getServer()).schedule(this, delay, period);
    }

    public void runTaskLater(Plugin plugin, long delay) {
        schedule(plugin, delay, -1);
    }

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        schedule(plugin, delay, Math.max(1, period));
    }

    public void cancel() {
        task.cancelled = true;
    }
}
