/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Wool {

    private final DyeColor color;

    public Wool(DyeColor color) {
        this.color = color;
    }

    /** The colour is carried in the data value, which the stand-in does not show. */
    public ItemStack toItemStack(int amount) {
        return new ItemStack(Material.WOOL, amount, (short) 0, (byte) color.ordinal());
    }
}
