/* Stand-in for the v1_8_R3 server internals (stubs/): only what RPGHorses calls. */
package net.minecraft.server.v1_8_R3;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;

public class EntityLiving {

    private final LivingEntity bukkitEntity;

    public EntityLiving(LivingEntity bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }

    /** Movement speed is the only attribute the stand-in has. */
    public AttributeInstance getAttributeInstance(String attribute) {
        return new AttributeInstance(bukkitEntity.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED));
    }
}
