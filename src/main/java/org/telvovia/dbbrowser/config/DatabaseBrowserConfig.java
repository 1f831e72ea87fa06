/*
 * Holds all of the application's settings in one shared instance and keeps them in an XML file in
 * the current working directory. load parses that file and walks the direct children of its root
 * element. Each child whose name matches a section's NODE_NAME is passed to that section's load
 * method, and other children are skipped. save builds a new DOM under a "configuration" root, lets
 * the window, recent-connection and definitioned-connection sections append their elements, then
 * runs the document through a classpath XSLT and writes the result to the file. Failures in load
 * or save are logged as warnings and never reach the caller.
 */
package org.telvovia.dbbrowser.config;

import java.io.FileOutputStream;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.dbbrowser.DatabaseBrowserConstants;
import org.telvovia.dbbrowser.exception.BrowserConfigException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 設定ファイルに対するルートコンフィグクラス
 *
 */
public final class DatabaseBrowserConfig implements Serializable
{
	/** 定数：ノード名 */
	public static final String NODE_NAME = "configuration";

	/** ロガー */
	private static transient Log log = LogFactory.getLog( DatabaseBrowserConfig.class );

	/** 自身のインスタンス */
	private static transient DatabaseBrowserConfig instance = null;

	/** 接続の設定。プロパティからアクセスします */
	private DatabaseBrowserDefinitionedConnectionConfig definitionedConnectionConfig = null;
	/** 最近接続された履歴を記憶設定。プロパティからアクセスします */
	private DatabaseBrowserRecentConnectionConfig recentConnectionConfig = null;
	/** ウィンドウの位置やサイズなどの設定。プロパティからアクセスします */
	private DatabaseBrowserWindowConfig windowConfig = null;

	/** 自身のインスタンス取得 */
	public static DatabaseBrowserConfig instance()
	{
		// Created on the first call only; every later call returns the same object, so the
		// settings loaded at startup are the ones changed and saved at exit.
		if( instance == null ) {
			instance = new DatabaseBrowserConfig();
		}
		return instance;
	}

	/**
	 * コンストラクタ
	 * <p><strong>（特に指定がない限り）</strong>
	 * このコンストラクタを直接呼び出してはいけません。アクセッサ{@link #instance()}を経由してください</p>
	 */
	private DatabaseBrowserConfig()
	{
	}

	/**
	 * 設定ファイルを保存する
	 * @throws BrowserConfigException 設定ファイルの保存に失敗した場合
	 */
	public void save() throws BrowserConfigException
	{
		// Any Throwable from building, transforming or writing is caught below and only logged, so
		// this method returns normally even when no file was written, despite its throws clause.
		try {
			// 設定ファイルを作成
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.newDocument();

			// ルートエレメントを作成し各コンフィグのセーブルーチンを呼び出す
			Node root = document.appendChild( document.createElement( DatabaseBrowserConfig.NODE_NAME ) );

			// 各コンフィグを記述
			this.getWindowConfig().save( document, root );
			// Sections are written in the order window, recent, definitioned; load matches
			// children by name, so this order does not matter when reading back.
			this.getRecentConnectionConfig().save( document, root );
			this.getDefinitionedConnectionConfig().save( document, root );

			/*
			 * XMLへ変換するための処理。
			 * まず、ファイルに接続し、出力ストリームを取得し、
			 * その後、Transformerを生成して、XSLTを配備する。
			 * そして、XMLをTransformに渡して、出力ストリームへはく。
			 */
			FileOutputStream stream = new FileOutputStream( DatabaseBrowserConstants.CONFIG_FILE );
			// The stylesheet is read from the classpath path CONFIG_FILE_XSLT, and its output, not
			// the raw DOM, is what lands in the file.
			StreamSource xslt = new StreamSource(
				this.getClass().getResourceAsStream( DatabaseBrowserConstants.CONFIG_FILE_XSLT ) );
			Transformer transformer =
				TransformerFactory.newInstance().newTransformer( xslt );
			transformer.transform(
				new DOMSource( document ),
				new StreamResult( stream ) );
			stream.close();
		} catch( Throwable e ) {
			log.warn( "failed to save configuration.", e );
		}
	}

	/**
	 * 設定ファイルを読み込む
	 * @throws BrowserConfigException 設定ファイルの読み込みに失敗した場合
	 */
	public void load() throws BrowserConfigException
	{
		try {
			// 設定ファイルを読み込み（外部エンティティは解決しない）
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning off external general and parameter entities keeps the parser from resolving
			// entity references to outside resources while reading the file.
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			DocumentBuilder builder = factory.newDocumentBuilder();
			// A relative name, resolved against the working directory; if the file is missing or
			// malformed, the exception is logged below and every section keeps its current state,
			// which at startup means the empty defaults from the getters.
			Document document = builder.parse( DatabaseBrowserConstants.CONFIG_FILE );

			// ルートエレメント取得
			Element root = document.getDocumentElement();

			// Only direct children of the root are looked at; whitespace text nodes are named
			// "#text" and match no section.
			NodeList nodeList = root.getChildNodes();
			// The bound i<=getLength()-1 equals i<getLength(); an empty root makes zero passes.
			for( int i=0; i<=nodeList.getLength()-1; i++ ) {
				Node node = nodeList.item( i );
				// If a section element appears twice, its load runs twice; the window and recent
				// sections reset themselves on each load, so the later element wins for them.
				if( DatabaseBrowserWindowConfig.NODE_NAME.equals( node.getNodeName() ) ) {
					// ウィンドウの情報が見つかったら、...
					this.getWindowConfig().load( node );
				} else if( DatabaseBrowserRecentConnectionConfig.NODE_NAME.equals( node.getNodeName() ) ) {
					// 最近繋いだ接続の情報が見つかったら、...
					this.getRecentConnectionConfig().load( node );
				} else if( DatabaseBrowserDefinitionedConnectionConfig.NODE_NAME.equals( node.getNodeName() ) ) {
					// 設定されている接続の情報が見つかったら、...
					this.getDefinitionedConnectionConfig().load( node );
				}
			}
		} catch( Throwable e ) {
			// Logged at warn level only, so startup continues with whatever the sections hold.
			log.warn( "failed to load configuration.", e );
		}
	}

	/** @return 接続のドライバ設定を返す */
	public DatabaseBrowserDefinitionedConnectionConfig getDefinitionedConnectionConfig()
	{
		// Created on demand, so this getter never returns null, even right after the setter stored
		// null; save and load rely on that.
		if( this.definitionedConnectionConfig == null ) {
			this.definitionedConnectionConfig = new DatabaseBrowserDefinitionedConnectionConfig();
		}
		return definitionedConnectionConfig;
	}
	/**
	 * 接続のドライバ設定をセットする
	 * @param definitionedConnectionConfig 接続のドライバ設定
	 */
	public void setDefinitionedConnectionConfig( DatabaseBrowserDefinitionedConnectionConfig definitionedConnectionConfig )
	{
		this.definitionedConnectionConfig = definitionedConnectionConfig;
	}

	/** @return 最近接続された履歴を記憶設定を返す */
	public DatabaseBrowserRecentConnectionConfig getRecentConnectionConfig()
	{
		if( this.recentConnectionConfig == null ) {
			this.recentConnectionConfig = new DatabaseBrowserRecentConnectionConfig();
		}
		return recentConnectionConfig;
	}
	/**
	 * 最近接続された履歴を記憶設定をセットする
	 * @param recentConnectionConfig 最近接続された履歴を記憶設定
	 */
	public void setRecentConnectionConfig( DatabaseBrowserRecentConnectionConfig recentConnectionConfig )
	{
		this.recentConnectionConfig = recentConnectionConfig;
	}

	/** @return ウィンドウの位置やサイズなどの設定を返す */
	public DatabaseBrowserWindowConfig getWindowConfig()
	{
		if( this.windowConfig == null ) {
			this.windowConfig = new DatabaseBrowserWindowConfig();
		}
		return windowConfig;
	}
	/**
	 * ウィンドウの位置やサイズなどの設定をセットする
	 * @param windowConfig ウィンドウの位置やサイズなどの設定
	 */
	public void setWindowConfig( DatabaseBrowserWindowConfig windowConfig )
	{
		this.windowConfig = windowConfig;
	}

}
