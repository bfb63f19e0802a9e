/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.inventory;

public interface Inventory {

    String getTitle();

    void setItem(int slot, ItemStack item);

    void addItem(ItemStack... items);

    /** Removes every stack equal to the given one. */
    void remove(ItemStack item);
}
