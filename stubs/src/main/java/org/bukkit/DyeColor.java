/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit;

public enum DyeColor {
    RED, GREEN
}
