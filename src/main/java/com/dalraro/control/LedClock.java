/*
 * Draws a date-and-time display for one LED subarea and turns it into protocol data. ReDraw takes
 * the drawable size from the parent subarea, minus any edge border. A Draw_Time helper then lays
 * out and draws the year, month, day, week and time parts, and ReDraw copies the helper's element
 * positions and bitmap arrays into this object's fields. GetData reads those fields to build one
 * data element for the background plus one for each visible part, so ReDraw must run first,
 * whether called directly or through DisplayDraw or getMaxWidth. The other overrides after
 * GetData, except DisplayDraw, return null, false or zero, or do nothing.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalraro.control.define.LedContentElement;
import com.dalraro.control.define.LedContentLineModel;
import com.dalraro.control.define.LedContentType;
import com.dalraro.control.define.LedDataElement;
import com.dalraro.control.define.LedEdge;
import com.dalraro.control.define.LedEffectSetting;
import com.dalraro.control.define.ProcessDataClass;

import java.util.ArrayList;
import java.util.List;

public class LedClock extends LedContent {
	/**
	 * Set from the Draw_Time helper on every ReDraw, so a value passed to setMaxWidth lasts only
	 * until the next redraw.
	 */
	int maxWidth=0;
	private int lineMode=0;
	private int dateModel=0;
	private int weekModel=0;
	private int timeModel=0;
	private boolean timeLagFlag;
	private int timeLagHour;
	private int timeLagMinute;
	private int timeLagSecond;
	private int timeJetType;
	
	private int dayX,dayY,dayW,dayH;
	private int monthX,monthY,monthW,monthH;
	private int yearX,yearY,yearW,yearH;
	private int hourX,hourY;
	private int minuteX,minuteY;
	private int secondX,secondY;
	private int weekX,weekY,weekW,weekH;
	private int zodiacX,zodiacY,zodiacW,zodiacH;
	
	private boolean isFirstDraw=true;

	/**
	 * ReDraw replaces every one of these except bit_Zodiac by reference with the helper's arrays.
	 * GetData hands them unchanged to the data elements.
	 */
	Bitmap[] bit_Background,bit_Year_Number,bit_Month_Number,bit_Day_Number,bit_Hour_Number,bit_Minute_Number,bit_Second_Number,bit_Week,bit_Zodiac;
	/**
	 * Month labels from index 0 for January to index 11 for December, public and replaceable
	 * through setMonthName.
	 */
	public String[] monthName = new String[] {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

	/**
	 * Position and visibility of each part, taken from the helper in ReDraw. GetData dereferences
	 * every one of these except zodiacElement, so they must be set before it runs.
	 */
	private LedContentElement yearELement;
	private LedContentElement monthElement;
	private LedContentElement dayElement;

	private LedContentElement hourElement;

	private LedContentElement minuteElement;
	private LedContentElement secondElement;

	private LedContentElement weekElement;
	private LedContentElement zodiacElement;
	
	private LedContentElement contentText;
	
	public Bitmap[] getBit_Background() {
		return bit_Background;
	}
	public void setBit_Background(Bitmap[] bit_Background) {
		this.bit_Background = bit_Background;
	}
	public Bitmap[] getBit_Year_Number() {
		return bit_Year_Number;
	}
	public void setBit_Year_Number(Bitmap[] bit_Year_Number) {
		this.bit_Year_Number = bit_Year_Number;
	}
	public Bitmap[] getBit_Month_Number() {
		return bit_Month_Number;
	}
	public void setBit_Month_Number(Bitmap[] bit_Month_Number) {
		this.bit_Month_Number = bit_Month_Number;
	}
	public Bitmap[] getBit_Day_Number() {
		return bit_Day_Number;
	}
	public void setBit_Day_Number(Bitmap[] bit_Day_Number) {
		this.bit_Day_Number = bit_Day_Number;
	}
	public Bitmap[] getBit_Hour_Number() {
		return bit_Hour_Number;
	}
	public void setBit_Hour_Number(Bitmap[] bit_Hour_Number) {
		this.bit_Hour_Number = bit_Hour_Number;
	}
	public Bitmap[] getBit_Minute_Number() {
		return bit_Minute_Number;
	}
	public void setBit_Minute_Number(Bitmap[] bit_Minute_Number) {
		this.bit_Minute_Number = bit_Minute_Number;
	}
	public Bitmap[] getBit_Second_Number() {
		return bit_Second_Number;
	}
	public void setBit_Second_Number(Bitmap[] bit_Second_Number) {
		this.bit_Second_Number = bit_Second_Number;
	}
	public Bitmap[] getBit_Week() {
		return bit_Week;
	}
	public void setBit_Week(Bitmap[] bit_Week) {
		this.bit_Week = bit_Week;
	}
	public Bitmap[] getBit_Zodiac() {
		return bit_Zodiac;
	}
	public void setBit_Zodiac(Bitmap[] bit_Zodiac) {
		this.bit_Zodiac = bit_Zodiac;
	}
	public boolean isTimeLagFlag() {
		return timeLagFlag;
	}
	public void setTimeLagFlag(boolean timeLagFlag) {
		this.timeLagFlag = timeLagFlag;
	}
	/**
	 * Each call runs a full ReDraw so the width follows the current subarea and edge. As a side
	 * effect it also replaces the element fields, the bitmap arrays and the last drawing.
	 */
	public int getMaxWidth()
	{
		ReDraw();
		return maxWidth;
	}
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
	public int getLineMode() {
		return this.lineMode;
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
	public LedContentElement getYearELement() {
		return yearELement;
	}
	public void setYearELement(LedContentElement yearELement) {
		this.yearELement = yearELement;
	}
	public LedContentElement getMonthElement() {
		return monthElement;
	}
	public void setMonthElement(LedContentElement monthElement) {
		this.monthElement = monthElement;
	}
	public LedContentElement getDayElement() {
		return dayElement;
	}
	public void setDayElement(LedContentElement dayElement) {
		this.dayElement = dayElement;
	}
	public LedContentElement getHourElement() {
		return hourElement;
	}
	public void setHourElement(LedContentElement hourElement) {
		this.hourElement = hourElement;
	}
	public LedContentElement getMinuteElement() {
		return minuteElement;
	}
	public void setMinuteElement(LedContentElement minuteElement) {
		this.minuteElement = minuteElement;
	}
	public LedContentElement getSecondElement() {
		return secondElement;
	}
	public void setSecondElement(LedContentElement secondElement) {
		this.secondElement = secondElement;
	}
	public LedContentElement getContentText() {
		return contentText;
	}
	public void setContentText(LedContentElement contentText) {
		this.contentText = contentText;
	}
	public LedContentElement getWeekElement() {
		return weekElement;
	}
	public void setWeekElement(LedContentElement weekElement) {
		this.weekElement = weekElement;
	}
	public LedContentElement getZodiacElement() {
		return zodiacElement;
	}
	public void setZodiacElement(LedContentElement zodiacElement) {
		this.zodiacElement = zodiacElement;
	}
	public boolean isFirstDraw() {
		return isFirstDraw;
	}
	public void setFirstDraw(boolean isFirstDraw) {
		this.isFirstDraw = isFirstDraw;
	}
	public String[] getMonthName() {
		return monthName;
	}
	public void setMonthName(String[] monthName) {
		this.monthName = monthName;
	}
	
	@Override
	public byte GetTypeByte() {
		return 0;
	}
	@Override
	public LedContentType GetType() {
		return LedContentType.Clock;
	}
	
	/**
	 * Rebuilds the whole drawing. It sizes the area, picks a line model by height, lets the helper
	 * lay out and draw, copies the helper's results into this object's fields and stores the
	 * finished bitmap as the last drawing.
	 */
	@Override
	public void ReDraw() {
		Draw_Time tmp;
		tmp = new Draw_Time();
		int w = parent.width;
		int h = parent.height;
		// With an edge, its height is removed from both sides of each axis. For example, a 64x32
		// subarea with an edge of height 1 gives a 62x30 drawing.
		if (Edge.isUseEdge())
		{
			w = parent.width - Edge.getHeight() * 2;
			h = parent.height - Edge.getHeight() * 2;
		}
		tmp.setDrawableWidth(w);
		tmp.setDarwableHeight(h);
		Bitmap b;
		b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		
		// Height alone chooses the number of lines. For example, h=16 gives Single, h=30 gives
		// Double and h=46 gives Three.
		if (h <= 16)
			tmp.setLineModel(LedContentLineModel.Single);
		else if (h <= 45)
			tmp.setLineModel(LedContentLineModel.Double);
		else
			tmp.setLineModel(LedContentLineModel.Three);
		
		tmp.RecalculatePosition(w, h, 10);
		
		
		// Read after RecalculatePosition, so it reflects the layout for this w and h.
		maxWidth = tmp.getMaxWidth();
		
		tmp.DrawBit(w,h,10);
		
		
		
		tmp.DrawBackImage(b, 10);
		Canvas c=new Canvas(b);
		
		bit_Background = new Bitmap[1];
		Paint p = new Paint();
		p.setColor(Color.BLUE);
		
		yearELement = tmp.getYearELement();
		monthElement = tmp.getMonthElement();
		dayElement = tmp.getDayElement();
		
		hourElement = tmp.getHourElement();
		minuteElement = tmp.getMinuteElement();
		secondElement = tmp.getSecondElement();
		
		weekElement = tmp.getWeekElement();
		
		int tmpw = tmp.bit_Background[0].getWidth();
		bit_Background = tmp.bit_Background;
		
		bit_Year_Number = tmp.bit_Year_Number;
		bit_Month_Number = tmp.bit_Month_Number;
		bit_Day_Number = tmp.bit_Day_Number;
		
		bit_Hour_Number = tmp.bit_Hour_Number;
		bit_Minute_Number = tmp.bit_Minute_Number;
		bit_Second_Number = tmp.bit_Second_Number;
		
		bit_Week = tmp.bit_Week;
		// The copy is taken before DrawContent, so the background frame holds only what
		// DrawBackImage drew, without the date and time content. Because both names refer to the
		// same array, this also replaces the helper's first background bitmap.
		bit_Background[0] = b.copy(Bitmap.Config.ARGB_8888, false);
		// Content is drawn onto b after the copy. SetLastdrawing then pads b to the full subarea
		// size when the edge made it narrower.
		tmp.DrawContent(b, 10);
		SetLastdrawing(b);
		
	}

	@Override
	public byte[] GetParam() {
		return null;
	}

	@Override
	public void Read() {
	}

	@Override
	public void Write() {
		
	}
	
	/**
	 * Builds the element list in a fixed order: background first, then year, month, day, hour,
	 * minute, second and week when visible, with ids 1, 2, 3, 5, 6, 7 and 4. It converts the list
	 * into pdc using the panel's color list. Any element field still null from a missing ReDraw
	 * makes this throw.
	 */
	@Override
	public ProcessDataClass GetData(ProcessDataClass pdc) {
		List<LedDataElement> l2 = new ArrayList<LedDataElement>();
		// The background element takes 1 as its sixth argument when the edge is used and 0 when it
		// is not.
		if(Edge.isUseEdge())
			l2.add(new LedDataElement(0, 0, 0, bit_Background, 1, 1,false));
		else	
			l2.add(new LedDataElement(0, 0, 0, bit_Background, 1, 0,false));

		if(yearELement.isVisible())
		{
			// getAbb() selects 2 rather than 4 for the year element's count argument.
			if(yearELement.getAbb())
				l2.add(new LedDataElement(yearELement.X(),yearELement.Y(), 1, bit_Year_Number,2,-1,false));
			else
				l2.add(new LedDataElement(yearELement.X(),yearELement.Y(), 1, bit_Year_Number,4,-1,false));
		}
		
		if(monthElement.isVisible())
		{
			l2.add(new LedDataElement(monthElement.X(),monthElement.Y(), 2, bit_Month_Number,1,-1,false));
		}
		
		if(dayElement.isVisible())
		{
			l2.add(new LedDataElement(dayElement.X(),dayElement.Y(), 3, bit_Day_Number,2,-1,false));
		}
		
		// The hour, minute and second elements are placed one row below the helper's Y, unlike the
		// date and week elements.
		if(hourElement.isVisible())
		{
			l2.add(new LedDataElement(hourElement.X(),hourElement.Y()+1, 5, bit_Hour_Number,2,-1,false));
		}
		
		if(minuteElement.isVisible())
		{
			l2.add(new LedDataElement(minuteElement.X(),minuteElement.Y()+1, 6, bit_Minute_Number,2,-1,false));
		}
		
		if(secondElement.isVisible())
		{
			l2.add(new LedDataElement(secondElement.X(),secondElement.Y()+1, 7, bit_Second_Number,2,-1,false));
		}
		
		if(weekElement.isVisible())
		{
			l2.add(new LedDataElement(weekElement.X(),weekElement.Y(), 4, bit_Week,1,-1,false));
		}

		LedProtocol.GetDataFromElementList(l2, pdc,LedProject.getInstance().getPanel().getColorList());
		// Records how many elements went into the data. For example, the background plus visible
		// year, month, day, hour and minute gives 6.
		elementNum = l2.size();
		return pdc;
	}

	@Override
	public boolean SetValueXML(String value) {
		return false;
	}
	
	@Override
	public String GetValueXML() {
		return null;
	}

	@Override
	public boolean CheckEdge(int x, int y) {
		return false;
	}
	@Override
	public int MaxWidth() {
		return 0;
	}
	@Override
	public Bitmap DrawNow() {
		return null;
	}
	@Override
	public List<Bitmap> GetBitmapList() {
		return null;
	}
	@Override
	public String GetPreset() {
		return null;
	}
	@Override
	public void Preset(int Edge) {
	}
	public LedEdge setEdge(){return null;}
	/**
	 * Returns null rather than the inherited Edge field, which ReDraw and GetData read directly.
	 */
	@Override
	public LedEdge getEdge() {
		return null;
	}
	@Override
	public LedEffectSetting getEffectSetting() {
		return null;
	}

	/**
	 * Display redraws from scratch through ReDraw, so it refreshes the same fields and last
	 * drawing.
	 */
	@Override
	public void DisplayDraw() {
		ReDraw();
	}
	@Override
	public int ContentNum() {
		return 0;
	}
	@Override
	public int getContentNum() {
		return 0;
	}
	@Override
	public int getPageCount() {
		return 0;
	}
	@Override
	public int getAvailableWidth() {
		return 0;
	}
}
