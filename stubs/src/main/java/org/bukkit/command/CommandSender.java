/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
