package org.telvovia.dbbrowser;

/**
 * 定数クラス
 *
 */
public final class DatabaseBrowserConstants
{
	/** アプリケーション タイトル */
	public static final String APPLICATION_TITLE = "Database Browser";
	/** アプリケーション バージョン */
	public static final String APPLICATION_VERSION = "b2007092701";

	/** 設定ファイル。カレントパスにあるものとする */
	public static final String CONFIG_FILE = "dbbrowser-config.xml";

	/** config -> xml の変換ファイル */
	public static final String CONFIG_FILE_XSLT = "/org/telvovia/dbbrowser/config/DatabaseBrowserConfig.xsl";
	/** Log4jのファイル */
	public static final String LOG4J_CONFIG_FILE = "/database-browser-log4j.xml";

	/** ロギングのConsoleアペンダ名 */
	public static final String LOGAPPENDER_CONSOLE = "console";
	/** ロギングのTextPaneアペンダ名 */
	public static final String LOGAPPENDER_TEXTPANE = "textpane";

}
