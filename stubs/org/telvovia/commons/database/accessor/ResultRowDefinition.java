// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.accessor;

import java.util.List;

/**
 * The columns of a result row.
 */
public class ResultRowDefinition {
    private final List<ResultColumnDefinition> columns;

    public ResultRowDefinition(List<ResultColumnDefinition> columns) {
        this.columns = columns;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public ResultColumnDefinition getColumn(int column) {
        return columns.get(column);
    }
}
