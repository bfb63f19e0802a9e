/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.event;

/** NORMAL handlers run before HIGH ones. */
public enum EventPriority {
    NORMAL, HIGH
}
