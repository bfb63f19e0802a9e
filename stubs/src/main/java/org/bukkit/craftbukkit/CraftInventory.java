/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit;

import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.LlamaInventory;
import org.bukkit.inventory.PlayerInventory;

/** Any inventory: a title and numbered slots. A horse's saddle is slot 0, its armour or decor slot 1. */
public class CraftInventory implements PlayerInventory, HorseInventory, LlamaInventory {

    private final String title;
    private final ItemStack[] items;

    public CraftInventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void addItem(ItemStack... added) {
        for (ItemStack item : added) {
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot] == null) {
                    items[slot] = item;
                    break;
                }
            }
        }
    }

    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (item.equals(items[slot])) {
                items[slot] = null;
            }
        }
    }

    public void setSaddle(ItemStack saddle) {
        items[0] = saddle;
    }

    public void setArmor(ItemStack armor) {
        items[1] = armor;
    }

    public void setDecor(ItemStack decor) {
        items[1] = decor;
    }
}
