/*
 * Registers default values for the plugin's config.yml settings and saves the file. The
 * constructor stores the plugin, builds the shared static defaultConfig and then runs configCheck
 * for DEFAULT. configCheck reads that static field, so a ConfigManager must have been constructed
 * before it is called.
 */
package com.dorlezo.rpghorses.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

    /**
     * Static so that configCheck, itself static, can reach it; each new ConfigManager replaces it.
     */
    public static Config defaultConfig;
    private JavaPlugin plugin;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
        defaultConfig = new Config(new File("config.yml"), plugin);
        configCheck(ConfigType.DEFAULT);
    }

    public static void configCheck(ConfigType configType) {
        switch (configType) {
            case DEFAULT:
                FileConfiguration config = defaultConfig.get();
                // addDefault does not overwrite values already in the file; a default only answers
                // for paths the loaded configuration lacks.
                config.addDefault("Extras.PlaceChestMinValue", 45);
                config.addDefault("Extras.Enabled.Professions", false);
                config.addDefault("Extras.Enabled.Team.Teams", false);
                config.addDefault("Extras.Enabled.Team.DeathGhost", false);
                config.addDefault("Extras.Enabled.Factions", false);
                config.addDefault("Extras.Enabled.Nations", false);
                config.addDefault("Extras.Enabled.Economy", false);
                config.addDefault("Extras.Enabled.Airdrop", false);
                config.addDefault("Extras.Enabled.MiningWorld", false);
                config.addDefault("Extras.Enabled.SurvivalWorlds", false);
                config.addDefault("Economy.MoneyWorth", 250);
                config.addDefault("Economy.HonorWorth", 50);
                config.addDefault("Economy.JusticeWorth", 30);
                config.addDefault("Economy.ValorWorth", 10);
                config.addDefault("Economy.MoneyEnabled", true);
                config.addDefault("Economy.HonorEnabled", true);
                config.addDefault("Economy.JusticeEnabled", true);
                config.addDefault("Economy.ValorEnabled", true);
                config.addDefault("MiningWorld.worldName", "MiningWorld");

                // The disabled-worlds default is a list holding the single name Survival.
                List<String> worlds = new ArrayList<>();
                worlds.add("Survival");
                config.addDefault("LandClaiming.DisabledWorlds", worlds);

                // Saving comes last, so it follows the registration of every default above.
                defaultConfig.save();
                break;
        }
    }
}
