/*
 * Reruns two StorageTest scenarios on the mysql engine. Each server folder is started twice, so
 * the second run must read what the first stored in the database.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Needs the MariaDB database and user that test.sh makes. */
public class MySQLTest {

    /**
     * Appended after a mode string, this adds a second top-level section to the same YAML
     * document.
     */
    private static final String MYSQL = "Storage:\n  engine: mysql\n  host: localhost\n  port: 3306\n"
            + "  database: rpghorses_test\n  username: rpghorses\n  password: rpghorses\n";

    @Test
    public void levelAndPresetsAreKeptInMySQL() throws Exception {
        StandIn server = new StandIn().config(StandIn.LEVEL_MODE + MYSQL);
        String out = server.run(StorageTest.LEVEL_AND_PRESET);
        assertTrue(out, out.contains("[INFO] [RPGHorses] [MySQL] Connection established!"));
        out = server.run(StorageTest.PRESET_AFTER_RESTART);
        assertTrue(out, out.contains(StorageTest.SUMMONED_PRESET));
        assertTrue(out, out.contains("Steve opened HorseSelector"));
    }

    @Test
    public void aJumpOfOneIsKeptInMySQL() throws Exception {
        StandIn server = new StandIn().config(StandIn.PERMISSION_MODE + MYSQL);
        // The rejoin grants no level permission, so the jump of 1.0 chosen under level.2 can only
        // come back from the stored preset.
        server.run("join Alex", "perm Alex rpghorses.horse", "perm Alex rpghorses.horse.level.2", StandIn.LOADED,
                "cmd Alex /horse", "click Alex 17", "click Alex 51", "wait 300", "quit Alex", "wait 1000");
        String out = server.run("join Alex", "perm Alex rpghorses.horse", StandIn.LOADED, "cmd Alex /horse 1", "wait 300", "look Alex");
        assertTrue(out, out.contains("Alex rides HORSE speed 0.14 health 2.0/2.0 jump 1.0 adult"));
    }
}
