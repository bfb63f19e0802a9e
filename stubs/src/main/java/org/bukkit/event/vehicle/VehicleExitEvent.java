/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.event.vehicle;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class VehicleExitEvent extends Event {

    private final LivingEntity exited;

    public VehicleExitEvent(LivingEntity exited) {
        this.exited = exited;
    }

    public LivingEntity getExited() {
        return exited;
    }
}
