/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
