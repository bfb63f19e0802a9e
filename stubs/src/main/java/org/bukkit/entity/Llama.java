/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.entity;

import org.bukkit.inventory.LlamaInventory;

public interface Llama extends AbstractHorse {

    enum Color { CREAMY, WHITE, BROWN, GRAY }

    LlamaInventory getInventory();

    void setColor(Color color);
}
