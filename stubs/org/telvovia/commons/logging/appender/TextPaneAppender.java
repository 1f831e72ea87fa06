// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.logging.appender;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.telvovia.commons.logging.config.LoggingColorSet;

/**
 * A log4j appender that writes each event into its own text pane, in its level's colour.
 */
public class TextPaneAppender extends AppenderSkeleton {
    private final JTextPane textPane = new JTextPane();
    private LoggingColorSet colorSet = new LoggingColorSet();

    public TextPaneAppender() {
        textPane.setEditable(false);
    }

    /** @return the root logger's appender of that name, or null when it has none */
    public static TextPaneAppender getAppender(String name) {
        Appender appender = Logger.getRootLogger().getAppender(name);
        return appender instanceof TextPaneAppender ? (TextPaneAppender) appender : null;
    }

    public void setColorSet(LoggingColorSet colorSet) {
        this.colorSet = colorSet;
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    protected void append(LoggingEvent event) {
        StringBuilder text = new StringBuilder(layout.format(event));
        if (layout.ignoresThrowable() && event.getThrowableStrRep() != null) {
            for (String line : event.getThrowableStrRep()) text.append(line).append(System.lineSeparator());
        }
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        StyleConstants.setForeground(attributes, colorSet.getColor(event.getLevel()));
        SwingUtilities.invokeLater(() -> {
            Document document = textPane.getDocument();
            try {
                document.insertString(document.getLength(), text.toString(), attributes);
            } catch (BadLocationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public boolean requiresLayout() {
        return true;
    }

    public void close() {
    }
}
