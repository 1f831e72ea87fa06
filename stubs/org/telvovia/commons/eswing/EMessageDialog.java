// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.eswing;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.telvovia.commons.eswing.core.ESwingConfig;

/**
 * Modal message dialogs. Messages are shown as HTML, so they may hold {@code <br>}.
 */
public final class EMessageDialog {
    private EMessageDialog() {
    }

    /** Shows the message and the throwable's text and stack trace. */
    public static void showError(Frame owner, String message, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        JScrollPane scroll = new JScrollPane(new JTextArea(trace.toString()));
        scroll.setPreferredSize(new Dimension(600, 250));
        JOptionPane.showMessageDialog(owner, new Object[] {new JLabel("<html>" + message), scroll},
                ESwingConfig.errorDialogTitle, JOptionPane.ERROR_MESSAGE);
    }

    /** @return 2 for yes, another value otherwise */
    public static int showQuestion(Frame owner, String message) {
        int answer = JOptionPane.showConfirmDialog(owner, "<html>" + message, ESwingConfig.questionDialogTitle,
                JOptionPane.YES_NO_OPTION);
        return answer == JOptionPane.YES_OPTION ? 2 : answer;
    }
}
