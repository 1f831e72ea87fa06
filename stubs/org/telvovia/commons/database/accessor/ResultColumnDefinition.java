// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.accessor;

/**
 * A result column's name, display size and the class its cells are edited as.
 */
public class ResultColumnDefinition {
    private final String name;
    private final int displaySize;
    private final Class<?> editClass;

    public ResultColumnDefinition(String name, int displaySize, Class<?> editClass) {
        this.name = name;
        this.displaySize = displaySize;
        this.editClass = editClass;
    }

    public String getName() {
        return name;
    }

    public int getDisplaySize() {
        return displaySize;
    }

    public Class<?> getEditClass() {
        return editClass;
    }
}
