/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.event;

public interface Listener {
}
