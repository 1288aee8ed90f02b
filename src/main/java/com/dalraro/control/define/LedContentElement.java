/*
 * Describes one text element placed on the display: its screen position, font settings, an options
 * string, measuring helpers and a line-formatting helper. Its text comes from content, which is
 * set from the constructor tag or by ChangeSelectIndex picking one '|'-separated entry from
 * options. getContent falls back to the whole options string while content is empty. Widths and
 * heights are measured with a fresh Android Paint, and GetOne builds one assignment statement from
 * elementName. The static dateTypeface is shared by every instance.
 */
package com.dalraro.control.define;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

/// 元素
public class LedContentElement {


/// <summary>
    /// 字库
    /// </summary>
    public static Typeface dateTypeface;//字体

    /// 被缩写
    private int shorted = 0;

    /// 缩写其他语言
    private String shortContent;

    /// 组合文本
    private String combineText;

    /// <summary>
/// 有缩写？
/// </summary>
    public boolean getAbb()
    {
        // True only after setShortedTrue and until setShortedFalse, since those are the only
        // writers of shorted.
        return shorted == 1;
    }

    /// <summary>
/// 获取屏幕坐标X
/// </summary>
/// <returns>The x.</returns>
    public int X()
    {
        return x;
    }
    /// <summary>
/// 获取屏幕坐标Y
/// </summary>
/// <returns>The y.</returns>
    public int Y()
    {
        return y;
    }

    /// <summary>
    /// 可见
    /// </summary>
    private boolean visible = true;

    /// <summary>
/// 可见
/// </summary>
/// <returns><c>true</c>, if visible; <c>false</c> otherwise.</returns>
    public boolean isVisible()
    {
        return visible;
    }

    //新的内容宽度
    private int newContentWidth;
    public int getNewContentWidth() {
        return newContentWidth;
    }

    public void setNewContentWidth(int newContentWidth) {
        this.newContentWidth = newContentWidth;
    }

    //新的单位宽度
    private int newUnitWidth;
    public int getNewUnitWidth() {
        return newUnitWidth;
    }

    public void setNewUnitWidth(int newUnitWidth) {
        this.newUnitWidth = newUnitWidth;
    }


    //新的高度
    private int newHeight;
    public int getNewHeight() {
        return newHeight;
    }

    public void setNewHeight(int newHeight) {
        this.newHeight = newHeight;
    }


    private LedElementSizeModel sizeModel;
    //放大缩小大小
    public LedElementSizeModel getSizeModel() {
        return sizeModel;
    }

    public void setSizeModel(LedElementSizeModel sizeModel) {
        this.sizeModel = sizeModel;
    }

    /// 屏幕坐标
    public Point Location()
    {
        // A new Point is built on each call, so changing it does not move the element; setX and
        // setY do that.
        return new Point(x, y);
    }

    ///
    /// 字体名称
    ///
    ///The name of the font.
    private String font_Name = "宋体";
    ///
    /// 是否加粗
    ///
    ///true if font bold; otherwise, false.
    private boolean font_bold = false;

    ///
    /// 字体是斜体
    ///
    ///true if font italic; otherwise, false.
    private boolean font_italic = false;

    ///
    /// 字体带有下划线
    ///
    ///true if font underline; otherwise, false.
    private boolean font_underline = false;

    ///
    /// 字体带有中划线
    ///
    ///true if font strikeout; otherwise, false.
    private boolean font_strikeout = false;

    ///
    /// 字体大小
    ///
    ///The size of the font.
    private float font_size = 10f;

    //元素名称
    private String elementName;

    /// <summary>
/// 元素名称
/// </summary>
/// <value>The name of the element.</value>
    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    ///
/// 字体
///
///The font.
    public Typeface Font()
    {
        return null;
    }

    //颜色
    private int color;
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    ///
/// 笔刷
///
///The brush.
    public Paint Brush()
    {
        // Returns a new anti-aliased Paint on each call, with its color fixed to red rather than
        // read from the color field.
        Paint brush = new Paint();
        brush.setAntiAlias(true);
        brush.setColor(Color.RED);
        return brush;
    }
    ///
/// 获取配置
///
///The config.
    public String GetConfig()
    {
        return "";
    }
    private String options;
        ///
/// 获取值
///
///The value.
    public String GetValue()
    {
        return "";
    }

    private String Unit;

    private int x=0;
    private int y=0;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    ///
/// 套入配置
///
    public void SetValue(String arg)
    {
        if (arg == "") return;
        }

//值的名字
    private String name;

    //扩展数据名称
    private String valuenEx;
    private boolean hasRectang;
    private int recWidth;
    private int recHeigth;
    private boolean noText;
    /**
     * Positioned text constructor: tag becomes the initial content, and constraint becomes the
     * options list that ChangeSelectIndex splits. tag must be non-null because getContent calls
     * equals on it.
     */
    public LedContentElement(String tag,String constraint,int font_size,int _x,int _y,String name,String valuenEx,String unit)
    {
        this.content = tag;
        this.font_Name = "宋体";

        this.font_size=(float)(font_size);

        this.options = constraint;
        this.x=_x;
        this.y=_y;
        Unit = unit;
        this.name=name;
        this.valuenEx = valuenEx;
    }

    /**
     * With hasRect true, a 100 by 40 rectangle size is recorded; the position keeps its defaults
     * of 0,0 and the font size is 10.
     */
    public LedContentElement(String tag,String constraint,boolean hasRect,String name,String valuenEx,String unit)
    {
        this.content = tag;
        this.font_Name = "宋体";
        this.font_size = 10;
        this.options = constraint;
        if (hasRect) { this.hasRectang = true;
            recWidth=100;
            recHeigth=40;
        }
        Unit = unit;
        this.name=name;
        this.valuenEx = valuenEx;
    }

    /// 无文本元素
    public LedContentElement(boolean noText)
    {
        // Leaves content empty and options null, so getContent returns null and ChangeSelectIndex
        // cannot be used on this element.
        this.font_Name = "宋体";
        this.font_size= 10;
        this.noText=true;
    }

    public void setShortedTrue() {
        shorted = 1;


    }

    public void setShortedFalse() {
        shorted = 0;


    }


    /// 获取原始数据字符串
    public String GetOne(String tag,String attr,Object data,boolean quotes)
    {
        // tag and elementName are joined with no separator. For tag "a.", elementName "title",
        // attr "size" and data 12, the result is a.title.size=12; without quotes and
        // a.title.size="12"; with them. The unquoted path also rewrites every "True" or "False"
        // substring, so "TrueType" becomes "trueType".
        if(quotes)
        {
            return tag+elementName+"."+attr+"=\""+String.valueOf(data)+"\";";
        }
        else
        {
            return tag+elementName+"."+attr+"="+String.valueOf(data).replace("True", "true").replace("False", "false")+";";
        }

    }

    //获得字符的宽度
    public  int getCharWidth(int fontSize,String text) {

        // Measures the string's advance width at the given text size and truncates it toward zero,
        // so 23.8 pixels returns 23.
        Paint paint =new Paint();
        paint.setTextSize(fontSize);
        paint.setColor(Color.RED);paint.setAntiAlias(true);
        float f=paint.measureText(text, 0, text.length());
        return (int)f;
    }

    int ffffSize=10;
    public int AllWidth()
    {
        // Measures valuenEx followed by Unit at the fixed size ffffSize (10), not at font_size; a
        // null part is measured as the text "null".
        return getCharWidth(ffffSize, this.valuenEx+Unit);
    }

    //返回字的高度
    public  int getFontHeight(int fontSize)
    {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setColor(Color.RED);paint.setAntiAlias(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full glyph height; for ascent -9.3
        // and descent 2.4 this returns ceil(11.7) = 12.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    //内容
    private String content="";
    public String getContent() {
        // Until content holds something non-empty, callers get the raw options string, for example
        // "Red|Green" rather than one entry.
        if(content.equals(""))
        {
            return options;
        }
        else
            return content;
    }

    private int optionsIndex=0;

    //选择某个序号(选项以"|"分隔)

    public void ChangeSelectIndex(int index)
    {
        // The bar is escaped because split takes a regex. An index past the end falls back to
        // entry 0: with options "A|B|C", index 1 gives B, and index 5 gives A with optionsIndex
        // reset to 0. A negative index throws.
        String[] strs = options.split("\\|");
        if (index >= strs.length)
        {
            content = strs[0];
            optionsIndex = 0;
        }
        else
        {
            content = strs[index];
            optionsIndex = index;
        }
    }
    /**
     * Only records the index; content is left unchanged, unlike with ChangeSelectIndex.
     */
    public void setOptionsIndex(int optionsIndex) {
        this.optionsIndex = optionsIndex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    private boolean combineMoive=false;
    private boolean needSpace=false;

    // 需要空格
    public boolean isNeedSpace() {
        return needSpace;
    }

    public void setNeedSpace(boolean needSpace) {
        this.needSpace = needSpace;
    }
}
