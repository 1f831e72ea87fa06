package org.telvovia.dbbrowser.exception;

/**
 * 設定ファイルの読み書きに失敗した場合の例外
 *
 */
public class BrowserConfigException extends Exception
{
}
