/*
 * Opens a MySQL connection through DriverManager when constructed, from a URL built out of host,
 * port and database name.
 */
package com.dorlezo.rpghorses.libraries.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

public class MySQL extends Database {

    private String url;
    private String username;
    private String password;

    public MySQL(Logger log, String host, String port, String database, String username, String password) {
        super(log, "MySQL", database);

        this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
        this.username = username;
        this.password = password;

        // connect to the database
        this.connection = open();
    }

    @Override
    public Connection open() {
        try {
            // Loads the Connector/J driver by name; if it is missing, the error is logged as
            // severe.
            Class.forName("com.mysql.cj.jdbc.Driver");
            // Also sets the field directly; on failure the constructor overwrites it with the
            // returned null.
            connection = DriverManager.getConnection(url, username, password);
            printInfo("Connection established!");
            return connection;

        } catch (ClassNotFoundException e) {
            printErr("JDBC driver not found!", true);
        } catch (SQLException e) {
            printErr("SQL exception during connection: " + e.getMessage(), true);
        }

        // Failures are logged and give null, so callers must check the connection.
        return null;
    }
}
