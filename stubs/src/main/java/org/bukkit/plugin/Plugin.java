/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    Server getServer();

    Logger getLogger();

    FileConfiguration getConfig();

    File getDataFolder();
}
