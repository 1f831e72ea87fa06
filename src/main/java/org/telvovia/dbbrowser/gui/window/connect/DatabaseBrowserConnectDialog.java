/*
 * Modal dialog that collects the driver, URL, user and password, starting from the recent
 * connection, and lets a JDBC sample fill in the driver and URL. On Connect it switches the
 * session and reloads the table tree. The dialog closes only after both steps succeed. Any failure
 * is logged and shown, and the fields stay as typed.
 */
package org.telvovia.dbbrowser.gui.window.connect;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.commons.database.core.DatabaseConfig;
import org.telvovia.commons.eswing.EMessageDialog;
import org.telvovia.dbbrowser.DatabaseBrowserSession;
import org.telvovia.dbbrowser.config.DatabaseBrowserConfig;
import org.telvovia.dbbrowser.exception.DatabaseBrowserResourceException;
import org.telvovia.dbbrowser.gui.panel.querymanage.QueryManageEditorPane;
import org.telvovia.dbbrowser.resource.definition.dbdriver.DatabaseBrowserJDBCSample;
import org.telvovia.dbbrowser.resource.definition.dbdriver.DatabaseBrowserJDBCSampleDefinition;

/**
 * Telvovia database browser
 * 
 * Takes the JDBC driver, URL, user and password, connects and fills the table tree.
 */
public final class DatabaseBrowserConnectDialog extends JDialog {
    private Log log = LogFactory.getLog(getClass());

    /**
     * Raw combo box of sample definitions, each shown by its name through toString.
     */
    final JComboBox sample = new JComboBox();
    final JTextField driver = new JTextField(30);
    final JTextField url = new JTextField(30);
    final JTextField user = new JTextField(30);
    final JPasswordField password = new JPasswordField(30);

    public DatabaseBrowserConnectDialog(Frame owner) throws DatabaseBrowserResourceException {
        super(owner, "Connect", true);
        final DatabaseBrowserJDBCSample samples = DatabaseBrowserJDBCSample.instance();
        for (Iterator i = samples.getSampleDefinitionIterator(); i.hasNext();) {
            sample.addItem(i.next());
        }
        // Nothing is preselected, and the listener is added afterwards, so building the dialog
        // does not overwrite the recent settings filled in below.
        sample.setSelectedIndex(-1);
        sample.addActionListener(e -> {
            // Only the driver and URL are replaced; the user and password keep what was typed or
            // restored.
            DatabaseBrowserJDBCSampleDefinition definition = samples.getSampleDefinition(sample.getSelectedIndex());
            driver.setText(definition.getDriver());
            url.setText(definition.getUrl());
        });

        // The recent connection is filled in first.
        DatabaseConfig recent = DatabaseBrowserConfig.instance().getRecentConnectionConfig().getConnectionConfig().getDatabaseConfig();
        driver.setText(recent.getDriver());
        url.setText(recent.getUrl());
        user.setText(recent.getUser());
        password.setText(recent.getPassword());

        // Zero rows and two columns make the grid grow one row per label and field pair, five rows
        // here; labels and components must keep the same length and order.
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        String[] labels = {"Sample", "Driver", "URL", "User", "Password"};
        Component[] components = {sample, driver, url, user, password};
        for (int i = 0; i < labels.length; i++) {
            fields.add(new JLabel(labels[i]));
            fields.add(components[i]);
        }
        JButton connect = new JButton("Connect");
        connect.addActionListener(e -> connect());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(connect);
        buttons.add(cancel);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter in any field triggers connect.
        getRootPane().setDefaultButton(connect);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Connect with the entered settings and fill the table tree; on failure show the error and stay open.
     */
    void connect() {
        try {
            // The session opens the new connection before dropping the old one, so a refused
            // connection throws here with nothing changed.
            DatabaseBrowserSession.instance().connect(new DatabaseConfig(driver.getText(), url.getText(),
                    user.getText(), new String(password.getPassword())));
            // This runs only after the switch. If it fails, the session already uses the new
            // settings, but the dialog stays open showing the error.
            QueryManageEditorPane.instance().getCatalogSchemaTableListPanel().loadTables();
            log.info("connected to " + url.getText() + ".");
            dispose();
        } catch (Throwable t) {
            String message = "failed to connect.";
            log.error(message, t);
            // The owner is the Frame passed to the constructor, so this cast holds.
            EMessageDialog.showError((Frame) getOwner(), message, t);
        }
    }
}
