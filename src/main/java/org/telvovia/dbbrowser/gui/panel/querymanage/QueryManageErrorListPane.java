/*
 * Shows error messages in one shared scrolling list. Messages accumulate until clearError empties
 * the model, and the JList reflects each change at once.
 */
package org.telvovia.dbbrowser.gui.panel.querymanage;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * this class lists the error messages of the last action.<br>
 * 
 */
final class QueryManageErrorListPane extends JScrollPane {
	
	private static QueryManageErrorListPane instance=null;
	private final DefaultListModel<String> errors=new DefaultListModel<>();

	private QueryManageErrorListPane() {
		super();
		setViewportView(new JList<>(errors));
	}

	public static QueryManageErrorListPane instance() {
		if(instance==null) instance=new QueryManageErrorListPane();
		return instance;
	}

	public void clearError() {
		errors.clear();
	}

	public void addError(Throwable error) {
		// toString gives the exception's class name, plus its message when it has one.
		errors.addElement(error.toString());
	}

	public void addError(List<? extends Throwable> errorList) {
		// Entries are appended in list order after any already shown.
		for(Throwable error:errorList) addError(error);
	}
}
