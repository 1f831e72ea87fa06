// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A JDBC connection opened on first use, with auto-commit off.
 */
public class DatabaseSession {
    private final DatabaseConfig config;
    private Connection connection;

    public DatabaseSession(DatabaseConfig config) {
        this.config = config;
    }

    public Connection getConnection() throws SQLException, ClassNotFoundException {
        if (connection == null) {
            Class.forName(config.getDriver());
            connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
            connection.setAutoCommit(false);
        }
        return connection;
    }

    public void commit() throws SQLException {
        if (connection != null) connection.commit();
    }

    public void rollback() throws SQLException {
        if (connection != null) connection.rollback();
    }

    /** Closes the connection; the next use opens a new one. */
    public void close() throws SQLException {
        if (connection != null) {
            Connection closing = connection;
            connection = null;
            closing.close();
        }
    }
}
