package com.dorlezo.rpghorses;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.Main;

/**
 * Starts the plug-in, as built in target/classes, on the server stand-in in a server folder of its
 * own, feeds it console actions and gives back what the console printed.
 */
public class StandIn {

    public final File folder;

    public StandIn() throws Exception {
        folder = Files.createTempDirectory("rpghorses").toFile();
    }

    /** Writes plugins/RPGHorses/config.yml before the first start. */
    public StandIn config(String yaml) throws Exception {
        File config = new File(folder, "plugins/RPGHorses/config.yml");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** One start of the server on the given version; stop follows the last action. */
    public String run(String version, String... actions) throws Exception {
        System.setProperty("stub.version", version);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(folder, new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", actions))),
                new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    public String run(String... actions) throws Exception {
        return run("v1_12_R1", actions);
    }
}
