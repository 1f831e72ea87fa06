package org.telvovia.dbbrowser;

import java.awt.Frame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.xml.DOMConfigurator;
import org.telvovia.commons.eswing.EMessageDialog;
import org.telvovia.commons.eswing.core.ESwingConfig;
import org.telvovia.commons.eswing.core.ESwingConfigManager;
import org.telvovia.commons.logging.appender.TextPaneAppender;
import org.telvovia.commons.logging.config.LoggingColorSet;
import org.telvovia.dbbrowser.config.DatabaseBrowserConfig;
import org.telvovia.dbbrowser.gui.window.main.DatabaseBrowserPane;
import org.telvovia.dbbrowser.resource.definition.dbdriver.DatabaseBrowserJDBCSample;

/**
 * メインメソッドクラス
 *
 */
public final class DatabaseBrowser
{
	/** コンストラクタ */
	private DatabaseBrowser()
	{
	}

	/**
	 * メインメソッド
	 * @param args コマンドライン引数
	 */
	public static void main( String[] args )
	{
		// Any Throwable from initialization or startup ends up here. It is shown in an ownerless
		// error dialog, and the process ends with status 0.
		boolean initialized = false;
		try {
			DatabaseBrowser.initialize();
			initialized = true;

			// The logger is fetched only after initialize(), which has configured log4j by then.
			Log log = LogFactory.getLog( DatabaseBrowser.class );
			log.info( "initialized application." );

			DatabaseBrowser.startup();

			log.info( "successed to startup application." );
		} catch( Throwable e ) {
			String errorMessage = "raised critical application exception.";
			EMessageDialog.showError( (Frame)null, errorMessage, e );

			// exit() saves the config, so it is called only once initialize() has loaded it.
			if( initialized ) {
				DatabaseBrowser.exit();
			} else {
				System.exit( 0 );
			}
		}
	}

	/**
	 * アプリケーションの実行に必要な初期化処理を行う
	 * @throws Throwable 初期化に失敗した場合
	 */
	public static void initialize() throws Throwable
	{
		// Order matters. Message dialogs are configured first, because main reports failures
		// through EMessageDialog. Logging comes next, so config load and save can log their
		// warnings.
		DatabaseBrowser.initializeSwing();
		DatabaseBrowser.initializeLogger();
		DatabaseBrowser.initializeConfigs();
	}

	/**
	 * Swingの初期化を行う
	 * @throws Throwable 初期化に失敗した場合
	 */
	private static void initializeSwing() throws Throwable
	{
		// コンフィグ反映
		ESwingConfigManager.configure();
		ESwingConfig.initializeMessageDialogConfig();
	}

	/**
	 * ロガーの初期化を行う
	 * @throws Throwable 初期化に失敗した場合
	 */
	private static void initializeLogger() throws Throwable
	{
		// コンフィグ反映
		DOMConfigurator.configure( DatabaseBrowser.class.getResource( DatabaseBrowserConstants.LOG4J_CONFIG_FILE ) );

		// 色セットをセット
		TextPaneAppender appender = TextPaneAppender.getAppender( DatabaseBrowserConstants.LOGAPPENDER_TEXTPANE );
		// The appender is absent when the log4j file defines no "textpane" appender, and the
		// colour set is then skipped.
		if( appender != null ) {
			appender.setColorSet( new LoggingColorSet() );
		}
	}

	/**
	 * Databasebrowser関連のコンフィグ初期化処理を行う
	 * @throws Throwable 初期化に失敗した場合
	 */
	private static void initializeConfigs() throws Throwable
	{
		// コンフィグ配備
		DatabaseBrowserConfig config = DatabaseBrowserConfig.instance();
		// load() logs and swallows its own failures. A missing or bad file leaves the lazily
		// created defaults in place.
		config.load();

		// サンプル類ロード
		DatabaseBrowserJDBCSample.instance();
	}

	/**
	 * アプリケーションの始動処理を呼び出す
	 * @throws Throwable アプリケーションの始動処理に失敗した場合
	 */
	private static void startup() throws Throwable
	{
		DatabaseBrowserConfig config = DatabaseBrowserConfig.instance();
		DatabaseBrowserSession session = DatabaseBrowserSession.instance();
		// The session config is initialized before the frame is read below.
		session.initializeConfig();

		// 位置とサイズ
		session.getBrowserFrame().setBounds( config.getWindowConfig().getBoundsConfig().getBounds() );
		// The split pane's divider position is restored from the saved window component config.
		DatabaseBrowserPane.instance().setDividerLocation( config.getWindowConfig().getComponentConfig().getWindowMessagePaneLocation() );

		// 表示
		session.getBrowserFrame().setVisible( true );
	}

	/**
	 * アプリケーションを正常に終了させる。
	 * 正常はステータス0により終了する。
	 */
	public static void exit()
	{
		// The current frame bounds and divider location are copied into the config before save(),
		// so the next startup restores them.
		try {
			DatabaseBrowserConfig config = DatabaseBrowserConfig.instance();
			DatabaseBrowserSession session = DatabaseBrowserSession.instance();

			// 位置とサイズ
			config.getWindowConfig().getBoundsConfig().setBounds( session.getBrowserFrame().getBounds() );
			config.getWindowConfig().getComponentConfig().setWindowMessagePaneLocation( DatabaseBrowserPane.instance().getDividerLocation() );

			// 最終保存
			config.save();
		} catch( Throwable e ) {
			// The trace goes to standard error rather than the logger. System.exit(0) in finally
			// runs whether or not saving succeeded.
			e.printStackTrace();
		} finally {
			// アプリケーション終了
			System.exit( 0 );
		}
	}

}
