/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.entity;

public interface ZombieHorse extends AbstractHorse {
}
