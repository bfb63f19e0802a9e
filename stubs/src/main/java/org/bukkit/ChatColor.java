/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GOLD('6'), DARK_GRAY('8'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("\u00a7[0-9a-fk-or]", "");
    }
}
