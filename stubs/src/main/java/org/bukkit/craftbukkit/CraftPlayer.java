/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player; messages are printed as [NAME] text, without colour codes. */
public class CraftPlayer extends CraftLivingEntity implements Player {

    private final CraftServer server;
    private final String name;
    final CraftInventory inventory = new CraftInventory("container.inventory", 36);
    int heldSlot;
    CraftInventory openInventory;
    private float exp;

    CraftPlayer(CraftServer server, String name, Location location) {
        super(EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String permission) {
        return server.permissions.getOrDefault(name, Collections.emptySet()).contains(permission);
    }

    public CraftInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void openInventory(Inventory opened) {
        closeInventory();
        openInventory = (CraftInventory) opened;
        server.out.println(name + " opened " + opened.getTitle());
    }

    public void closeInventory() {
        if (openInventory != null) {
            CraftInventory closed = openInventory;
            openInventory = null;
            server.out.println(name + " closed " + closed.getTitle());
            server.callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public boolean isSneaking() {
        return false;
    }
}
