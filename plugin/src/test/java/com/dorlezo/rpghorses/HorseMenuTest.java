/*
 * Checks /horse without arguments. It opens HorseSelector only with rpghorses.horse, and under the
 * level system it is refused at level 0. Speed and jump options are locked by level permissions
 * when RPGSystem is false and by horse level when it is true.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HorseMenuTest {

    @Test
    public void horseOpensTheMenu() throws Exception {
        String out = new StandIn().config(StandIn.PERMISSION_MODE).run(
                "join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse");
        assertTrue(out, out.contains("Steve opened HorseSelector"));
        // The command's usage line must not be echoed when the menu opens. The refusal below
        // expects it after the permission message.
        assertFalse(out, out.contains("[Steve] /horse"));
    }

    @Test
    public void horseIsRefusedWithoutPermissionOrWithoutLevel() throws Exception {
        String out = new StandIn().config(StandIn.PERMISSION_MODE).run("join Steve", StandIn.LOADED, "cmd Steve /horse");
        assertTrue(out, out.contains("[Steve] You don't have enough permissions to do this!\n[Steve] /horse"));
        out = new StandIn().config(StandIn.LEVEL_MODE).run(
                "join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse");
        assertTrue(out, out.contains("[Steve] [RPGHorses] Your horse is level 0, you'll have to buy a horse first!"));
        assertFalse(out, out.contains("opened HorseSelector"));
    }

    @Test
    public void speedAndJumpAreLockedByPermissionWithoutTheLevelSystem() throws Exception {
        // Perm actions take effect mid-run, so slots 7 and 16 are clicked again after level.1 is
        // granted, and slot 17 after level.2. The final summon shows which choices were accepted.
        String out = new StandIn().config(StandIn.PERMISSION_MODE).run(
                "join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse",
                "click Steve 7", "click Steve 16",
                "perm Steve rpghorses.horse.level.1", "click Steve 7", "click Steve 16", "click Steve 8",
                "perm Steve rpghorses.horse.level.2", "click Steve 17", "click Steve 49", "wait 300", "look Steve");
        assertTrue(out, count(out, "You are not allowed to use this, yet!") == 3);
        assertTrue(out, out.contains("Steve rides HORSE speed 0.26 health 2.0/2.0 jump 1.0 "));
    }

    @Test
    public void speedAndJumpAreLockedByLevelWithTheLevelSystem() throws Exception {
        // /hm 1 and use raise Steve to level 1 before the menu opens, so the clicks are checked
        // against that level rather than against permissions.
        String out = new StandIn().config(StandIn.LEVEL_MODE).run(
                "join Steve", "perm Steve rpghorses.horse", "perm Steve rpghorses.horsemedallion", StandIn.LOADED,
                "cmd Steve /hm 1", "use Steve", "cmd Steve /horse",
                "click Steve 1", "click Steve 10", "click Steve 0", "click Steve 9", "click Steve 49", "wait 300", "look Steve");
        assertTrue(out, count(out, "You are not allowed to use this, yet!") == 2);
        assertTrue(out, out.contains("Steve rides HORSE speed 0.15 health 2.0/2.0 jump 0.4 "));
    }

    /**
     * Pattern.quote makes the text literal, and limit -1 keeps trailing empty pieces, so n matches
     * always give n + 1 pieces. For example, "a!b!" split on "!" gives "a", "b" and "", a count of
     * 2.
     */
    static int count(String out, String text) {
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
