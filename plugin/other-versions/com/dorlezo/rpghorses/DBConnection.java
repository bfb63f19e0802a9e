/*
 * Stores each player's horse level in a Players table keyed by the player's UUID, using either
 * MySQL or a local SQLite file chosen by the Storage.engine config value. The static connection
 * fields must be filled before init is called. init must run before the other methods, because
 * they all use the shared static database. insertPlayerToDatabase adds a row at level 0 only when
 * none exists, setHorseLevel updates that row and getHorseLevel reads it back.
 */
package com.dorlezo.rpghorses;

import com.dorlezo.libraries.database.Database;
import com.dorlezo.libraries.database.MySQL;
import com.dorlezo.libraries.database.SQLite;

import java.sql.ResultSet;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class DBConnection
{
    public static Database database;
    /**
     * Read from HorsesPlus.instance when the class is first loaded, so that field must already be
     * set before any DBConnection member is touched.
     */
    static Plugin plugin = HorsesPlus.instance;
    public static String host, db, user, pass;
    public static int port;
    private static boolean usemysql = false;

    public static void init()
    {
        // The key must be present, since equalsIgnoreCase is called on its value; any value other
        // than mysql keeps SQLite.
        if ( plugin.getConfig().getString("Storage.engine").equalsIgnoreCase("mysql"))
        {
            usemysql = true;
        }

        if ( usemysql )
        {
            database = new MySQL( plugin.getLogger(), host, Integer.toString(port), db, user, pass);

            try
            {
                // A failure here is only logged, and init carries on with database already
                // assigned.
                database.modifyQuery("CREATE TABLE IF NOT EXISTS `Players` ("
                        + "`uuid` text NOT NULL,"
                        + " `horselevel` int(10) NOT NULL"
                        + ")ENGINE=InnoDB DEFAULT CHARSET=latin1;");
            }
            catch ( Exception ex )
            {
                HorsesPlus.log.info("Connection error: " + ex.getMessage());
            }
        }
        else
        {
            database = new SQLite( HorsesPlus.log, "HorsesPlus.db", HorsesPlus.instance.getDataFolder().getAbsolutePath());

            // The SQLite table also gets an integer primary key id, but inserts name only uuid and
            // horselevel, so the same statements work on both engines.
            if (!database.tableExists("Players"))
            {
                String query = "CREATE TABLE `Players` (" + "`id` INTEGER PRIMARY KEY," + "`uuid` TEXT(255)," + "`horselevel` INTEGER(10)" + ")";
                database.modifyQuery(query);
            }
        }
    }

    public static void insertPlayerToDatabase( Player player )
    {
        try (ResultSet rs = database.readQuery("SELECT * FROM Players WHERE uuid = '" + player.getUniqueId() + "'")) {
            // An existing row makes this return early, so a player who rejoins keeps the stored
            // level instead of being reset to 0.
            if ( rs.next() ) return;
            database.modifyQuery("INSERT INTO Players(`uuid`, `horselevel`) VALUES ('"
                    +player.getUniqueId().toString()+"', 0);");
        }
        catch (Exception e) {
            HorsesPlus.log.severe("Connection error: " + e.getMessage());
        }

    }

    public static void setHorseLevel( Player player, Integer horseLevel )
    {
        try {
            // With no row for the player this updates nothing, so insertPlayerToDatabase must have
            // run first for the level to be kept.
            database.modifyQuery("UPDATE Players SET horselevel = "+horseLevel+" WHERE uuid = '"+player.getUniqueId()+"'");
        }catch (Exception e)
        {
            HorsesPlus.log.severe("Connection error: " + e.getMessage());
        }
    }

    public static int getHorseLevel(Player player)
    {
        int i = 0;
        try (ResultSet rs = database.readQuery("SELECT * FROM Players WHERE uuid = '" + player.getUniqueId() + "'")) {
            // If several rows match, the last one read wins. With no row, 0 is returned; a failed
            // query throws, so no 0 is saved over the stored level.
            while (rs.next())
            i = rs.getInt("horselevel");
        }catch (Exception e)
        {
            throw new IllegalStateException("Could not read the horse level of " + player.getName(), e);
        }
        return i;
    }
}
