/*
 * Holds at most one recently used database connection, stored under a "recentConnection" element.
 * load clears the stored connection, then builds one from each "databaseConfig" child, so the last
 * such child wins and none leaves it null. getConnectionConfig creates an empty connection when
 * none is held, so save always writes a connection element.
 */
package org.telvovia.dbbrowser.config;

import java.io.Serializable;

import org.telvovia.commons.database.core.DatabaseConfig;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 最近接続した履歴に対するコンフィグクラス
 *
 */
public final class DatabaseBrowserRecentConnectionConfig implements Serializable
{
	/** 定数：ノード名 */
	public static final String NODE_NAME = "recentConnection";

	/** データベース接続設定情報 */
	private DatabaseBrowserConnectionConfig connectionConfig = null;

	/**
	 * コンストラクタ
	 * <p><strong>（特に指定がない限り）</strong>
	 * このコンストラクタを直接呼び出してはいけません。アクセッサ{@link DatabaseBrowserConfig#getRecentConnectionConfig()}経由で使用してください。</p>
	 */
	DatabaseBrowserRecentConnectionConfig()
	{
	}

	/**
	 * DOMノードを受け取るコンストラクタ（ノードは使用しない）
	 * @param root ノードのルート
	 */
	DatabaseBrowserRecentConnectionConfig( Node root )
	{
	}

	/** 初期化処理 */
	private void initialize()
	{
		// 有効設定を排除
		this.connectionConfig = null;
	}

	/** 記憶 */
	void save( Document document, Node root )
	{
		// ルートコンフィグを作成
		Node node = root.appendChild( document.createElement( NODE_NAME ) );

		// 接続情報の保存を行う
		this.getConnectionConfig().save( document, node );
	}

	/** 取得 */
	void load( Node root )
	{
		// さらに、構成を読み込み
		NodeList nodeList = root.getChildNodes();

		// データ初期化
		this.initialize();
		// Children other than "databaseConfig", such as whitespace text nodes, are ignored.
		for( int i=0; i<=nodeList.getLength()-1; i++ ) {
			Node node = nodeList.item( i );
			if( "databaseConfig".equals( node.getNodeName() ) ) {
				// Each match replaces the previous one; with two "databaseConfig" children, only
				// the second is kept.
				this.connectionConfig = new DatabaseBrowserConnectionConfig( node );
			}
		}
	}

	/** @return データベース接続設定情報を返す */
	public DatabaseBrowserConnectionConfig getConnectionConfig()
	{
		// Lazily filled, so save never meets null here, even after load found no connection or a
		// setter stored null.
		if( this.connectionConfig == null ) {
			this.connectionConfig = new DatabaseBrowserConnectionConfig();
		}
		return connectionConfig;
	}
	/** データベース接続設定情報を設定 */
	public void setConnectionConfig( DatabaseBrowserConnectionConfig connectionConfig )
	{
		this.connectionConfig = connectionConfig;
	}
	/** データベース接続設定情報を設定 */
	public void setConnectionConfig( DatabaseConfig databaseConfig )
	{
		// Wraps a plain DatabaseConfig in a new DatabaseBrowserConnectionConfig and replaces any
		// connection held before.
		this.connectionConfig = new DatabaseBrowserConnectionConfig( databaseConfig );
	}

}
