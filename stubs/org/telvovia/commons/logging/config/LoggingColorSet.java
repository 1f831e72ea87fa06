// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.logging.config;

import java.awt.Color;

import org.apache.log4j.Level;

/**
 * The colour of each logging level.
 */
public class LoggingColorSet {
    public Color getColor(Level level) {
        if (level.isGreaterOrEqual(Level.ERROR)) return Color.RED;
        if (level.isGreaterOrEqual(Level.WARN)) return Color.ORANGE.darker();
        if (level.isGreaterOrEqual(Level.INFO)) return Color.BLACK;
        if (level.isGreaterOrEqual(Level.DEBUG)) return Color.BLUE;
        return Color.GRAY;
    }
}
