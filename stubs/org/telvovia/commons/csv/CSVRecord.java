// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.csv;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * One CSV line.
 */
public class CSVRecord extends ArrayList<CSVToken> {
    /** @return the fields separated by commas */
    public String getRecordValue() {
        return stream().map(CSVToken::getTokenValue).collect(Collectors.joining(","));
    }
}
