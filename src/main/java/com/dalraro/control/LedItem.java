/*
 * Lays out and draws one LED program screen: a text subarea, plus an optional dial or clock
 * subarea, sized to a parent panel. calculateDialPosition reads the time-subarea type and position
 * strings and drops a type the panel cannot fit. It then sets each subarea's size and offset and
 * rebuilds ledSubareaList. getLastDrawing and every get...Subarea method first run that layout and
 * redraw the text content, then copy content bitmaps onto a new canvas that is 2 pixels larger
 * than the panel, after painting the panel area black. Text, font, effect and XML settings go to
 * the text content's setting, while edge settings go to all three contents; parentPanel must be
 * set before any layout or drawing call.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dalraro.control.define.LedBackground;
import com.dalraro.control.define.LedEdge;
import com.dalraro.control.define.LedItemPlayModel;
import com.dalraro.control.define.LedItemPlaySetting;
import com.dalraro.control.define.StringToBmpSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlSerializer;

public class LedItem {
  // 名字id
  private int itemName = 1;
  // 场景id
  private String id = getDateTimeString();
  private LedBackground backGround;
  //背景图片的index值
  private int backgroundIndex = 0;
  //判断节目是否需要底图
  private boolean isUsebackground = false;
  /**
   * The dial, text and clock subareas are built once in the constructor and kept for the object's
   * lifetime; layout only moves them into or out of ledSubareaList.
   */
  LedSubarea subareaDial;
  LedSubarea subareaText;
  /**
   * calculateDialPosition clears and refills this list on each call, so a list given to AddSubarea
   * or setLedSubareaList lasts only until the next layout or drawing call.
   */
  private List<LedSubarea> ledSubareaList = new ArrayList<LedSubarea>();
  LedSubarea subareaClock;
  private LedSubarea subarea;
  public LedEdge Edge;
  private String description;
  private LedItemPlayModel playModel;
  private LedItemPlaySetting playSetting = new LedItemPlaySetting();
  /**
   * Only the text subarea starts enabled and listed; the dial and clock contents exist from the
   * start so edge setters and layout can reach them at any time.
   */
  public LedItem() {

    subareaDial = new LedSubarea();
    subareaDial.AddContent(new LedDial());
    subareaDial.setParentItem(this);
    subareaDial.setEnable(false);

    subareaClock = new LedSubarea();
    subareaClock.AddContent(new LedClock());
    subareaClock.setParentItem(this);
    subareaClock.setEnable(false);

    subareaText = new LedSubarea();
    subareaText.AddContent(new LedText());
    subareaText.setParentItem(this);
    subareaText.setEnable(true);
    ledSubareaList.add(subareaText);
  }
  public void setItemName(int name) {
    itemName = name;
  }
  public int getItemName() {
    return itemName;
  }
  public void ReDraw() {
    calculateDialPosition();
    subareaText.ReDraw();
  }
  public void calculateDialPosition() {
    // A null type is treated as no time subarea, which keeps the equals calls below from throwing.
    if (TimeSubareaType == null) {
      TimeSubareaType = "";
    }
    // Clearing first makes the list always match the layout chosen below, whichever branch
    // returns.
    ledSubareaList.clear();
    subareaText.getContent().setting.setItemID(id);
    // A clock needs a panel at least 128 pixels wide; a narrower panel silently drops the type, so
    // the stored setting is changed, not just ignored for this pass.
    if (TimeSubareaType.equals("Clock")) {
      if (parentPanel.getWidth() < 128) {
        TimeSubareaType = "";
      }
    }
    // A dial takes a square whose side is the panel height, so it is kept only when the width is
    // strictly greater; a 32x32 panel drops it.
    if (TimeSubareaType.equals("Dial")) {
      if (parentPanel.getWidth() - parentPanel.getHeight() > 0) {

      } else {
        TimeSubareaType = "";
      }
    }
    // Panels too small for a time subarea show only the text
    if (parentPanel.getWidth() <= 32 | parentPanel.getHeight() < 16) {
      // The width test includes 32 and the height test excludes 16: a 32x32 panel lands here, but
      // a 33x16 panel does not.
      TimeSubareaType = "";
      subareaText.width = parentPanel.getWidth();
      subareaText.height = parentPanel.getHeight();
      subareaText.x = 0;
      subareaText.y = 0;
      ledSubareaList.add(subareaText);
      return;
    }

    // timeSubarea stays null and width stays 0 only in the no-time branch, and the width > 0 test
    // below relies on that to skip positioning.
    LedSubarea timeSubarea = null;
    int width = 0;
    if (TimeSubareaType.equals("")) {
      subareaText.width = parentPanel.getWidth();
      subareaText.height = parentPanel.getHeight();
      subareaText.x = 0;
      subareaText.y = 0;
      ledSubareaList.add(subareaText);
    } else if (TimeSubareaType.equals("Dial")) {
      // Example: a 96x32 panel gives a 32x32 dial and a 64x32 text area.
      subareaDial.width = parentPanel.getHeight();
      subareaDial.height = parentPanel.getHeight();
      subareaText.width = parentPanel.getWidth() - parentPanel.getHeight();
      subareaText.height = parentPanel.getHeight();
      ledSubareaList.add(subareaDial);
      ledSubareaList.add(subareaText);
      timeSubarea = subareaDial;
      width = parentPanel.getHeight();
    } else {
      // Any type other than "" and "Dial" reaches this branch and is laid out as a clock.
      LedClock clock = (LedClock) subareaClock.getContent();
      // The 3 extra pixels are added before the 100-pixel floor is applied. A max width of 60
      // becomes 63 and then 100. A max width of 150 on a 160-wide panel becomes 153; since 153 +
      // 16 > 160, it is cut to 144, leaving the text 16 pixels.
      width = clock.getMaxWidth() + 3;
      if (width < 100) {
        width = 100;
      }
      if (width + 16 > parentPanel.getWidth()) {
        width = parentPanel.getWidth() - 16;
      }
      subareaClock.width = width;
      subareaClock.height = parentPanel.getHeight();
      subareaText.width = parentPanel.getWidth() - subareaClock.width;
      subareaText.height = parentPanel.getHeight();
      ledSubareaList.add(subareaClock);
      ledSubareaList.add(subareaText);
      timeSubarea = subareaClock;
      width = subareaClock.width;
    }
    if (width > 0) {
      // Only "Left" puts the time subarea first. Any other value, including the "" left by
      // ClearTimeSubarea, places it after the text, at x equal to the text width.
      if (TimeSubareaPosition.equals("Left")) {
        timeSubarea.x = 0;
        timeSubarea.y = 0;
        subareaText.x = timeSubarea.width;
        subareaText.y = 0;
      } else {
        subareaText.x = 0;
        subareaText.y = 0;
        timeSubarea.x = subareaText.width;
        timeSubarea.y = 0;
      }
      // Only the time subarea is redrawn here; callers redraw the text content themselves after
      // layout.
      timeSubarea.ReDraw();
    }
  }
  /**
   * Dereferenced by every layout and drawing call, so it must be set through setParentPanel first,
   * or those calls throw NullPointerException.
   */
  private LedPanel parentPanel;
  /**
   * These hold the most recent bitmaps built by the matching getters, and each getter replaces its
   * bitmap on every call.
   */
  Bitmap lastDrawing;
  Bitmap dialSubarea;
  Bitmap textSubarea;
  Bitmap clockSubarea;
  public LedSubarea getSubareaDial() {
    return subareaDial;
  }
  public void setSubareaDial(LedSubarea subareaDial) {
    this.subareaDial = subareaDial;
  }
  public LedSubarea getSubareaClock() {
    return subareaClock;
  }
  public void setSubareaClock(LedSubarea subareaClock) {
    this.subareaClock = subareaClock;
  }
  public LedSubarea getSubareaText() {
    return subareaText;
  }
  public void setSubareaText(LedSubarea subareaText) {
    this.subareaText = subareaText;
  }
  public LedBackground getBackGround() {
    return backGround;
  }
  public void setBackGround(LedBackground backGround) {
    this.backGround = backGround;
  }
  /**
   * Compared with equals against "", "Dial" and "Clock"; the setters below store any string
   * without checking it.
   */
  private String TimeSubareaType = "";
  private String TimeSubareaPosition = "Left";
  public void setTimeSubareaType(String type) {
    TimeSubareaType = type;
  }
  public void setTimeSubareaPosition(String pos) {
    TimeSubareaPosition = pos;
  }
  public void setLastDrawing(Bitmap bmp) {
    lastDrawing = bmp;
  }
  public Bitmap getLastDrawing() {
    // Layout runs first, so the offsets used below match the current panel size and the type that
    // may have just been dropped.
    calculateDialPosition();
    try {
      subareaText.getContent().ReDraw();
    } catch (IOException e) {
      e.printStackTrace();
    }
      // The type is read after layout, so a dial or clock removed for lack of space is not drawn.
      if (TimeSubareaType.equals("Dial")) {
        subareaDial.getContent().DisplayDraw();
      } else if (TimeSubareaType.equals("Clock")) {
        subareaClock.getContent().DisplayDraw();
      }
    lastDrawing =
        Bitmap.createBitmap(parentPanel.getWidth() + 2, parentPanel.getHeight() + 2,
            Bitmap.Config.ARGB_8888);
    textSubarea =
        Bitmap.createBitmap(parentPanel.getWidth() + 2, parentPanel.getHeight() + 2,
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(lastDrawing);
    try {
      Paint paint = new Paint();
      paint.setColor(Color.BLACK);
      canvas.drawRect(new Rect(0, 0, parentPanel.getWidth(), parentPanel.getHeight()), paint);
      Rect rectDst = new Rect();
      Rect rectSrc = new Rect();
      rectSrc.left = subareaText.x;
      rectSrc.right = subareaText.x + subareaText.width;
      rectSrc.top = subareaText.y;
      rectSrc.bottom = subareaText.y + subareaText.height;

      rectDst.left = 0;
      rectDst.right = subareaText.width;
      rectDst.top = 0;
      rectDst.bottom = subareaText.height;
      // Canvas.drawBitmap takes the source rectangle before the destination. Here rectDst,
      // anchored at 0,0, picks the region read from the content bitmap, and rectSrc places it at
      // the subarea's offset. With text at x = 100 and width 92, pixels 0..92 land at 100..192.
      canvas.drawBitmap(subareaText.getContent().lastDrawing, rectDst, rectSrc, paint);
      if (TimeSubareaType.equals("Dial")) {
        rectSrc.left = subareaDial.x;
        rectSrc.right = subareaDial.x + subareaDial.width;
        rectSrc.top = subareaDial.y;
        rectSrc.bottom = subareaDial.y + subareaDial.height;

        rectDst.left = 0;
        rectDst.right = subareaDial.width;
        rectDst.top = 0;
        rectDst.bottom = subareaDial.height;
        canvas.drawBitmap(subareaDial.getContent().lastDrawing, rectDst, rectSrc, paint);
      } else if (TimeSubareaType.equals("Clock")) {

        rectSrc.left = subareaClock.x;
        rectSrc.right = subareaClock.x + subareaClock.width;
        rectSrc.top = subareaClock.y;
        rectSrc.bottom = subareaClock.y + subareaClock.height;
        rectDst.left = 0;
        rectDst.right = subareaClock.width;
        rectDst.top = 0;
        rectDst.bottom = subareaClock.height;
        canvas.drawBitmap(subareaClock.getContent().lastDrawing, rectDst, rectSrc, paint);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return lastDrawing;
  }

  /**
   * Draws the dial content at the dial's current offset even when the dial type is not active. It
   * uses whatever bitmap the dial content last produced, because only the text content is redrawn
   * here.
   */
  public Bitmap getDialSubarea() {

    calculateDialPosition();
    try {
      subareaText.getContent().ReDraw();
    } catch (IOException e) {
      e.printStackTrace();
    }

    dialSubarea =
        Bitmap.createBitmap(parentPanel.getWidth() + 2, parentPanel.getHeight() + 2,
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(dialSubarea);
    try {
      Paint paint = new Paint();
      paint.setColor(Color.BLACK);
      canvas.drawRect(new Rect(0, 0, parentPanel.getWidth(), parentPanel.getHeight()), paint);
      Rect rectDst = new Rect();
      Rect rectSrc = new Rect();

      rectSrc.left = subareaDial.x;
      rectSrc.right = subareaDial.x + subareaDial.width;
      rectSrc.top = subareaDial.y;
      rectSrc.bottom = subareaDial.y + subareaDial.height;
      rectDst.left = 0;
      rectDst.right = subareaDial.width;
      rectDst.top = 0;
      rectDst.bottom = subareaDial.height;
      canvas.drawBitmap(subareaDial.getContent().lastDrawing, rectDst, rectSrc, paint);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dialSubarea;
  }

  /**
   * Builds a panel-sized bitmap holding only the text content, placed at the text subarea's
   * offset.
   */
  public Bitmap getTextSubarea() {

    calculateDialPosition();
    try {
      subareaText.getContent().ReDraw();
    } catch (IOException e) {
      e.printStackTrace();
    }

    textSubarea =
        Bitmap.createBitmap(parentPanel.getWidth() + 2, parentPanel.getHeight() + 2,
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(textSubarea);
    try {
      Paint paint = new Paint();
      paint.setColor(Color.BLACK);
      canvas.drawRect(new Rect(0, 0, parentPanel.getWidth(), parentPanel.getHeight()), paint);
      Rect rectDst = new Rect();
      Rect rectSrc = new Rect();
      rectSrc.left = subareaText.x;
      rectSrc.right = subareaText.x + subareaText.width;
      rectSrc.top = subareaText.y;
      rectSrc.bottom = subareaText.y + subareaText.height;

      rectDst.left = 0;
      rectDst.right = subareaText.width;
      rectDst.top = 0;
      rectDst.bottom = subareaText.height;
      canvas.drawBitmap(subareaText.getContent().lastDrawing, rectDst, rectSrc, paint);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return textSubarea;
  }

  /**
   * Draws the clock content's last bitmap at the clock offset without redrawing the clock. The
   * dial or clock layout pass may redraw it, but only when that type is active.
   */
  public Bitmap getClockSubarea() {
    calculateDialPosition();
    try {
      subareaText.getContent().ReDraw();
    } catch (IOException e) {
      e.printStackTrace();
    }
    clockSubarea =
        Bitmap.createBitmap(parentPanel.getWidth() + 2, parentPanel.getHeight() + 2,
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(clockSubarea);
    try {
      Paint paint = new Paint();
      paint.setColor(Color.BLACK);
      canvas.drawRect(new Rect(0, 0, parentPanel.getWidth(), parentPanel.getHeight()), paint);
      Rect rectDst = new Rect();
      Rect rectSrc = new Rect();
      rectSrc.left = subareaClock.x;
      rectSrc.right = subareaClock.x + subareaClock.width;
      rectSrc.top = subareaClock.y;
      rectSrc.bottom = subareaClock.y + subareaClock.height;
      // rectSrc.width() equals the clock width, so this yields 0..width. With an odd width of 101,
      // both halves are 50 and the region read is 0..100.
      rectDst.left = rectSrc.width() / 2 - subareaClock.width / 2;
      rectDst.right = rectSrc.width() / 2 + subareaClock.width / 2;
      rectDst.top = rectSrc.height() / 2 - subareaClock.height / 2;
      rectDst.bottom = rectSrc.height() / 2 + subareaClock.height / 2;
      canvas.drawBitmap(subareaClock.getContent().lastDrawing, rectDst, rectSrc, paint);
    } catch (Exception e) {
      e.printStackTrace();

    }
    return clockSubarea;
  }

  public void setText(String text) {
    subareaText.getContent().getSetting().setContent(text);
  }

  public String getText() {
    return subareaText.getContent().getSetting().getContent();
  }

  public int getEdgeIndex() {
    return subareaText.getContent().Edge.getLedEdgeIndex();
  }

  public int getEdgeModel() {
    return subareaText.getContent().Edge.getLedEdgeMode();
  }

  public void getContentAndSettingFromHistory(StringToBmpSetting setting) {
    subareaText.getContent().setting.getContentFromHistory(setting);
  }

  public int getColor() {
    return subareaText.getContent().getSetting().getColor();
  }

  public int getEntryEffect() {
    return subareaText.getContent().getSetting().getEntryEffect();
  }

  public boolean getIsTurn90() {

    return subareaText.getContent().getSetting().isTrans90();
  }

  public void setTurn90(boolean isTurn90) {
    subareaText.getContent().getSetting().setTrans90(isTurn90);
  }

  public int getEntrySpeed() {
    return subareaText.getContent().getSetting().getEntrySpeed();
  }

  public void setSize(int size) {
    subareaText.getContent().getSetting().setFontSize(size);
  }

  public void setEntryEffect(int entryModel) {
    subareaText.getContent().getSetting().setEntryEffect(entryModel);
  }

  /**
   * Edge mode, index, bitmap and on/off are written to all three contents so a time subarea added
   * later matches the text; the edge getters read the text content only.
   */
  public void setEdgeModel(int edgeModel) {
    subareaClock.getContent().Edge.setLedEdgeMode(edgeModel);
    subareaText.getContent().Edge.setLedEdgeMode(edgeModel);
    subareaDial.getContent().Edge.setLedEdgeMode(edgeModel);

  }

  public void setEdgeIndex(int index) {
    subareaClock.getContent().Edge.setLedEdgeIndex(index);
    subareaText.getContent().Edge.setLedEdgeIndex(index);
    subareaDial.getContent().Edge.setLedEdgeIndex(index);
  }

  /**
   * A null bitmap changes nothing, not even the index.
   */
  public void setEdgeData(Bitmap bmp, int index) {
    if (bmp != null) {
      subareaClock.getContent().Edge.setLedEdgeBmpData(bmp);
      subareaText.getContent().Edge.setLedEdgeBmpData(bmp);
        
      subareaDial.getContent().Edge.setLedEdgeBmpData(bmp);
      subareaClock.getContent().Edge.setLedEdgeIndex(index);
      subareaText.getContent().Edge.setLedEdgeIndex(index);
      subareaDial.getContent().Edge.setLedEdgeIndex(index);
    }

  }
  public StringToBmpSetting getHistory() {
    return subareaText.getContent().setting.Clone();
  }
  /**
   * Attributes attach to the tag the serializer currently has open, so the caller must have called
   * startTag. Serializer errors are printed, and the text setting is still written afterwards.
   */
  public void saveToXml(XmlSerializer serializer) {
    try {
      serializer.attribute("", "EdgeIndex",
          String.valueOf(subareaText.getContent().Edge.getLedEdgeIndex()));
      serializer.attribute("", "EdgeModel",
          String.valueOf(subareaText.getContent().Edge.getLedEdgeMode()));
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    subareaText.getContent().setting.SaveToXml(serializer);

  }
  /**
   * Only the text content's setting is read from the element.
   */
  public void loadXml(Element e) {
    subareaText.getContent().setting.loadXml(e);

  }
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }
  /**
   * Calendar.MONTH counts from 0, HOUR is the 12-hour field, and the numbers are joined without
   * padding, so the string length varies and different times can give the same text.
   */
  public static String getDateTimeString() {
    Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR); // 获取当前年份
    int mMonth = c.get(Calendar.MONTH);// 获取当前月份
    int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
    int mHour = c.get(Calendar.HOUR);
    int mMinute = c.get(Calendar.MINUTE);
    int mSecond = c.get(Calendar.SECOND);
    return String.valueOf(mYear) + String.valueOf(mMonth) + String.valueOf(mDay)
        + String.valueOf(mHour) + String.valueOf(mMinute) + String.valueOf(mSecond);
  }

  public LedBackground getBackground() {
    return backGround;
  }
  public void setBackground(LedBackground backGround) {
    this.backGround = backGround;
  }

  public LedEdge getEdge() {
    return Edge;
  }

  public void setEdge(LedEdge edge) {
    Edge = edge;
  }

  public int getBackgroundIndex() {
    return backgroundIndex;
  }

  public void setBackgroundIndex(int backgroundIndex) {
    this.backgroundIndex = backgroundIndex;
  }

  public boolean isUsebackground() {
    return isUsebackground;
  }

  public void setUsebackground(boolean isUsebackground) {
    this.isUsebackground = isUsebackground;
  }

  public List<LedSubarea> getLedSubareaList() {
    return ledSubareaList;
  }

  private int getAvailabelHeight() {
    return 0;
  }

  private int getAvailabelWidth() {
    return 0;
  }

  public LedPanel getParentPanel() {
    return parentPanel;
  }

  public void setParentPanel(LedPanel parentPanel) {
    this.parentPanel = parentPanel;
  }

  private int getContentHeight() {

    return 0;
  }

  private int getContentWidth() {
    return 0;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public LedSubarea getSubarea() {
    return subarea;
  }

  public void setSubarea(LedSubarea subarea) {
    this.subarea = subarea;
  }

  public List<LedSubarea> SubareaList() {
    return ledSubareaList;
  }

  public void setLedSubareaList(List<LedSubarea> ledSubareaList) {
    this.ledSubareaList = ledSubareaList;
  }

  public int getContentNum() {
    return 0;
  }

  public LedItemPlayModel getPlayModel() {
    return playModel;
  }

  public void setPlayModel(LedItemPlayModel playModel) {
    this.playModel = playModel;
  }

  public LedItemPlaySetting getPlaySetting() {
    return playSetting;
  }

  public void setPlaySetting(LedItemPlaySetting playSetting) {
    this.playSetting = playSetting;
  }

  /**
   * Replaces the list with a new one-element list. The next layout call clears it and refills it
   * with the built-in subareas.
   */
  public void AddSubarea(LedSubarea subarea) {
    ledSubareaList = new ArrayList<LedSubarea>();
    ledSubareaList.add(subarea);
    this.subarea = subarea;
  }

  public void setEntryModel(int effect) {
    subareaText.getContent().getSetting().setEntryEffect(effect);
  }

  public void setContentFont(Typeface typeface, String fontPath, int fontIndex) {
    subareaText.getContent().setting.setTypec(typeface);
    subareaText.getContent().setting.setFont(fontPath);
    subareaText.getContent().setting.setFontIndex(fontIndex);
  }

  public StringToBmpSetting getContentSetting() {
    return subareaText.getContent().setting;

  }

  public void setBackground(int color) {

  }

  /**
   * Cycles from no time subarea to a dial on the right, then on the left, then back to none. It
   * returns false, changing nothing, while a clock is set; a dial with any other position stays as
   * it is and still returns true.
   */
  public boolean setDial() {
    if (TimeSubareaType.equals("")) {
      TimeSubareaType = "Dial";
      TimeSubareaPosition = "Right";
      return true;
    } else if (TimeSubareaType.equals("Dial")) {
      if (TimeSubareaPosition.equals("Right")) {
        TimeSubareaPosition = "Left";
      } else if (TimeSubareaPosition.equals("Left")) {
        TimeSubareaType = "";
      }
      return true;
    } else {
      return false;
    }

  }

  /**
   * No check is made, so an unknown type is later laid out as a clock, and any position but "Left"
   * means right.
   */
  public boolean setTimeSubarea(String type, String pos) {
    TimeSubareaType = type;
    TimeSubareaPosition = pos;
    return true;
  }

  public boolean ClearTimeSubarea() {
    TimeSubareaType = "";
    TimeSubareaPosition = "";
    return true;
  }

  public String getTimeSubareaType() {
    return TimeSubareaType;
  }

  public String getTimeSubareaPosition() {
    return TimeSubareaPosition;
  }

  /**
   * Same cycle as setDial, from none to clock right to clock left to none; it returns false while
   * a dial is set.
   */
  public boolean setClock() {
    if (TimeSubareaType.equals("")) {
      TimeSubareaType = "Clock";
      TimeSubareaPosition = "Right";
      return true;
    } else if (TimeSubareaType.equals("Clock")) {
      if (TimeSubareaPosition.equals("Right")) {
        TimeSubareaPosition = "Left";
      } else if (TimeSubareaPosition.equals("Left")) {
        TimeSubareaType = "";
      }
      return true;
    } else {
      return false;
    }

  }

  /**
   * Turns edge drawing on or off for all three contents at once, as the other edge setters do.
   */
  public void setEdge(boolean useedge) {
    subareaClock.getContent().Edge.setUseEdge(useedge);
    subareaText.getContent().Edge.setUseEdge(useedge);
    subareaDial.getContent().Edge.setUseEdge(useedge);

  }

  private Bitmap drawEdge(Bitmap bmp) {
    return bmp;
  }

  public void setUp() {
    subareaText.getContent().getSetting().offsetUp();

  }

  public void setDown() {
    subareaText.getContent().getSetting().offsetDown();

  }
}
