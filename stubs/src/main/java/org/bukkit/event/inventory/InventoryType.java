/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST;

    public enum SlotType { CONTAINER }
}
