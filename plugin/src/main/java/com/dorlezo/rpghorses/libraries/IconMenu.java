/*
 * Shows a chest inventory of option icons and reacts to clicks on it and to its closing. The
 * constructor registers the menu as an event listener, setOption fills the icon array, and open
 * copies that array into a fresh inventory for one player. Both event handlers pick out the menu's
 * inventories by title alone. They then call the supplied click or close handler and read back the
 * flags it set, to decide whether to close the view and whether to unregister through destroy.
 */
package com.dorlezo.rpghorses.libraries;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * A chest menu of named option icons. Clicks in it are cancelled and handed to the click handler
 * with the clicked option's item; the menu then closes and/or destroys itself as the event says.
 */
public class IconMenu implements Listener {

    private final String name;
    private final int size;
    private final OptionClickEventHandler handler;
    private final InventoryCloseEventHandler closeHandler;
    private final ItemStack[] optionIcons;

    public IconMenu(String name, int size, OptionClickEventHandler handler, InventoryCloseEventHandler closeHandler, Plugin plugin) {
        this.name = name;
        this.size = size;
        this.handler = handler;
        this.closeHandler = closeHandler;
        // Indexed by slot, so setOption positions must lie in 0 to size - 1.
        this.optionIcons = new ItemStack[size];
        // The menu listens from construction until destroy is called; each new menu adds another
        // listener.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * The icon gets the name as display name and the info lines as lore.
     */
    public IconMenu setOption(int position, ItemStack icon, String name, String... info) {
        ItemMeta meta = icon.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(info));
        icon.setItemMeta(meta);
        // The caller's ItemStack itself is stored, after its meta was changed in place.
        optionIcons[position] = icon;
        return this;
    }

    public void open(Player player) {
        // A new inventory is built on every open, so icons set later show at the next open; Bukkit
        // expects size to be a multiple of 9.
        Inventory inventory = Bukkit.createInventory(player, size, name);
        for (int i = 0; i < optionIcons.length; i++) {
            if (optionIcons[i] != null) {
                inventory.setItem(i, optionIcons[i]);
            }
        }
        player.openInventory(inventory);
    }

    public void destroy() {
        HandlerList.unregisterAll(this);
    }

    @EventHandler
    void onInventoryClick(InventoryClickEvent event) {
        // Any inventory with the same title counts as this menu, including ones it did not create.
        if (!event.getInventory().getTitle().equals(name)) {
            return;
        }
        // Cancelled before the slot check, so clicks on empty slots and in the player's own
        // inventory below are blocked too.
        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Raw slots below size are in the menu; for a 27-slot menu, raw slot 30 lies in the
        // player's inventory and is ignored.
        if (slot < 0 || slot >= size || optionIcons[slot] == null) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        OptionClickEvent clickEvent = new OptionClickEvent(player, optionIcons[slot]);
        handler.onOptionClick(clickEvent);
        if (clickEvent.willClose) {
            player.closeInventory();
        }
        // Closing comes before destroy, so the menu is still registered while the view closes.
        if (clickEvent.willDestroy) {
            destroy();
        }
    }

    @EventHandler
    void onInventoryClose(InventoryCloseEvent event) {
        if (!event.getInventory().getTitle().equals(name)) {
            return;
        }
        CloseEvent closeEvent = new CloseEvent();
        closeHandler.onCloseEvent(closeEvent);
        if (closeEvent.willDestroy) {
            destroy();
        }
    }

    public interface OptionClickEventHandler {
        void onOptionClick(OptionClickEvent event);
    }

    public interface InventoryCloseEventHandler {
        void onCloseEvent(CloseEvent event);
    }

    /**
     * By default the menu closes after the click and stays registered.
     */
    public static class OptionClickEvent {
        private final Player player;
        private final ItemStack item;
        private boolean willClose = true;
        private boolean willDestroy = false;

        public OptionClickEvent(Player player, ItemStack item) {
            this.player = player;
            this.item = item;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getItem() {
            return item;
        }

        public void setWillClose(boolean willClose) {
            this.willClose = willClose;
        }

        public void setWillDestroy(boolean willDestroy) {
            this.willDestroy = willDestroy;
        }
    }

    public static class CloseEvent {
        private boolean willDestroy = false;

        public void setWillDestroy(boolean willDestroy) {
            this.willDestroy = willDestroy;
        }
    }
}
