/*
 * Holds the rendering and play settings for one text item drawn as a bitmap: canvas size, font,
 * colour, offset, effects, speeds, stay time and spacing. SaveToXml writes most of them as
 * attributes and loadXml reads the same names back, so the two attribute lists must stay in step.
 * Clone and getContentFromHistory copy a narrower set of fields between instances.
 */
package com.dalraro.control.define;

import android.graphics.Color;
import android.graphics.Typeface;


import java.io.IOException;
import java.util.Calendar;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlSerializer;

public class StringToBmpSetting {
	/**
	 * Static, so one value is shared by every instance, and the copy and XML methods never touch
	 * it.
	 */
	public static String staticContent;

	/**
	 * Canvas size defaults to 128 by 32; neither value is written to XML, loaded, or copied by
	 * Clone.
	 */
	private int width = 128;
	private int height = 32;
	private String fontName = "Default";
	
	private String content = "";
	private Typeface typec = Typeface.DEFAULT;
	/**
	 * Stored as given; getFontSize raises anything below 8 to 8 only when the value is read.
	 */
	private float fontSize = 20;
	private int offset = 0;
	/**
	 * An ARGB int saved as its signed decimal text, so the default red, 0xFFFF0000, is written as
	 * -65536 and Integer.valueOf parses it back.
	 */
	private Integer color = Color.RED;
	private boolean isBold = false;
	private int entryEffect = 3;
	private int entrySpeed = 5;
	private int stay = 1000;
	private int stayIndex = 2;
	private int exitEffect = 0;
	private int exitSpeed = 5;
	
	private String sendDate = "";
	private boolean trans90;
	private int fontIndex = 0;
	
	private String ItemID = "";

	// 字间距，像素
	private int characterspace = 0;
	// 行距，像素
	private int rowspace = 0;

	/**
	 * Both spacing values are saved and loaded through XML but are not copied by Clone or
	 * getContentFromHistory.
	 */
	public int getCharacterspace() {
		return characterspace;
	}

	public void setCharacterspace(int characterspace) {
		this.characterspace = characterspace;
	}

	public int getRowspace() {
		return rowspace;
	}

	public void setRowspace(int rowspace) {
		this.rowspace = rowspace;
	}

	public String getItemID() {
		return ItemID;
	}

	public void setItemID(String itemID) {
		ItemID = itemID;
	}

	public int getStayIndex() {
		return stayIndex;
	}

	public void setStayIndex(int stayIndex) {
		this.stayIndex = stayIndex;
	}

	public boolean isTrans90() {
		return trans90;
	}

	public void setTrans90(boolean trans90) {
		this.trans90 = trans90;
	}

	public void setFontIndex(int fontIndex) {
		this.fontIndex = fontIndex;
	}
	
	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	/**
	 * Must be called after the serializer has started a tag, since attributes may only follow
	 * startTag. Any caught exception stops writing midway with no signal to the caller, and the
	 * attributes written so far stay in place.
	 */
	public void SaveToXml(XmlSerializer serializer) {
		try {
			serializer.attribute("", "Content", content);
			serializer.attribute("", "Offset", String.valueOf(offset));
			serializer.attribute("", "FontSize", String.valueOf(fontSize));
			serializer.attribute("", "FontName", fontName);
			serializer.attribute("", "Color", String.valueOf(color));

			serializer
					.attribute("", "EntryEffect", String.valueOf(entryEffect));
			serializer.attribute("", "EntrySpeed", String.valueOf(entrySpeed));
			serializer.attribute("", "Stay", String.valueOf(stay));
			serializer.attribute("", "ExitEffect", String.valueOf(exitEffect));
			// The attribute name ExitySpeed must match the name loadXml reads, or exitSpeed is
			// lost on reload.
			serializer.attribute("", "ExitySpeed", String.valueOf(exitSpeed));

			serializer.attribute("", "Bold", String.valueOf(isBold));

			serializer.attribute("", "FontIndex", String.valueOf(fontIndex));
			serializer.attribute("", "SendDate", sendDate);
			serializer.attribute("", "Trans90", String.valueOf(trans90));
			serializer.attribute("", "StayIndex", String.valueOf(stayIndex));

			// 字间距，像素
			 serializer.attribute("", "CharacterSpace",String.valueOf(characterspace));
			 //行距，像素
			 serializer.attribute("", "RowSpace",String.valueOf(rowspace));

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every numeric attribute must be present and parseable. For a missing one, getAttribute
	 * yields an empty string and Integer.valueOf throws an uncaught NumberFormatException, by
	 * which point earlier fields are already changed.
	 */
	public void loadXml(Element e) {

		content = e.getAttribute("Content");
		offset = Integer.valueOf(e.getAttribute("Offset"));

		fontSize = Float.valueOf(e.getAttribute("FontSize"));
		fontName = e.getAttribute("FontName");

		color = Integer.valueOf(e.getAttribute("Color"));

		entryEffect = Integer.valueOf(e.getAttribute("EntryEffect"));
		entrySpeed = Integer.valueOf(e.getAttribute("EntrySpeed"));
		stay = Integer.valueOf(e.getAttribute("Stay"));

		exitEffect = Integer.valueOf(e.getAttribute("ExitEffect"));
		exitSpeed = Integer.valueOf(e.getAttribute("ExitySpeed"));

		// Boolean.valueOf gives true only for the text true, in any letter case, so a missing or
		// different value becomes false.
		isBold = Boolean.valueOf(e.getAttribute("Bold"));

		fontIndex = Integer.valueOf(e.getAttribute("FontIndex"));

		sendDate = e.getAttribute("SendDate");

		trans90 = Boolean.valueOf(e.getAttribute("Trans90"));

		stayIndex = Integer.valueOf(e.getAttribute("StayIndex"));

		// 字间距，像素
		 characterspace = Integer.valueOf(e.getAttribute("CharacterSpace"));
		// 行距，像素
		rowspace = Integer.valueOf(e.getAttribute("RowSpace"));

	}

	public StringToBmpSetting() {

	}
	
	public void setHistorySetting(StringToBmpSetting st) {
	}
	

	/**
	 * Copies content, font, typeface reference, colour, effects, speeds, stay, trans90, font
	 * index, stay index and offset into a new instance. Width, height, ItemID and spacing stay at
	 * their defaults, and sendDate becomes today's date.
	 */
	public StringToBmpSetting Clone() {
		StringToBmpSetting sts = new StringToBmpSetting();
		sts.content = content;
		sts.fontName = fontName;
		sts.fontSize = fontSize;
		sts.typec = typec;
		sts.color = color;
		sts.isBold = isBold;
		sts.entryEffect = entryEffect;
		// 通用设置
		sts.stay = stay;
		sts.exitEffect = exitEffect;

		// The date has no zero padding and adds one to Calendar.MONTH, which counts from zero, so
		// March gives 3 as the middle part.
		Calendar calendar = Calendar.getInstance();
		String sendDate = String.valueOf(calendar.get(Calendar.YEAR)) + "-"
				+ String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-"
				+ String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		sts.entrySpeed = entrySpeed;
		sts.exitEffect = exitEffect;
		sts.exitSpeed = exitSpeed;

		sts.sendDate = sendDate;
		sts.trans90 = trans90;
		sts.fontIndex = fontIndex;

		sts.stayIndex = stayIndex;
		sts.offset=offset;

		return sts;

	}
	
	/**
	 * Copies the same fields as Clone onto this instance, except offset and sendDate; width,
	 * height, ItemID and spacing also keep their own values.
	 */
	public void getContentFromHistory(StringToBmpSetting st) {
		content = st.content;
		fontName = st.fontName;
		fontSize = st.fontSize;
		typec = st.typec;
		color = st.color;
		isBold = st.isBold;
		entryEffect = st.entryEffect;
		stay = st.stay;
		exitEffect = st.exitEffect;
		
		entrySpeed=st.entrySpeed;
		
		exitEffect=st.exitEffect;
		exitSpeed=st.exitSpeed;
		
		trans90=st.trans90;
		fontIndex= st.fontIndex;
		stayIndex=st.stayIndex;


	}



	/**
	 * 入场速度
	 */
	public int getEntrySpeed() {
		return entrySpeed;
	}

	public void setEntrySpeed(int entrySpeed) {
		this.entrySpeed = entrySpeed;
	}



	

	/**
	 * 字体索引
	 */
	public int getFontIndex() {
		return fontIndex;
	}



	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getFont() {
		return fontName;
	}

	public void setFont(String font) {
		this.fontName = font;
	}

	public String getContent() {
		if (content == null)
			return "";
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Typeface getTypec() {
		return typec;
	}

	public void setTypec(Typeface typec) {
		this.typec = typec;
	}

	public float getFontSize() {
		if (fontSize < 8) {
			return 8.0f;
		}
		return fontSize;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public boolean isBold() {
		return isBold;
	}

	public void setBold(boolean isBold) {
		this.isBold = isBold;
	}

	/**
	 * offsetDown adds one and offsetUp subtracts one, and neither bounds the value.
	 */
	public void offsetDown() {
		offset++;
	}

	public void offsetUp() {
		offset--;
	}

	public int getEntryEffect() {
		return entryEffect;
	}

	public void setEntryEffect(int entryEffect) {
		this.entryEffect = entryEffect;
	}

	public int getStay() {
		return stay;
	}

	public void setStay(int stay) {
		this.stay = stay;
	}

}
