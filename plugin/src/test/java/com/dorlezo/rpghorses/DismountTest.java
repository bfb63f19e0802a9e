/*
 * Each case starts with Steve riding a horse summoned from the menu. It then checks that leaving
 * the horse, taking damage and disabling the plugin each remove it, and that the first two
 * container slots are locked while he rides.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DismountTest {

    /**
     * Steve joins with the horse permission and waits to be loaded. He clicks container slot 0
     * before riding, opens the menu and clicks slot 49. The 300 ms wait outlasts the 100 ms cast
     * of PERMISSION_MODE.
     */
    private static final String[] RIDING = {"join Steve", "perm Steve rpghorses.horse", StandIn.LOADED,
            "invclick Steve 0", "cmd Steve /horse", "click Steve 49", "wait 300"};

    private static String riding(String... then) throws Exception {
        return new StandIn().config(StandIn.PERMISSION_MODE).run(StandIn.with(RIDING, then));
    }

    @Test
    public void leavingTheHorseRemovesIt() throws Exception {
        // After the exit, the second /horse must open the menu again, so the output ends with that
        // line followed by the shutdown.
        String out = riding("exit Steve", "look Steve", "cmd Steve /horse");
        assertTrue(out, out.contains("[Steve] [RPGHorses] You dismounted your personal mount!\nSteve xp 0.0\nSteve rides nothing"));
        assertTrue(out, out.endsWith("Steve opened HorseSelector\n[INFO] [RPGHorses] Disabling RPGHorses\nServer stopped\n"));
    }

    @Test
    public void damageRemovesTheHorseAndIsCancelled() throws Exception {
        String out = riding("damage Steve", "look Steve");
        assertTrue(out, out.contains("[Steve] [RPGHorses] Your horse got dismount because it got damage!\n"
                + "Steve's mount damage cancelled\nSteve xp 0.0\nSteve rides nothing"));
    }

    @Test
    public void theFirstTwoContainerSlotsAreLockedWhileRiding() throws Exception {
        // The slot 0 click from RIDING came before the ride and must be allowed. While riding,
        // slots 0 and 1 must be cancelled and slot 2 allowed.
        String out = riding("invclick Steve 0", "invclick Steve 1", "invclick Steve 2");
        assertTrue(out, out.contains("Steve click on horse slot 0 allowed\nSteve opened HorseSelector"));
        assertTrue(out, out.contains("Steve click on horse slot 0 cancelled\nSteve click on horse slot 1 cancelled\n"
                + "Steve click on horse slot 2 allowed"));
    }

    @Test
    public void disableRemovesTheHorses() throws Exception {
        // No action follows RIDING, so the server stop disables the plugin while Steve still
        // rides, and the dismount message must come after the disable line.
        String out = riding();
        assertTrue(out, out.endsWith("[INFO] [RPGHorses] Disabling RPGHorses\n"
                + "[Steve] [RPGHorses] You dismounted your personal mount!\nServer stopped\n"));
    }
}
