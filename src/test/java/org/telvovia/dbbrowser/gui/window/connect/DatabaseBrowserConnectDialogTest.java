/*
 * Drives the connect dialog end to end against an in-memory H2 database: it checks the sample
 * presets, connects, then reads the table tree that was loaded and the recent connection that was
 * saved. It then reopens the dialog, fails with a wrong password, and checks that the dialog stays
 * open and the saved password is unchanged.
 */
package org.telvovia.dbbrowser.gui.window.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeModel;

import org.junit.Test;
import org.telvovia.dbbrowser.SwingUser;
import org.telvovia.dbbrowser.config.DatabaseBrowserConfig;
import org.telvovia.dbbrowser.gui.panel.querymanage.QueryManageEditorPane;

public class DatabaseBrowserConnectDialogTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, and INIT creates
     * the table on each connect; H2 stores unquoted names in upper case, hence ITEMS under PUBLIC
     * below.
     */
    private static final String URL = "jdbc:h2:mem:connect;DB_CLOSE_DELAY=-1;INIT=create table if not exists items(id int primary key)";

    /** The samples fill driver and URL; connect fills the tree and is kept; a wrong password shows an error and the dialog stays. */
    @Test(timeout = 60000)
    public void connectListsTablesAndKeepsRecentConnection() throws Exception {
        DatabaseBrowserConnectDialog dialog = new DatabaseBrowserConnectDialog(null);
        // Non-modal, so that setVisible returns and the test can go on.
        dialog.setModal(false);
        dialog.setVisible(true);
        assertEquals(3, dialog.sample.getItemCount());
        assertEquals("PostgreSQL MariaDB", dialog.sample.getItemAt(0) + " " + dialog.sample.getItemAt(1));
        dialog.sample.setSelectedIndex(2);
        assertEquals("org.h2.Driver jdbc:h2:./dbbrowser", dialog.driver.getText() + " " + dialog.url.getText());

        dialog.url.setText(URL);
        dialog.user.setText("sa");
        dialog.password.setText("pw");
        dialog.connect();
        assertFalse(dialog.isVisible());
        TreeModel tree = QueryManageEditorPane.instance().getCatalogSchemaTableListPanel().getTableTree().getModel();
        Object schema = tree.getChild(tree.getRoot(), 0);
        assertEquals("PUBLIC ITEMS", schema + " " + tree.getChild(schema, 0));
        assertEquals(URL, DatabaseBrowserConfig.instance().getRecentConnectionConfig().getConnectionConfig().getDatabaseConfig().getUrl());

        dialog = new DatabaseBrowserConnectDialog(null);
        // The new dialog starts filled in from the recent connection saved above.
        assertEquals(URL + " sa", dialog.url.getText() + " " + dialog.user.getText());
        dialog.setModal(false);
        dialog.setVisible(true);
        dialog.password.setText("wrong");
        // The failed connect shows an option pane and waits on it; this thread sets OK on that
        // pane so that connect() can return.
        new Thread(() -> SwingUser.await(JOptionPane.class).setValue(JOptionPane.OK_OPTION)).start();
        dialog.connect();
        assertTrue(dialog.isVisible());
        // The failed attempt leaves the saved connection as it was.
        assertEquals("pw", DatabaseBrowserConfig.instance().getRecentConnectionConfig().getConnectionConfig().getDatabaseConfig().getPassword());
        dialog.dispose();
    }
}
