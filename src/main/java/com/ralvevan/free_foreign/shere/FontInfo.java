package com.ralvevan.free_foreign.shere;

/**
 * One installed font: name and absolute path, from fontIndex.xml.
 */
public class FontInfo {
	private String fontName;
	private String fontPath;
	public String getFontName() {
		return fontName;
	}
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}
	public String getFontPath() {
		return fontPath;
	}
	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
	}
}
