/*
 * Main window that shows the shared browser pane under a File menu. Connect opens the modal
 * connect dialog. Exit, like the window's close button, calls DatabaseBrowser.exit.
 */
package org.telvovia.dbbrowser.gui.window.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.telvovia.commons.eswing.EMessageDialog;
import org.telvovia.dbbrowser.DatabaseBrowser;
import org.telvovia.dbbrowser.DatabaseBrowserConstants;
import org.telvovia.dbbrowser.gui.window.connect.DatabaseBrowserConnectDialog;

/**
 * Telvovia database browser
 * 
 * The main window: the File menu above the browser pane. Closing it exits the program.
 */
public final class DatabaseBrowserFrame extends JFrame {

    public DatabaseBrowserFrame() {
        super(DatabaseBrowserConstants.APPLICATION_TITLE + " " + DatabaseBrowserConstants.APPLICATION_VERSION);
        getContentPane().add(DatabaseBrowserPane.instance());

        JMenu file = new JMenu("File");
        file.add("Connect...").addActionListener(e -> {
            try {
                // setVisible blocks on a modal dialog until it is disposed; an exception while
                // building the dialog, such as a failed sample load, is shown instead.
                new DatabaseBrowserConnectDialog(this).setVisible(true);
            } catch (Throwable t) {
                EMessageDialog.showError(this, "failed to open connect dialog.", t);
            }
        });
        file.add("Exit").addActionListener(e -> DatabaseBrowser.exit());
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(file);
        setJMenuBar(menuBar);

        // The frame does not close itself; windowClosing sends the close button through the same
        // exit as the menu.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                DatabaseBrowser.exit();
            }
        });
    }
}
