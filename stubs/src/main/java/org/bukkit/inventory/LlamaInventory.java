/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.inventory;

public interface LlamaInventory extends Inventory {

    void setDecor(ItemStack decor);
}
