/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MOVEMENT_SPEED
}
