/*
 * Checks the summon started from the menu. The horse appears only after the cast and carries every
 * chosen option, its armour follows the chosen speed, and moving during the cast breaks it.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SummonTest {

    private static final String[] OPEN_MENU = {"join Steve", "perm Steve rpghorses.horse",
            "perm Steve rpghorses.horse.level.2", StandIn.LOADED, "cmd Steve /horse"};

    @Test
    public void summonAppliesTheChosenHorseAfterTheCast() throws Exception {
        // The cast is raised to 1000 ms, so the look at 500 ms falls inside it and the look at
        // 1300 ms falls after it.
        String out = new StandIn().config(StandIn.PERMISSION_MODE.replace("CastTime: 100", "CastTime: 1000")).run(StandIn.with(OPEN_MENU,
                "click Steve 8", "click Steve 11", "click Steve 24", "click Steve 39", "click Steve 46", "click Steve 49",
                "wait 500", "look Steve", "wait 800", "look Steve"));
        assertTrue(out, out.contains("Steve closed HorseSelector"));
        // The look during the cast must show no horse with an xp other than 0.0. Only after the
        // cast is xp back at 0.0, with the horse.
        assertFalse(out, out.contains("Steve xp 0.0\nSteve rides nothing"));
        assertTrue(out, out.contains("Steve rides nothing"));
        assertTrue(out, out.contains("Steve xp 0.0\nSteve rides HORSE speed 0.3 health 2.0/2.0 jump 0.5 baby owner Steve"
                + " saddle SADDLE x1 armor/decor DIAMOND_BARDING x1 color GRAY style BLACK_DOTS variant HORSE"));
        assertTrue(out, out.contains("[Steve] [RPGHorses] Speed: 0.3\n[Steve] [RPGHorses] Jump: 0.5\n[Steve] [RPGHorses] Adult: false\n"
                + "[Steve] [RPGHorses] Style: BLACK_DOTS\n[Steve] [RPGHorses] Variant: HORSE\n[Steve] [RPGHorses] Color: GRAY"));
    }

    @Test
    public void armourFollowsTheSpeed() throws Exception {
        // Slots 7, 5 and 4 give speeds 0.26, 0.21 and 0.19, which must carry gold, iron and no
        // barding in that order. Each summon is left by exit before the menu reopens.
        String out = new StandIn().config(StandIn.PERMISSION_MODE).run(StandIn.with(OPEN_MENU,
                "click Steve 7", "click Steve 49", "wait 300", "look Steve", "exit Steve",
                "cmd Steve /horse", "click Steve 5", "click Steve 49", "wait 300", "look Steve", "exit Steve",
                "cmd Steve /horse", "click Steve 4", "click Steve 49", "wait 300", "look Steve"));
        assertTrue(out, out.contains("speed 0.26 health 2.0/2.0 jump 0.4 adult owner Steve saddle SADDLE x1 armor/decor GOLD_BARDING x1"));
        assertTrue(out, out.contains("speed 0.21 health 2.0/2.0 jump 0.4 adult owner Steve saddle SADDLE x1 armor/decor IRON_BARDING x1"));
        assertTrue(out, out.contains("speed 0.19 health 2.0/2.0 jump 0.4 adult owner Steve saddle SADDLE x1 armor/decor null"));
    }

    @Test
    public void walkingBreaksTheCast() throws Exception {
        // Both moves fall inside the 1000 ms cast. After it, Steve must have no horse and /horse
        // must open the menu again.
        String out = new StandIn().config(StandIn.PERMISSION_MODE.replace("CastTime: 100", "CastTime: 1000")).run(StandIn.with(OPEN_MENU,
                "click Steve 49", "wait 200", "move Steve 0.5 0 0", "wait 200", "move Steve 1 0 0", "wait 1000", "look Steve", "cmd Steve /horse"));
        assertTrue(out, out.contains("[Steve] [RPGHorses] You're not allowed to walk when getting on the horse!"));
        assertTrue(out, out.contains("Steve xp 0.0\nSteve rides nothing\nSteve opened HorseSelector"));
    }
}
