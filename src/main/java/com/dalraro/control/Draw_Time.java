/*
 * Lays out and paints an LED-panel clock made of year, month, day, weekday, hour, minute and
 * second elements, plus a zodiac element and a free text element, each a LedContentElement with a
 * position, visibility and pixel widths. RecalculatePosition reads the shared LedProject panel's
 * line, date, week and time styles, loads the matching glyph bitmaps into static arrays and gives
 * each element its x and y. DrawBit then paints the unit glyphs onto a new background and copies
 * the glyphs, and DrawContent paints the current time, optionally shifted, over a bitmap. Layout
 * must run before drawing.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dalraro.control.define.LedContentElement;
import com.dalraro.control.define.LedContentLineModel;
import com.dalraro.control.define.LedElementSizeModel;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.ui.MainActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Each instance owns its elements, lag settings and per-field bitmap copies, but the static_ glyph
 * fields and dateTypeface belong to the class. Two instances laid out with different panel styles
 * therefore overwrite each other's glyphs, and the one laid out last decides what both draw.
 */
public class Draw_Time{
/**
 * Read by GetStringBmp for every text bitmap; this class only reads it, and Paint.setTypeface with
 * null falls back to the default typeface.
 */
public static Typeface dateTypeface;
private boolean isFirstDraw = true;
/**
 * Starts as one row; RecalculatePosition replaces it from the panel's dateLineStyle (0 single, 1
 * double, any other value three), and getLineModel reports the last choice.
 */
LedContentLineModel lineModel = LedContentLineModel.Single;
/**
 * Widest group, in pixels, that GetStartX has laid out since RecalculatePosition last reset it to
 * 0. Each GetStartX call can only raise it, so after a full layout it holds the width of the
 * widest row.
 */
protected int maxWidth ;
public int getMaxWidth() {
	return maxWidth;
}
public void setMaxWidth(int maxWidth) {
	this.maxWidth = maxWidth;
}

/**
 * Read only by DrawContent, where 0 gives a multiplier of +1 and every other value, not only 1,
 * gives -1 for all three lag fields.
 */
private int timeJetType=0;
// 0 added 1 minused
private int timeLagSecond;
/**
 * DrawContent adds the three lag fields to the calendar as hours, minutes and seconds, each
 * multiplied by the sign from timeJetType. Calendar.add carries overflow into larger fields, so a
 * lag of 90 minutes also moves the hour.
 */
private int timeLagMinute;
private int timeLagHour;
/**
 * dateModel, weekModel and timeModel are only stored here; RecalculatePosition takes its date,
 * week and time styles from the LedProject panel, not from these fields.
 */
private int dateModel;
private int weekModel;
private int timeModel;
private boolean timeLagFlag;
public LedContentElement getSecondElement() {
	return secondElement;
}
public LedContentElement getWeekElement() {
	return weekElement;
}
/**
 * Pixel height of the drawing area. RecalculatePosition derives every row's y from it, so it must
 * be set before layout; with the default 0 the single-row formula gives (0+1-13)/2 = -6.
 */
private int darwableHeight;
/**
 * Stored for callers only; horizontal centring in RecalculatePosition uses its WndWidth argument
 * instead.
 */
private int drawableWidth;
public int getDrawableWidth() {
	return drawableWidth;
}
public void setDrawableWidth(int drawableWidth) {
	this.drawableWidth = drawableWidth;
}
public int getDarwableHeight() {
	return darwableHeight;
}
public void setDarwableHeight(int darwableHeight) {
	this.darwableHeight = darwableHeight;
}
public boolean isTimeLagFlag() {
	return timeLagFlag;
}
public void setTimeLagFlag(boolean timeLagFlag) {
	this.timeLagFlag = timeLagFlag;
}
private int lineMode;
public int getLineMode() {
	return lineMode;
}
public void setLineMode(int lineMode) {
	this.lineMode = lineMode;
}
public int getDateModel() {
	return dateModel;
}
public void setDateModel(int dateModel) {
	this.dateModel = dateModel;
}
public int getWeekModel() {
	return weekModel;
}
public void setWeekModel(int weekModel) {
	this.weekModel = weekModel;
}
public int getTimeModel() {
	return timeModel;
}
public void setTimeModel(int timeModel) {
	this.timeModel = timeModel;
}
public int getTimeLagHour() {
	return timeLagHour;
}
public void setTimeLagHour(int timeLagHour) {
	this.timeLagHour = timeLagHour;
}
public int getTimeLagMinute() {
	return timeLagMinute;
}
public void setTimeLagMinute(int timeLagMinute) {
	this.timeLagMinute = timeLagMinute;
}
public int getTimeLagSecond() {
	return timeLagSecond;
}
public void setTimeLagSecond(int timeLagSecond) {
	this.timeLagSecond = timeLagSecond;
}
public int getTimeJetType() {
	return timeJetType;
}
public void setTimeJetType(int timeJetType) {
	this.timeJetType = timeJetType;
}
public static Bitmap[] static_bit_Background;
/**
 * Ten digit glyphs indexed by digit value, shared by the year, day, hour, minute and second
 * drawing. This class reads it but never allocates or fills it, so it must hold ten non-null
 * bitmaps before DrawBit or DrawContent run.
 */
public static Bitmap[] static_bit_Number;
/**
 * Twelve month glyphs indexed by Calendar.MONTH, 0 being January. RecalculatePosition writes slots
 * 0 to 11 for every date style except 0, so the array itself must already exist with at least
 * twelve slots.
 */
public static Bitmap[] static_bit_Month;
/**
 * Seven weekday glyphs that DrawContent indexes by DAY_OF_WEEK minus 1. RecalculatePosition fills
 * all seven for every week style except 0 and needs the array allocated beforehand.
 */
public static Bitmap[] static_bit_Week;
/**
 * The unit glyphs are drawn by DrawBackImage just after each element's content width. Styles that
 * want no visible unit store a blank transparent 1x1 or 7x1 bitmap rather than null, so the
 * drawBitmap calls still get a bitmap.
 */
public static Bitmap static_yearUnit ;
public static Bitmap static_dayUnit ;
public static Bitmap static_hourUnit ;
public static Bitmap static_minuteUnit ;
public static Bitmap static_secondUnit ;

public String[] monthName = {"Jan", "Feb", "Mar","Apr","May",
"Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
/**
 * Holds one slot: the background with unit glyphs that DrawBit builds.
 */
public Bitmap[] bit_Background = new Bitmap[1];
/**
 * Per-instance copies of the shared glyphs, filled by DrawBit; DrawContent draws from the static
 * arrays, not from these.
 */
public Bitmap[] bit_Year_Number  = new Bitmap[10];
public Bitmap[] bit_Month_Number = new Bitmap[12];
public Bitmap[] bit_Day_Number = new Bitmap[10];
public Bitmap[] bit_Hour_Number  = new Bitmap[10];
public Bitmap[] bit_Minute_Number  = new Bitmap[10];
public Bitmap[] bit_Second_Number = new Bitmap[10];
public Bitmap[] bit_Week = new Bitmap[7];
/**
 * Twelve slots, of which DrawBit fills indices 0 to 9 with rendered digit text.
 */
public Bitmap[] bit_Zodiac = new Bitmap[12];
/**
 * monthX through secondY are plain stored coordinates with getters and setters; layout and drawing
 * position elements through the LedContentElement objects, not through these fields.
 */
private int monthX;
public int getMonthX() {
	return monthX;
}
public void setMonthX(int monthX) {
	this.monthX = monthX;
}
public int getMonthY() {
	return monthY;
}
public void setMonthY(int monthY) {
	this.monthY = monthY;
}
public int getMonthW() {
	return monthW;
}
public void setMonthW(int monthW) {
	this.monthW = monthW;
}
public int getMonthH() {
	return monthH;
}
public void setMonthH(int monthH) {
	this.monthH = monthH;
}
public int getDayX() {
	return dayX;
}
public void setDayX(int dayX) {
	this.dayX = dayX;
}
public int getDayY() {
	return dayY;
}
public void setDayY(int dayY) {
	this.dayY = dayY;
}
public int getDayW() {
	return dayW;
}
public void setDayW(int dayW) {
	this.dayW = dayW;
}
public int getDayH() {
	return dayH;
}
public void setDayH(int dayH) {
	this.dayH = dayH;
}
public int getYearX() {
	return yearX;
}
public void setYearX(int yearX) {
	this.yearX = yearX;
}
public int getYearY() {
	return yearY;
}
public void setYearY(int yearY) {
	this.yearY = yearY;
}
public int getYearW() {
	return yearW;
}
public void setYearW(int yearW) {
	this.yearW = yearW;
}
public int getYearH() {
	return yearH;
}
public void setYearH(int yearH) {
	this.yearH = yearH;
}
public int getWeekX() {
	return weekX;
}
public void setWeekX(int weekX) {
	this.weekX = weekX;
}
public int getWeekY() {
	return weekY;
}
public void setWeekY(int weekY) {
	this.weekY = weekY;
}
public int getWeekW() {
	return weekW;
}
public void setWeekW(int weekW) {
	this.weekW = weekW;
}
public int getWeekH() {
	return weekH;
}
public void setWeekH(int weekH) {
	this.weekH = weekH;
}
public int getZodiacX() {
	return zodiacX;
}
public void setZodiacX(int zodiacX) {
	this.zodiacX = zodiacX;
}
public int getZodiacY() {
	return zodiacY;
}
public void setZodiacY(int zodiacY) {
	this.zodiacY = zodiacY;
}
public int getZodiacW() {
	return zodiacW;
}
public void setZodiacW(int zodiacW) {
	this.zodiacW = zodiacW;
}
public int getZodiacH() {
	return zodiacH;
}
public void setZodiacH(int zodiacH) {
	this.zodiacH = zodiacH;
}
public int getHourX() {
	return hourX;
}
public void setHourX(int hourX) {
	this.hourX = hourX;
}
public int getHourY() {
	return hourY;
}
public void setHourY(int hourY) {
	this.hourY = hourY;
}
public int getMinuteX() {
	return minuteX;
}
public void setMinuteX(int minuteX) {
	this.minuteX = minuteX;
}
public int getMinuteY() {
	return minuteY;
}
public void setMinuteY(int minuteY) {
	this.minuteY = minuteY;
}
public int getSecondX() {
	return secondX;
}
public void setSecondX(int secondX) {
	this.secondX = secondX;
}
public int getSecondY() {
	return secondY;
}
public void setSecondY(int secondY) {
	this.secondY = secondY;
}
private int monthY;
private int monthW;
private int monthH;
private int dayX;
private int dayY;
private int dayW;
private int dayH;
private int yearX;
private int yearY;
private int yearW;
private int yearH;
private int weekX;
private int weekY;
private int weekW;
private int weekH;
private int zodiacX;
private int zodiacY;
private int zodiacW;
private int zodiacH;
private int hourX;
private int hourY;
private int minuteX;
private int minuteY;
private int secondX;
private int secondY;
/**
 * Created during field initialisation, before the constructor body runs, which is why the
 * constructor can call setX on it first while the other elements are still null.
 */
private LedContentElement yearELement = new LedContentElement("年", "", false, "年", "2014", "年");
private LedContentElement monthElement ;
private LedContentElement dayElement ;

private LedContentElement hourElement  ;
private LedContentElement minuteElement ;
private LedContentElement secondElement ;
private LedContentElement weekElement ;
private LedContentElement zodiacElement ;
/**
 * Free text element, hidden by default and hidden again by every RecalculatePosition call;
 * DrawBackImage draws it only when it is visible and its content is non-empty.
 */
private LedContentElement contentText ;
public LedContentElement ContentText() {
	return contentText;
}
public void setContentText(LedContentElement contentText) {
	this.contentText = contentText;
}
public void setWeekElement(LedContentElement weekElement) {
	this.weekElement = weekElement;
}
public LedContentElement WeekElement() {
	return weekElement;
}
/**
 * Gives every element a default two-row position (date and week at y 0, time and zodiac at y 16),
 * a name, a size model and pixel widths. These are only starting values: RecalculatePosition
 * overwrites positions, visibility and most widths from the panel styles, so changes here show
 * only until the first layout.
 */
public Draw_Time() {
	yearELement.setX(3);
	yearELement.setY(0);
	monthElement = new LedContentElement("", "01月,02月,03月,04月,05月,06月,07月,08月,09月,10月,11月,12月| 1月, 2月, 3月, 4月, 5月, 6月, 7月, 8月, 9月,10月,11月,12月|Jan,Feb,Mar,Apr,May,Jun,Jul,Aug,Sep,Oct,Nov,Dec| 1, 2, 3, 4, 5, 6, 7, 8, 9,10,11,12|01,02,03,04,05,06,07,08,09,10,11,12|01-,02-,03-,04-,05-,06-,07-,08-,09-,10-,11-,12-| 01/,02/,03/,04/,05/,06/,07/,08/,09/,10/,11/,12/| 1-, 2-, 3-, 4-, 5-, 6-, 7-, 8-, 9-,10-,11-,12-", 
			false, "月", "12月", "");
	// The options string holds several '|'-separated comma lists of twelve labels; setContent is
	// given the first of them, matching options index 0.
	monthElement.setOptionsIndex(0);	
	monthElement.setContent("01月,02月,03月,04月,05月,06月,07月,08月,09月,10月,11月,12月");
	monthElement.setX(43);
	monthElement.setY(0);
	dayElement = new LedContentElement("日", "", false, "日", "12", "日");
	dayElement.setX(71);
	dayElement.setY(0);
	
	hourElement = new LedContentElement("点", "", false, "点", "12", "点");
	hourElement.setX(3);
	hourElement.setY(16);
	
	minuteElement = new LedContentElement("分", "", false, "分", "12", "分");
	minuteElement.setX(31);
	minuteElement.setY(16);
	
	secondElement = new LedContentElement("秒", "", false, "秒", "12", "秒");
	secondElement.setX(59);
	secondElement.setY(16);
	
	// Same scheme as the month element, with lists of seven labels; the English lists start with
	// Sunday, the same order DrawContent uses when it indexes weekday glyphs by DAY_OF_WEEK minus
	// 1.
	weekElement = new LedContentElement("", "星期日,星期一,星期二,星期三,星期四,星期五,星期六|周日,周一,周二,周三,周四,周五,周六|Sunday,Monday,Tuesday,Wednesday,Thursday,Friday,Satday|Sun,Mon,Tue,Wed,Thur,Fri,Sat", 
			false, "星期", "星期一", "");
	weekElement.setContent("星期日,星期一,星期二,星期三,星期四,星期五,星期六");
	weekElement.setX(99);
	weekElement.setY(0);
	
	// Twelve labels per list. The element starts hidden at x 98, y 16, and no layout step in this
	// class makes it visible.
	zodiacElement  = new LedContentElement("", "水瓶座,双鱼座,白羊座,金牛座,双子座,巨蟹座,狮子座,处女座,天秤座,天蝎座,射手座,魔羯座|Aquarius,Pisces,Aries,Taurus,Gemini,Cancer,Leo,Virgo,Libra,Scorpio,Sagittarius,Capricorn", 
			false, "星座", "双鱼座", "");
	zodiacElement.setOptionsIndex(0);
	zodiacElement.setContent("水瓶座,双鱼座,白羊座,金牛座,双子座,巨蟹座,狮子座,处女座,天秤座,天蝎座,射手座,魔羯座");
	zodiacElement.setX(98);
	zodiacElement.setY(16);
	zodiacElement.setVisible(false);
	
	contentText =new LedContentElement("", "", true, "内容", "2014", "内容");
	contentText.setVisible(false);
	
	// These widths feed GetStartX, which reserves content width plus unit width plus 1 pixel for
	// each visible element. 28 for the four-digit year and 14 for two-digit fields amount to 7
	// pixels per digit.
	yearELement.setElementName("yearELement");
	yearELement.setSizeModel(LedElementSizeModel.Other);
	yearELement.setNewContentWidth(28);
	yearELement.setNewUnitWidth(13);
	yearELement.setNewHeight(13);
	
	monthElement.setElementName("monthElement");
	// Month has unit width 0 because its whole glyph comes as one bitmap from static_bit_Month,
	// and DrawBackImage draws no separate unit for it.
	monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
	monthElement.setNewContentWidth(27);
	monthElement.setNewUnitWidth(0);
	monthElement.setNewHeight(13);
	
	dayElement.setElementName("dayElement");
	dayElement.setSizeModel(LedElementSizeModel.Other);
	dayElement.setShortContent("0");
	dayElement.setNewContentWidth(14);
	dayElement.setNewUnitWidth(13);
	dayElement.setNewHeight(13);
	
	hourElement.setElementName("hourElement");
	hourElement.setSizeModel(LedElementSizeModel.Other);
	hourElement.setShortContent("0");
	hourElement.setNewContentWidth(14);
	hourElement.setNewUnitWidth(13);
	hourElement.setNewHeight(13);
	
	minuteElement.setElementName("minuteElement");
	minuteElement.setSizeModel(LedElementSizeModel.Other);
	minuteElement.setShortContent("0");
	minuteElement.setNewContentWidth(14);
	minuteElement.setNewUnitWidth(13);
	minuteElement.setNewHeight(13);
	
	secondElement.setElementName("secondElement");
	secondElement.setSizeModel(LedElementSizeModel.Other);
	secondElement.setShortContent("0");
	secondElement.setNewContentWidth(14);
	secondElement.setNewUnitWidth(13);
	secondElement.setNewHeight(13);
	
	weekElement.setElementName("weekElement");
	weekElement.setSizeModel(LedElementSizeModel.FromSplitContent);
	weekElement.setNewContentWidth(39);
	weekElement.setNewUnitWidth(0);
	weekElement.setNewHeight(13);
	
	zodiacElement.setElementName("zodiacElement");
	zodiacElement.setSizeModel(LedElementSizeModel.FromSplitContent);
	contentText.setElementName("contentText");
	contentText.setSizeModel(LedElementSizeModel.FromContent);
	// Hour and minute start visible and second hidden, but RecalculatePosition turns all three
	// back on before it applies the panel's time style.
	hourElement.setVisible(true);
	hourElement.setContent("点");
	minuteElement.setVisible(true);
	minuteElement.setContent("分");
	secondElement.setVisible(false);
	secondElement.setContent("秒");
}
public LedClockElementType getNowElement() {
	return nowElement;
}
public void setNowElement(LedClockElementType nowElement) {
	this.nowElement = nowElement;
}
/**
 * Stored selection with a getter and setter; nothing in this class reads it.
 */
private LedClockElementType nowElement;
public void setSecondElement(LedContentElement secondElement) {
	this.secondElement = secondElement;
}
public LedContentElement SecondElement() {
	return secondElement;
}
public void setHourElement(LedContentElement hourElement) {
	this.hourElement = hourElement;
}
public LedContentElement getHourElement() {
	return hourElement;
}
public void DisplayDraw() {
}
public LedContentLineModel getLineModel() {
	return lineModel;
}
public LedContentElement MinuteElement() {
	return minuteElement;
}
public LedContentElement getMinuteElement() {
	return minuteElement;
}
public void setMinuteElement(LedContentElement minuteElement) {
	this.minuteElement = minuteElement;
}
public void setDayElement(LedContentElement dayElement) {
	this.dayElement = dayElement;
}
public LedContentElement getDayElement() {
	return dayElement;
}
public void setYearELement(LedContentElement yearELement) {
	this.yearELement = yearELement;
}
public LedContentElement getYearELement() {
	return yearELement;
}
public void setMonthElement(LedContentElement monthElement) {
	this.monthElement = monthElement;
}
public LedContentElement getMonthElement() {
	return monthElement;
}
public void setLineModel(LedContentLineModel lineModel) {
	this.lineModel = lineModel;
}
/**
 * Rebuilds the layout for a WndWidth-wide area in a fixed order: reset visibility, pick the row
 * model and row heights, apply the date style and centre the date group, apply the week style and
 * centre the weekday, apply the time style and centre the time group, then place the final rows.
 * Each GetStartX call also raises maxWidth, so the early group calls matter even when later calls
 * reposition the same elements. It reads the drawable height for y and decodes glyphs through
 * MainActivity's resources into the static arrays.
 */
public void RecalculatePosition( int WndWidth,int WndHeight,int d) {
	// Showing everything and clearing the shortened year first means a shortened year or a hidden
	// element from a previous call does not carry over unless the current styles set it again.
	contentText.setVisible(false);	
	yearELement.setVisible(true);
	yearELement.setShortedFalse();
	monthElement.setVisible(true);
	dayElement.setVisible(true);
	weekElement.setVisible(true);
	hourElement.setVisible(true);
	minuteElement.setVisible(true);
	secondElement.setVisible(true);
	// Order of day, month and year in multi-row layouts: it stays "ymd" unless date style 5, 7,
	// 11, 12 or 13 sets "mdy" or style 14 sets "dmy", and it is passed to getDateList.
	String dateentity="ymd";
	int width=WndWidth;
	int height=WndHeight;
	// dateLineStyle 0 gives one row, 1 two rows, and any other value three; the multi-row
	// placement at the end may still choose a different number of rows.
	if(LedProject.getInstance().getPanel().dateLineStyle==0){
		lineModel=LedContentLineModel.Single;
	}else if(LedProject.getInstance().getPanel().dateLineStyle==1){
		lineModel=LedContentLineModel.Double;
	}else{
		lineModel=LedContentLineModel.Three;
	}
	// Reset so that maxWidth reflects only this layout; every GetStartX call below can only raise
	// it.
	maxWidth=0;
	ArrayList<LedContentElement> eles = new ArrayList<LedContentElement>();
	monthElement.setNeedSpace(false);
	// One row: every element gets the same y, which centres a 13-pixel glyph row in the drawable
	// height, e.g. height 16 gives (16+1-13)/2 = 2. The date and week elements hidden here can be
	// shown again by the style blocks below, which run afterwards.
	if (lineModel == LedContentLineModel.Single) {
		yearELement.setVisible(false);
			monthElement.setVisible(false);
		dayElement.setVisible(false);
		weekElement.setVisible(false);
		 hourElement.setVisible(true);
		 minuteElement.setVisible(true);
		 secondElement.setVisible(true);
			int pictureY = (getDarwableHeight() + 1 - 13) / 2;
			yearELement.setY(pictureY);
			monthElement.setY(pictureY);
			dayElement.setY(pictureY);
			hourElement.setY(pictureY);
			minuteElement.setY(pictureY);
			secondElement.setY(pictureY);
			weekElement.setY(pictureY);
			zodiacElement.setY(pictureY);
			contentText.setY(pictureY);
	} else if (lineModel == LedContentLineModel.Double) {
		yearELement.setVisible(true);
			monthElement.setVisible(true);
		dayElement.setVisible(true);
		weekElement.setVisible(false);
		 hourElement.setVisible(true);
		 minuteElement.setVisible(true);
		 secondElement.setVisible(true);
		int pictureY = (height - 13) / 2;
		pictureY = (getDarwableHeight() - 26) / 3;
		yearELement.setY(pictureY);
		monthElement.setY(pictureY);
		dayElement.setY(pictureY);
		hourElement.setY(pictureY*2 + 13);
		minuteElement.setY(pictureY*2+13);
		secondElement.setY(pictureY*2+13);
		weekElement.setY(pictureY+13);
		zodiacElement.setY(pictureY + 13);
		contentText.setY(pictureY + 13);
	} else {
		
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		weekElement.setVisible(true);
		 hourElement.setVisible(true);
		 minuteElement.setVisible(true);
		 secondElement.setVisible(true);
		// Three rows with four gaps. The division is done on ints before the result is stored as a
		// float, so height 48 gives (48-39)/4 = 2, date y 2+2 = 4, week y 4+13+2 = 19 and time y
		// 6+26+2 = 34.
		float tempValue = (getDarwableHeight() - 39) / (3 + 1);
		yearELement.setY((int)tempValue+2);
		monthElement.setY((int)tempValue+2);
		dayElement.setY((int)tempValue+2);
		weekElement.setY((int)(tempValue * 2) + 13+2);
		hourElement.setY((int)(tempValue * 3)+26+2);
		minuteElement.setY((int)(tempValue * 3)+26+2);
		secondElement.setY((int)(tempValue * 3)+26+2);
	}
	// Date style 0 hides the whole date group. Styles 1 to 14 each set visibility, the year and
	// day widths, the year and day unit glyphs and the twelve month glyphs. A value outside 0 to
	// 14 matches no branch and leaves the widths and glyphs from the constructor or from an
	// earlier call.
	if(LedProject.getInstance().getPanel().dateDateStyle==0){
		yearELement.setVisible(false);
		monthElement.setVisible(false);
		dayElement.setVisible(false);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==1){
		// Showing the date here overrides the hiding done by the single line model above, so a
		// single-line layout still shows the date whenever a date style other than 0 is chosen.
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		// Four-digit year with a 13-pixel unit: GetStartX reserves 28+13+1 = 42 pixels for the
		// year, 27+0+1 = 28 for the month and 14+13+1 = 28 for the day, 98 pixels in all.
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(13);
		yearELement.setNewHeight(13);
		
		// Each layout pass decodes these drawables again from MainActivity's resources, so every
		// call allocates new bitmaps and replaces the static references.
		static_yearUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_year);
		static_dayUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_day);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(27);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		
		// All twelve slots are written in order. The choice of drawable set here is the only thing
		// that decides how months look, since DrawContent draws whatever static_bit_Month holds.
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month11);
		
		
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(13);
		dayElement.setNewHeight(13);
		
	}else if(LedProject.getInstance().getPanel().dateDateStyle==2){
		// Like style 1, but the year content narrows to 14 pixels and the year is marked
		// shortened, so the group reserves 14+13+1 = 28 for the year and 84 in all.
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(14);
		yearELement.setNewUnitWidth(13);
		yearELement.setNewHeight(13);
		
		static_yearUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_year);
		static_dayUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_day);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(27);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.month11);
		
		
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(13);
		dayElement.setNewHeight(13);
		
		yearELement.setShortedTrue();
	}else if(LedProject.getInstance().getPanel().dateDateStyle==3){
		// The year unit narrows to 7 pixels with the unit_xie glyph, and the day unit becomes a
		// blank 1x1 bitmap with unit width 0, so nothing follows the day digits; month glyphs come
		// from the bit_month_n set at 22 pixels.
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(7);
		yearELement.setNewHeight(13);
		static_yearUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_xie);
		
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(22);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(0);
		dayElement.setNewHeight(13);
		
		static_dayUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==4){
		// Style 3 with a shortened year: 14+7+1 = 22 pixels for the year.
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(14);
		yearELement.setNewUnitWidth(7);
		yearELement.setNewHeight(13);
		static_yearUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_xie);
		
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(22);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(0);
		dayElement.setNewHeight(13);
		
		static_dayUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		yearELement.setShortedTrue();
	}else if(LedProject.getInstance().getPanel().dateDateStyle==5){
		// Month-day-year order: the year gets no unit (a blank 1x1 bitmap and unit width 0), and
		// the day gets the 7-pixel unit_gang glyph, which sits between the day and the year in
		// this order.
		dateentity="mdy";
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(22);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_n11);
		
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(7);
		dayElement.setNewHeight(13);
		
		static_dayUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_gang);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==6){
		// Year first with the 7-pixel unit_gang glyph after the year and a blank day unit; the
		// month glyphs come from the bit_month_g drawables with 21 pixels reserved.
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(7);
		yearELement.setNewHeight(13);
		static_yearUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_gang);
		static_dayUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(21);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(13);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==8){
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(14);
		yearELement.setNewUnitWidth(7);
		yearELement.setNewHeight(13);
		yearELement.setShortedTrue();
		static_yearUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_gang);
		static_dayUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(21);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(13);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==7){
		// Month-day-year order with unit_gang after the day and a 28-pixel year with no unit.
		dateentity="mdy";
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		
		static_dayUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_gang);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(21);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_g11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(7);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==9){
		// Year, month and day all without units: both unit glyphs are blank 1x1 bitmaps, unit
		// widths are 0 for year and day, and the bit_month_none glyphs get 14 pixels.
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		static_dayUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(14);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(0);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==10){
		// Style 9 with a shortened two-digit year: 14+0+1 = 15 pixels for the year.
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(14);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		yearELement.setShortedTrue();
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		static_dayUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(14);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(0);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==11){
		// Style 9's widths and glyphs in month-day-year order.
		dateentity="mdy";
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		static_dayUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(14);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_none11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(0);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==12){
		// Month-day-year order with 28-pixel bit_month_e glyphs. The day unit is a blank 7x1
		// bitmap matching the 7-pixel day unit width, which leaves an empty gap before the year.
		dateentity="mdy";
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		static_dayUnit = Bitmap.createBitmap(7, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(28);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(7);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==13){
		// Style 12 with a shortened 14-pixel year.
		dateentity="mdy";
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(14);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		yearELement.setShortedTrue();
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		static_dayUnit = Bitmap.createBitmap(7, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(28);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e11);
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(7);
		dayElement.setNewHeight(13);
	}else if(LedProject.getInstance().getPanel().dateDateStyle==14){
		// The same widths and glyphs as style 12, in day-month-year order.
		dateentity="dmy";
		yearELement.setVisible(true);
		monthElement.setVisible(true);
		dayElement.setVisible(true);
		yearELement.setElementName("yearELement");
		yearELement.setSizeModel(LedElementSizeModel.Other);
		yearELement.setNewContentWidth(28);
		yearELement.setNewUnitWidth(0);
		yearELement.setNewHeight(13);
		static_yearUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		static_dayUnit = Bitmap.createBitmap(7, 1, Bitmap.Config.ARGB_8888);
		monthElement.setElementName("monthElement");
		monthElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		monthElement.setNewContentWidth(28);
		monthElement.setNewUnitWidth(0);
		monthElement.setNewHeight(13);
		static_bit_Month[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e00);
		static_bit_Month[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e01);
		static_bit_Month[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e02);
		static_bit_Month[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e03);
		static_bit_Month[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e04);
		static_bit_Month[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e05);
		static_bit_Month[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e06);
		static_bit_Month[7] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e07);
		static_bit_Month[8] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e08);
		static_bit_Month[9] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e09);
		static_bit_Month[10] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e10);
		static_bit_Month[11] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_month_e11);
		
		dayElement.setElementName("dayElement");
		dayElement.setSizeModel(LedElementSizeModel.Other);
		dayElement.setShortContent("0");
		dayElement.setNewContentWidth(14);
		dayElement.setNewUnitWidth(7);
		dayElement.setNewHeight(13);
	}
	// Centres the date group alone. Its x values are replaced by the final row placement below,
	// but the call still raises maxWidth if this group is the widest so far.
	eles.add(yearELement);
	eles.add(monthElement);
	eles.add(dayElement);
	GetStartX(eles, width);
	eles.clear();
	// Week style 0 hides the weekday. Styles 1, 2 and 3 load seven glyphs with 39, 28 and 63
	// pixels reserved, and any other value falls to the bit_weektra set at 26 pixels; each set
	// fills slots 0 to 6, which DrawContent indexes by DAY_OF_WEEK minus 1.
	if (LedProject.getInstance().getPanel().dateWeekStyle == 0) {
		weekElement.setVisible(false);
	} else if (LedProject.getInstance().getPanel().dateWeekStyle == 1) {
		static_bit_Week[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week00);
		static_bit_Week[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week01);
		static_bit_Week[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week02);
		static_bit_Week[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week03);
		static_bit_Week[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week04);
		static_bit_Week[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week05);
		static_bit_Week[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week06);
		weekElement.setElementName("weekElement");
		weekElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		weekElement.setNewContentWidth(39);
		weekElement.setNewUnitWidth(0);
		weekElement.setNewHeight(13);
		// The weekday is shown explicitly because the single and double line models may have
		// hidden it above, so the week style has the final say.
		weekElement.setVisible(true);
	} else if (LedProject.getInstance().getPanel().dateWeekStyle == 2) {
		static_bit_Week[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_abb00);
		static_bit_Week[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_abb01);
		static_bit_Week[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_abb02);
		static_bit_Week[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_abb03);
		static_bit_Week[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_abb04);
		static_bit_Week[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_abb05);
		static_bit_Week[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_abb06);
		weekElement.setElementName("weekElement");
		weekElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		weekElement.setNewContentWidth(28);
		weekElement.setNewUnitWidth(0);
		weekElement.setNewHeight(13);
		weekElement.setVisible(true);
	} else if (LedProject.getInstance().getPanel().dateWeekStyle == 3) {
		static_bit_Week[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_full00);
		static_bit_Week[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_full01);
		static_bit_Week[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_full02);
		static_bit_Week[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_full03);
		static_bit_Week[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_full04);
		static_bit_Week[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_full05);
		static_bit_Week[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.week_en_full06);
		weekElement.setElementName("weekElement");
		weekElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		weekElement.setNewContentWidth(63);
		weekElement.setNewUnitWidth(0);
		weekElement.setNewHeight(13);
		weekElement.setVisible(true);
	}else {
		static_bit_Week[0] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra00);
		static_bit_Week[1] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra01);
		static_bit_Week[2] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra02);
		static_bit_Week[3] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra03);
		static_bit_Week[4] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra04);
		static_bit_Week[5] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra05);
		static_bit_Week[6] = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra06);
		weekElement.setElementName("weekElement");
		weekElement.setSizeModel(LedElementSizeModel.FromSplitContent);
		weekElement.setNewContentWidth(26);
		weekElement.setNewUnitWidth(0);
		weekElement.setNewHeight(13);
		weekElement.setVisible(true);
		
	}
	// The weekday is centred on its own; e.g. at width 128 a style-1 weekday reserves 39+0+1 = 40
	// pixels and starts at x (128-40)/2 = 44.
	eles.add(weekElement);
	GetStartX(eles, width);
	eles.clear();
	
	// Time style 0 hides all three fields. Style 1 puts 13-pixel unit glyphs after the hour,
	// minute and second: 3 x (14+13+1) = 84 pixels. Style 2 puts a 7-pixel unit_mao glyph after
	// the hour and the minute and nothing after the second: 22+22+15 = 59 pixels. Any other value
	// uses 13-pixel units like style 1, with a different hour unit drawable.
	if (LedProject.getInstance().getPanel().dateTimeStyle == 0) {
		secondElement.setVisible(false);
		minuteElement.setVisible(false);
		hourElement.setVisible(false);
	}else if (LedProject.getInstance().getPanel().dateTimeStyle == 1) {
		hourElement.setElementName("hourElement");
		hourElement.setSizeModel(LedElementSizeModel.Other);
		hourElement.setShortContent("0");
		hourElement.setNewContentWidth(14);
		hourElement.setNewUnitWidth(13);
		hourElement.setNewHeight(13);
		
		minuteElement.setElementName("minuteElement");
		minuteElement.setSizeModel(LedElementSizeModel.Other);
		minuteElement.setShortContent("0");
		minuteElement.setNewContentWidth(14);
		minuteElement.setNewUnitWidth(13);
		minuteElement.setNewHeight(13);
		
		secondElement.setElementName("secondElement");
		secondElement.setSizeModel(LedElementSizeModel.Other);
		secondElement.setShortContent("0");
		secondElement.setNewContentWidth(14);
		secondElement.setNewUnitWidth(13);
		secondElement.setNewHeight(13);
		secondElement.setVisible(true);
		 minuteElement.setVisible(true);
		 hourElement.setVisible(true);
		static_hourUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_hour);
		static_minuteUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_minute);
		static_secondUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_second);
	} else if (LedProject.getInstance().getPanel().dateTimeStyle == 2) {
		hourElement.setElementName("hourElement");
		hourElement.setSizeModel(LedElementSizeModel.Other);
		hourElement.setShortContent("0");
		hourElement.setNewContentWidth(14);
		hourElement.setNewUnitWidth(7);
		hourElement.setNewHeight(13);
		
		minuteElement.setElementName("minuteElement");
		minuteElement.setSizeModel(LedElementSizeModel.Other);
		minuteElement.setShortContent("0");
		minuteElement.setNewContentWidth(14);
		minuteElement.setNewUnitWidth(7);
		minuteElement.setNewHeight(13);
		
		
		secondElement.setElementName("secondElement");
		secondElement.setSizeModel(LedElementSizeModel.Other);
		secondElement.setShortContent("0");
		secondElement.setNewContentWidth(14);
		secondElement.setNewUnitWidth(0);
		secondElement.setNewHeight(13);
		secondElement.setVisible(true);
		minuteElement.setVisible(true);
		hourElement.setVisible(true);
		static_hourUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_mao);
		static_minuteUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_mao);
		// A blank 1x1 second unit together with unit width 0 leaves nothing drawn after the
		// seconds digits in style 2.
		static_secondUnit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	} else {
		hourElement.setElementName("hourElement");
		hourElement.setSizeModel(LedElementSizeModel.Other);
		hourElement.setShortContent("0");
		hourElement.setNewContentWidth(14);
		hourElement.setNewUnitWidth(13);
		hourElement.setNewHeight(13);
		
		minuteElement.setElementName("minuteElement");
		minuteElement.setSizeModel(LedElementSizeModel.Other);
		minuteElement.setShortContent("0");
		minuteElement.setNewContentWidth(14);
		minuteElement.setNewUnitWidth(13);
		minuteElement.setNewHeight(13);
		
		secondElement.setElementName("secondElement");
		secondElement.setSizeModel(LedElementSizeModel.Other);
		secondElement.setShortContent("0");
		secondElement.setNewContentWidth(14);
		secondElement.setNewUnitWidth(13);
		secondElement.setNewHeight(13);
		secondElement.setVisible(true);
		minuteElement.setVisible(true);
		hourElement.setVisible(true);
		// This branch takes the hour unit from the bit_weektra07 drawable, next to the seven
		// bit_weektra weekday glyphs loaded by the default week style.
		static_hourUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.bit_weektra07);
		static_minuteUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_minute);
		static_secondUnit = BitmapFactory.decodeResource(MainActivity.getInstance().getResources(),
				R.drawable.unit_second);
	}
	eles.clear();
	eles.add(hourElement);
	eles.add(minuteElement);
	eles.add(secondElement);
	// Centres the time group by itself; like the date and week calls, it matters mostly for
	// maxWidth, because the placement below repositions these elements.
	GetStartX(eles, width);
	// Line style 0 places all seven elements in one centred row, always in year, month, day order
	// whatever dateentity says, and hidden elements take no width. With style-1 date (98), style-1
	// weekday (40) and style-1 time (84), the row needs 222 pixels, so at width 128 it starts at x
	// (128-222)/2 = -47.
	if(LedProject.getInstance().getPanel().dateLineStyle==0){
		
		eles.clear();
		eles.add(yearELement);
		eles.add(monthElement);
		eles.add(dayElement);
		eles.add(weekElement);
		eles.add(hourElement);
		eles.add(minuteElement);
		eles.add(secondElement);
		GetStartX(eles, width);
	}else{
		// The multi-row layout fills up to three row lists with whatever is visible, so the list
		// names are row slots rather than contents. With no date, the first row holds the weekday
		// or the time; with no weekday, the time moves up to the second row.
		ArrayList<LedContentElement> dates = new ArrayList<LedContentElement>();
		ArrayList<LedContentElement> weeks = new ArrayList<LedContentElement>();
		ArrayList<LedContentElement> times = new ArrayList<LedContentElement>();
		if(LedProject.getInstance().getPanel().dateDateStyle==0){
			if(LedProject.getInstance().getPanel().dateWeekStyle==0){
				if(LedProject.getInstance().getPanel().dateTimeStyle!=0){
					dates.add(hourElement);
					dates.add(minuteElement);
					dates.add(secondElement);
				}
				
			}else{
				dates.add(weekElement);
				if(LedProject.getInstance().getPanel().dateTimeStyle!=0){
					weeks.add(hourElement);
					weeks.add(minuteElement);
					weeks.add(secondElement);
				}
				
			}
		}else{
			// getDateList appends the three date elements to the empty dates list in the order
			// chosen by dateentity.
			dates=getDateList(dates,dateentity);
			if(LedProject.getInstance().getPanel().dateWeekStyle==0){
				if(LedProject.getInstance().getPanel().dateTimeStyle!=0){
					weeks.add(hourElement);
					weeks.add(minuteElement);
					weeks.add(secondElement);
				}
			}else{
				weeks.add(weekElement);
				if(LedProject.getInstance().getPanel().dateTimeStyle!=0){
					times.add(hourElement);
					times.add(minuteElement);
					times.add(secondElement);
				}
				
			}
		}
		// Row positions depend on how many rows are filled, not on the earlier lineModel: one
		// filled row is centred as in the single model, two use the (height-26)/3 gaps and three
		// the (height-39)/4 gaps. A double line style with date, weekday and time all present
		// therefore still gets three rows.
		if(weeks.size()==0&&times.size()==0){
			int pictureY = (getDarwableHeight() + 1 - 13) / 2;
			for (int i = 0; i < dates.size(); i++) {
				dates.get(i).setY(pictureY);
			}	
		}else if(times.size()==0){
			// The direct setY calls on the date and time elements are followed by loops over each
			// row list, so an element's final y is the y of the row it sits in; with no date, for
			// instance, the weekday in the dates list gets the first-row y.
			int pictureY = (height - 13) / 2;
			pictureY = (getDarwableHeight() - 26) / 3;
			yearELement.setY(pictureY);
			monthElement.setY(pictureY);
			dayElement.setY(pictureY);
			hourElement.setY(pictureY*2+13);
			minuteElement.setY(pictureY*2+13);
			secondElement.setY(pictureY*2+13);
			for (int i = 0; i < dates.size(); i++) {
				dates.get(i).setY(pictureY);
			}
			for (int i = 0; i < weeks.size(); i++) {
				weeks.get(i).setY(pictureY*2+13);
			}
		}else{
			float tempValue = (getDarwableHeight() - 39) / (3 + 1);
			yearELement.setY((int)tempValue+2);
			monthElement.setY((int)tempValue+2);
			dayElement.setY((int)tempValue+2);
			weekElement.setY((int)(tempValue * 2) + 13+2);
			hourElement.setY((int)(tempValue * 3)+26+2);
			minuteElement.setY((int)(tempValue * 3)+26+2);
			secondElement.setY((int)(tempValue * 3)+26+2);
			for (int i = 0; i < dates.size(); i++) {
				dates.get(i).setY((int)tempValue+2);
			}
			for (int i = 0; i < weeks.size(); i++) {
				weeks.get(i).setY((int)(tempValue * 2) + 13+2);
			}
			for (int i = 0; i < times.size(); i++) {
				times.get(i).setY((int)(tempValue * 3)+26+2);
			}
		}
		// Each row is centred separately; GetStartX returns at once for an empty row, and maxWidth
		// ends up as the width of the widest row.
		GetStartX(dates, width);
		GetStartX(weeks, width);
		GetStartX(times, width);
	}
}

/**
 * Appends year, month and day to the given list in the order named by dateentity and returns that
 * same list. "ymd" and "mdy" are matched exactly, and any other string, including "dmy", gives
 * day, month, year; a null dateentity throws NullPointerException at equals.
 */
public ArrayList<LedContentElement> getDateList(ArrayList<LedContentElement>dates,String dateentity){
	if(dateentity.equals("ymd")){
		dates.add(yearELement);
		dates.add(monthElement);
		dates.add(dayElement);
		return dates;
	}else if(dateentity.equals("mdy")){
		dates.add(monthElement);
		dates.add(dayElement);
		dates.add(yearELement);
		return dates;
	}else{
		dates.add(dayElement);
		dates.add(monthElement);
		dates.add(yearELement);
		return dates;
	}
	
}
/**
 * Total width of the visible elements in the most recent non-empty GetStartX group; it is reset to
 * 0 at each such call, so getFactWidth reports only the last group laid out.
 */
private int mFactWidth;
public int getFactWidth() {
	return mFactWidth;
}
/**
 * Lays out one group left to right, centred in Width. Each visible element takes content width
 * plus unit width plus 1 pixel; hidden elements take no width and keep their old x. Year (42),
 * month (28) and day (28) total 98, so in a 128-pixel area the group starts at (128-98)/2 = 15,
 * putting the year at 15, the month at 57 and the day at 85.
 */
private void GetStartX(ArrayList<LedContentElement> eles, int Width) {
	if (eles.size() == 0)
		return;
	LedContentElement Item = null;
	// Widths are stored only for visible elements, so the second loop advances j only on visible
	// ones to keep each width paired with its element.
	ArrayList<Integer> eleWidths = new ArrayList<Integer>();
	int fastwidth = 0;
	mFactWidth = 0;
	for (int i = 0; i < eles.size(); i++) {
		Item = eles.get(i);
		if (Item.isVisible()) {
		
			fastwidth = 	Item.getNewContentWidth()+Item.getNewUnitWidth()+1;
			eleWidths.add(fastwidth);
			mFactWidth += fastwidth;	
		}
	}
	// maxWidth only grows here; the only thing that lowers it is the reset in RecalculatePosition.
	if(mFactWidth>maxWidth){
		maxWidth=mFactWidth;
	}
	
	// center the visible elements horizontally
	int fristX = (Width-mFactWidth) / 2;

	// When the group is wider than Width, the start goes negative, e.g. (100-120)/2 = -10, and the
	// group extends equally past both sides.
	int x = fristX;
	int j = 0;
	for (int i = 0; i < eles.size(); i++) {
		Item = eles.get(i);
		if (Item.isVisible()) {
			Item.setX(x);
			x += eleWidths.get(j);
			j++;
		}
	}
}

/**
 * Draws only the seconds: renders the current second of the device clock as text through
 * GetStringBmp and paints it at the second element's location. It reads Date directly, so the lag
 * DrawContent applies is not included here, and single-digit seconds render without a leading zero
 * (7 gives "7"). Each call with the element visible also refills bit_Second_Number with rendered
 * digits 0 to 9.
 */
public Bitmap DisplayDraw_Apart(Bitmap bitMap, int s) {
	Date date = new Date();
	Bitmap bitmap_Second = null;
			Canvas canvasTemp = new Canvas(bitMap);
			Paint tempPaint = new Paint();
			tempPaint.setAntiAlias(true);
			tempPaint.setColor(Color.RED);
			tempPaint.setStyle(Paint.Style.FILL);
			tempPaint.setStrokeWidth(4.0f);
			canvasTemp.save();
			if (secondElement.isVisible()) {
				bitmap_Second = GetStringBmp(date.getSeconds() + "", s,hourElement.Font(), hourElement.getColor());
				for (int num = 0; num < 10; num++) 
					{
						bit_Second_Number[num] = GetStringBmp(num+"", s,secondElement.Font(), secondElement.getColor());
					}
				canvasTemp.drawBitmap(bitmap_Second, secondElement.Location().x,secondElement.Location().y, tempPaint);
			} 
	return bitMap;
}

/**
 * Paints the current date and time over bitMap in place and returns the same bitmap. Each visible
 * element's digits are looked up in the static glyph arrays and drawn from the element's location,
 * while the unit glyphs come from the DrawBit background. static_bit_Number must hold ten glyphs,
 * and RecalculatePosition must already have filled static_bit_Month and static_bit_Week for the
 * visible elements.
 */
public Bitmap DrawContent( Bitmap bitMap,int Number) {
	Date date = new Date();
	Calendar currentTime = Calendar.getInstance();
		// The lag is applied through Calendar.add, so carries cross field and day boundaries: with
		// timeJetType 0 and a lag of 1 hour 30 minutes, 23:45 becomes 01:15 on the next day, which
		// also changes the date that is drawn.
		int DiffX = 1;
		if (timeJetType != 0)
			DiffX = -1;
		currentTime.add(Calendar.HOUR_OF_DAY, timeLagHour * DiffX);
		currentTime.add(Calendar.MINUTE, timeLagMinute * DiffX);
		currentTime.add(Calendar.SECOND, timeLagSecond * DiffX);
	DecimalFormat nf = new DecimalFormat("00");
	Paint tempPaint = new Paint();
	tempPaint.setAntiAlias(true);
	tempPaint.setColor(Color.RED);
	tempPaint.setStyle(Paint.Style.FILL);
	tempPaint.setStrokeWidth(4.0f);
	Canvas canvasTemp = new Canvas(bitMap);
	canvasTemp.save();
	int num=0;
	
	// Splits the year into digit indexes: for 2024, 2024 % 10 = 4, 2024/10 % 100 = 202 % 100 = 2,
	// 2024/100 % 10 = 0 and 2024/1000 = 2.
	if (yearELement.isVisible()) {
		Bitmap bitmap1 = null;
		Bitmap bitmap2 = null;
		Bitmap bitmap3 = null;
		Bitmap bitmap4 = null; 
			{
				num = currentTime.get(Calendar.YEAR) % 10;
				bitmap1 = static_bit_Number[num];
				num = currentTime.get(Calendar.YEAR)/10 % 100;
				bitmap2 = static_bit_Number[num];
				num = currentTime.get(Calendar.YEAR)/100 % 10;
				bitmap3 = static_bit_Number[num];
				num = currentTime.get(Calendar.YEAR)/1000;
				bitmap4 = static_bit_Number[num];
			}
		num = 0;
		// A shortened year draws only the tens and units digits. Both layouts step x by the width
		// of the thousands glyph, which relies on every digit glyph in static_bit_Number having
		// the same width.
		if(yearELement.getAbb()){
			canvasTemp.drawBitmap(bitmap2, yearELement.Location().x,yearELement.Location().y, tempPaint);
			canvasTemp.drawBitmap(bitmap1, yearELement.Location().x+bitmap4.getWidth(),yearELement.Location().y, tempPaint);
		}else{
			canvasTemp.drawBitmap(bitmap4, yearELement.Location().x,yearELement.Location().y, tempPaint);
			canvasTemp.drawBitmap(bitmap3, yearELement.Location().x+bitmap4.getWidth(),yearELement.Location().y, tempPaint);
			canvasTemp.drawBitmap(bitmap2, yearELement.Location().x+bitmap4.getWidth()*2,yearELement.Location().y, tempPaint);
			canvasTemp.drawBitmap(bitmap1, yearELement.Location().x+bitmap4.getWidth()*3,yearELement.Location().y, tempPaint);
		}
	}
	if (monthElement.isVisible()) {
		Bitmap bitmap12 = null;
	
 {
			// Calendar.MONTH is 0-based, so January maps straight to static_bit_Month[0] and
			// December to [11]; the month is drawn as one glyph at the element's x.
			num = currentTime.get(Calendar.MONTH);
			bitmap12 = static_bit_Month[num];
			num = 0;
		}
		int monthX=monthElement.getX();
		canvasTemp.drawBitmap(bitmap12, monthX,
				monthElement.Location().y, tempPaint);
	}
	if (dayElement.isVisible()) {
		Bitmap bitmap1 = null;
		Bitmap bitmap2 = null;
		
{
			// The tens digit is drawn first, so days below 10 get a leading zero glyph: the 7th
			// draws 0 and then 7.
			num = currentTime.get(Calendar.DAY_OF_MONTH) % 10;
			bitmap1 = static_bit_Number[num];
			num = currentTime.get(Calendar.DAY_OF_MONTH) / 10;
			bitmap2 = static_bit_Number[num];
			num = 0;
		}
		canvasTemp.drawBitmap(bitmap2, dayElement.Location().x,dayElement.Location().y, tempPaint);
		canvasTemp.drawBitmap(bitmap1,dayElement.Location().x + bitmap1.getWidth(),
				dayElement.Location().y, tempPaint);
	}
	if (weekElement.isVisible()) {
		Bitmap bitmap1 = null;
		
 {
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives slots 0
			// to 6.
			num = currentTime.get(Calendar.DAY_OF_WEEK)-1;
			bitmap1 = static_bit_Week[num];
			num = 0;
		}
		canvasTemp.drawBitmap(bitmap1,weekElement.Location().x, weekElement.Location().y,tempPaint);
	}
	nf.format(currentTime.get(Calendar.HOUR_OF_DAY));
	if (hourElement.isVisible()) {
		Bitmap bitmap1 = null;
		Bitmap bitmap2 = null;
		
			{
				// HOUR_OF_DAY gives a 24-hour value from 0 to 23: 9 o'clock draws 0 then 9, and 21
				// draws 2 then 1.
				num = currentTime.get(Calendar.HOUR_OF_DAY) % 10;
				bitmap1 = static_bit_Number[num];
				num = currentTime.get(Calendar.HOUR_OF_DAY) / 10;
				bitmap2 = static_bit_Number[num];
				num = 0;
			}
		canvasTemp.drawBitmap(bitmap2, hourElement.Location().x,hourElement.Location().y, tempPaint);
		canvasTemp.drawBitmap(bitmap1,hourElement.Location().x + bitmap2.getWidth(),hourElement.Location().y, tempPaint);
	}

	if (minuteElement.isVisible()) {
		Bitmap bitmap2 = null;
		Bitmap bitmap1 = null;
	{
			// Two digits with a leading zero, the same scheme as the hour: minute 5 draws 0 then
			// 5.
			num = currentTime.get(Calendar.MINUTE) % 10;
			bitmap1 = static_bit_Number[num];
			num = currentTime.get(Calendar.MINUTE) / 10;
			bitmap2 = static_bit_Number[num];
			num = 0;
		}
	
		canvasTemp.drawBitmap(bitmap2, minuteElement.Location().x,minuteElement.Location().y, tempPaint);
		canvasTemp.drawBitmap(bitmap1,minuteElement.Location().x + bitmap2.getWidth(),minuteElement.Location().y, tempPaint);
	}
	if (secondElement.isVisible()) {
		Bitmap bitmap2 = null;
		Bitmap bitmap1 = null;
	{
			// Seconds follow the same two-digit scheme; this element starts hidden and is shown by
			// every time style except 0.
			num = currentTime.get(Calendar.SECOND) % 10;
			bitmap1 = static_bit_Number[num];
			num = currentTime.get(Calendar.SECOND) / 10;
			bitmap2 = static_bit_Number[num];
			num = 0;
		}
	
		canvasTemp.drawBitmap(bitmap2, secondElement.Location().x,secondElement.Location().y, tempPaint);
		canvasTemp.drawBitmap(bitmap1,secondElement.Location().x + bitmap2.getWidth(),secondElement.Location().y, tempPaint);
	}

	// Restores the state saved before drawing; no transform or clip was set in between.
	canvasTemp.restore();
	return bitMap;
}

/**
 * Builds the per-instance bitmaps after a layout: a Width x Height background with the unit glyphs
 * drawn by DrawBackImage, fresh copies of the digit, month and weekday glyphs, and rendered digit
 * text for the zodiac slots. The copies are new bitmaps, so a later RecalculatePosition that
 * replaces the static glyphs leaves them unchanged. Every slot of the three static glyph arrays
 * must be non-null, and Width and Height must be positive for Bitmap.createBitmap.
 */
public void DrawBit(int Width, int Height,int s) {
	Bitmap tempBmp = Bitmap.createBitmap(Width, Height,
			Bitmap.Config.ARGB_8888);
	DrawBackImage(tempBmp,s);
	bit_Background[0] = tempBmp;
	Paint tempPaint = new Paint();
	tempPaint.setStyle(Paint.Style.FILL);
	// The source and destination rectangles are both the full glyph size, so each copy is 1:1 with
	// no scaling; this loop and the next four copy the same digit set into the year, day, hour,
	// minute and second arrays.
	for (int num = 0; num < 10; num++) {
		Bitmap tempbmp = Bitmap.createBitmap(
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas MapCanvas = new Canvas(tempbmp);
		MapCanvas.drawBitmap(static_bit_Number[num], new Rect(0, 0, tempbmp
				.getWidth(), tempbmp.getHeight()), new Rect(0, 0,
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight()), tempPaint);

		bit_Year_Number[num] = tempbmp;
	}
	// Month glyph widths depend on the date style (27, 22, 21, 14 or 28 pixels reserved), and each
	// copy takes the width and height of its own source glyph.
	for (int num = 0; num < 12; num++) {
		Bitmap tempbmp = Bitmap.createBitmap(static_bit_Month[num].getWidth(),
				static_bit_Month[num].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas MapCanvas = new Canvas(tempbmp);
		MapCanvas.drawBitmap(static_bit_Month[num], new Rect(0, 0, tempbmp
				.getWidth(), tempbmp.getHeight()), new Rect(0, 0,
				static_bit_Month[num].getWidth(),
				static_bit_Month[num].getHeight()), tempPaint);

		bit_Month_Number[num] = tempbmp;
	}
	for (int num = 0; num < 10; num++) {
		Bitmap tempbmp = Bitmap.createBitmap(
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas MapCanvas = new Canvas(tempbmp);
		MapCanvas.drawBitmap(static_bit_Number[num], new Rect(0, 0, tempbmp
				.getWidth(), tempbmp.getHeight()), new Rect(0, 0,
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight()), tempPaint);

		bit_Day_Number[num] = tempbmp;

	}
	for (int num = 0; num < 10; num++) {
		Bitmap tempbmp = Bitmap.createBitmap(
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas MapCanvas = new Canvas(tempbmp);
		MapCanvas.drawBitmap(static_bit_Number[num], new Rect(0, 0, tempbmp
				.getWidth(), tempbmp.getHeight()), new Rect(0, 0,
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight()), tempPaint);

		bit_Hour_Number[num] = tempbmp;

	}
	for (int num = 0; num < 10; num++) {
		Bitmap tempbmp = Bitmap.createBitmap(
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas MapCanvas = new Canvas(tempbmp);
		MapCanvas.drawBitmap(static_bit_Number[num], new Rect(0, 0, tempbmp
				.getWidth(), tempbmp.getHeight()), new Rect(0, 0,
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight()), tempPaint);

		bit_Minute_Number[num] = tempbmp;
	}
	for (int num = 0; num < 10; num++) {
		Bitmap tempbmp = Bitmap.createBitmap(
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas MapCanvas = new Canvas(tempbmp);
		MapCanvas.drawBitmap(static_bit_Number[num], new Rect(0, 0, tempbmp
				.getWidth(), tempbmp.getHeight()), new Rect(0, 0,
				static_bit_Number[num].getWidth(),
				static_bit_Number[num].getHeight()), tempPaint);

		bit_Second_Number[num] = tempbmp;
	}
	// The seven weekday glyphs are copied the same way, keeping the Sunday-at-0 indexing of
	// static_bit_Week.
	for (int num = 0; num < 7; num++) {
		Bitmap tempbmp = Bitmap.createBitmap(
				static_bit_Week[num].getWidth(),
				static_bit_Week[num].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas MapCanvas = new Canvas(tempbmp);
		MapCanvas.drawBitmap(static_bit_Week[num], new Rect(0, 0, tempbmp
				.getWidth(), tempbmp.getHeight()), new Rect(0, 0,
				static_bit_Week[num].getWidth(),
				static_bit_Week[num].getHeight()), tempPaint);

		bit_Week[num] = tempbmp;
	}
	zodiacElement.getContent().split(",");
	// Renders the text of digits 0 to 9 through GetStringBmp into bit_Zodiac slots 0 to 9; slots
	// 10 and 11 are not written.
	for (int num = 0; num < 10; num++) {
		Bitmap tempbmp = GetStringBmp(String.valueOf(num),s, zodiacElement.Font(),zodiacElement.getColor());
		bit_Zodiac[num] = tempbmp;
	}
}

/**
 * Returns a new array in which every bitmap is scaled to the widest width in the input while
 * keeping its own height, e.g. widths 5, 7 and 6 all become 7. An empty input gives an empty
 * array, and a null entry throws NullPointerException.
 */
private Bitmap[] RepairBitmap(Bitmap[] currentbitmaps, int desbitswidth,
		int desbitofset, int destbitswidth) {
	Bitmap[] newBitmaps = new Bitmap[currentbitmaps.length];
	if (currentbitmaps.length > 0) {
		int currentbitwidth = currentbitmaps[0].getWidth();
		for (int i = 0; i < currentbitmaps.length; i++) {
			if (currentbitmaps[i].getWidth() > currentbitwidth) {
				currentbitwidth = currentbitmaps[i].getWidth();
			}
		}
		for (int i = 0; i < currentbitmaps.length; i++) {
			Bitmap tempbmp = currentbitmaps[i];
			tempbmp = Bitmap.createScaledBitmap(tempbmp, currentbitwidth,
					tempbmp.getHeight(), true);
			newBitmaps[i] = tempbmp;
		}
	}
	return newBitmaps;
}
/**
 * Renders s as red text into a bitmap cut to its measured bounds, using text size 16 and the
 * class-wide dateTypeface. The baseline is placed at height + (top - ascent); FontMetrics.top is
 * at or above ascent, so this is at or just above the bottom edge. An empty string measures 0 x 0,
 * and Bitmap.createBitmap throws IllegalArgumentException for a zero size.
 */
public Bitmap GetStringBmp(String s,int fontsize, Typeface font,int color) {
	Paint paint = new Paint();
	paint.setTextSize(16);
	paint.setTypeface(Draw_Time.dateTypeface);
	Rect bounds = new Rect();
	paint.getTextBounds(s, 0, s.length(),bounds);
	int width=bounds.width();
	int height=bounds.height();
	Bitmap bitmap = Bitmap.createBitmap(
	 width,height,Bitmap.Config.ARGB_8888);
	 Canvas textCanvas = new Canvas(bitmap);
	 paint.setColor(Color.RED);
	 Paint.FontMetrics fontMetrics=paint.getFontMetrics();
	 textCanvas.drawText(s,0, height+fontMetrics.top-fontMetrics.ascent,paint);
	 textCanvas.save();
	return bitmap;
	}

/**
 * Paints the static unit glyphs onto bitMap: each visible year, day, hour, minute and second unit
 * goes just after its element's content width, e.g. a year at x 15 with 28-pixel content gets its
 * unit at 43. The month draws no separate unit. The unit fields must be non-null for every visible
 * element, which RecalculatePosition ensures for the styles it handles.
 */
public Bitmap DrawBackImage(Bitmap bitMap,int s) {
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.RED);
		tempPaint.setStyle(Paint.Style.FILL);
		tempPaint.setStrokeWidth(4.0f);
		Canvas canvasTemp = new Canvas(bitMap);
		if (yearELement.isVisible()) {
			canvasTemp.drawBitmap(static_yearUnit, yearELement.Location().x+yearELement.getNewContentWidth(), yearELement
					.Location().y, tempPaint);
		}
		if (monthElement.isVisible()) {
			
		}
		if (dayElement.isVisible()) {
			canvasTemp.drawBitmap(static_dayUnit, dayElement.Location().x+dayElement.getNewContentWidth(), dayElement
					.Location().y, tempPaint);
		}
			if (hourElement.isVisible()) {
				canvasTemp.drawBitmap(static_hourUnit, hourElement.Location().x+hourElement.getNewContentWidth(), hourElement
						.Location().y, tempPaint);
			}
			if (minuteElement.isVisible()) {
				canvasTemp.drawBitmap(static_minuteUnit, minuteElement.Location().x+minuteElement.getNewContentWidth(), minuteElement
						.Location().y, tempPaint);				
			} 
			if (secondElement.isVisible()) { 
					canvasTemp.drawBitmap(static_secondUnit, secondElement.Location().x+secondElement.getNewContentWidth(), hourElement
							.Location().y, tempPaint);
			} 
			// The text element is drawn only when it is visible and its content is non-empty, so
			// GetStringBmp is never asked for a zero-size bitmap from here; it lands one pixel
			// right of the element's x.
			if (contentText.isVisible()&contentText.getContent().length()>0) {
				Bitmap bitmap = null;
			 {
						bitmap = GetStringBmp(contentText.getContent(),s, contentText.Font(),contentText.getColor());			
					}
				if (bitmap != null)
				canvasTemp.drawBitmap(bitmap, contentText.getX()+1, contentText.getY(),tempPaint);
			} 
	return bitMap;
}
public LedContentElement getZodiacElement() {
	return zodiacElement;
}
public void setZodiacElement(LedContentElement zodiacElement) {
	this.zodiacElement = zodiacElement;
}
/**
 * Measures text at the given size with Paint's default typeface and truncates the advance width to
 * an int, so 23.7 becomes 23; unlike GetStringBmp it does not apply dateTypeface.
 */
public int getCharWidth(int fontsizesetTextSize, String text) {
	int width=0;
	Paint paint = new Paint();
	paint.setTextSize(fontsizesetTextSize);
	paint.setColor(Color.RED);
	paint.setAntiAlias(true);
	width= (int) paint.measureText(text,0,text.length());
	return width;
}
/**
 * FontMetrics ascent is negative and descent positive, so descent - ascent is the full line
 * height, and Math.ceil rounds a value such as 18.2 up to 19.
 */
public int getFontHeight(int fontsizesetTextSize) {
	Paint paint = new Paint();
	paint.setTextSize(fontsizesetTextSize);
	paint.setColor(Color.RED);
	paint.setAntiAlias(true);
	Paint.FontMetrics fm = paint.getFontMetrics();  
	return (int)Math.ceil(fm.descent - fm.ascent);
}
/**
 * Names the clock's element kinds, the type of the nowElement field.
 */
public enum LedClockElementType {
	Year, Month, Day, Hour, Minute, Second, Week, Zodiac
};
}
