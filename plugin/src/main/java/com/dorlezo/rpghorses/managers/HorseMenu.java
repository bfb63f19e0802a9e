/*
 * Drives a 54-slot icon menu in which a permitted player builds a horse option by option (speed,
 * jump, color, variant, style, age) and then summons it or saves it as one of three presets.
 * spawnHorse creates a draft RPGHorse from the player's manager record and keeps it in
 * playersConf. Each click goes through setRPGHorseData, which edits that draft and returns a
 * status string the click handler turns into closing or keeping the menu open. The
 * Horses.RPGSystem config flag chooses whether options are gated by stored player levels or by
 * permissions.
 */
package com.dorlezo.rpghorses.managers;

import com.dorlezo.libraries.nms.HorseToolsVariant;
import com.dorlezo.rpghorses.libraries.IconMenu;
import com.dorlezo.rpghorses.objects.RPGHorse;
import com.dorlezo.rpghorses.utils.Methods;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.material.Wool;
import org.bukkit.plugin.java.JavaPlugin;

public class HorseMenu {
    /**
     * Its players map holds the per-player records; a player missing from it can neither open the
     * menu nor apply clicks.
     */
    private final HorsesManager hManager;
    private IconMenu menu;

    /**
     * Draft horse per player while choosing. spawnHorse adds it, and only a summon or preset click
     * removes it. Closing the menu leaves the draft in place, and the next spawnHorse call
     * replaces it.
     */
    private Map<Player, RPGHorse> playersConf = new HashMap<Player, RPGHorse>();
    /**
     * Static, so each new HorseMenu overwrites it for every instance. setupMenu reads it to pick
     * the option set, so it must be assigned before that call, as the constructor does.
     */
    private static boolean useHorseLevelSystem=false;

    public HorseMenu(JavaPlugin plugin, HorsesManager hManager) {
        this.hManager = hManager;
        useHorseLevelSystem=plugin.getConfig().getBoolean("Horses.RPGSystem");

        setupMenu(plugin);
    }

    /**
     * Returns silently for players without a manager record. Otherwise it checks the permission
     * and, in level mode, a level above zero. It then skips players who already have a horse and
     * opens the shared menu on a fresh draft.
     */
    public void spawnHorse(Player player) {
        if (!hManager.players.containsKey(player)) {
            return;
        }


        if (player.hasPermission("rpghorses.horse")) {

            // In level mode a level of 0 or below means no horse has been bought, so the player
            // gets a message and no menu.
            if (useHorseLevelSystem && hManager.players.get(player).getPlayerLevel() <= 0) {
                Methods.sendMessage(player, "Your horse is level 0, you'll have to buy a horse first!");
                return;
            }

            // A player who already has a horse gets neither the menu nor a message.
            if (hManager.hasHorse(player)) {
                return;
            }

            // Each call starts a new draft from the player's record, discarding any unfinished one
            // left from an earlier menu.
            RPGHorse horse = new RPGHorse(hManager.players.get(player));
            playersConf.put(player, horse);
            menu.open(player);

        } else {
            Methods.sendMessage(player, "You do not have permissions to do this!");
        }
    }


    /**
     * Applies the clicked item to the player's draft and returns a status. It returns SUCCES to
     * keep choosing, ERROR for a missing record or draft or an unparsable number, finished after
     * summon or preset, or a red message when the option is denied. The item's material decides
     * the kind of option, the first lore line carries its value and the second carries its
     * required tier.
     */
    private String setRPGHorseData(Player player, ItemStack itemStack) {
        if (!playersConf.containsKey(player) || !hManager.players.containsKey(player)) {
            return "ERROR";
        }

        RPGHorse rpgHorse = playersConf.get(player);
        Material material = itemStack.getType();
        String info = "";
        // info is the first lore line, or stays empty when the item has no lore.
        if (itemStack.getItemMeta().getLore() != null &&itemStack.getItemMeta().getLore().size() > 0 ) {
            info = itemStack.getItemMeta().getLore().get(0);
        }

        // Read for every click but only compared in level mode.
        Integer playerLevel = hManager.players.get(player).getPlayerLevel();

        // The required level is the word after the first space of the second lore line, so "level
        // 3" and "VIP 2" give 3 and 2. A line with no second word, such as "Default", or no second
        // line at all throws, and level stays 0.
        Integer level=0;
        try {
            level=Integer.parseInt(itemStack.getItemMeta().getLore().get(1).split(" ")[1]);
        } catch (Exception e){

        }



        if (material.equals(Material.LEATHER_BOOTS)) {
            // In level mode the player's level must reach the option's level. Otherwise level 1
            // needs either the level 1 or the level 2 permission, level 2 needs the level 2
            // permission, and level 0 is open to anyone.
            if(useHorseLevelSystem){
                if (playerLevel < level) {
                return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
            }
            }else {
                if (level==1 && !player.hasPermission("rpghorses.horse.level.1") && !player.hasPermission("rpghorses.horse.level.2")) {
                    return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";

                }else if(level==2 && !player.hasPermission("rpghorses.horse.level.2")){
                    return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
                }
            }
            // The value comes from the first lore line, for example "0.23". A non-numeric line
            // returns ERROR before the draft is touched, so the draft keeps its earlier speed.
            Double speed = 0.14;
            try {
                speed = Double.parseDouble(info);
            } catch (Exception ex) {
                return "ERROR";
            }
            rpgHorse.setSpeed(speed);

        } else if (material.equals(Material.FEATHER)) {
            // Same gate as the speed options, applied to jump tiers.
            if(useHorseLevelSystem){
                if (playerLevel < level) {
                    return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
                }
            }else {
                if (level==1 && !player.hasPermission("rpghorses.horse.level.1") && !player.hasPermission("rpghorses.horse.level.2")) {
                    return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";

                }else if(level==2 && !player.hasPermission("rpghorses.horse.level.2")){
                    return ChatColor.RED + "You are not allowed to use this, yet! Upgrade/Buy";
                }
            }
            // Parsed like speed, for example "0.45"; a failure returns ERROR and leaves the
            // draft's jump strength unchanged.
            Double jumpStrength = 0.4;
            try {
                jumpStrength = Double.parseDouble(info);
            } catch (Exception ex) {
                return "ERROR";
            }
            rpgHorse.setJumpStrength(jumpStrength);

        } else if (material.equals(Material.LEATHER_CHESTPLATE)) {
            // The lore word, uppercased, must equal a Horse.Color constant name, so "Dark_Brown"
            // becomes DARK_BROWN; valueOf throws IllegalArgumentException when no constant
            // matches.
            rpgHorse.setColor(Horse.Color.valueOf(info.toUpperCase()));

        } else if (material.equals(Material.SKULL_ITEM)) {
            // Same uppercase name lookup, against HorseToolsVariant, so "Skeleton_Horse" becomes
            // SKELETON_HORSE.
            rpgHorse.setVariant(HorseToolsVariant.valueOf(info.toUpperCase()));

        } else if (material.equals(Material.ITEM_FRAME)) {
            // Same lookup against Horse.Style, so "Black_Dots" becomes BLACK_DOTS and "WhiteField"
            // becomes WHITEFIELD.
            rpgHorse.setStyle(Horse.Style.valueOf(info.toUpperCase()));

        } else if (material.equals(Material.WOOL)) {
            // Age options carry True or False for adult, so false in any case marks a baby and any
            // other text marks an adult.
            if (info.equalsIgnoreCase("false")) {
                rpgHorse.setBaby(true);
            } else {
                rpgHorse.setBaby(false);
            }

        } else if (material.equals(Material.SADDLE)) {
            // Summon
            if(hManager.players.containsKey(player)) {
                // The draft becomes the record's current horse and leaves playersConf, so any
                // further click returns ERROR until spawnHorse creates a new draft.
                hManager.players.get(player).setCurrentHorse(rpgHorse);
                playersConf.remove(player);
            }
            return "finished";


        }else if (material.equals(Material.NAME_TAG)) {
            // Presets
            if(hManager.players.containsKey(player)) {
                // A value other than 1, 2 or 3 saves no preset, but the draft still becomes the
                // current horse and the session still ends.
                if(info.equalsIgnoreCase("1")){
                    hManager.players.get(player).setHorse1(rpgHorse);
                    Methods.sendMessage(player, "Preset 1 has been set!");
                } else if(info.equalsIgnoreCase("2")){
                    hManager.players.get(player).setHorse2(rpgHorse);
                    Methods.sendMessage(player, "Preset 2 has been set!");

                } else if(info.equalsIgnoreCase("3")){
                    hManager.players.get(player).setHorse3(rpgHorse);
                    Methods.sendMessage(player, "Preset 3 has been set!");

                }
                hManager.players.get(player).setCurrentHorse(rpgHorse);
                playersConf.remove(player);
            }
            return "finished";
        }else {
            // Materials matched by no branch change nothing and keep the menu open.
            return "SUCCES";
        }

        // Reached after a speed, jump, color, variant, style or age choice was stored, so the
        // player can keep adjusting the draft.
        return "SUCCES";
    }

    /**
     * Builds the single menu that spawnHorse opens for every player and fills it according to the
     * level flag. Both handlers set willDestroy to false on every click and every close.
     */
    private void setupMenu(JavaPlugin plugin) {
        this.menu = new IconMenu("HorseSelector", 54, new IconMenu.OptionClickEventHandler() {
            @Override
            public void onOptionClick(IconMenu.OptionClickEvent event) {
                String s = setRPGHorseData(event.getPlayer(), event.getItem());
                // Comparisons ignore case, so the SUCCES, ERROR and finished returns all match
                // here. Any other string is a denial message, shown while the menu stays open.
                if (s.equalsIgnoreCase("succes")) {
                    event.setWillClose(false);
                } else if (s.equalsIgnoreCase("error")) {
                    event.setWillClose(true);
                    Methods.sendMessage(event.getPlayer(), "Something went wrong! Try again please.");
                }  else if (s.equalsIgnoreCase("finished")) {
                    // summon , or presets
                    event.setWillClose(true);

                } else {
                    Methods.sendMessage(event.getPlayer(), s);
                    event.setWillClose(false);
                }

                event.setWillDestroy(false);
            }
        },
                new IconMenu.InventoryCloseEventHandler() {
                    @Override
                    public void onCloseEvent(IconMenu.CloseEvent event) {
                        event.setWillDestroy(false);
                    }
                }, plugin);

        // Slots 0-8 are speed tiers, 9-17 jump tiers, 19-25 colors, 29-33 variants, 38-42 styles,
        // 45-46 age, 49 summon and 51-53 presets, with stack size rising by tier. In level mode
        // the second lore string, such as "level 4", names the level the player must reach.
        if(useHorseLevelSystem) {
            this.menu
                    .setOption(0, new ItemStack(Material.LEATHER_BOOTS, 1), ChatColor.GOLD + "Speed", "0.15",
                            "level 1")
                    .setOption(1, new ItemStack(Material.LEATHER_BOOTS, 2), ChatColor.GOLD + "Speed", "0.16", "level 2")
                    .setOption(2, new ItemStack(Material.LEATHER_BOOTS, 3), ChatColor.GOLD + "Speed", "0.17", "level 3")
                    .setOption(3, new ItemStack(Material.LEATHER_BOOTS, 4), ChatColor.GOLD + "Speed", "0.18", "level 4")
                    .setOption(4, new ItemStack(Material.LEATHER_BOOTS, 5), ChatColor.GOLD + "Speed", "0.19", "level 5")
                    .setOption(5, new ItemStack(Material.LEATHER_BOOTS, 6), ChatColor.GOLD + "Speed", "0.21", "level 6")
                    .setOption(6, new ItemStack(Material.LEATHER_BOOTS, 7), ChatColor.GOLD + "Speed", "0.23", "level 7")
                    .setOption(7, new ItemStack(Material.LEATHER_BOOTS, 8), ChatColor.GOLD + "Speed", "0.26", "level 8")
                    .setOption(8, new ItemStack(Material.LEATHER_BOOTS, 9), ChatColor.GOLD + "Speed", "0.30", "level 9")
                    .setOption(9, new ItemStack(Material.FEATHER, 1), ChatColor.GOLD + "Jump", "0.4", "level 1")
                    .setOption(10, new ItemStack(Material.FEATHER, 2), ChatColor.GOLD + "Jump", "0.45", "level 2")
                    .setOption(11, new ItemStack(Material.FEATHER, 3), ChatColor.GOLD + "Jump", "0.5", "level 3")
                    .setOption(12, new ItemStack(Material.FEATHER, 4), ChatColor.GOLD + "Jump", "0.55", "level 4")
                    .setOption(13, new ItemStack(Material.FEATHER, 5), ChatColor.GOLD + "Jump", "0.60", "level 5")
                    .setOption(14, new ItemStack(Material.FEATHER, 6), ChatColor.GOLD + "Jump", "0.70", "level 6")
                    .setOption(15, new ItemStack(Material.FEATHER, 7), ChatColor.GOLD + "Jump", "0.80", "level 7")
                    .setOption(16, new ItemStack(Material.FEATHER, 8), ChatColor.GOLD + "Jump", "0.90", "level 8")
                    .setOption(17, new ItemStack(Material.FEATHER, 9), ChatColor.GOLD + "Jump", "1.00", "level 9")
                    .setOption(19, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(143, 104, 54)), ChatColor.GOLD + "Color", "Creamy")
                    .setOption(20, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(10, 13, 22)), ChatColor.GOLD + "Color", "Black")
                    .setOption(21, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(54, 32, 21)), ChatColor.GOLD + "Color", "Dark_Brown")
                    .setOption(22, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(197, 193, 193)), ChatColor.GOLD + "Color", "White")
                    .setOption(23, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(86, 49, 22)), ChatColor.GOLD + "Color", "Brown")
                    .setOption(24, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(136, 132, 129)), ChatColor.GOLD + "Color", "Gray")
                    .setOption(25, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(191, 135, 94)), ChatColor.GOLD + "Color", "Chestnut")
                    .setOption(29, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Horse")
                    .setOption(30, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Donkey")
                    .setOption(31, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Mule")
                    .setOption(32, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 0), ChatColor.GOLD + "Variant", "Skeleton_Horse")
                    .setOption(33, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 2), ChatColor.GOLD + "Variant", "Undead_Horse")
                    .setOption(38, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "None")
                    .setOption(39, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "Black_Dots")
                    .setOption(40, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White")
                    .setOption(41, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "WhiteField")
                    .setOption(42, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White_Dots")
                    .setOption(45, new Wool(DyeColor.GREEN).toItemStack(1), ChatColor.GOLD + "Adult", "True")
                    .setOption(46, new Wool(DyeColor.RED).toItemStack(1), ChatColor.GOLD + "Adult", "False")
                    .setOption(49, new ItemStack(Material.SADDLE, 1), ChatColor.GOLD + "Summon", "Summons the horse!")
                    .setOption(51, new ItemStack(Material.NAME_TAG, 1), ChatColor.GOLD + "Presets", "1")
                    .setOption(52, new ItemStack(Material.NAME_TAG, 2), ChatColor.GOLD + "Presets", "2")
                    .setOption(53, new ItemStack(Material.NAME_TAG, 3), ChatColor.GOLD + "Presets", "3");
        } else {
            // Same layout in permission mode: "Default" tiers parse to level 0 and are open to
            // anyone, "VIP 1" needs either level permission, and "VIP 2" needs the level 2
            // permission. The summon option gets no lore strings, since saddle clicks use neither
            // value nor level.
            this.menu
                    .setOption(0, new ItemStack(Material.LEATHER_BOOTS, 1), ChatColor.GOLD + "Speed", "0.15",
                            "Default")
                    .setOption(1, new ItemStack(Material.LEATHER_BOOTS, 2), ChatColor.GOLD + "Speed", "0.16", "Default")
                    .setOption(2, new ItemStack(Material.LEATHER_BOOTS, 3), ChatColor.GOLD + "Speed", "0.17", "Default")
                    .setOption(3, new ItemStack(Material.LEATHER_BOOTS, 4), ChatColor.GOLD + "Speed", "0.18", "Default")
                    .setOption(4, new ItemStack(Material.LEATHER_BOOTS, 5), ChatColor.GOLD + "Speed", "0.19", "Default")
                    .setOption(5, new ItemStack(Material.LEATHER_BOOTS, 6), ChatColor.GOLD + "Speed", "0.21", "Default")
                    .setOption(6, new ItemStack(Material.LEATHER_BOOTS, 7), ChatColor.GOLD + "Speed", "0.23", "VIP 1")
                    .setOption(7, new ItemStack(Material.LEATHER_BOOTS, 8), ChatColor.GOLD + "Speed", "0.26", "VIP 1")
                    .setOption(8, new ItemStack(Material.LEATHER_BOOTS, 9), ChatColor.GOLD + "Speed", "0.30", "VIP 2")
                    .setOption(9, new ItemStack(Material.FEATHER, 1), ChatColor.GOLD + "Jump", "0.4", "Default")
                    .setOption(10, new ItemStack(Material.FEATHER, 2), ChatColor.GOLD + "Jump", "0.45", "Default")
                    .setOption(11, new ItemStack(Material.FEATHER, 3), ChatColor.GOLD + "Jump", "0.5", "Default")
                    .setOption(12, new ItemStack(Material.FEATHER, 4), ChatColor.GOLD + "Jump", "0.55", "Default")
                    .setOption(13, new ItemStack(Material.FEATHER, 5), ChatColor.GOLD + "Jump", "0.60", "Default")
                    .setOption(14, new ItemStack(Material.FEATHER, 6), ChatColor.GOLD + "Jump", "0.70", "Default")
                    .setOption(15, new ItemStack(Material.FEATHER, 7), ChatColor.GOLD + "Jump", "0.80", "VIP 1")
                    .setOption(16, new ItemStack(Material.FEATHER, 8), ChatColor.GOLD + "Jump", "0.90", "VIP 1")
                    .setOption(17, new ItemStack(Material.FEATHER, 9), ChatColor.GOLD + "Jump", "1.00", "VIP 2")
                    .setOption(19, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(143, 104, 54)), ChatColor.GOLD + "Color", "Creamy")
                    .setOption(20, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(10, 13, 22)), ChatColor.GOLD + "Color", "Black")
                    .setOption(21, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(54, 32, 21)), ChatColor.GOLD + "Color", "Dark_Brown")
                    .setOption(22, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(197, 193, 193)), ChatColor.GOLD + "Color", "White")
                    .setOption(23, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(86, 49, 22)), ChatColor.GOLD + "Color", "Brown")
                    .setOption(24, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(136, 132, 129)), ChatColor.GOLD + "Color", "Gray")
                    .setOption(25, setArmorColor(new ItemStack(Material.LEATHER_CHESTPLATE), Color.fromRGB(191, 135, 94)), ChatColor.GOLD + "Color", "Chestnut")
                    .setOption(29, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Horse")
                    .setOption(30, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Donkey")
                    .setOption(31, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 3), ChatColor.GOLD + "Variant", "Mule")
                    .setOption(32, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 0), ChatColor.GOLD + "Variant", "Skeleton_Horse")
                    .setOption(33, new ItemStack(Material.SKULL_ITEM, 1, (short) 0, (byte) 2), ChatColor.GOLD + "Variant", "Undead_Horse")
                    .setOption(38, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "None")
                    .setOption(39, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "Black_Dots")
                    .setOption(40, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White")
                    .setOption(41, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "WhiteField")
                    .setOption(42, new ItemStack(Material.ITEM_FRAME, 1), ChatColor.GOLD + "Style", "White_Dots")
                    .setOption(45, new Wool(DyeColor.GREEN).toItemStack(1), ChatColor.GOLD + "Adult", "True")
                    .setOption(46, new Wool(DyeColor.RED).toItemStack(1), ChatColor.GOLD + "Adult", "False")
                    .setOption(49, new ItemStack(Material.SADDLE, 1), ChatColor.GOLD + "Summon")
                    .setOption(51, new ItemStack(Material.NAME_TAG, 1), ChatColor.GOLD + "Presets", "1")
                    .setOption(52, new ItemStack(Material.NAME_TAG, 2), ChatColor.GOLD + "Presets", "2")
                    .setOption(53, new ItemStack(Material.NAME_TAG, 3), ChatColor.GOLD + "Presets", "3");

        }
    }

    /**
     * Dyes a leather chestplate for a color swatch. The cast needs leather armour meta, which
     * every caller supplies, and the meta must be set back on the stack for the color to show.
     */
    private ItemStack setArmorColor(ItemStack armor, Color color) {
        LeatherArmorMeta meta = (LeatherArmorMeta) armor.getItemMeta();
        meta.setColor(color);
        armor.setItemMeta(meta);
        return armor;
    }
}
