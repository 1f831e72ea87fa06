/*
 * Lays out the main window's content as one shared split pane, database tabs above and logging
 * below.
 */
package org.telvovia.dbbrowser.gui.window.main;

import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.commons.eswing.ESplitPane;
import org.telvovia.dbbrowser.gui.logging.LoggingPane;

public final class DatabaseBrowserPane extends ESplitPane {
  private Log                      log      = LogFactory.getLog(getClass());

  private static DatabaseBrowserPane instance = null;

  private DatabaseBrowserPane() {
    initialize();
  }

  /**
   * Builds the pane on the first call and returns that same pane on every later call.
   */
  public static DatabaseBrowserPane instance() {
    if (instance == null) {
      instance = new DatabaseBrowserPane();
    }
    return instance;
  }

  private void initialize() {
    setOrientation(JSplitPane.VERTICAL_SPLIT);
    setTopComponent(DatabaseBrowserTabbedPane.instance());
    setBottomComponent(LoggingPane.instance());
    setBorder(new EmptyBorder(0, 0, 0, 0));
    setDividerSize(3);
    // Places the divider 400 pixels from the top, the tabbed pane's starting height.
    setDividerLocation(400);
  }
}
