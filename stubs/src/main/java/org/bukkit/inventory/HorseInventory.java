/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.inventory;

public interface HorseInventory extends Inventory {

    void setSaddle(ItemStack saddle);

    void setArmor(ItemStack armor);
}
