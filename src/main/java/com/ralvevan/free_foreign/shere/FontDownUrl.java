/*
 * Holds one downloadable font: its name and two download URLs, which getFontUrlsFromXml fills from
 * the FontName, FontDownloadUrl1 and FontDownloadUrl2 attributes.
 */
package com.ralvevan.free_foreign.shere;

public class FontDownUrl {
	private String name;
    private String Url1;
    private String Url2;
    public FontDownUrl()
    {
    	
    }
    public FontDownUrl(String name,String url1,String url2)
    {
    	this.name=name;
    	this.Url1=url1;
    	this.Url2=url2;
    }
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl1() {
		return Url1;
	}
	public void setUrl1(String url1) {
		this.Url1 = url1;
	}
	public String getUrl2() {
		return Url2;
	}
	public void setUrl2(String url2) {
		this.Url2 = url2;
	}
}
