/*
 * Shows the tables reachable through the common database session as a tree: one branch per catalog
 * or schema, with its tables as leaves. loadTables rebuilds the whole model after a connect.
 * Clicks on the tree are passed to QueryManageActionContainer.
 */
package org.telvovia.dbbrowser.gui.panel.querymanage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.telvovia.commons.database.DatabaseInformation;
import org.telvovia.commons.database.container.DatabaseTable;
import org.telvovia.dbbrowser.DatabaseBrowserSession;

/**
 * this class shows the tables of the database under their catalog or schema.<br>
 * 
 */
public final class QueryManageCatalogSchemaTableListPanel extends JScrollPane {
	
	private final JTree tableTree=new JTree(new DefaultMutableTreeNode());

	/**
	 * constructor.
	 */
	QueryManageCatalogSchemaTableListPanel() {
		super();
		// The root holds no data, so it is hidden and handles are shown on the holder branches
		// instead.
		tableTree.setRootVisible(false);
		tableTree.setShowsRootHandles(true);
		tableTree.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				QueryManageActionContainer.instance().tableClickAction(e);
			}
		});
		setViewportView(tableTree);
	}

	public JTree getTableTree() {
		return tableTree;
	}

	/**
	 * fill the tree with the tables of the common database session.
	 */
	public void loadTables() throws Exception {
		DefaultMutableTreeNode root=new DefaultMutableTreeNode();
		// Insertion order keeps the branches in the order their tables arrive; tables with no
		// holder share one branch named by the empty string.
		Map<String,DefaultMutableTreeNode> holders=new LinkedHashMap<>();
		for(DatabaseTable table:new DatabaseInformation(DatabaseBrowserSession.instance().getCommonDatabaseSession()).getTables()){
			String holder=table.getTableHolder()==null?"":table.getTableHolder().getName();
			// A branch is made and attached to the root only for the first table of each holder.
			// For example, PUBLIC.A, PUBLIC.B and X.C give two branches: PUBLIC with two leaves
			// and X with one.
			holders.computeIfAbsent(holder,name->{
				DefaultMutableTreeNode node=new DefaultMutableTreeNode(name);
				root.add(node);
				return node;
			}).add(new DefaultMutableTreeNode(table));
		}
		// The model is replaced only after the loop, so an exception from getTables leaves the old
		// tree in place; the new model starts collapsed.
		tableTree.setModel(new DefaultTreeModel(root));
	}
}
