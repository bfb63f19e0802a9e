/*
 * Checks /horsemedallion and its alias /hm, which give a named SADDLE per tier under the level
 * system. Using such a saddle raises the level by one only from the tier just below. The item is
 * used up on success and kept when refused.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MedallionTest {

    private static final String[] TWO_PLAYERS = {"join Steve", "join Alex", "perm Steve rpghorses.horsemedallion",
            "perm Alex rpghorses.horsemedallion", StandIn.LOADED};

    @Test
    public void hmGivesAGoldTierSaddle() throws Exception {
        // Each saddle lands in the first free slot, 0 and then 1, and both command names give the
        // same kind of item.
        String out = new StandIn().config(StandIn.LEVEL_MODE).run(StandIn.with(TWO_PLAYERS,
                "cmd Steve /horsemedallion 3", "cmd Steve /hm 9", "look Steve"));
        assertTrue(out, out.contains("Steve slot 0: SADDLE x1 \"Tier3Horse\"\nSteve slot 1: SADDLE x1 \"Tier9Horse\"\n"));
    }

    @Test
    public void hmArgumentsAndModeAreChecked() throws Exception {
        // Valid tiers run from 1 to 9. A non-number, a missing argument and an extra argument each
        // get the usage line. Bob joins without the medallion permission.
        String out = new StandIn().config(StandIn.LEVEL_MODE).run(StandIn.with(TWO_PLAYERS,
                "cmd Steve /hm x", "cmd Steve /hm 0", "cmd Steve /hm 10", "cmd Steve /hm", "cmd Steve /hm 1 2", "join Bob", "cmd Bob /hm 1"));
        assertTrue(out, out.contains("[Steve] Sorry... Try /hm [number]\n[Steve] Don't go lower as 1...\n[Steve] Don't go higher as 9...\n"
                + "[Steve] Sorry... Try /hm [number]\n[Steve] Sorry... Try /hm [number]\nBob joined the game\n"
                + "[Bob] You don't have enough permissions to do this!\n[Bob] /hm\n"));
        // With RPGSystem false the command only answers with the refusal, so the look lists no
        // slot.
        out = new StandIn().config(StandIn.PERMISSION_MODE).run(StandIn.with(TWO_PLAYERS, "cmd Steve /hm 1", "look Steve"));
        assertTrue(out, out.contains("[Steve] [RPGHorses] Sorry man, RPG not enabled!\nSteve xp 0.0\nSteve rides nothing\n[INFO]"));
    }

    @Test
    public void aTierSaddleRaisesTheLevelByOneAndIsUsedUp() throws Exception {
        // The first two uses raise Steve to level 2 and consume both saddles. The hold stays on
        // slot 1, so the next use is a tier 2 saddle at level 2, refused as already owned. The
        // tier 3 saddle straight after is refused as spam.
        String out = new StandIn().config(StandIn.LEVEL_MODE).run(StandIn.with(TWO_PLAYERS,
                "cmd Steve /hm 1", "cmd Steve /hm 2", "use Steve", "hold Steve 1", "use Steve", "look Steve",
                "cmd Steve /hm 3", "cmd Steve /hm 2", "use Steve", "hold Steve 0", "use Steve"));
        assertTrue(out, out.contains("[Steve] [RPGHorses] You have succesfully upgraded your horse level!\n"
                + "[Steve] [RPGHorses] You have succesfully upgraded your horse level!\nSteve xp 0.0\nSteve rides nothing\n"
                + "[Steve] [RPGHorses] You already have this horse!\n[Steve] [RPGHorses] Please don't spam this!\n"));
    }

    @Test
    public void aSaddleOfAnOtherTierIsRefused() throws Exception {
        // Steve tries tier 3 at level 0. Alex reaches level 2, then gets a new tier 1 saddle in
        // the freed slot 0, and the refused saddle must still be there.
        String out = new StandIn().config(StandIn.LEVEL_MODE).run(StandIn.with(TWO_PLAYERS,
                "cmd Steve /hm 3", "use Steve", "cmd Alex /hm 1", "cmd Alex /hm 2", "use Alex", "hold Alex 1", "use Alex",
                "cmd Alex /hm 1", "hold Alex 0", "use Alex", "look Alex"));
        assertTrue(out, out.contains("[Steve] [RPGHorses] You need a previous upgrade first!"));
        assertTrue(out, out.contains("[Alex] [RPGHorses] You already have a horse with a higher level!\nAlex xp 0.0\n"
                + "Alex rides nothing\nAlex slot 0: SADDLE x1 \"Tier1Horse\"\n[INFO]"));
    }
}
