package org.telvovia.dbbrowser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

/**
 * Test helper: finds the dialogs the program opens, as a user sees them.
 */
public final class SwingUser
{
	/** 応答済みのダイアログ */
	private static final Set<Window> answered = new HashSet<>();

	/** コンストラクタ */
	private SwingUser()
	{
	}

	/**
	 * 新しく開いたダイアログのうち、その型の部品を持つものを待つ
	 * @param type 部品の型
	 * @return 部品
	 */
	public static <T extends Component> T await( Class<T> type )
	{
		for( int i=0; i<200; i++ ) {
			for( Window window : Window.getWindows() ) {
				T component = window.isShowing() && !answered.contains( window ) ? find( window, type ) : null;
				if( component != null ) {
					answered.add( window );
					return component;
				}
			}
			try {
				Thread.sleep( 50 );
			} catch( InterruptedException e ) {
				break;
			}
		}
		throw new AssertionError( "no dialog with " + type.getSimpleName() );
	}

	/**
	 * @param parent 探す範囲
	 * @param type 部品の型
	 * @return その型の部品。なければnull
	 */
	public static <T extends Component> T find( Component parent, Class<T> type )
	{
		if( type.isInstance( parent ) ) {
			return type.cast( parent );
		}
		if( parent instanceof Container ) {
			for( Component child : ((Container)parent).getComponents() ) {
				T found = find( child, type );
				if( found != null ) {
					return found;
				}
			}
		}
		return null;
	}

}
