/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.entity;

public enum EntityType {
    PLAYER, HORSE, DONKEY, MULE, SKELETON_HORSE, ZOMBIE_HORSE, LLAMA
}
