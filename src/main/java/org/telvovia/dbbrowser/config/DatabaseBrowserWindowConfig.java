/*
 * Groups the main window's bounds and component layout settings under a "windowConfig" element.
 * load resets both parts to null, then rebuilds each from a "windowBounds" or "windowComponent"
 * child. Parts missing from the XML are created empty by their getters on next access, so callers
 * such as startup and exit never meet null. save appends the element and has the bounds, then the
 * component part, write themselves into it.
 */
package org.telvovia.dbbrowser.config;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ウィンドウの位置やサイズに対するコンフィグクラス
 *
 */
public final class DatabaseBrowserWindowConfig implements Serializable
{
	/** 定数：ノード名 */
	public static final String NODE_NAME = "windowConfig";

	/** ウィンドウ位置サイズ。プロパティからアクセスします */
	private DatabaseBrowserWindowBoundsConfig boundsConfig = null;
	/** ウィンドウの構成。プロパティからアクセスします */
	private DatabaseBrowserWindowComponentConfig componentConfig = null;

	/**
	 * コンストラクタ
	 * <p><strong>（特に指定がない限り）</strong>
	 * このコンストラクタを直接呼び出してはいけません。アクセッサ{@link DatabaseBrowserConfig#getWindowConfig()}経由で使用してください。</p>
	 */
	DatabaseBrowserWindowConfig()
	{
	}

	/**
	 * Called at the start of load so values from an earlier load do not survive a reload whose XML
	 * lacks a part.
	 */
	private void initialize()
	{
		// Setting null rather than building empty objects defers creation to the getters, which
		// fill in a default only when a part is actually used.
		this.boundsConfig = null;
		this.componentConfig = null;
	}

	/** 記憶 */
	void save( Document document, Node root )
	{
		// ルートコンフィグを作成
		Node node = root.appendChild( document.createElement( NODE_NAME ) );

		// まず、位置とサイズ情報を書き込み
		this.getBoundsConfig().save( document, node );

		// 次に、構成要素の情報を書き込み
		this.getComponentConfig().save( document, node );
	}

	/** 取得 */
	void load( Node root )
	{
		// さらに、位置とサイズ情報を構成を読み込み
		NodeList nodeList = root.getChildNodes();

		// データ初期化
		this.initialize();
		// Whitespace text nodes and unknown children match neither name and are skipped; if a name
		// repeats, the last element of that name wins.
		for( int i=0; i<=nodeList.getLength()-1; i++ ) {
			Node node = nodeList.item( i );
			if( "windowBounds".equals( node.getNodeName() ) ) {
				// 矩形の設定を読み込む
				this.boundsConfig = new DatabaseBrowserWindowBoundsConfig( node );
			} else if( "windowComponent".equals( node.getNodeName() ) ) {
				// 構成要素の設定を読み込む
				this.componentConfig = new DatabaseBrowserWindowComponentConfig( node );
			}
		}
	}

	/** @return ウィンドウ位置サイズを返す */
	public DatabaseBrowserWindowBoundsConfig getBoundsConfig()
	{
		// Never returns null: a missing part is created empty here, including after the setter
		// stored null.
		if( this.boundsConfig == null ) {
			this.boundsConfig = new DatabaseBrowserWindowBoundsConfig();
		}
		return boundsConfig;
	}
	/** ウィンドウ位置サイズを設定 */
	public void setBoundsConfig( DatabaseBrowserWindowBoundsConfig boundsConfig )
	{
		// Replaces the part outright; a later load discards it again through initialize.
		this.boundsConfig = boundsConfig;
	}

	/** @return ウィンドウの構成を返す */
	public DatabaseBrowserWindowComponentConfig getComponentConfig()
	{
		// Same lazy default as getBoundsConfig, so save always writes both parts.
		if( this.componentConfig == null ) {
			this.componentConfig = new DatabaseBrowserWindowComponentConfig();
		}
		return componentConfig;
	}
	/** ウィンドウの構成を設定 */
	public void setComponentConfig( DatabaseBrowserWindowComponentConfig componentConfig )
	{
		this.componentConfig = componentConfig;
	}

}
