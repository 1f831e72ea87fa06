/*
 * Keeps the list of stored connections and writes it as a definitionedConnection element with one
 * databaseConfig child per entry. load rebuilds the list from such children.
 */
package org.telvovia.dbbrowser.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 設定されている接続に対するコンフィグクラス
 *
 */
public final class DatabaseBrowserDefinitionedConnectionConfig implements Serializable
{
	/** 定数：ノード名 */
	public static final String NODE_NAME = "definitionedConnection";

	/** 設定されている接続 */
	private final List<DatabaseBrowserConnectionConfig> connectionConfigList = new ArrayList<>();

	/** コンストラクタ */
	DatabaseBrowserDefinitionedConnectionConfig()
	{
	}

	/** 記憶 */
	void save( Document document, Node root )
	{
		Node node = root.appendChild( document.createElement( NODE_NAME ) );
		for( DatabaseBrowserConnectionConfig connectionConfig : this.connectionConfigList ) {
			connectionConfig.save( document, node );
		}
	}

	/** 取得 */
	void load( Node root )
	{
		// The list is cleared first, so loading twice does not duplicate entries.
		this.connectionConfigList.clear();
		NodeList nodeList = root.getChildNodes();
		// With no children the bound is -1 and the loop does not run.
		for( int i=0; i<=nodeList.getLength()-1; i++ ) {
			// Whitespace text and any other child nodes are skipped because of their node name.
			if( "databaseConfig".equals( nodeList.item( i ).getNodeName() ) ) {
				this.connectionConfigList.add( new DatabaseBrowserConnectionConfig( nodeList.item( i ) ) );
			}
		}
	}

	/** @return 設定されている接続を返す */
	public List<DatabaseBrowserConnectionConfig> getConnectionConfigList()
	{
		// Returns the live list; callers, such as the save test, add entries to it directly.
		return connectionConfigList;
	}

}
