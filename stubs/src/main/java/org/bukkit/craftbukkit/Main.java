/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

/**
 * The console start: java -jar stub-server.jar PLUGIN.jar, in the folder that becomes the server
 * folder. -Dstub.version= picks the server version (v1_12_R1 by default). One action a line from
 * standard input; "stop" or the end of input disables the plug-in and ends the server.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        run(new File("."), new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static void run(File folder, File plugin, BufferedReader in, PrintStream out) throws Exception {
        String version = System.getProperty("stub.version", "v1_12_R1");
        CraftServer server = (CraftServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                .getConstructor(File.class, PrintStream.class).newInstance(folder, out);
        server.enable(plugin);
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.trim().isEmpty()) {
                action(server, line.trim().split(" +", 3));
            }
        }
        server.disable();
    }

    private static void action(CraftServer server, String[] words) throws InterruptedException {
        CraftPlayer player = words.length > 1 ? server.players.get(words[1]) : null;
        if (player == null && !words[0].matches("join|perm|wait")) {
            server.out.println("No such player online: " + String.join(" ", words));
            return;
        }
        switch (words[0]) {
            case "join":
                server.join(words[1]);
                break;
            case "quit":
                server.quit(player);
                break;
            case "perm":
                server.permissions.computeIfAbsent(words[1], name -> new HashSet<>()).add(words[2]);
                break;
            case "cmd":
                server.dispatch(player, words[2]);
                break;
            case "click":
                if (player.openInventory == null) {
                    server.out.println(player.getName() + " has no open inventory");
                } else {
                    server.callEvent(new InventoryClickEvent(player, player.openInventory, InventoryType.SlotType.CONTAINER, Integer.parseInt(words[2])));
                }
                break;
            case "close":
                player.closeInventory();
                break;
            case "invclick": {
                CraftInventory horseInventory = player.vehicle instanceof CraftAbstractHorse
                        ? ((CraftAbstractHorse) player.vehicle).getInventory() : new CraftInventory("Horse", 2);
                InventoryClickEvent event = server.callEvent(new InventoryClickEvent(player, horseInventory, InventoryType.SlotType.CONTAINER, Integer.parseInt(words[2])));
                server.out.println(player.getName() + " click on horse slot " + words[2] + (event.isCancelled() ? " cancelled" : " allowed"));
                break;
            }
            case "hold":
                player.heldSlot = Integer.parseInt(words[2]);
                break;
            case "use":
                server.callEvent(new PlayerInteractEvent(player));
                break;
            case "move": {
                String[] delta = words[2].split(" +");
                player.move(Double.parseDouble(delta[0]), Double.parseDouble(delta[1]), Double.parseDouble(delta[2]));
                break;
            }
            case "wait":
                server.waitMillis(Long.parseLong(words[1]));
                break;
            case "exit":
                if (player.vehicle != null) {
                    server.callEvent(new VehicleExitEvent(player));
                    player.leaveVehicle();
                }
                break;
            case "damage":
                if (player.vehicle == null) {
                    server.out.println(player.getName() + " rides nothing");
                } else {
                    CraftLivingEntity mount = player.vehicle;
                    boolean cancelled = server.callEvent(new EntityDamageEvent(mount)).isCancelled();
                    if (!cancelled) {
                        mount.damage(1);
                    }
                    server.out.println(player.getName() + "'s mount damage " + (cancelled ? "cancelled" : "taken"));
                }
                break;
            case "look":
                server.out.println(player.getName() + " xp " + player.getExp());
                server.out.println(player.getName() + " rides " + (player.vehicle == null ? "nothing" : player.vehicle.describe()));
                for (int slot = 0; slot < 36; slot++) {
                    if (player.inventory.getItem(slot) != null) {
                        server.out.println(player.getName() + " slot " + slot + ": " + player.inventory.getItem(slot));
                    }
                }
                break;
            default:
                server.out.println("Unknown action: " + String.join(" ", words));
        }
    }
}
