/*
 * Stores the divider position of the message pane as the windowMessagePaneLocation attribute of a
 * windowComponent element, with a default of 400.
 */
package org.telvovia.dbbrowser.config;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ウィンドウの構成要素に対するコンフィグクラス
 *
 */
public final class DatabaseBrowserWindowComponentConfig implements Serializable
{
	/** メッセージペインの区切り位置 */
	private int windowMessagePaneLocation = 400;

	/** コンストラクタ */
	DatabaseBrowserWindowComponentConfig()
	{
	}

	/**
	 * DOMノードを受け取るコンストラクタ
	 * @param root windowComponentノード
	 */
	DatabaseBrowserWindowComponentConfig( Node root )
	{
		// An absent attribute gives an empty string, and parseInt then throws
		// NumberFormatException.
		this.windowMessagePaneLocation = Integer.parseInt( ((Element)root).getAttribute( "windowMessagePaneLocation" ) );
	}

	/** 記憶 */
	void save( Document document, Node root )
	{
		// The attribute name written here must match the one read in the Node constructor, or a
		// saved value will not come back.
		Element element = (Element)root.appendChild( document.createElement( "windowComponent" ) );
		element.setAttribute( "windowMessagePaneLocation", String.valueOf( this.windowMessagePaneLocation ) );
	}

	/** @return メッセージペインの区切り位置を返す */
	public int getWindowMessagePaneLocation()
	{
		return windowMessagePaneLocation;
	}
	/** メッセージペインの区切り位置を設定 */
	public void setWindowMessagePaneLocation( int windowMessagePaneLocation )
	{
		this.windowMessagePaneLocation = windowMessagePaneLocation;
	}

}
