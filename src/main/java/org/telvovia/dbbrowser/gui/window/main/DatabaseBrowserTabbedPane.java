/*
 * Shared tabbed pane of the main window, created on first use with a single query tab. Later calls
 * return the same pane, so the QueryManagePane inside is built only once.
 */
package org.telvovia.dbbrowser.gui.window.main;

import javax.swing.JTabbedPane;

import org.telvovia.dbbrowser.gui.panel.querymanage.QueryManagePane;

/**
 * Telvovia database browser
 * 
 * The tabbed pane of the main window.
 */
public final class DatabaseBrowserTabbedPane extends JTabbedPane {
    private static DatabaseBrowserTabbedPane instance = null;

    private DatabaseBrowserTabbedPane() {
        addTab("Query Manage", new QueryManagePane());
    }

    public static DatabaseBrowserTabbedPane instance() {
        if (instance == null) {
            instance = new DatabaseBrowserTabbedPane();
        }
        return instance;
    }
}
