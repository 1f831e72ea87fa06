// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.telvovia.commons.database.container.DatabaseTable;
import org.telvovia.commons.database.container.DatabaseTableHolder;
import org.telvovia.commons.database.core.DatabaseSession;

/**
 * Reads a database's metadata through a session.
 */
public class DatabaseInformation {
    /** Schemas whose system tables the drivers list as plain tables: H2's, and MariaDB's. */
    private static final Set<String> SYSTEM_SCHEMAS = Set.of("INFORMATION_SCHEMA", "PERFORMANCE_SCHEMA", "MYSQL", "SYS");

    private final DatabaseSession session;

    public DatabaseInformation(DatabaseSession session) {
        this.session = session;
    }

    public String getCatalogSeparator() throws Exception {
        return session.getConnection().getMetaData().getCatalogSeparator();
    }

    /** The tables and views, without system tables, each under its schema, or its catalog where there are no schemas. */
    public List<DatabaseTable> getTables() throws Exception {
        DatabaseMetaData meta = session.getConnection().getMetaData();
        List<DatabaseTable> tables = new ArrayList<>();
        try (ResultSet rs = meta.getTables(null, null, "%", new String[] {"TABLE", "VIEW"})) {
            while (rs.next()) {
                String holder = rs.getString("TABLE_SCHEM") != null ? rs.getString("TABLE_SCHEM") : rs.getString("TABLE_CAT");
                if (holder != null && SYSTEM_SCHEMAS.contains(holder.toUpperCase())) continue;
                tables.add(new DatabaseTable(holder == null ? null : new DatabaseTableHolder(holder), rs.getString("TABLE_NAME")));
            }
        }
        return tables;
    }
}
