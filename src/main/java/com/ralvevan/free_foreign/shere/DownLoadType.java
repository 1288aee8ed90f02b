/*
 * Kinds of download: fonts, the app, or the about page.
 */
package com.ralvevan.free_foreign.shere;

public enum DownLoadType {
	//字型下載
    Font,
    App,
	About
}
