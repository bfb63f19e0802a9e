/*
 * Wraps one JDBC connection that a subclass opens, and offers string queries for reading, for
 * changing and for checking tables, tagging each log line with a bracketed prefix.
 */
package com.dorlezo.rpghorses.libraries.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

/**
 * One JDBC connection, opened by the subclass. Query errors are logged, not thrown: a failed read
 * gives null and a failed change does nothing.
 */
public abstract class Database {

    /**
     * Set by the subclass; every query uses it, and the methods catch only SQLException.
     */
    protected Connection connection;
    private final Logger log;
    private final String prefix;

    public Database(Logger log, String prefix, String database) {
        this.log = log;
        // For example, the prefix MySQL gives "[MySQL] " before each message.
        this.prefix = "[" + prefix + "] ";
    }

    public abstract Connection open();

    protected void printInfo(String message) {
        log.info(prefix + message);
    }

    protected void printErr(String message, boolean severe) {
        if (severe) {
            log.severe(prefix + message);
        } else {
            log.warning(prefix + message);
        }
    }

    public ResultSet readQuery(String query) {
        try {
            Statement statement = connection.createStatement();
            // The statement closes when its result set does, so callers close the returned
            // ResultSet to free both.
            statement.closeOnCompletion();
            return statement.executeQuery(query);
        } catch (SQLException e) {
            printErr("Error in query " + query + ": " + e.getMessage(), false);
            return null;
        }
    }

    public void modifyQuery(String query) {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate(query);
        } catch (SQLException e) {
            printErr("Error in query " + query + ": " + e.getMessage(), false);
        }
    }

    public boolean tableExists(String table) {
        // The name is used as a metadata pattern in any catalog and schema; any matching row
        // counts as the table existing.
        try (ResultSet tables = connection.getMetaData().getTables(null, null, table, null)) {
            return tables.next();
        } catch (SQLException e) {
            printErr("Could not check table " + table + ": " + e.getMessage(), false);
            return false;
        }
    }
}
