/*
 * Shared app-wide values: the version string, download URLs, paths on external storage, and the
 * in-memory list of local fonts. UpDateFontList reloads that list from the font index. The lookup
 * helpers search whatever list was last loaded and treat a null list as empty.
 */
package com.ralvevan.free_foreign.shere;

import android.os.Environment;

import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;

public class ShereDefine {
	/**
	 * Read once when the class is first loaded, so it keeps whatever MainActivity.getInstance
	 * returned at that moment.
	 */
	static MainActivity mainActivity=MainActivity.getInstance();
	/**
	 * 当前版本
	 */
	public static final String strVesion = "V5.01.07";
	/**
	 * 获取Config地址
	 */
	public static final String strConfigDownloadUrl = "http://www.ledvendor.example/ZH_WIFI_Config.xml";
	/**
	 * 配置文件的路径
	 */
	public static final String strConfigDownLoadPath = "/ZHLED/";
	/**
	 * 配置文档地址
	 */
	public static String strConfigPath = Environment.getExternalStorageDirectory()+"/zhXML/"+"/ZHLED/";
	/**
	 * 字体下载路径
	 */
	public static final String strFontDownLoadPath = "/ZHLED/Font/";
	/**
	 * 字体地址
	 */
	public static  String strFontPath = Environment.getExternalStorageDirectory() +"/ZHLED/Font/";
	/**
	 * app下载地址
	 */
	public static final String strAppDownLoadPath = "/ZHLED/Apk/";
	public static  String strAppPath = Environment.getExternalStorageDirectory()+"/zhXML/" + "/ZHLED/Apk/";
	/**
	 * 字体配置文档名
	 */
	public static final String strFontIndexName = "fontIndex.xml";

	/**
	 * Computed once when the class loads; later changes to strFontPath do not update it.
	 */
	public static String strFontIndexPath = ShereDefine.strFontPath
			+ strFontIndexName;
	//本地字体列表
	public static ArrayList<FontInfo> fontInfoList = new ArrayList<FontInfo>();
	/**
	 * about的网址
	 */
	public static final String strAboutUrl = "http://www.ledvendor.example/downloadWIFI.asp";
	//更新font 数据
	 public static void UpDateFontList() {
			// Becomes null when the index file is missing, which every lookup below handles.
			fontInfoList = FontXmlFileReadOrWite.getFontListFromXml(strFontIndexPath);
		}
     //得到font 名字
	 public static ArrayList<String> getFontNameList() {
			ArrayList<String> fontNameList = new ArrayList<String>();
			if (fontInfoList != null) {
				for (FontInfo fontinfo : fontInfoList) {
					String name = fontinfo.getFontName();
					fontNameList.add(name);
				}
			}
			return fontNameList;

		}
     //通过名字得到字体路径
	 public static String getFontPath(String fontName) {
			if (fontInfoList == null) {
				return null;
			}
			for (FontInfo fontinfo : fontInfoList) {
				String name = fontinfo.getFontName();
				if (name.equals(fontName)) {
					String fontpath = fontinfo.getFontPath();
					return fontpath;
				}
			}
			return null;
		}
     //得到默认编号
	 public static int getCurrectFont(String strFontName, String strFontPath) {
			// Keeps only the file name after the last '/' and rebuilds the path under the font
			// folder, so "/old/dir/a.ttf" becomes strFontPath + "a.ttf", and a value with no '/'
			// is kept whole. Returns the first position in fontInfoList, the same order
			// getFontNameList uses, where both the name and the rebuilt path match, or -1 if none
			// does.
			String tempStr = strFontPath.substring(strFontPath.lastIndexOf("/") + 1);
			//得到字体路径并确定路径
			strFontPath = ShereDefine.strFontPath + tempStr;
			if (fontInfoList == null) {
				return -1;
			}
			//从开始校验
			int i=0;
			for(FontInfo fontInfo:fontInfoList)
			{
				String fontName=fontInfo.getFontName();
				String fontpath=fontInfo.getFontPath();
			     //确定名字与路径
				if (fontName.equals(strFontName) == true&& fontpath.equals(strFontPath) == true) {
					return i;//返回编号
				}
				i++;
			}
			return -1;
		}
}
