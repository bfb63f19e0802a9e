package com.dorlezo.rpghorses;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A baby grey donkey with speed 0.26, on each server version's horse tools. */
public class VersionTest {

    private static String donkeyOn(String version) throws Exception {
        // runOn starts the server process with this version as the stub.version system property.
        return new StandIn().config(StandIn.PERMISSION_MODE).runOn(version, "join Steve", "perm Steve rpghorses.horse",
                "perm Steve rpghorses.horse.level.1", StandIn.LOADED, "cmd Steve /horse", "click Steve 7", "click Steve 30",
                "click Steve 24", "click Steve 46", "click Steve 49", "wait 300", "look Steve");
    }

    @Test
    public void fromV1_11TheVariantIsItsOwnEntityType() throws Exception {
        String out = donkeyOn("v1_12_R1");
        assertTrue(out, out.contains("Steve rides DONKEY speed 0.26 health 2.0/2.0 jump 0.4 baby owner Steve"));
    }

    @Test
    public void onV1_9TheVariantIsSetInPlace() throws Exception {
        String out = donkeyOn("v1_9_R2");
        assertTrue(out, out.contains("Steve rides HORSE speed 0.26 health 2.0/2.0 jump 0.4 baby owner Steve"
                + " saddle SADDLE x1 armor/decor GOLD_BARDING x1 color GRAY style NONE variant DONKEY"));
    }

    @Test
    public void onV1_8_R3TheSpeedGoesThroughTheServerEntity() throws Exception {
        String out = donkeyOn("v1_8_R3");
        assertTrue(out, out.contains("Steve rides HORSE speed 0.26 health 2.0/2.0 jump 0.4 baby owner Steve"
                + " saddle SADDLE x1 armor/decor GOLD_BARDING x1 color GRAY style NONE variant DONKEY"));
    }

    @Test
    public void anOtherVersionSpawnsHorsesWithoutTheProvider() throws Exception {
        String out = donkeyOn("v1_7_R4");
        assertTrue(out, out.contains("[SEVERE] [RPGHorses] Potentially incompatible server version: v1_7_R4"));
        // Without the provider the speed stays at 0.2 instead of 0.26 and the variant stays HORSE,
        // while colour, style, age and armour still apply.
        assertTrue(out, out.contains("Steve rides HORSE speed 0.2 health 2.0/2.0 jump 0.4 baby owner Steve"
                + " saddle SADDLE x1 armor/decor GOLD_BARDING x1 color GRAY style NONE variant HORSE"));
    }
}
