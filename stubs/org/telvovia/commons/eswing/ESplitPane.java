// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.eswing;

import javax.swing.JSplitPane;

/**
 * A split pane.
 */
public class ESplitPane extends JSplitPane {
}
