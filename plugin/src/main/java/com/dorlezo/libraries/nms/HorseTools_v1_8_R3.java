/*
 * Horse operations for 1.8 R3 servers. Speed is set through the server's internal entity, and
 * horse kind is changed in place through the variant setter.
 */
package com.dorlezo.libraries.nms;

import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.GenericAttributes;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;

public class HorseTools_v1_8_R3 extends HorseToolsProvider {

    @Override
    public LivingEntity modifyHorseSpeed(LivingEntity horseEntity, Double speed) {
        // The Bukkit entity wraps a server-internal one; getHandle exposes it so the movement
        // speed attribute can be set on it directly.
        EntityLiving el = (EntityLiving) ((CraftEntity) horseEntity).getHandle();
        el.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(speed);
        return horseEntity;
    }

    @Override
    public LivingEntity setHorseVariant(LivingEntity horseEntity, HorseToolsVariant variant) {
        // Entities that are not horses are returned untouched, and horses keep their identity
        // because only their variant changes.
        if(horseEntity instanceof Horse){
            Horse horse = (Horse) horseEntity;
            switch(variant){
                case HORSE:
                    horse.setVariant(Horse.Variant.HORSE);
                    break;
                case DONKEY:
                    horse.setVariant(Horse.Variant.DONKEY);
                    break;
                case MULE:
                    horse.setVariant(Horse.Variant.MULE);
                    break;
                case SKELETON_HORSE:
                    horse.setVariant(Horse.Variant.SKELETON_HORSE);
                    break;
                case UNDEAD_HORSE:
                    horse.setVariant(Horse.Variant.UNDEAD_HORSE);
                    break;
                case LLAMA:
                    // No llama on this version; fall back to a plain horse
                    horse.setVariant(Horse.Variant.HORSE);
                    break;
            }
        }
        // This is always the same object that was passed in, unlike the replacing implementation
        // for newer servers.
        return horseEntity;
    }
}
