/*
 * Loads and saves each player's horse level and up to three stored horses in a SQL database, using
 * MySQL or SQLite as chosen in the plugin configuration when the class is first initialized. A
 * static initializer builds the shared database handle and creates three tables: Players holds a
 * level per uuid, PlayerHorses maps a uuid to three horse ids, and RPGHorse holds one row of
 * attributes per horse id. getRPGHorsePlayer reads the level and the three ids, then builds a
 * horse for each nonzero id. saveRPGHorsePlayer writes the level, updates or inserts each horse
 * row, and then rewrites the id slots. The level only persists once insertPlayerToDatabase has
 * created the Players row, because the level is written with an UPDATE.
 */
package com.dorlezo.rpghorses.database;

import com.dorlezo.libraries.nms.HorseToolsVariant;
import com.dorlezo.rpghorses.RPGHorses;
import com.dorlezo.rpghorses.libraries.database.Database;
import com.dorlezo.rpghorses.libraries.database.MySQL;
import com.dorlezo.rpghorses.libraries.database.SQLite;
import com.dorlezo.rpghorses.objects.RPGHorse;
import com.dorlezo.rpghorses.objects.RPGHorsePlayer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Every member is static, so the plugin shares a single connection and the class is used without
 * instances.
 */
public class DBConnection {

    /**
     * Assigned once by the static initializer; every query method below reads it.
     */
    public static Database database = null;
    /**
     * Static initializers run in textual order, so this must stay above the Storage fields that
     * read its config. RPGHorses.instance must already be set when this class is first touched, or
     * getConfig throws a NullPointerException and class loading fails.
     */
    static Plugin plugin = RPGHorses.instance;
    /**
     * The Storage values are read once, at class load, and only the MySQL branch uses them, so
     * later config reloads do not change the connection.
     */
    public static String host = plugin.getConfig().getString("Storage.host");
    public static int port = plugin.getConfig().getInt("Storage.port");
    public static String db = plugin.getConfig().getString("Storage.database");
    public static String user = plugin.getConfig().getString("Storage.username");
    public static String pass = plugin.getConfig().getString("Storage.password");
    private static boolean usemysql = false;

    static {
        // Any engine value other than mysql, in any letter case, selects SQLite.
        if (plugin.getConfig().getString("Storage.engine").equalsIgnoreCase("mysql")) {
            usemysql = true;
        }

        if (usemysql) {
            database = new MySQL(plugin.getLogger(), host, Integer.toString(port), db, user, pass);
            try {
                // IF NOT EXISTS makes the statements harmless on every start. A failure here is
                // only logged, so the class still loads with database set, and later queries may
                // fail instead.
                database.modifyQuery("CREATE TABLE IF NOT EXISTS `Players` (`uuid` varchar(256) NOT NULL, `horselevel` int(10) NOT NULL)ENGINE=InnoDB DEFAULT CHARSET=latin1;");
                database.modifyQuery("CREATE TABLE IF NOT EXISTS `PlayerHorses` (`uuid` varchar(256) PRIMARY KEY, `horse1` int(5), `horse2` int(5), `horse3` int(5))ENGINE=InnoDB DEFAULT CHARSET=latin1;");
                // The id column is not generated by the database; saveRPGHorsePlayer assigns ids
                // itself from MAX(id).
                database.modifyQuery("CREATE TABLE IF NOT EXISTS `RPGHorse` (`id` int(5) PRIMARY KEY, `speed` decimal(2,2), `jump` decimal(3,2), `baby` TINYINT, `variant` varchar(20), `style` varchar(20), `color` varchar(20))");

            } catch (Exception ex) {
                RPGHorses.log.info("Connection error: " + ex.getMessage());
            }
        } else {
            // The SQLite handle is built from the name RPGHorses and the plugin data folder path,
            // and it logs through the plugin's static logger.
            database = new SQLite(RPGHorses.log, "RPGHorses", plugin.getDataFolder().getAbsolutePath());
            // Neither schema makes uuid unique in Players, so insertPlayerToDatabase checks for an
            // existing row before it inserts.
            if (!database.tableExists("Players")) {
                String query = "CREATE TABLE `Players` (`id` INTEGER PRIMARY KEY,`uuid` TEXT(255),`horselevel` INTEGER(10))";
                database.modifyQuery(query);
            }
            if (!database.tableExists("PlayerHorses")) {
                database.modifyQuery("CREATE TABLE IF NOT EXISTS `PlayerHorses` (`uuid` text(256) PRIMARY KEY, `horse1` INTEGER(5), `horse2` INTEGER(5), `horse3` INTEGER(5))");

            }
            if (!database.tableExists("RPGHorse")) {
                database.modifyQuery("CREATE TABLE IF NOT EXISTS `RPGHorse` (`id` int(5) PRIMARY KEY, `speed` NUMERIC(2,2), `jump` NUMERIC(2,2), `baby` INTEGER(1), `variant` varchar(20), `style` varchar(20), `color` varchar(20))");
            }
        }
    }

    /**
     * Reads the level first, then the three horse ids, then one RPGHorse row per nonzero id. If
     * the player has no PlayerHorses row, all three ids stay 0 and the player is returned with no
     * horses. JDBC getInt turns SQL NULL into 0, so the null slots written by saveRPGHorsePlayer
     * also count as empty.
     */
    public static RPGHorsePlayer getRPGHorsePlayer(Player player) {
        RPGHorsePlayer rhPlayer = new RPGHorsePlayer(player, getHorseLevel(player));
        ResultSet rs = DBConnection.database.readQuery("SELECT * FROM PlayerHorses WHERE uuid = '" + player.getUniqueId() + "'");
        try {
            int horse1 = 0, horse2 = 0, horse3 = 0;
            // uuid is the primary key of PlayerHorses, so at most one row can match.
            if (rs.next()) {
                horse1 = rs.getInt("horse1");
                horse2 = rs.getInt("horse2");
                horse3 = rs.getInt("horse3");
            }
            rs.close();
            // 0 marks an empty slot. A nonzero id with no RPGHorse row also leaves the slot unset.
            if (horse1 != 0) {
                ResultSet rsHorse = DBConnection.database.readQuery("SELECT * FROM RPGHorse WHERE id = '" + horse1 + "'");
                if (rsHorse.next()) {
                    // The stored variant, style and color strings must match HorseToolsVariant and
                    // Horse enum constant names exactly, or valueOf throws.
                    rhPlayer.setHorse1(new RPGHorse(rhPlayer).setSpeed(rsHorse.getDouble("speed")).
                            setJumpStrength(rsHorse.getDouble("jump")).
                            setBaby(rsHorse.getBoolean("baby")).
                            setColor(Horse.Color.valueOf(rsHorse.getString("color"))).
                            setStyle(Horse.Style.valueOf(rsHorse.getString("style"))).
                            setVariant(HorseToolsVariant.valueOf(rsHorse.getString("variant"))));
                }
                rsHorse.close();
            }
            if (horse2 != 0) {

                ResultSet rsHorse = DBConnection.database.readQuery("SELECT * FROM RPGHorse WHERE id = '" + horse2 + "'");
                if (rsHorse.next()) {
                    rhPlayer.setHorse2(new RPGHorse(rhPlayer).setSpeed(rsHorse.getDouble("speed")).
                            setJumpStrength(rsHorse.getDouble("jump")).
                            setBaby(rsHorse.getBoolean("baby")).
                            setColor(Horse.Color.valueOf(rsHorse.getString("color"))).
                            setStyle(Horse.Style.valueOf(rsHorse.getString("style"))).
                            setVariant(HorseToolsVariant.valueOf(rsHorse.getString("variant"))));
                }
                rsHorse.close();
            }
            if (horse3 != 0) {

                ResultSet rsHorse = DBConnection.database.readQuery("SELECT * FROM RPGHorse WHERE id = '" + horse3 + "'");
                if (rsHorse.next()) {
                    rhPlayer.setHorse3(new RPGHorse(rhPlayer).setSpeed(rsHorse.getDouble("speed")).
                            setJumpStrength(rsHorse.getDouble("jump")).
                            setBaby(rsHorse.getBoolean("baby")).
                            setColor(Horse.Color.valueOf(rsHorse.getString("color"))).
                            setStyle(Horse.Style.valueOf(rsHorse.getString("style"))).
                            setVariant(HorseToolsVariant.valueOf(rsHorse.getString("variant"))));
                }
                rsHorse.close();
            }
        } catch (SQLException ex) {
            // A SQLException stops loading the remaining slots, but the partly filled player is
            // still returned. An unknown enum name from valueOf throws an unchecked
            // IllegalArgumentException, which is not caught here and propagates to the caller.
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rhPlayer;
    }

    /**
     * A null horse slot leaves its stored id and RPGHorse row unchanged. A horse that already has
     * an id is updated in place, and a new horse gets a fresh id. The player's three ids are
     * written only at the end, after all horse rows.
     */
    public static void saveRPGHorsePlayer(RPGHorsePlayer rhPlayer) {
        // setHorseLevel logs its own errors and does not throw them, so a failed level write does
        // not stop the horses from being saved.
        DBConnection.setHorseLevel(rhPlayer.getPlayer(), rhPlayer.getPlayerLevel());
        try {
            int horse1 = 0, horse2 = 0, horse3 = 0;
            ResultSet rs = DBConnection.database.readQuery("SELECT * FROM PlayerHorses WHERE uuid = '" + rhPlayer.getPlayer().getUniqueId() + "'");
            if (!rs.next()) {
                // The new row starts with null ids, which read back as 0, so each horse in this
                // save takes the insert branch below.
                DBConnection.database.modifyQuery("INSERT INTO PlayerHorses VALUES ('" + rhPlayer.getPlayer().getUniqueId().toString() + "', null, null, null);");
            } else {
                horse1 = rs.getInt("horse1");
                horse2 = rs.getInt("horse2");
                horse3 = rs.getInt("horse3");
            }
            rs.close();
            // New ids continue from the highest existing id within one call. For example, with ids
            // 1 to 7 stored and new horses in slots 1 and 3, they get 8 and 9. On an empty table
            // MAX gives NULL, getInt returns 0, and the first id is 1.
            int maxvalue = 0;
            ResultSet rs1 = DBConnection.database.readQuery("SELECT MAX(id) as 'maxvalue' FROM RPGHorse");
            if (rs1.next()) {
                maxvalue = rs1.getInt("maxvalue");
            }
            rs1.close();
            if (rhPlayer.getHorse1() != null) {
                if (horse1 != 0) {
                    // baby is stored as 1 or 0. Like the other values, it is sent as a quoted
                    // literal and converted by the database to the column type.
                    int isBaby = rhPlayer.getHorse1().isBaby() ? 1 : 0;
                    DBConnection.database.modifyQuery(
                            "UPDATE RPGHorse SET "
                            + "speed = '" + rhPlayer.getHorse1().getSpeed() + "', "
                            + "jump = '" + rhPlayer.getHorse1().getJumpStrength() + "', "
                            + "baby = '" + isBaby + "', "
                            + "variant = '" + rhPlayer.getHorse1().getVariant() + "', "
                            + "style = '" + rhPlayer.getHorse1().getStyle() + "', "
                            + "color = '" + rhPlayer.getHorse1().getColor() + "' "
                            + "WHERE id = '" + horse1 + "'");
                } else {
                    // The counter is raised before use so the new id is above every stored id.
                    // Storing it in horse1 lets the final PlayerHorses update link the new row to
                    // the player.
                    maxvalue++;
                    horse1 = maxvalue;
                    int isBaby = rhPlayer.getHorse1().isBaby() ? 1 : 0;
                    DBConnection.database.modifyQuery(
                            "INSERT INTO RPGHorse VALUES("
                            + "'" + maxvalue + "', "
                            + "'" + rhPlayer.getHorse1().getSpeed() + "', "
                            + "'" + rhPlayer.getHorse1().getJumpStrength() + "', "
                            + "'" + isBaby + "', "
                            + "'" + rhPlayer.getHorse1().getVariant() + "', "
                            + "'" + rhPlayer.getHorse1().getStyle() + "', "
                            + "'" + rhPlayer.getHorse1().getColor() + "')");
                }
            }
            if (rhPlayer.getHorse2() != null) {
                if (horse2 != 0) {
                    int isBaby = rhPlayer.getHorse2().isBaby() ? 1 : 0;
                    DBConnection.database.modifyQuery(
                            "UPDATE RPGHorse SET "
                            + "speed = '" + rhPlayer.getHorse2().getSpeed() + "', "
                            + "jump = '" + rhPlayer.getHorse2().getJumpStrength() + "', "
                            + "baby = '" + isBaby + "', "
                            + "variant = '" + rhPlayer.getHorse2().getVariant() + "', "
                            + "style = '" + rhPlayer.getHorse2().getStyle() + "', "
                            + "color = '" + rhPlayer.getHorse2().getColor() + "' "
                            + "WHERE id = '" + horse2 + "'");
                } else {
                    // Shares the counter with slot 1, so two new horses in one save never get the
                    // same id.
                    maxvalue++;
                    horse2 = maxvalue;
                    int isBaby = rhPlayer.getHorse2().isBaby() ? 1 : 0;
                    DBConnection.database.modifyQuery(
                            "INSERT INTO RPGHorse VALUES("
                            + "'" + maxvalue + "', "
                            + "'" + rhPlayer.getHorse2().getSpeed() + "', "
                            + "'" + rhPlayer.getHorse2().getJumpStrength() + "', "
                            + "'" + isBaby + "', "
                            + "'" + rhPlayer.getHorse2().getVariant() + "', "
                            + "'" + rhPlayer.getHorse2().getStyle() + "', "
                            + "'" + rhPlayer.getHorse2().getColor() + "')");
                }
            }
            if (rhPlayer.getHorse3() != null) {
                if (horse3 != 0) {
                    int isBaby = rhPlayer.getHorse3().isBaby() ? 1 : 0;
                    DBConnection.database.modifyQuery(
                            "UPDATE RPGHorse SET "
                            + "speed = '" + rhPlayer.getHorse3().getSpeed() + "', "
                            + "jump = '" + rhPlayer.getHorse3().getJumpStrength() + "', "
                            + "baby = '" + isBaby + "', "
                            + "variant = '" + rhPlayer.getHorse3().getVariant() + "', "
                            + "style = '" + rhPlayer.getHorse3().getStyle() + "', "
                            + "color = '" + rhPlayer.getHorse3().getColor() + "' "
                            + "WHERE id = '" + horse3 + "'");
                } else {
                    maxvalue++;
                    horse3 = maxvalue;
                    int isBaby = rhPlayer.getHorse3().isBaby() ? 1 : 0;
                    DBConnection.database.modifyQuery(
                            "INSERT INTO RPGHorse VALUES("
                            + "'" + maxvalue + "', "
                            + "'" + rhPlayer.getHorse3().getSpeed() + "', "
                            + "'" + rhPlayer.getHorse3().getJumpStrength() + "', "
                            + "'" + isBaby + "', "
                            + "'" + rhPlayer.getHorse3().getVariant() + "', "
                            + "'" + rhPlayer.getHorse3().getStyle() + "', "
                            + "'" + rhPlayer.getHorse3().getColor() + "')");
                }
            }
            // Runs after all horse inserts so that newly assigned ids are recorded. Slots that are
            // still empty are written as 0, which getRPGHorsePlayer treats the same as null.
            DBConnection.database.modifyQuery("UPDATE PlayerHorses SET "
                    + "horse1 = '" + horse1
                    + "', horse2 = '" + horse2 + "'"
                    + ", horse3 = '" + horse3 + "'"
                    + " WHERE uuid = '" + rhPlayer.getPlayer().getUniqueId().toString() + "'");

        } catch (Exception e) {
            // Any exception, including one from a single horse, skips the remaining statements.
            // Statements already sent stay applied, so an inserted horse row may be left without
            // its id in PlayerHorses.
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Adds a Players row with level 0 only when none exists for the uuid. try-with-resources
     * closes the result set on the early return and on errors.
     */
    public static void insertPlayerToDatabase(Player player) {

        // Once this row exists, setHorseLevel has a row to update.
        try (ResultSet rs = database.readQuery("SELECT * FROM Players WHERE uuid = '" + player.getUniqueId() + "'")) {
            if (rs.next()) {
                return;
            }
            database.modifyQuery("INSERT INTO Players(`uuid`, `horselevel`)"
                    + " VALUES ('" + player.getUniqueId().toString() + "', " + 0 + ");");
        } catch (Exception e) {
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * This is an UPDATE only, so a uuid without a Players row is silently left unchanged.
     */
    private static void setHorseLevel(Player player, Integer horseLevel) {
        try {
            database.modifyQuery("UPDATE Players SET horselevel = " + horseLevel
                    + " WHERE uuid = '" + player.getUniqueId() + "'");
        } catch (Exception e) {
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, e);
        }

    }

    /**
     * If more than one row matches, the last row read wins. With no row, the level is 0. A failed
     * read throws, so the player is not loaded and the stored level is not saved over with 0.
     */
    private static int getHorseLevel(Player player) {
        int i = 0;
        try (ResultSet rs = DBConnection.database.readQuery("SELECT * FROM Players WHERE uuid = '" + player.getUniqueId() + "'")) {
            while (rs.next()) {
                i = rs.getInt("horselevel");
            }
        } catch (Exception e) {
            // getRPGHorsePlayer catches only SQLException, so this unchecked exception goes
            // through it to the code loading the player.
            throw new IllegalStateException("Could not read the horse level of " + player.getName(), e);
        }
        return i;
    }
}
