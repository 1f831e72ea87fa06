/*
 * Checks start-up and the config file. main runs against a prepared file, and the test checks that
 * the window bounds, the divider and the coloured log are restored. A truncated file must then
 * fall back to defaults with a warning. A save and load round trip must return the window and
 * connection settings. Both tests write the real config file path.
 */
package org.telvovia.dbbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.log4j.Level;
import org.junit.Test;
import org.telvovia.commons.database.core.DatabaseConfig;
import org.telvovia.commons.logging.config.LoggingColorSet;
import org.telvovia.dbbrowser.config.DatabaseBrowserConfig;
import org.telvovia.dbbrowser.gui.logging.LoggingPane;
import org.telvovia.dbbrowser.gui.window.main.DatabaseBrowserPane;

/**
 * 起動と設定の保存のテスト
 */
public class DatabaseBrowserTest
{
	/** 保存された位置で起動し、ログを色分けし、壊れた設定ファイルでは既定値と警告になる */
	@Test( timeout = 60000 )
	public void startRestoresWindowAndColoursLog() throws Exception
	{
		// Bounds of 10,20 at 700 by 500 and a divider of 300 differ from the defaults of
		// 100,100,800,600 and 400, so passing asserts show that the file was read.
		Files.write( Paths.get( DatabaseBrowserConstants.CONFIG_FILE ), ( "<configuration><windowConfig>"
			+ "<windowBounds x=\"10\" y=\"20\" width=\"700\" height=\"500\"/>"
			+ "<windowComponent windowMessagePaneLocation=\"300\"/></windowConfig></configuration>" ).getBytes() );
		DatabaseBrowser.main( new String[0] );
		// Queuing an empty task and waiting for it lets all earlier work on the event thread
		// finish before the frame is inspected.
		SwingUtilities.invokeAndWait( () -> {} );

		assertTrue( DatabaseBrowserSession.instance().getBrowserFrame().isVisible() );
		assertEquals( new Rectangle( 10, 20, 700, 500 ), DatabaseBrowserSession.instance().getBrowserFrame().getBounds() );
		assertEquals( 300, DatabaseBrowserPane.instance().getDividerLocation() );
		JTextPane log = (JTextPane)LoggingPane.instance().getViewport().getView();
		// Compares the colour of the log line's first character with the INFO colour of a default
		// LoggingColorSet.
		assertEquals( new LoggingColorSet().getColor( Level.INFO ), colourOf( log, "initialized application." ) );

		// The unclosed elements make the file unreadable as XML.
		Files.write( Paths.get( DatabaseBrowserConstants.CONFIG_FILE ), "<configuration><windowConfig>".getBytes() );
		// Dropping the window config first means a value of 400 below can only come from load
		// falling back to defaults.
		DatabaseBrowserConfig.instance().setWindowConfig( null );
		DatabaseBrowserConfig.instance().load();
		SwingUtilities.invokeAndWait( () -> {} );

		assertEquals( 400, DatabaseBrowserConfig.instance().getWindowConfig().getComponentConfig().getWindowMessagePaneLocation() );
		// The failed load must be logged at WARN level.
		assertEquals( new LoggingColorSet().getColor( Level.WARN ), colourOf( log, "failed to load configuration." ) );
	}

	/** 表示された行の文字色 */
	private static Color colourOf( JTextPane pane, String text ) throws Exception
	{
		// Finds the first occurrence only; when the text is absent, the assertion uses the
		// searched text as its message.
		int index = pane.getDocument().getText( 0, pane.getDocument().getLength() ).indexOf( text );
		assertTrue( text, index >= 0 );
		return StyleConstants.getForeground( ((StyledDocument)pane.getDocument()).getCharacterElement( index ).getAttributes() );
	}

	/** 位置、区切り、最近の接続、設定されている接続が保存と読み込みを経て戻る */
	@Test
	public void settingsSurviveSaveAndLoad() throws Exception
	{
		DatabaseBrowserConfig config = DatabaseBrowserConfig.instance();
		config.getWindowConfig().getBoundsConfig().setBounds( new Rectangle( 5, 6, 640, 480 ) );
		config.getWindowConfig().getComponentConfig().setWindowMessagePaneLocation( 222 );
		config.getRecentConnectionConfig().setConnectionConfig( new DatabaseConfig( "org.h2.Driver", "jdbc:h2:mem:saved", "sa", "pw" ) );
		// The same connection object is added to the stored list, so both the recent entry and the
		// stored entry carry the h2 settings.
		config.getDefinitionedConnectionConfig().getConnectionConfigList().add( config.getRecentConnectionConfig().getConnectionConfig() );
		config.save();
		// All three parts are set to null, so every value checked below must come back from the
		// file.
		config.setWindowConfig( null );
		config.setRecentConnectionConfig( null );
		config.setDefinitionedConnectionConfig( null );
		config.load();

		assertEquals( new Rectangle( 5, 6, 640, 480 ), config.getWindowConfig().getBoundsConfig().getBounds() );
		assertEquals( 222, config.getWindowConfig().getComponentConfig().getWindowMessagePaneLocation() );
		DatabaseConfig recent = config.getRecentConnectionConfig().getConnectionConfig().getDatabaseConfig();
		// Joining the four fields checks them all in one assertion.
		assertEquals( "org.h2.Driver jdbc:h2:mem:saved sa pw", recent.getDriver() + " " + recent.getUrl() + " " + recent.getUser() + " " + recent.getPassword() );
		assertEquals( 1, config.getDefinitionedConnectionConfig().getConnectionConfigList().size() );
		assertEquals( "jdbc:h2:mem:saved", config.getDefinitionedConnectionConfig().getConnectionConfigList().get( 0 ).getDatabaseConfig().getUrl() );
	}

}
