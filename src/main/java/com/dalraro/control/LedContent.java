/*
 * Abstract base for content placed in an LED subarea. It holds shared state: IDs, name,
 * background, edge, effect setting, text-to-bitmap setting, line model, paging and offset values,
 * and the owning LedSubarea. It also declares the drawing, data-building and XML hooks each
 * content type implements. A subclass draws in ReDraw and passes the bitmap to SetLastdrawing,
 * which pads it to the subarea size with edge rows when it is narrower. GetData later appends the
 * content's protocol data to a ProcessDataClass. Static helpers format key=value; pairs.
 */
package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalraro.control.define.LedBackground;
import com.dalraro.control.define.LedContentLineModel;
import com.dalraro.control.define.LedContentType;
import com.dalraro.control.define.LedEdge;
import com.dalraro.control.define.LedEffectSetting;
import com.dalraro.control.define.ProcessDataClass;
import com.dalraro.control.define.StringToBmpSetting;

import java.io.IOException;
import java.util.List;

public abstract class LedContent {
	/**
	 * ID and id are separate fields: getID/setID read and write ID, while getId/setId read and
	 * write id.
	 */
	public  String ID ;
	private String id ;
	LedBackground background = new LedBackground();
	public  LedContentType contentType;
	protected int x	 ;
	public LedEdge Edge ;
	protected LedEffectSetting effectSetting ;
	StringToBmpSetting setting=new StringToBmpSetting();
	private LedContentLineModel contentLineModel = LedContentLineModel.Single;

	protected int elementNum=0;
	
	
	public StringToBmpSetting getSetting() {
		return setting;
	}
	public LedContentLineModel getContentLineModel() {
		return contentLineModel;
	}
	public void setContentLineModel(LedContentLineModel contentLineModel) {
		this.contentLineModel = contentLineModel;
	}
	public void setSetting(StringToBmpSetting setting) {
		this.setting = setting;
	}
	protected Bitmap lastDrawing ;
	private Bitmap lastMagDrawing;
	private String name;
    protected int nowPageIndex;
    protected int offsetX;
    public List<Bitmap> bitmapList;
    protected int horizonStretch;
	/**
	 * Owning subarea. Its width and height size the drawing in LedClock.ReDraw and in
	 * SetLastdrawing, so it must be set before either runs.
	 */
	protected LedSubarea parent ;
	

	
	
	/**
	 * When isstring is true the value is cast to String and quoted, so GetOne("n","ab",true) gives
	 * n="ab"; and a non-String value throws ClassCastException. When isstring is false, toString
	 * is used, so GetOne("w",5,false) gives w=5; and a null value throws.
	 */
	public static String GetOne(String key , Object value, boolean isstring){
		String str;
		if(isstring== true){
			str =  key +"=\""+ (String)value+'\"'+";";
		}
		else{
			str=  key +"="+value.toString()+";";
		}
		return str;
	}
	public static String Getone(){
		return ""; 
	}
	/**
	 * Joins the object name and the value's text with a dot. For example,
	 * ("t","Clock","LedContentType") gives t=LedContentType.Clock;
	 */
	public static String GetOneFieldValue(String key , Object value, String objectName)
	{
		return key +"="+objectName+"."+value.toString()+";"; 
	}
	public abstract void ReDraw() throws IOException;
	public abstract Bitmap DrawNow();
	
	/**
	 * Default background is a blank 1x1 ARGB_8888 bitmap.
	 */
	protected Bitmap DrawBackGround() {
		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}
	public abstract int MaxWidth();
	public abstract void Preset(int Edge) ;
    public abstract int getPageCount();
    public abstract int getAvailableWidth();
    public int getContentHeight(){ return 0; }
    public int getContentWidth(){ return 0; }
    public abstract byte[] GetParam() ;
	/**
	 * 调用自身，生成特定数据包,添加到传进来的数据对象里面，同时返回添加后的结果对象
	 * */
	public abstract ProcessDataClass GetData(ProcessDataClass pdc) ;
	public abstract LedContentType GetType() ;
	public abstract byte GetTypeByte() ;
	
	public  abstract boolean SetValueXML(String value);

	public   abstract String GetValueXML( );

	public abstract String GetPreset();

	public abstract List<Bitmap> GetBitmapList();

	public abstract void DisplayDraw() ;
	public abstract void Read() ;
	public abstract void Write();

	public abstract LedEdge setEdge() ;
	public abstract LedEdge getEdge() ;
	 
	public abstract boolean CheckEdge(int x,int y);
	
	public abstract int ContentNum();

	public abstract int getContentNum();

	public abstract LedEffectSetting getEffectSetting();

	/**
	 * Stores the drawing; if it is narrower than the subarea, it is drawn at (1,1)
	 * onto a full-size bitmap with the edge pattern along the top and bottom rows.
	 */
	public void SetLastdrawing(Bitmap b)
	{
		// Only the width is compared, so a full-width bitmap is stored as is whatever its height.
		if(b.getWidth()==parent.width) {
			lastDrawing = b;
		}
		else
		{
			Paint p = new Paint();
			lastDrawing = Bitmap.createBitmap(parent.width, parent.height, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(lastDrawing);
			// The offset of one pixel fits a drawing shrunk by one pixel per side. For example,
			// LedClock with an edge of height 1 draws 62x30 inside a 64x32 subarea.
			c.drawBitmap(b, 1, 1, p);

			// Tiles the edge bitmap along row 0 and row parent.height-1, stepping by its width.
			// For example, a width of 64 with an 8-pixel edge bitmap puts tiles at x=0, 8, and so
			// on up to 56.
			for(int i=0;i<parent.width;i+=Edge.getLedEdgeBmpData().getWidth())
			{
				Bitmap edgebitmap = Edge.getLedEdgeBmpData();
				c.drawBitmap(edgebitmap, i, 0, p);
				c.drawBitmap(Edge.getLedEdgeBmpData(), i, parent.height - 1, p);

			}
		}
	}

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public LedBackground getBackground() {
		return background;
	}
	public void setBackground(LedBackground background) {
		this.background = background;
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}

	public int getNowPageIndex() {
		return nowPageIndex;
	}

	public void setNowPageIndex(int nowPageIndex) {
		this.nowPageIndex = nowPageIndex;
	}

	public int getHorizonStretch() {
		return horizonStretch;
	}

	public void setHorizonStretch(int horizonStretch) {
		this.horizonStretch = horizonStretch;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void setContentType(LedContentType contentType) {
		this.contentType = contentType;
	}

	public List<Bitmap> getBitmapList() {
		return bitmapList;
	}

	public void setBitmapList(List<Bitmap> bitmapList) {
		this.bitmapList = bitmapList;
	}

	public void setEffectSetting(LedEffectSetting ledEffectSetting) {
		effectSetting = ledEffectSetting;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getElementNum() {
		return elementNum;
	}

	public void setElementNum(int elementNum) {
		this.elementNum = elementNum;
	}

	public void setEdge(LedEdge edge ) {
		this.Edge = edge;
	}

	public Bitmap getLastDrawing() {
		return lastDrawing;
	}

	public void setLastDrawing(Bitmap lastDrawing) {
		this.lastDrawing = lastDrawing;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LedSubarea getParent() {
		return parent;
	}

	public void setParent(LedSubarea parent) {
		this.parent = parent;
	}

	public Bitmap getLastMagDrawing() {
		return lastMagDrawing;
	}

	public void setLastMagDrawing(Bitmap lastMagDrawing) {
		this.lastMagDrawing = lastMagDrawing;
	}
}
