/*
 * Checks that the horse level and presets outlive a quit and a restart. Runs on the same StandIn
 * folder share its SQLite file. The action lists and expected line are package-visible so
 * MySQLTest can rerun them on MySQL.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

public class StorageTest {

    /** Levels Steve up to 1, stores a baby white mule as preset 1 and quits. */
    static final String[] LEVEL_AND_PRESET = {"join Steve", "perm Steve rpghorses.horse", "perm Steve rpghorses.horsemedallion",
            StandIn.LOADED, "cmd Steve /hm 1", "use Steve", "cmd Steve /horse", "click Steve 0", "click Steve 31",
            "click Steve 22", "click Steve 46", "click Steve 51", "wait 300", "quit Steve", "wait 1000"};

    /** After a restart: Steve summons preset 1 and, once off it, opens the menu that level 0 would refuse. */
    static final String[] PRESET_AFTER_RESTART = {"join Steve", "perm Steve rpghorses.horse", StandIn.LOADED,
            "cmd Steve /horse 1", "wait 300", "look Steve", "exit Steve", "cmd Steve /horse"};

    /**
     * This is a prefix of the look line, so the saddle and armour fields that may follow do not
     * affect the match.
     */
    static final String SUMMONED_PRESET = "Steve rides MULE speed 0.15 health 2.0/2.0 jump 0.4 baby owner Steve";

    @Test
    public void joinMakesOnePlayersRow() throws Exception {
        StandIn server = new StandIn();
        // Steve joins, quits and joins again, yet exactly one row must exist, still at level 0.
        server.run("join Steve", StandIn.LOADED, "quit Steve", "join Steve", StandIn.LOADED);
        // The SQLite file lies in the plug-in folder inside the temporary server folder, and it is
        // read only after the server process has exited.
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + server.folder + "/plugins/RPGHorses/RPGHorses.db");
                ResultSet rs = db.createStatement().executeQuery("SELECT uuid, horselevel FROM Players")) {
            assertTrue(rs.next());
            assertEquals("5627dd98-e6be-3c21-b8a8-e92344183641", rs.getString("uuid"));
            assertEquals(0, rs.getInt("horselevel"));
            assertTrue(!rs.next());
        }
    }

    @Test
    public void levelAndPresetsAreKeptOverARestart() throws Exception {
        StandIn server = new StandIn().config(StandIn.LEVEL_MODE);
        String out = server.run(LEVEL_AND_PRESET);
        assertTrue(out, out.contains("[Steve] [RPGHorses] Preset 1 has been set!"));
        // The second run starts a new server process on the same folder. Only stored data can give
        // the preset and level 1 here, and level 0 would refuse /horse.
        out = server.run(PRESET_AFTER_RESTART);
        assertTrue(out, out.contains(SUMMONED_PRESET));
        assertTrue(out, out.contains("Steve opened HorseSelector"));
    }

    @Test
    public void aQuickRejoinLoadsWhatTheLeaveSaved() throws Exception {
        // Dropping the final 1000 ms wait makes Steve rejoin in the same run right after quitting,
        // so the join load must still see what the quit saved.
        String[] quit = Arrays.copyOf(LEVEL_AND_PRESET, LEVEL_AND_PRESET.length - 1);
        String out = new StandIn().config(StandIn.LEVEL_MODE).run(StandIn.with(quit, PRESET_AFTER_RESTART));
        assertTrue(out, out.contains(SUMMONED_PRESET));
        assertTrue(out, out.contains("Steve opened HorseSelector"));
    }

    @Test
    public void aChangedPresetIsSavedOverTheOldOne() throws Exception {
        StandIn server = new StandIn().config(StandIn.PERMISSION_MODE);
        server.run("join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse", "click Steve 51",
                "wait 300", "quit Steve", "wait 1000");
        // The first run stored preset 1 with click 51 alone. This run clicks 33 first and stores
        // again, so preset 1 must come back as a ZOMBIE_HORSE.
        server.run("join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse", "click Steve 33",
                "click Steve 51", "wait 300", "quit Steve", "wait 1000");
        String out = server.run("join Steve", "perm Steve rpghorses.horse", StandIn.LOADED, "cmd Steve /horse 1", "wait 300", "look Steve");
        assertTrue(out, out.contains("Steve rides ZOMBIE_HORSE "));
    }
}
