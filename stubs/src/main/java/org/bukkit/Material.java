/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit;

public enum Material {
    AIR, SADDLE, IRON_BARDING, GOLD_BARDING, DIAMOND_BARDING, CARPET, WOOL, LEATHER_BOOTS, LEATHER_CHESTPLATE,
    FEATHER, SKULL_ITEM, ITEM_FRAME, NAME_TAG
}
