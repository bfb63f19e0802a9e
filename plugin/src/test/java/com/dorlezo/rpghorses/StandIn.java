package com.dorlezo.rpghorses;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Starts the plug-in, as built in target/classes, on the server stand-in in a server folder of its
 * own, feeds it console actions and gives back what the console printed.
 */
public class StandIn {

    /** Options locked by the rpghorses.horse.level permissions, a short cast and no cooldown. */
    public static final String PERMISSION_MODE = "Horses:\n  RPGSystem: false\n  CastTime: 100\n  Cooldown: 0\n";
    /** Options locked by the horse level, a short cast and no cooldown. */
    public static final String LEVEL_MODE = "Horses:\n  RPGSystem: true\n  CastTime: 100\n  Cooldown: 0\n";

    /** Long enough for the join thread to load the player from the database. */
    public static final String LOADED = "wait 3000";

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

    /**
     * One start of the server on the given version, in a JVM of its own as the console start runs
     * it; stop follows the last action.
     */
    public String runOn(String version, String... actions) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dstub.version=" + version,
                "-cp", System.getProperty("java.class.path"), "org.bukkit.craftbukkit.Main",
                new File("target/classes").getAbsolutePath())
                .directory(folder).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = server.getOutputStream()) {
            in.write(String.join("\n", actions).getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
            String printed = out.lines().collect(Collectors.joining("\n", "", "\n"));
            server.waitFor();
            return printed;
        }
    }

    /** The actions of first, then the others. */
    public static String[] with(String[] first, String... then) {
        String[] all = Arrays.copyOf(first, first.length + then.length);
        System.arraycopy(then, 0, all, first.length, then.length);
        return all;
    }

    public String run(String... actions) throws Exception {
        return runOn("v1_12_R1", actions);
    }
}
