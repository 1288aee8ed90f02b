/*
 * Draws an analog clock for an LED panel content item, either as one live snapshot or as layered
 * frames prepared for transfer. ReDraw fills four bitmap lists: one background bitmap and 31
 * frames each for the hour, minute and second hands, all sized to the parent minus any edge
 * border. GetData then packs those four lists into the outgoing ProcessDataClass, so ReDraw or the
 * list setters must run before it. DisplayDraw instead draws the face and all three hands for the
 * current system time into a single bitmap. Areas 16 pixels wide or less get four marker pixels in
 * place of the full face drawn through dc.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalraro.control.define.LedContentElement;
import com.dalraro.control.define.LedContentType;
import com.dalraro.control.define.LedDataElement;
import com.dalraro.control.define.LedDialScaleShape;
import com.dalraro.control.define.LedEdge;
import com.dalraro.control.define.LedEffectSetting;
import com.dalraro.control.define.ProcessDataClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Relies on the inherited parent, Edge and elementNum members, which the drawing and data methods
 * below read and write.
 */
public class LedDial extends LedContent{

	
	/**
	 * Holds one bitmap after ReDraw, while each of the three hand lists below gets 31 frames from
	 * the same pass.
	 */
	private List<Bitmap> bit_BackGround;
	private List<Bitmap> bit_Hand_Hour;
	private List<Bitmap> bit_Hand_Minute;
	private List<Bitmap> bit_Hand_Second;
	/**
	 * bit_Week and bit_Number are reached only through their accessors; ReDraw and GetData leave
	 * them untouched.
	 */
	private List<Bitmap> bit_Week;
	private List<Bitmap> bit_Number;
	
	Draw_clock dc=new Draw_clock();
	private int handHourColor=Color.RED;
	private int handMinuteColor=Color.RED;
	private int handSecondColor=Color.RED;
	private int scaleHourColor=Color.RED;
	private int scaleMinuteColor=Color.RED;
	private int scale369Color=Color.RED;
	private byte timeJetType=0;
	private int timeJetHour;
	private int timeJetMinute;
	private int timeJetSecond;
	private int scaleHeight;
	private int scaleWidth;
	private int scaleLocationX;
	private int scaleLocationY;
	private boolean autoDrawScale;
	private Bitmap scalBackground;
	private int minuteHandWidth;
	private int minuteHandLength;
	private int hourHandWidth;
	private int hourHandLength;
	private int secondHandWidth;
	private int secondHandLength;
	private int minuteScalRadius;
	private int crossRadiusPLus;
	private int hourScalRadius;
	private int outSideCircleStart;
	private int outSideCricalWidth;
	private int innerSideCircleStart;
	private int innerSideCircleWidth;
	private LedContentElement contentText;
	private LedContentElement connerText;
	private LedContentElement title;
	private LedContentElement week;
	private LedContentElement yymmdd;
	private LedContentElement areaText;
	private LedContentElement leftText;
	private LedContentElement rightText;
	private LedDialScaleShape scaleShape=LedDialScaleShape.Square;
	private int scaleType;
	private int handStyle;

	private int scaleX;
	private int scaleY;

	public List<Bitmap> getBit_BackGround() {
		return bit_BackGround;
	}

	public void setBit_BackGround(List<Bitmap> bit_BackGround) {
		this.bit_BackGround = bit_BackGround;
	}

	public List<Bitmap> getBit_Hand_Hour() {
		return bit_Hand_Hour;
	}

	public void setBit_Hand_Hour(List<Bitmap> bit_Hand_Hour) {
		this.bit_Hand_Hour = bit_Hand_Hour;
	}

	public List<Bitmap> getBit_Hand_Minute() {
		return bit_Hand_Minute;
	}

	public void setBit_Hand_Minute(List<Bitmap> bit_Hand_Minute) {
		this.bit_Hand_Minute = bit_Hand_Minute;
	}

	public List<Bitmap> getBit_Hand_Second() {
		return bit_Hand_Second;
	}

	public void setBit_Hand_Second(List<Bitmap> bit_Hand_Second) {
		this.bit_Hand_Second = bit_Hand_Second;
	}

	public List<Bitmap> getBit_Week() {
		return bit_Week;
	}

	public void setBit_Week(List<Bitmap> bit_Week) {
		this.bit_Week = bit_Week;
	}

	public List<Bitmap> getBit_Number() {
		return bit_Number;
	}

	public void setBit_Number(List<Bitmap> bit_Number) {
		this.bit_Number = bit_Number;
	}

	public Draw_clock getDc() {
		return dc;
	}

	/**
	 * Replacing dc changes the object that both ReDraw and DisplayDraw size and draw through; each
	 * sets its width and height again before drawing.
	 */
	public void setDc(Draw_clock dc) {
		this.dc = dc;
	}

	public int getHandHourColor() {
		return handHourColor;
	}

	public void setHandHourColor(int handHourColor) {
		this.handHourColor = handHourColor;
	}

	public int getHandMinuteColor() {
		return handMinuteColor;
	}

	public void setHandMinuteColor(int handMinuteColor) {
		this.handMinuteColor = handMinuteColor;
	}

	public int getHandSecondColor() {
		return handSecondColor;
	}

	public void setHandSecondColor(int handSecondColor) {
		this.handSecondColor = handSecondColor;
	}

	public int getScaleHourColor() {
		return scaleHourColor;
	}

	public void setScaleHourColor(int scaleHourColor) {
		this.scaleHourColor = scaleHourColor;
	}

	public int getScaleMinuteColor() {
		return scaleMinuteColor;
	}

	public void setScaleMinuteColor(int scaleMinuteColor) {
		this.scaleMinuteColor = scaleMinuteColor;
	}

	public int getScale369Color() {
		return scale369Color;
	}

	public void setScale369Color(int scale369Color) {
		this.scale369Color = scale369Color;
	}

	public byte getTimeJetType() {
		return timeJetType;
	}

	public void setTimeJetType(byte timeJetType) {
		this.timeJetType = timeJetType;
	}

	public int getTimeJetHour() {
		return timeJetHour;
	}

	public void setTimeJetHour(int timeJetHour) {
		this.timeJetHour = timeJetHour;
	}

	public int getTimeJetMinute() {
		return timeJetMinute;
	}

	public void setTimeJetMinute(int timeJetMinute) {
		this.timeJetMinute = timeJetMinute;
	}

	public int getTimeJetSecond() {
		return timeJetSecond;
	}

	public void setTimeJetSecond(int timeJetSecond) {
		this.timeJetSecond = timeJetSecond;
	}

	public int getScaleHeight() {
		return scaleHeight;
	}

	public void setScaleHeight(int scaleHeight) {
		this.scaleHeight = scaleHeight;
	}

	public int getScaleWidth() {
		return scaleWidth;
	}

	public void setScaleWidth(int scaleWidth) {
		this.scaleWidth = scaleWidth;
	}

	public int getScaleLocationX() {
		return scaleLocationX;
	}

	public void setScaleLocationX(int scaleLocationX) {
		this.scaleLocationX = scaleLocationX;
	}

	public int getScaleLocationY() {
		return scaleLocationY;
	}

	public void setScaleLocationY(int scaleLocationY) {
		this.scaleLocationY = scaleLocationY;
	}

	public boolean isAutoDrawScale() {
		return autoDrawScale;
	}

	public void setAutoDrawScale(boolean autoDrawScale) {
		this.autoDrawScale = autoDrawScale;
	}

	public Bitmap getScalBackground() {
		return scalBackground;
	}

	public void setScalBackground(Bitmap scalBackground) {
		this.scalBackground = scalBackground;
	}

	public int getMinuteHandWidth() {
		return minuteHandWidth;
	}

	public void setMinuteHandWidth(int minuteHandWidth) {
		this.minuteHandWidth = minuteHandWidth;
	}

	public int getMinuteHandLength() {
		return minuteHandLength;
	}

	public void setMinuteHandLength(int minuteHandLength) {
		this.minuteHandLength = minuteHandLength;
	}

	public int getHourHandWidth() {
		return hourHandWidth;
	}

	public void setHourHandWidth(int hourHandWidth) {
		this.hourHandWidth = hourHandWidth;
	}

	public int getHourHandLength() {
		return hourHandLength;
	}

	public void setHourHandLength(int hourHandLength) {
		this.hourHandLength = hourHandLength;
	}

	public int getSecondHandWidth() {
		return secondHandWidth;
	}

	public void setSecondHandWidth(int secondHandWidth) {
		this.secondHandWidth = secondHandWidth;
	}

	public int getSecondHandLength() {
		return secondHandLength;
	}

	public void setSecondHandLength(int secondHandLength) {
		this.secondHandLength = secondHandLength;
	}

	public int getMinuteScalRadius() {
		return minuteScalRadius;
	}

	public void setMinuteScalRadius(int minuteScalRadius) {
		this.minuteScalRadius = minuteScalRadius;
	}

	public int getCrossRadiusPLus() {
		return crossRadiusPLus;
	}

	public void setCrossRadiusPLus(int crossRadiusPLus) {
		this.crossRadiusPLus = crossRadiusPLus;
	}

	public int getHourScalRadius() {
		return hourScalRadius;
	}

	public void setHourScalRadius(int hourScalRadius) {
		this.hourScalRadius = hourScalRadius;
	}

	public int getOutSideCircleStart() {
		return outSideCircleStart;
	}

	public void setOutSideCircleStart(int outSideCircleStart) {
		this.outSideCircleStart = outSideCircleStart;
	}

	public int getOutSideCricalWidth() {
		return outSideCricalWidth;
	}

	public void setOutSideCricalWidth(int outSideCricalWidth) {
		this.outSideCricalWidth = outSideCricalWidth;
	}

	public int getInnerSideCircleStart() {
		return innerSideCircleStart;
	}

	public void setInnerSideCircleStart(int innerSideCircleStart) {
		this.innerSideCircleStart = innerSideCircleStart;
	}

	public int getInnerSideCircleWidth() {
		return innerSideCircleWidth;
	}

	public void setInnerSideCircleWidth(int innerSideCircleWidth) {
		this.innerSideCircleWidth = innerSideCircleWidth;
	}

	public LedContentElement getContentText() {
		return contentText;
	}

	public void setContentText(LedContentElement contentText) {
		this.contentText = contentText;
	}

	public LedContentElement getConnerText() {
		return connerText;
	}

	public void setConnerText(LedContentElement connerText) {
		this.connerText = connerText;
	}

	public LedContentElement getTitle() {
		return title;
	}

	public void setTitle(LedContentElement title) {
		this.title = title;
	}

	public LedContentElement getWeek() {
		return week;
	}

	public void setWeek(LedContentElement week) {
		this.week = week;
	}

	public LedContentElement getYymmdd() {
		return yymmdd;
	}

	public void setYymmdd(LedContentElement yymmdd) {
		this.yymmdd = yymmdd;
	}

	public LedContentElement getAreaText() {
		return areaText;
	}

	public void setAreaText(LedContentElement areaText) {
		this.areaText = areaText;
	}

	public LedContentElement getLeftText() {
		return leftText;
	}

	public void setLeftText(LedContentElement leftText) {
		this.leftText = leftText;
	}

	public LedContentElement getRightText() {
		return rightText;
	}

	public void setRightText(LedContentElement rightText) {
		this.rightText = rightText;
	}

	public LedDialScaleShape getScaleShape() {
		return scaleShape;
	}

	public void setScaleShape(LedDialScaleShape scaleShape) {
		this.scaleShape = scaleShape;
	}

	public int getScaleType() {
		return scaleType;
	}

	public void setScaleType(int scaleType) {
		this.scaleType = scaleType;
	}

	public int getHandStyle() {
		return handStyle;
	}

	public void setHandStyle(int handStyle) {
		this.handStyle = handStyle;
	}

	public int getScaleX() {
		return scaleX;
	}

	public void setScaleX(int scaleX) {
		this.scaleX = scaleX;
	}

	public int getScaleY() {
		return scaleY;
	}

	public void setScaleY(int scaleY) {
		this.scaleY = scaleY;
	}

	@Override
	public byte GetTypeByte() {
		return LedContentType.Dial.getValue();
		
	}
	@Override
	public LedContentType GetType() {
		return LedContentType.Dial;
	}
	
	@Override
	public void ReDraw() {
		// An exception anywhere ends the rebuild without a report, and the lists keep only the
		// frames added before it.
		try {
			// The drawing area is the parent size minus the edge height on both sides. For
			// example, a 64x32 parent with edge height 2 gives 60x28, and dc is given that same
			// size before any drawing.
			int projectWidth=parent.width;
			int projectHeight=parent.height;
			if(Edge.isUseEdge()){
				projectWidth=parent.width-Edge.getHeight()*2;
				projectHeight=parent.height-Edge.getHeight()*2;
			}
			dc.setClockWidth(projectWidth);
			dc.setClockHeight(projectHeight);
			
			// New lists are created on every call, so frames from an earlier ReDraw, or lists
			// passed to the setters, are replaced rather than appended to.
			bit_BackGround = new ArrayList<Bitmap>();
			bit_Hand_Hour = new ArrayList<Bitmap>();
			bit_Hand_Minute = new ArrayList<Bitmap>();
			bit_Hand_Second = new ArrayList<Bitmap>();
			Bitmap bmp=Bitmap.createBitmap(projectWidth, projectHeight, Bitmap.Config.ARGB_8888);
			// The background list holds only this one bitmap, while each hand list gets a bitmap
			// per frame.
			bit_BackGround.add(bmp);
			Canvas bitCan=new Canvas(bmp);
			Paint bitPaint=new Paint();
			bitPaint.setColor(Color.RED);
			bitPaint.setStyle(Paint.Style.FILL);

			// Above 16 pixels wide, dc draws the full face. At 16 or less, the area is filled
			// black and one red pixel is lit at the middle of each side.
			if(projectWidth>16){
			dc.drawClockPandle(bitCan, bitPaint, projectWidth, projectHeight);
			}else{
				//背景
				bitPaint.setColor(Color.BLACK);
				Rect bitRect=new Rect(0, 0, projectWidth, projectHeight);
				bitCan.drawRect(bitRect, bitPaint);
				bitPaint.setColor(Color.RED);
				//时钟点亮4个点，12点和3点和6点和9点
				bitCan.drawPoint(0, (projectHeight+1)/2, bitPaint);
				bitCan.drawPoint((projectWidth+1)/2,0,bitPaint);
				bitCan.drawPoint(projectWidth-1,(projectHeight+1)/2, bitPaint);
				bitCan.drawPoint((projectWidth+1)/2,projectHeight-1,bitPaint);
			}
			// Frames start at 9:45:00. Each frame adds one to the minute and 12 to drawSecond, so
			// drawSecond runs 0, 12, 24, 36, 48. On reaching 60 it resets to 0 and drawHour goes
			// up by one, so the hour is 10 at frame 5 and 15 at frame 30. drawMinute wraps from 59
			// to 0 at frame 15, so the 31 frames cover minutes 45 to 59 and then 0 to 15.
			int drawHour=9;
			int drawMinute=45;
			int drawSecond=0;
			for(int i=0;i<31;i++) {
				// Both wrap checks run before drawing, so the value 60 is never passed to dc.
				if(drawSecond==60){
					drawHour++;
					drawSecond=0;
				}
				if(drawMinute==60)
				{
					drawMinute=0;
				}
				
				Bitmap bmpHour = Bitmap.createBitmap(projectWidth, projectHeight, Bitmap.Config.ARGB_8888);
				bit_Hand_Hour.add(bmpHour);
				Canvas cansHour = new Canvas(bmpHour);
				// The hour hand receives drawSecond in the argument slot that DisplayDraw fills
				// with the calendar minute. Within each hour step that value moves 0, 12, 24, 36,
				// 48.
				dc.drawHourHander(cansHour, bitPaint, drawHour, drawSecond, projectWidth, projectHeight);
				Bitmap bmpMinute = Bitmap.createBitmap(projectWidth, projectHeight, Bitmap.Config.ARGB_8888);
				bit_Hand_Minute.add(bmpMinute);
				Canvas cansMinute = new Canvas(bmpMinute);
				dc.drawMinuteHander(cansMinute, bitPaint, drawMinute, projectWidth, projectHeight);

				// Each frame gets a second-hand bitmap at every width, so all three hand lists end
				// with 31 entries.
				Bitmap bmpSec = Bitmap.createBitmap(projectWidth, projectHeight, Bitmap.Config.ARGB_8888);
				bit_Hand_Second.add(bmpSec);
				Canvas cansSec = new Canvas(bmpSec);
				// At 16 pixels wide or less, nothing is drawn on the second-hand bitmap; it is
				// kept as created.
				if(projectWidth>16){
						// The second hand is passed drawMinute, the same value the minute hand
						// received in this frame.
						dc.drawSecondHander(cansSec, bitPaint, drawMinute, projectWidth, projectHeight);
					}
				
				drawMinute++;
				drawSecond+=12;
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void DisplayDraw() {
		// Uses the same drawing area and face logic as ReDraw, but one bitmap receives the face
		// and all three hands for the current time.
		int projectWidth=parent.width;
		int projectHeight=parent.height;
		if(Edge.isUseEdge()){
			projectWidth=parent.width-Edge.getHeight()*2;
			projectHeight=parent.height-Edge.getHeight()*2;
		}
		dc.setClockWidth(projectWidth);
		dc.setClockHeight(projectHeight);
		Bitmap bmp=Bitmap.createBitmap(projectWidth, projectHeight, Bitmap.Config.ARGB_8888);
				Canvas cans = new Canvas(bmp);
				Paint p = new Paint();
				p.setColor(Color.RED);
				p.setStyle(Paint.Style.FILL);
			
				if(projectWidth>16){
					dc.drawClockPandle(cans, p, projectWidth, projectHeight);
				}else{
					//背景
					p.setColor(Color.BLACK);
					Rect rectPanel=new Rect(0, 0,projectWidth, projectHeight);
					cans.drawRect(rectPanel, p);
					p.setColor(Color.RED);
					//时钟点亮4个点，12点和3点和6点和9点
					cans.drawPoint(0, (projectHeight+1)/2, p);
					cans.drawPoint((projectWidth+1)/2,0,p);
					cans.drawPoint(projectWidth-1,(projectHeight+1)/2, p);
					cans.drawPoint((projectWidth+1)/2,projectHeight-1,p);
				}
		
		        // Calendar.getInstance gives the current time in the default time zone;
		        // HOUR_OF_DAY ranges 0 to 23 and is passed together with the current minute.
		        Calendar cal = Calendar.getInstance();
		        
		        dc.drawHourHander(cans, p, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),projectWidth,projectHeight);
		        dc.drawMinuteHander(cans, p, cal.get(Calendar.MINUTE),projectWidth,projectHeight);
		
		        // Unlike ReDraw, the second hand is drawn here at every width, using the calendar
		        // second.
		        dc.drawSecondHander(cans, p, cal.get(Calendar.SECOND),projectWidth,projectHeight);
		// The finished bitmap is handed to the inherited SetLastdrawing.
		SetLastdrawing(bmp);
	}
	@Override
	public ProcessDataClass GetData(ProcessDataClass data) {
		 // Packs the four lists in a fixed order, with the third constructor argument numbering
		 // them 0 to 3: background, hour, minute, second. If neither ReDraw nor the setters have
		 // run, these fields are still null when passed.
		 List<LedDataElement> dataEls=new ArrayList<LedDataElement>();
		 if(Edge.isUseEdge()){
				// With an edge, the sixth argument is Edge.getHeight(), the same amount ReDraw
				// removed from each side; without an edge it is 0.
				dataEls.add(new LedDataElement(0, 0, 0, bit_BackGround,1,Edge.getHeight(),false));
				dataEls.add(new LedDataElement(0, 0, 1, bit_Hand_Hour,1,Edge.getHeight(),false));
				dataEls.add(new LedDataElement(0, 0, 2, bit_Hand_Minute,1,Edge.getHeight(),false));
				dataEls.add(new LedDataElement(0, 0, 3, bit_Hand_Second,1,Edge.getHeight(),false));
			
			}else{
				dataEls.add(new LedDataElement(0, 0, 0, bit_BackGround,1,0,false));
				dataEls.add(new LedDataElement(0, 0, 1, bit_Hand_Hour,1,0,false));
				dataEls.add(new LedDataElement(0, 0, 2, bit_Hand_Minute,1,0,false));
				dataEls.add(new LedDataElement(0, 0, 3, bit_Hand_Second,1,0,false));
			
			}
		 // The element list and the panel's colour list from the LedProject instance are passed to
		 // LedProtocol, and the same data reference passed in is returned.
		 LedProtocol.GetDataFromElementList(dataEls, data,LedProject.getInstance().getPanel().getColorList());
		 // elementNum is set to 4 here, one for each list added above.
		 elementNum=dataEls.size();
		 return data;
	}

	@Override
	public void Read() {
		
	}

	@Override
	public void Write() {
		
	}
	@Override
	public boolean CheckEdge(int width, int height) {
		return false;
	}
	

	@Override
	public boolean SetValueXML(String xml) {
		return false;
	}

	@Override
	public String GetValueXML() {
		return null;
	}
	@Override
	public LedEffectSetting getEffectSetting() {
		return null;
	}

	@Override
	public void Preset(int preset) {
		
	}

	@Override
	public String GetPreset() {
		return null;
	}

	@Override
	public byte[] GetParam() {
		return null;
	}

	@Override
	public int ContentNum() {
		return 0;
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
	public int getContentNum() {
		return 0;
	}
	@Override
	public List<Bitmap> GetBitmapList() {
		return null;
	}

	@Override
	public int getAvailableWidth() {
		return 0;
	}

	@Override
	public int getPageCount() {
		return 0;
	}
	@Override
	public LedEdge getEdge() {
		return null;
	}
	
	@Override
	public LedEdge setEdge() {
		return null;
	}

}
