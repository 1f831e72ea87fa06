package org.telvovia.dbbrowser.exception;

/**
 * リソースの読み込みに失敗した場合の例外
 *
 */
public class DatabaseBrowserResourceException extends Exception
{
	/**
	 * コンストラクタ
	 * @param message メッセージ
	 * @param cause 原因
	 */
	public DatabaseBrowserResourceException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
