/* Stand-in for the Bukkit server (stubs/): a small working server behind the API that RPGHorses calls. */
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;
import java.io.PrintStream;

/** The server as version v1_7_R4. */
public class CraftServer extends org.bukkit.craftbukkit.CraftServer {

    public CraftServer(File folder, PrintStream out) {
        super(folder, out);
    }
}
