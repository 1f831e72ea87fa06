// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.container;

/**
 * The schema, or the catalog, that holds tables.
 */
public class DatabaseTableHolder {
    private final String name;

    public DatabaseTableHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
