/*
 * Stores the main window's position and size as the x, y, width and height attributes of a
 * windowBounds element. The defaults are 100,100 with a size of 800 by 600.
 */
package org.telvovia.dbbrowser.config;

import java.awt.Rectangle;
import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ウィンドウの位置とサイズに対するコンフィグクラス
 *
 */
public final class DatabaseBrowserWindowBoundsConfig implements Serializable
{
	/** ウィンドウの位置とサイズ */
	private Rectangle bounds = new Rectangle( 100, 100, 800, 600 );

	/** コンストラクタ */
	DatabaseBrowserWindowBoundsConfig()
	{
	}

	/**
	 * DOMノードを受け取るコンストラクタ
	 * @param root windowBoundsノード
	 */
	DatabaseBrowserWindowBoundsConfig( Node root )
	{
		Element element = (Element)root;
		// A missing or non-numeric attribute makes parseInt throw NumberFormatException, so a
		// partial element cannot be read.
		this.bounds = new Rectangle(
			Integer.parseInt( element.getAttribute( "x" ) ),
			Integer.parseInt( element.getAttribute( "y" ) ),
			Integer.parseInt( element.getAttribute( "width" ) ),
			Integer.parseInt( element.getAttribute( "height" ) ) );
	}

	/** 記憶 */
	void save( Document document, Node root )
	{
		Element element = (Element)root.appendChild( document.createElement( "windowBounds" ) );
		element.setAttribute( "x", String.valueOf( this.bounds.x ) );
		element.setAttribute( "y", String.valueOf( this.bounds.y ) );
		element.setAttribute( "width", String.valueOf( this.bounds.width ) );
		element.setAttribute( "height", String.valueOf( this.bounds.height ) );
	}

	/** @return ウィンドウの位置とサイズを返す */
	public Rectangle getBounds()
	{
		// The rectangle is copied on the way out and on the way in, so no caller can change the
		// stored bounds through a shared reference.
		return new Rectangle( this.bounds );
	}
	/** ウィンドウの位置とサイズを設定 */
	public void setBounds( Rectangle bounds )
	{
		this.bounds = new Rectangle( bounds );
	}

}
