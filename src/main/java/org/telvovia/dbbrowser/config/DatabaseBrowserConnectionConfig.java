/*
 * Wraps one set of database connection settings and maps it to and from a databaseConfig DOM
 * element with driver, url, user and password attributes. That element name is the one
 * DatabaseBrowserDefinitionedConnectionConfig.load looks for.
 */
package org.telvovia.dbbrowser.config;

import java.io.Serializable;

import org.telvovia.commons.database.core.DatabaseConfig;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * データベース接続に対するコンフィグクラス
 *
 */
public final class DatabaseBrowserConnectionConfig implements Serializable
{
	/** データベース接続設定情報 */
	private DatabaseConfig databaseConfig;

	/** コンストラクタ */
	DatabaseBrowserConnectionConfig()
	{
		// Four empty strings mean no connection has been set yet.
		this( new DatabaseConfig( "", "", "", "" ) );
	}

	/**
	 * 接続設定を受け取るコンストラクタ
	 * @param databaseConfig データベース接続設定情報
	 */
	DatabaseBrowserConnectionConfig( DatabaseConfig databaseConfig )
	{
		this.databaseConfig = databaseConfig;
	}

	/**
	 * DOMノードを受け取るコンストラクタ
	 * @param root databaseConfigノード
	 */
	DatabaseBrowserConnectionConfig( Node root )
	{
		// A node that is not an element fails this cast; a missing attribute comes back from
		// getAttribute as an empty string.
		Element element = (Element)root;
		this.databaseConfig = new DatabaseConfig(
			element.getAttribute( "driver" ),
			element.getAttribute( "url" ),
			element.getAttribute( "user" ),
			element.getAttribute( "password" ) );
	}

	/** 記憶 */
	void save( Document document, Node root )
	{
		// Each call appends a new child, so saving twice into the same parent produces two
		// elements.
		Element element = (Element)root.appendChild( document.createElement( "databaseConfig" ) );
		element.setAttribute( "driver", this.databaseConfig.getDriver() );
		element.setAttribute( "url", this.databaseConfig.getUrl() );
		element.setAttribute( "user", this.databaseConfig.getUser() );
		element.setAttribute( "password", this.databaseConfig.getPassword() );
	}

	/** @return データベース接続設定情報を返す */
	public DatabaseConfig getDatabaseConfig()
	{
		return databaseConfig;
	}

}
