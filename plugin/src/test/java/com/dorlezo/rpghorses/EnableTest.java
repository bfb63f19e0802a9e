/*
 * Starts the server once with no config written, then reads the config.yml left in the server
 * folder back with SnakeYAML. It checks the Horses and Storage defaults found there.
 */
package com.dorlezo.rpghorses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class EnableTest {

    @Test
    public void enableWritesEveryConfigDefault() throws Exception {
        StandIn server = new StandIn();
        String out = server.run();
        assertTrue(out, out.contains("[INFO] [RPGHorses] Enabling RPGHorses"));
        assertTrue(out, out.contains("Server stopped"));
        // The plug-in writes the file during the run, so it is read only after run returns. The
        // outer map is keyed by the Horses and Storage sections.
        Map<String, Map<String, Object>> config = new Yaml().load(
                new String(Files.readAllBytes(new File(server.folder, "plugins/RPGHorses/config.yml").toPath()), "UTF-8"));
        assertEquals(true, config.get("Horses").get("RPGSystem"));
        // SnakeYAML loads these plain numbers as Integer, so the int literals box to equal objects
        // under assertEquals(Object, Object).
        assertEquals(1000, config.get("Horses").get("Cooldown"));
        assertEquals(1000, config.get("Horses").get("CastTime"));
        assertEquals("sqlite", config.get("Storage").get("engine"));
        assertEquals("localhost", config.get("Storage").get("host"));
        assertEquals(3306, config.get("Storage").get("port"));
        assertEquals("RPGHorses", config.get("Storage").get("database"));
        assertEquals("root", config.get("Storage").get("username"));
        assertEquals("password", config.get("Storage").get("password"));
    }
}
