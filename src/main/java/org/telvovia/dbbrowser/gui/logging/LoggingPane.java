package org.telvovia.dbbrowser.gui.logging;

import javax.swing.JScrollPane;

import org.telvovia.commons.logging.appender.TextPaneAppender;
import org.telvovia.dbbrowser.DatabaseBrowserConstants;

/**
 * Telvovia database browser
 * 
 * Shows the log lines of the "textpane" appender; empty when there is no such appender.
 */
public final class LoggingPane extends JScrollPane {
    private static LoggingPane instance = null;

    private LoggingPane() {
        TextPaneAppender appender = TextPaneAppender.getAppender(DatabaseBrowserConstants.LOGAPPENDER_TEXTPANE);
        if (appender != null) {
            setViewportView(appender.getTextPane());
        }
    }

    public static LoggingPane instance() {
        if (instance == null) {
            instance = new LoggingPane();
        }
        return instance;
    }
}
