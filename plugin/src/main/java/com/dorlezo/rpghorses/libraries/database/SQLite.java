/*
 * Opens an SQLite database kept as a file in a given folder, creating the folder when it is
 * absent. The constructor fixes the file path from the database name plus a .db suffix, then calls
 * open and keeps its result in the inherited connection field.
 */
package com.dorlezo.rpghorses.libraries.database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

public class SQLite extends Database {

    private String location;
    private String database;
    private File SQLfile;


    public SQLite(Logger log, String database, String location) {
        super(log, "SQLite", database);

        this.database   = database + ".db";
        this.location   = location;


        // verify that the folder exists
        File folder = new File(this.location);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        SQLfile = new File(folder.getAbsolutePath() + File.separator + this.database);

        // connect to the database
        this.connection = open();
    }


    @Override
    public Connection open() {
        try {
            // The driver class must load before getConnection is called; if it is absent or the
            // connection fails, the error goes to printErr and open returns null, which the
            // constructor then stores as the connection.
            Class.forName("org.sqlite.JDBC");
            connection = DriverManager
                    .getConnection("jdbc:sqlite:" + SQLfile.getAbsolutePath());
            printInfo("Connection established!");
            return connection;

        } catch (ClassNotFoundException e) {
            printErr("JDBC driver not found!", true);
        } catch (SQLException e) {
            printErr("SQL exception during connection: " + e.getMessage(), true);
        }

        return null;
    }
}
