/*
 * Horse operations for 1.9 and 1.10 servers. Speed goes through the Bukkit attribute API, while
 * kind changes in place through the horse's variant.
 */
package com.dorlezo.libraries.nms;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;

public class HorseTools_v1_9t10 extends HorseToolsProvider {

    @Override
    public LivingEntity modifyHorseSpeed(LivingEntity horseEntity, Double speed) {
        // Sets the base value, so attribute modifiers still apply on top of it.
        horseEntity.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(speed);
        return horseEntity;
    }

    @Override
    public LivingEntity setHorseVariant(LivingEntity horseEntity, HorseToolsVariant variant) {
        // Non-horse entities pass through unchanged, and a horse is edited rather than replaced.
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
        // Returns the argument itself, so callers' references stay valid.
        return horseEntity;
    }
}
