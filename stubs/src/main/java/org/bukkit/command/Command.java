/* Stand-in for the Bukkit server API (stubs/): only what RPGHorses calls. */
package org.bukkit.command;

public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
