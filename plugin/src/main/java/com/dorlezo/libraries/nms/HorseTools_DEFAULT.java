/*
 * Horse operations for servers from the 1.11 line on, where horse kinds are separate entity types.
 */
package com.dorlezo.libraries.nms;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class HorseTools_DEFAULT extends HorseToolsProvider {

    @Override
    public LivingEntity modifyHorseSpeed(LivingEntity horseEntity, Double speed) {
        // Sets the attribute's base value, so modifiers applied on top of it still count.
        horseEntity.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(speed);
        return horseEntity;
    }

    @Override
    public LivingEntity setHorseVariant(LivingEntity horseEntity, HorseToolsVariant variant) {
        // Variants are separate entity types here, so the entity is replaced
        Location loc = horseEntity.getLocation();
        // The original is removed before its replacement spawns. Callers must switch to the
        // returned entity, and nothing such as name or health is copied across.
        horseEntity.remove();
        // Starts as the removed entity only so it is definitely assigned; every enum constant
        // below replaces it.
        LivingEntity le = horseEntity;
        switch(variant){
            case HORSE:
                le = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.HORSE);
                break;
            case DONKEY:
                le = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.DONKEY);
                break;
            case MULE:
                le = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.MULE);
                break;
            case SKELETON_HORSE:
                le = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.SKELETON_HORSE);
                break;
            case UNDEAD_HORSE:
                // UNDEAD_HORSE corresponds to the zombie horse type.
                le = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE_HORSE);
                break;
            case LLAMA:
                le = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.LLAMA);
                break;
        }
        return le;
    }
}
