/*
 * Version-specific horse operations; each returns the entity the caller should keep using
 * afterwards.
 */
package com.dorlezo.libraries.nms;

import org.bukkit.entity.LivingEntity;

public abstract class HorseToolsProvider {

    public abstract LivingEntity modifyHorseSpeed(LivingEntity horseEntity, Double speed);
    public abstract LivingEntity setHorseVariant(LivingEntity horseEntity, HorseToolsVariant variant);

}
