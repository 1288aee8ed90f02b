/*
 * Reads and writes XML files that describe fonts and app updates, and uses DOM parsing for every
 * read. The readers return null when the file is absent, and on parse or I/O errors they print the
 * stack trace instead of throwing. The local font index sits under ShereDefine.strFontPath.
 * writeToXml creates it from the writeXml skeleton when needed and appends FontItem entries, and
 * getFontListFromXml reads them back, resolving each stored FontPath against that same folder. The
 * app update entry and the font download list are read from whatever XML file path is passed in.
 */
package com.ralvevan.free_foreign.shere;

import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class FontXmlFileReadOrWite {
     //获取本地字型列表并判断合法性
	 static ArrayList<FontInfo> getFontListFromXml(String strFontIndexPath) {
			// Only entries whose resolved font file exists are added, so a deleted font file drops
			// out of the list without notice. If parsing fails partway, the entries added so far
			// are still returned.
			ArrayList<FontInfo> list = new ArrayList<FontInfo>();
			File file = new File(strFontIndexPath);
			// A missing index yields null rather than an empty list, and ShereDefine's lookups
			// check for that.
			if (!file.exists())
				return null;
			// 1：取得DocumentBuilderFactory实例
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder;
			try {
				// 2：从factory获取DocumentBuilder实例
				builder = factory.newDocumentBuilder();
				Document doc = builder.parse(file);
				Element root = doc.getDocumentElement();
				NodeList FontsItem = root.getElementsByTagName("FontItem");
				for (int i = 0; i < FontsItem.getLength(); i++) {
					FontInfo fontinfo = new FontInfo();
					
					Element fontElement = (Element) FontsItem.item(i);
					String fontname = fontElement.getAttribute("FontName");
					fontinfo.setFontName(fontname);
					// FontPath is stored relative to the font folder: for example,
					// FontPath="a.ttf" resolves to strFontPath + "a.ttf".
					String path = ShereDefine.strFontPath
							+ fontElement.getAttribute("FontPath");
					fontinfo.setFontPath(path);
					File fontFile = new File(path);
					if (fontFile.exists() == true) {
						list.add(fontinfo);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}

			return list;
		}
	    //获取app版本和内容
	 public static AppDownUrl getAppUrlFromXml(String strXmlFile) {
			// Returns null when the file is missing, has no Free element, or fails to parse. Only
			// the first Free element is read, and an absent attribute comes back from DOM
			// getAttribute as an empty string.
			File file = new File(strXmlFile);
			if (!file.exists())
				return null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(file);
				Element root = doc.getDocumentElement();
				NodeList Freesitem = root.getElementsByTagName("Free");
				AppDownUrl appdownurl = new AppDownUrl();
				if (Freesitem.getLength() > 0) {
					Element freeElement = (Element) Freesitem.item(0);
					String appVesion = freeElement.getAttribute("LastVersion");
					String appDate=freeElement.getAttribute("RealseDate");
					String appLog=freeElement.getAttribute("VersionDescription");
					String appUrl=freeElement.getAttribute("DownloadUrl");
					appdownurl.setVesion(appVesion);
					appdownurl.setTime(appDate);
					appdownurl.setLog(appLog);
					appdownurl.setUrl(appUrl);
				} else {
					//无内容
					return null;
				}
				return appdownurl;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}

			return null;
		}
    //获取字体的地址和名字
	 public static List<FontDownUrl> getFontUrlsFromXml(String strXmlFile) {  
			// Unlike the local list, every FontItem is kept without any check. The result is null
			// only for a missing file, and may be empty or partial after a parse error.
			List<FontDownUrl> fontUrls = new ArrayList<FontDownUrl>();
			File file = new File(strXmlFile);
			if (!file.exists())
				return null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();
				Document doc = builder.parse(file);
				Element root = doc.getDocumentElement();
				NodeList Fontsitem = root.getElementsByTagName("FontItem");
				for (int i = 0; i < Fontsitem.getLength(); i++) {
					FontDownUrl fontUrl = new FontDownUrl();
					Element fontElement = (Element) Fontsitem.item(i);
					String fontname = fontElement.getAttribute("FontName");
					String fonturl1 = fontElement.getAttribute("FontDownloadUrl1");
					String fonturl2 = fontElement.getAttribute("FontDownloadUrl2");
					fontUrl.setName(fontname);
					fontUrl.setUrl1(fonturl1);
					fontUrl.setUrl2(fonturl2);
					fontUrls.add(fontUrl);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			return fontUrls;
		}

     /**
      * Builds the empty index skeleton: a UTF-8 declaration, then Root holding an empty Fonts
      * element, with no whitespace between tags. writeToXml depends on Fonts being the first child
      * of Root.
      */
     private static String writeXml() {
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			try {
				serializer.setOutput(writer);
				// <?xml version = "1.0" encoding = "UTF-8" standalone = "yes"?>
				serializer.startDocument("UTF-8", true);
				serializer.startTag("", "Root");
				serializer.startTag("", "Fonts");
				
				serializer.endTag("", "Fonts");
				serializer.endTag("", "Root");
				serializer.endDocument();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

			return writer.toString();

		}

		/**
		 * 将字符串写入到指定路径的文件中
		 * 
		 * @param strPath 文件路径
		 * @param xml 要写入的内容
		 */
		public static boolean Write(String strPath, String xml) {
			// Returns false if the file cannot be opened or a write fails, and true once both
			// streams are closed. OutputStreamWriter encodes the text in the platform default
			// charset.
			FileOutputStream fos = null;
			OutputStreamWriter osw = null;
			try {
				fos = new FileOutputStream(strPath);
				osw = new OutputStreamWriter(fos);
				osw.write(xml);
				osw.close();
				fos.close();
				return true;
			} catch (FileNotFoundException e) {
				return false;
			} catch (IOException e) {
				if (osw != null) {
					try { osw.close(); } catch (IOException ignored) { }
				}
				if (fos != null) {
					try { fos.close(); } catch (IOException ignored) { }
				}
				return false;
			}
		}
      //添加字体到字体库（生成）
		public static void writeToXml(String strFontIndexName,String fontname,String fontpath) {
			// The folder is created before the index file because the FileOutputStream in Write
			// does not create missing parent directories.
			String strFontFile=ShereDefine.strFontPath;
			File file = new File(strFontFile);
			if (!file.exists()) {
				file.mkdirs();
			}
			strFontFile +=strFontIndexName;
			File fontfile = new File(strFontFile);
			// A new index starts from the writeXml skeleton, so the parse below always finds a
			// Root element.
			if (!fontfile.exists()) {
				Write(strFontFile, writeXml());
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 2：从factory获取DocumentBuilder实例
			DocumentBuilder builder;
			Document document;
			try {
				builder = factory.newDocumentBuilder();
				document = builder.parse(fontfile);
				// 找到根节点
				Element root = document.getDocumentElement();
				// 找到Fonts节点
				Element fontRoot = (Element) root.getFirstChild();
				// Treats the first child node of Root as Fonts, which holds for the skeleton
				// because no whitespace text node comes before Fonts. If Root has no children, a
				// new Fonts element is appended.
				if (fontRoot == null) {
					fontRoot = (Element) root.appendChild(document.createElement("Fonts"));
				}
				// 创建FontItem
				Element fontItem = document.createElement("FontItem");
				// 分别设置FontItem节点的两个属性值
				fontItem.setAttribute("FontName", fontname);
				// FontPath is stored as passed, and getFontListFromXml later prefixes strFontPath,
				// so callers should pass a path relative to the font folder. Nothing checks for
				// duplicates, so adding the same font twice creates two entries.
				fontItem.setAttribute("FontPath", fontpath);
				// 生成节点数据

				fontRoot.appendChild(fontItem);

				// 下面的代码是将节点写到xml文件中
				TransformerFactory transFactory = TransformerFactory.newInstance();
				Transformer transformer;
				try {
					transformer = transFactory.newTransformer();
					DOMSource domSource = new DOMSource(document);
					StreamResult xmlResult = new StreamResult(fontfile);
					// Rewrites the whole index file from the updated DOM.
					transformer.transform(domSource, xmlResult);
				} catch (TransformerConfigurationException e) {
					e.printStackTrace();
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}

		}

}
