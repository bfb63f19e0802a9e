/*
 * Plugin entry point. onEnable stores the logger and instance in static fields, loads the horse
 * tools provider, then builds Methods, the shared HorsesManager and the Commands handler wrapping
 * it. onCommand sends /horse and /horsemedallion from permitted players to these objects, and
 * onDisable calls removehorse for each online player. Both depend on onEnable having run, since
 * the fields are set only there.
 */
package com.dorlezo.rpghorses;

import com.dorlezo.libraries.nms.HorseToolsManager;
import com.dorlezo.rpghorses.managers.HorsesManager;
import com.dorlezo.rpghorses.utils.Methods;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RPGHorses extends JavaPlugin {

    /**
     * Set only in onEnable, so both are null before the plugin is enabled.
     */
    public static Logger log;
    public static RPGHorses instance;

    private HorsesManager horsesManager;
    private Commands command;

    public void onEnable() {
        log = this.getLogger();
        instance = this;

        // Runs first, so the horse tools provider is chosen before the other components are built.
        HorseToolsManager.load(this);

        new Methods(this);
        horsesManager = new HorsesManager(this);
        command = new Commands(horsesManager);
    }

    public void onDisable() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            horsesManager.removehorse(p);
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are not players, such as the console, get no reply.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if(cmd.getName().equalsIgnoreCase("horse")){
                if (player.hasPermission("rpghorses.horse")) {
                    // The handler's result goes straight back to the server, so its false for
                    // extra arguments makes the usage show.
                    return command.horseCommands(player, args);
                }else{
                    player.sendMessage(ChatColor.RED+"You don't have enough permissions to do this!");
                    // Returning false also makes the server show the command's usage after this
                    // message.
                    return false;
                }
            }
            if(cmd.getName().equalsIgnoreCase("horsemedallion")){
                if(player.hasPermission("rpghorses.horsemedallion")){
                    // Any other argument count only shows the hint below.
                    if(args.length==1){
                        horsesManager.giveMedaillon(player, args[0]);
                    }else{
                        player.sendMessage(ChatColor.RED+"Sorry... Try /hm [number]");
                    }
                    // True even after the hint, so no usage text is added.
                    return true;
                }else{
                    player.sendMessage(ChatColor.RED+"You don't have enough permissions to do this!");
                    return false;
                }
            }
        }
        // Reached for non-players and for other command names, so no usage is shown.
        return true;
    }
}
