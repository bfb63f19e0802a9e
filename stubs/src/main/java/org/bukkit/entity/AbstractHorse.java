/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.entity;

public interface AbstractHorse extends LivingEntity {

    void setOwner(Player owner);

    void setBaby();

    void setAdult();

    void setJumpStrength(double strength);
}
