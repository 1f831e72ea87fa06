// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.csv;

/**
 * One CSV field.
 */
public class CSVToken {
    private final String value;

    public CSVToken(String value) {
        this.value = value;
    }

    /** @return the field as written: quoted, its quotes doubled, when it holds a comma, a quote or a line break */
    public String getTokenValue() {
        if (value.matches("(?s).*[,\"\r\n].*")) return '"' + value.replace("\"", "\"\"") + '"';
        return value;
    }
}
