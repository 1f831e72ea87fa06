// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.container;

/**
 * A table or view, with the schema or catalog that holds it.
 */
public class DatabaseTable {
    private final DatabaseTableHolder tableHolder;
    private final String name;

    public DatabaseTable(DatabaseTableHolder tableHolder, String name) {
        this.tableHolder = tableHolder;
        this.name = name;
    }

    public DatabaseTableHolder getTableHolder() {
        return tableHolder;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
