/*
 * Holds the browser's single runtime state: the current connection settings, the database sessions
 * kept by name, and the main frame. initializeConfig runs first. It takes the recent connection
 * from the browser config and builds the frame. connect later replaces every session with one that
 * has already reached the new database. getDatabaseSession creates further sessions lazily from
 * whatever settings are current at the time.
 */
package org.telvovia.dbbrowser;

import java.util.HashMap;
import java.util.Map;

import org.telvovia.commons.database.core.DatabaseConfig;
import org.telvovia.commons.database.core.DatabaseSession;
import org.telvovia.dbbrowser.config.DatabaseBrowserConfig;
import org.telvovia.dbbrowser.gui.window.main.DatabaseBrowserFrame;

/**
 * ブラウザの実行中の状態を持つセッションクラス
 *
 */
public final class DatabaseBrowserSession
{
	/** 定数：ブラウザ自身が使うデータベースセッション名 */
	private static final String COMMON_DATABASE_SESSION = "CommonDatabaseSession";

	/** 自身のインスタンス */
	private static DatabaseBrowserSession instance = null;

	/** データベースセッションが使う接続設定 */
	private DatabaseConfig databaseConfig = null;
	/** 名前ごとのデータベースセッション */
	private final Map<String, DatabaseSession> databaseSessions = new HashMap<>();
	/** ブラウザのフレーム */
	private DatabaseBrowserFrame browserFrame = null;

	/** 自身のインスタンス取得 */
	public static DatabaseBrowserSession instance()
	{
		if( instance == null ) {
			// Created on the first call; later calls return the same object.
			instance = new DatabaseBrowserSession();
		}
		return instance;
	}

	/** コンストラクタ */
	private DatabaseBrowserSession()
	{
	}

	/** 最近の接続設定を取り込み、フレームを作成する */
	public void initializeConfig()
	{
		// Sessions created before any connect use these recent settings.
		this.databaseConfig = DatabaseBrowserConfig.instance().getRecentConnectionConfig().getConnectionConfig().getDatabaseConfig();
		this.browserFrame = new DatabaseBrowserFrame();
	}

	/**
	 * 新しい接続設定で接続し直す。失敗した場合は今の接続のまま
	 * @param databaseConfig 接続設定
	 * @throws Exception 接続に失敗した場合
	 */
	public synchronized void connect( DatabaseConfig databaseConfig ) throws Exception
	{
		DatabaseSession commonSession = new DatabaseSession( databaseConfig );
		// The new connection is opened before anything is closed, so a failing URL or driver
		// throws here and leaves the old sessions and settings untouched.
		commonSession.getConnection();

		// Every earlier session is closed, including those made under other names through
		// getDatabaseSession, so those names reopen lazily with the new settings.
		for( DatabaseSession session : this.databaseSessions.values() ) {
			session.close();
		}
		this.databaseSessions.clear();
		this.databaseSessions.put( COMMON_DATABASE_SESSION, commonSession );
		this.databaseConfig = databaseConfig;
		// This is recorded as the recent connection only after a successful connection, so the
		// connect dialog later starts from the last settings that worked.
		DatabaseBrowserConfig.instance().getRecentConnectionConfig().setConnectionConfig( databaseConfig );
	}

	/**
	 * @param name セッション名
	 * @return その名前のデータベースセッション。初回に作成する
	 */
	public synchronized DatabaseSession getDatabaseSession( String name )
	{
		// The lambda reads databaseConfig when a name is first requested, so a name first used
		// after connect gets the new settings; an existing entry is returned unchanged.
		return this.databaseSessions.computeIfAbsent( name, key -> new DatabaseSession( this.databaseConfig ) );
	}

	/** @return ブラウザ自身が使うデータベースセッション */
	public DatabaseSession getCommonDatabaseSession()
	{
		// Before any connect, this creates the common session lazily from the recent settings
		// without opening a connection.
		return this.getDatabaseSession( COMMON_DATABASE_SESSION );
	}

	/** @return ブラウザのフレーム */
	public DatabaseBrowserFrame getBrowserFrame()
	{
		return browserFrame;
	}

}
