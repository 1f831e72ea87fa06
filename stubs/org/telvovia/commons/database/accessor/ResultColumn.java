// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.accessor;

/**
 * One cell of a result.
 */
public class ResultColumn {
    private final Object value;

    public ResultColumn(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
