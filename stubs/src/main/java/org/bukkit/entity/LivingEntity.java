/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public interface LivingEntity extends Entity {

    /** Throws IllegalArgumentException above the maximum health. */
    void setHealth(double health);

    void setMaxHealth(double health);

    AttributeInstance getAttribute(Attribute attribute);
}
