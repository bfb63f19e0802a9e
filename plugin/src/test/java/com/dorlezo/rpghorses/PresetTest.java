/*
 * Checks /horse with a number. It covers storing a preset from the menu and summoning it by
 * number, the range and form of that number, and the spawn cooldown.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PresetTest {

    @Test
    public void aStoredPresetIsSummonedByHorseAndItsNumber() throws Exception {
        // After the exit leaves Steve riding nothing, only /horse 3 can give the MULE ride
        // asserted below.
        String out = new StandIn().config(StandIn.PERMISSION_MODE).run(
                "join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse", "click Steve 31", "click Steve 53",
                "wait 300", "exit Steve", "look Steve", "cmd Steve /horse 3", "wait 300", "look Steve");
        assertTrue(out, out.contains("[Steve] [RPGHorses] Preset 3 has been set!"));
        assertTrue(out, out.contains("Steve rides nothing"));
        assertTrue(out, out.contains("Steve rides MULE speed 0.14 "));
    }

    @Test
    public void presetArgumentsAreChecked() throws Exception {
        String out = new StandIn().config(StandIn.PERMISSION_MODE).run("join Steve", "perm Steve rpghorses.horse", StandIn.LOADED,
                "cmd Steve /horse 1", "cmd Steve /horse one", "cmd Steve /horse -1", "cmd Steve /horse 4", "cmd Steve /horse 1 2");
        assertTrue(out, out.contains("[Steve] [RPGHorses] You do not have preset 1!\n"
                + "[Steve] Sorry... Try /horse [number]\n"
                + "[Steve] Don't go lower as 0...\n"
                + "[Steve] Don't go higher as 3...\n"
                + "[Steve] /horse\n"));
    }

    @Test
    public void aSecondSpawnWithinTheCooldownIsRefused() throws Exception {
        // The replace raises the cooldown to 5000 ms. The first /horse 2 fails as unset yet still
        // starts the cooldown, so the second is refused.
        String out = new StandIn().config(StandIn.PERMISSION_MODE.replace("Cooldown: 0", "Cooldown: 5000")).run(
                "join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse 2", "cmd Steve /horse 2");
        assertTrue(out, out.contains("[Steve] [RPGHorses] You do not have preset 2!\n[Steve] [RPGHorses] Still on cooldown! For "));
    }
}
