/*
 * Builds the query tab: a fixed toolbar whose six buttons call the shared
 * QueryManageActionContainer. Below it sit the query editor, the result table and the error list,
 * each a single shared instance.
 */
package org.telvovia.dbbrowser.gui.panel.querymanage;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * this class is the 'query manage' tab: a toolbar above the editor pane, the result table and
 * the error list.<br>
 * 
 */
public final class QueryManagePane extends JPanel {

	/**
	 * constructor.
	 */
	public QueryManagePane() {
		super(new BorderLayout());
		QueryManageActionContainer container=QueryManageActionContainer.instance();
		JToolBar toolbar=new JToolBar();
		toolbar.setFloatable(false);
		addButton(toolbar,"Execute",e->container.execute());
		addButton(toolbar,"Insert Row",e->container.insertrow());
		addButton(toolbar,"Delete Row",e->container.deleterow());
		addButton(toolbar,"Commit",e->container.commit());
		addButton(toolbar,"Rollback",e->container.rollback());
		addButton(toolbar,"Save CSV",e->container.save());
		add(toolbar,BorderLayout.NORTH);
		
		// These panes are single instances, and a Swing component has only one parent, so building
		// a second QueryManagePane would move them out of the first.
		JSplitPane result=new JSplitPane(JSplitPane.VERTICAL_SPLIT,QueryManageResultTablePane.instance(),QueryManageErrorListPane.instance());
		// The result table takes 80 percent of any extra height and the error list the rest.
		result.setResizeWeight(0.8);
		JSplitPane pane=new JSplitPane(JSplitPane.VERTICAL_SPLIT,QueryManageEditorPane.instance(),result);
		// The editor area starts 150 pixels tall.
		pane.setDividerLocation(150);
		add(pane,BorderLayout.CENTER);
	}

	private void addButton(JToolBar toolbar,String name,ActionListener listener) {
		JButton button=new JButton(name);
		button.addActionListener(listener);
		toolbar.add(button);
	}
}
