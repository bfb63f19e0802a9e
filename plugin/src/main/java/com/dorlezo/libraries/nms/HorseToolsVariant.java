/*
 * Version-neutral horse kinds that each provider maps onto its server's own types.
 */
package com.dorlezo.libraries.nms;

public enum HorseToolsVariant {
    HORSE,
    DONKEY,
    MULE,
    SKELETON_HORSE,
    UNDEAD_HORSE,
    LLAMA
}
