// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs one statement as given and keeps its result, or the SQLException it raised.
 */
public class DatabaseQueryManager {
    private final DatabaseSession session;
    private String query;
    private ResultSet resultSet;
    private int updateCount;
    private SQLException error;

    public DatabaseQueryManager(DatabaseSession session) {
        this.session = session;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void execute() throws ClassNotFoundException {
        try {
            // A prepared statement can be run again to reload the rows (RecordTableModelAccessor.refreshResult).
            PreparedStatement statement = session.getConnection().prepareStatement(query,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            if (statement.execute()) {
                resultSet = statement.getResultSet();
            } else {
                updateCount = statement.getUpdateCount();
            }
        } catch (SQLException e) {
            error = e;
        }
    }

    public boolean hasError() {
        return error != null;
    }

    public SQLException getError() {
        return error;
    }

    public boolean isSelectQuery() {
        return resultSet != null;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }
}
