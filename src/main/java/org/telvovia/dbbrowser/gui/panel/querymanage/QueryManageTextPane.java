/*
 * Holds the one shared query text area in a scroll pane, so the tree click action, the execute
 * action and the tests all read and write the same text.
 */
package org.telvovia.dbbrowser.gui.panel.querymanage;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * this class holds the query text.<br>
 * 
 */
final class QueryManageTextPane extends JScrollPane {
	
	private static QueryManageTextPane instance=null;
	private final JTextArea queryText=new JTextArea();

	private QueryManageTextPane() {
		super();
		setViewportView(queryText);
	}

	public static QueryManageTextPane instance() {
		if(instance==null) instance=new QueryManageTextPane();
		return instance;
	}

	public JTextArea getQueryText() {
		return queryText;
	}
}
