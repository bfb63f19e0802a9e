/*
 * Plugin entry point. onEnable first sets the static instance and logger, which DBConnection
 * reads. It then copies the Storage connection settings into DBConnection's static fields,
 * initialises storage, creates Horses and registers a listener given that Horses object. onDisable
 * despawns the tracked horse of each online player. onCommand spawns a horse for /horse and, for
 * /horsemedallion, gives a saddle whose name carries a tier from 1 to 9.
 */
package com.dorlezo.rpghorses;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HorsesPlus extends JavaPlugin
{
    public static HorsesPlus instance;
    public static Logger log;

    Horses horses;

    public void onEnable()
    {
        log = getLogger();
        instance = this;

        new Methods(this);

        // These must be set before init, which passes them to the MySQL constructor.
        DBConnection.host = getConfig().getString("Storage.host");
        DBConnection.port = getConfig().getInt("Storage.port");
        DBConnection.db = getConfig().getString("Storage.database");
        DBConnection.user = getConfig().getString("Storage.username");
        DBConnection.pass = getConfig().getString("Storage.password");

        DBConnection.init();

        // Created after storage is ready, so level lookups during spawns have a database to use.
        horses = new Horses( this );
        getServer().getPluginManager().registerEvents(new HListener(horses), this);
    }

    public void onDisable()
    {
        for(Player p : Bukkit.getOnlinePlayers() )
            horses.removehorse( p );

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if ( sender instanceof Player )
        {
            Player player = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("horse") )
            {
                horses.spawnHorse( player );
                return true;
            }
            else if ( cmd.getName().equalsIgnoreCase("horsemedallion") )
            {
                // Without the permission, no message is sent and the method reaches the final
                // return.
                if ( player.hasPermission( "rpghorses.horsemedallion") )
                {
                    // Any argument count other than one sends the usage hint.
                    if (args.length == 1)
                    {

                        int i = 0;
                        try
                        {
                            // Non-numeric input such as abc fails to parse and sends the same
                            // hint.
                            i = Integer.parseInt(args[0]);
                        }
                        catch (Exception ex)
                        {
                            player.sendMessage(ChatColor.RED + "Sorry... Try /hm [number]");
                            return false;
                        }
                        // Only tiers 1 to 9 pass. For example, 3 gives a saddle with the gold name
                        // Tier3Horse.
                        if (i < 1)
                        {
                            player.sendMessage(ChatColor.RED + "Don't go lower as 1...");
                            return false;
                        }
                        if (i > 9)
                        {
                            player.sendMessage(ChatColor.RED + "Don't go higher as 9...");
                            return false;
                        }
                        ItemStack medallion = new ItemStack(Material.SADDLE, 1);
                        ItemMeta im = medallion.getItemMeta();
                        im.setDisplayName(ChatColor.GOLD + "Tier" + i + "Horse");
                        medallion.setItemMeta(im);
                        player.getInventory().addItem(new ItemStack[] { medallion });
                        return true;
                    }
                    else
                    {
                        player.sendMessage(ChatColor.RED + "Sorry... Try /hm [number]");
                    }
                }
            }
        }
        // Refusals and wrong arguments return false, so the server shows the usage.
        return false;
    }
}
