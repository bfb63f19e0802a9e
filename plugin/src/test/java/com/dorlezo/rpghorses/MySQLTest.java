package com.dorlezo.rpghorses;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Needs the MariaDB database and user that test.sh makes. */
public class MySQLTest {

    @Test
    public void levelAndPresetsAreKeptInMySQL() throws Exception {
        StandIn server = new StandIn().config(StandIn.LEVEL_MODE + "Storage:\n  engine: mysql\n  host: localhost\n  port: 3306\n"
                + "  database: rpghorses_test\n  username: rpghorses\n  password: rpghorses\n");
        String out = server.run(StorageTest.LEVEL_AND_PRESET);
        assertTrue(out, out.contains("[INFO] [RPGHorses] [MySQL] Connection established!"));
        out = server.run(StorageTest.PRESET_AFTER_RESTART);
        assertTrue(out, out.contains(StorageTest.SUMMONED_PRESET));
        assertTrue(out, out.contains("Steve opened HorseSelector"));
    }
}
