/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends AbstractHorse {

    enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }

    enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }

    enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE }

    HorseInventory getInventory();

    void setColor(Color color);

    void setStyle(Style style);

    void setVariant(Variant variant);
}
