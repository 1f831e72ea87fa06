package org.telvovia.dbbrowser.gui.panel.querymanage;

import javax.swing.JSplitPane;

/**
 * this class shows the catalog/schema/table list beside the query text.<br>
 * 
 */
public final class QueryManageEditorPane extends JSplitPane {
	
	private static QueryManageEditorPane instance=null;
	private final QueryManageCatalogSchemaTableListPanel catalogSchemaTableListPanel=new QueryManageCatalogSchemaTableListPanel();

	/**
	 * constructor.
	 */
	private QueryManageEditorPane() {
		super(JSplitPane.HORIZONTAL_SPLIT);
		setLeftComponent(catalogSchemaTableListPanel);
		setRightComponent(QueryManageTextPane.instance());
		setDividerLocation(200);
	}

	/**
	 * the only one instance of this class.<br>
	 * 
	 * @return the only one instance of this class.
	 */
	public static QueryManageEditorPane instance() {
		if(instance==null) instance=new QueryManageEditorPane();
		return instance;
	}

	public QueryManageCatalogSchemaTableListPanel getCatalogSchemaTableListPanel() {
		return catalogSchemaTableListPanel;
	}
}
