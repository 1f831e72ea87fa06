/*
 * Holds the one shared result table in a scroll pane. Every call returns the same JTable, so the
 * actions and the tests reach the rows that are shown.
 */
package org.telvovia.dbbrowser.gui.panel.querymanage;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * this class holds the result table.<br>
 * 
 */
final class QueryManageResultTablePane extends JScrollPane {
	
	private static QueryManageResultTablePane instance=null;
	private final JTable resultTable=new JTable();

	private QueryManageResultTablePane() {
		super();
		setViewportView(resultTable);
	}

	public static QueryManageResultTablePane instance() {
		if(instance==null) instance=new QueryManageResultTablePane();
		return instance;
	}

	public JTable getResultTable() {
		return resultTable;
	}
}
