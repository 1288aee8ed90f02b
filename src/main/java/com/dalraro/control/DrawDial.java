/*
 * Renders a clock face and red clock-hand images as RGB_565 bitmaps, and turns them or a border
 * setting list into byte lists through the LedControl singleton. Callers set the size, edge style,
 * edge mode and dial style first; each draw method reads these instance fields afresh, so a setter
 * takes effect on the next call. drawDial paints the background as ticks or numerals, and three
 * pointer-array methods each paint 31 frames of one hand swept in 6-degree steps.
 * getCurrentTimeSecond builds a live clock by nesting: the seconds layer draws the minutes layer,
 * which draws the hour layer, which draws drawDial(0), and each layer reads the system clock on
 * its own.
 */
package com.dalraro.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.dalraro.control.comm.LedControl;
import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds one dial's geometry and style; the bitmap and byte-list methods all read these fields at
 * call time, so they depend on the setters having run beforehand.
 */
public class DrawDial {

    /**
     * Set by the constructor, so dip2px and resource lookups in this instance use the activity
     * passed to it.
     */
    MainActivity mActivity;
    /**
     * Starts at 3, below the floor of 8 that setWidth enforces, so only an instance whose width
     * was never set carries this value.
     */
    private float mWidth = 3;
    /**
     * Starts at 0, and Bitmap.createBitmap rejects a zero height, so the pointer-array methods
     * need setHeight called first; drawDial instead raises any side under 2 to 2.
     */
    private float mHeight = 0;
    /**
     * X and Y are whole, non-negative numbers once their setters run; this class stores them for
     * callers but draws nothing from them.
     */
    private float X = 0;
    private float Y = 0;
    /**
     * Zero draws at the full width and height; any other value makes the pointer frames and the
     * state-1 dial 2 pixels smaller on each axis.
     */
    private int mEdgeStyle = 0;
    /**
     * Cast to byte and placed as the seventh entry of getborderParmeter's list; no other method
     * here reads it.
     */
    private int mEdgeMode = 1;
    /**
     * Picks the drawDial branch: 1 draws tick marks, 2 Arabic numerals, 3 Roman numerals; any
     * other value returns the bitmap unpainted.
     */
    private int mDialStyle = 1;
    /**
     * A stored 0 is treated as 1, but only when read through getMultiple, which also writes the 1
     * back.
     */
    private float multiple = 1;
    /**
     * Millisecond clock cast to int at construction, so the long value wraps and the tag can be
     * negative; two instances built in the same millisecond get the same tag.
     */
    private  int time ;
    /**
     * Returns the construction-time stamp, not the current time.
     */
    public   int getTag(){
        return time;
    }
    /**
     * Only keeps the activity and stamps the tag; size and styles keep their field defaults until
     * set.
     */
    public DrawDial(MainActivity activity) {
        mActivity = activity;
        time =(int)System.currentTimeMillis();
    }


    public float getX() {
        return X;
    }

    /**
     * Math.round gives the nearest int, ties upward, before the negative check: setX(2.5f) stores
     * 3, setX(-0.4f) rounds to 0, and setX(-3.6f) rounds to -4 and then clamps to 0.
     */
    public void setX(float x) {
        x = Math.round((x));
        if (x < 0) {
            X = 0;
        } else {
            X = x;
        }
    }

    public float getY() {
        return Y;
    }

    /**
     * Same rounding and clamping to zero as setX.
     */
    public void setY(float y) {
        y = Math.round((y));
        if (y < 0) {
            Y = 0;
        } else {
            Y = y;
        }
    }

    /**
     * Rounds, then floors at 8: setWidth(5.6f) rounds to 6 and stores 8, while setWidth(100.4f)
     * stores 100.
     */
    public void setWidth(float w) {
        w = Math.round((w));
        mWidth = w > 8 ? w : 8;
    }
    public float getWidth() {
        return mWidth;
    }
    /**
     * Same rule as setWidth, so after this call the height is at least 8, and even with the
     * 2-pixel edge trim the pointer bitmaps get a positive size.
     */
    public void setHeight(float h) {
        h = Math.round((h));
        mHeight = h > 8 ? h : 8;
    }
    public float getHeight() {
        return mHeight;
    }

    public int getmEdgeStyle() {
        return mEdgeStyle;
    }

    /**
     * Any int is accepted; the draw methods only test for zero versus non-zero.
     */
    public void setmEdgeStyle(int mEdgeStyle) {
        this.mEdgeStyle = mEdgeStyle;
    }

    public int getmEdgeMode() {
        return mEdgeMode;
    }

    /**
     * Stored unchecked; values outside -128 to 127 wrap when cast to byte in getborderParmeter.
     */
    public void setmEdgeMode(int mEdgeMode) {
        this.mEdgeMode = mEdgeMode;
    }

    /**
     * Builds 31 frames of a short hand, frame i rotated by -90 + 6*i degrees about the bitmap
     * centre; Canvas.rotate turns clockwise for positive angles, so frame 0 points left, frame 15
     * straight up and frame 30 right. The hand runs from the centre toward the top for a quarter
     * of the smaller configured side, with a stroke of that side / 20. Example: 64x32 with edge
     * style 1 gives 62x30 bitmaps centred at (31,15), a stroke of 1.6 and a hand 8 pixels long.
     */
    public  Bitmap[] drawHourPointerArray(){
        Bitmap[] mBitmap = new Bitmap[31];
        int rotate = -90;
        int mTempHeight = 0;
        int mTempWidth = 0;
        // Edge style 0 keeps the configured size and any other style trims 2 pixels from each
        // axis, the same sizing drawDial(1) uses for the background.
        if(getmEdgeStyle()==0){
            mTempHeight = (int) getHeight();
            mTempWidth = (int) getWidth();
        }
        if (getmEdgeStyle() != 0) {
            mTempWidth = (int) (getWidth() - 2);
            mTempHeight = (int) (getHeight() - 2);
        }
        // Each pass gets a fresh bitmap, canvas and paint, so the rotation never accumulates
        // between frames; only the angle variable carries over.
        for (int i = 0; i < 31; i++) {
        Bitmap map = Bitmap.createBitmap(mTempWidth, mTempHeight, Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(map);
                Paint paint = new Paint();
                canvas.drawColor(Color.BLACK);
                paint.setColor(Color.RED);
                paint.setAntiAlias(true);
                // The pivot and the line start sit at the centre of the bitmap as made, while the
                // stroke and length still use the full getWidth and getHeight.
                canvas.rotate(rotate,mTempWidth/2f,mTempHeight/2f);
                // The shorter configured side sets both stroke and length; when width equals
                // height the else branch uses the width, which is the same number.
                if(getWidth()>getHeight()){
                paint.setStrokeWidth(getHeight()/20);
                canvas.drawLine(mTempWidth / 2f, mTempHeight/2f, mTempWidth/2f, mTempHeight/2f - getHeight()/2 / 2, paint);
                }else{
                    paint.setStrokeWidth(getWidth()/20);
                    canvas.drawLine(mTempWidth / 2f, mTempHeight/2f, mTempWidth/2f, mTempHeight/2f - getWidth()/2 / 2, paint);
                }

            // Six degrees per frame, so the 31 frames span 180 degrees, both ends included.
            rotate = rotate+6;
            mBitmap[i] = map;
        }
        return mBitmap;
    }

    /**
     * Same sweep and frame count as drawHourPointerArray, differing only in a thinner stroke of
     * the shorter side / 25; the hand length is the same quarter of that side. Example: 64x32
     * gives a stroke of 1.28 and a length of 8.
     */
    public  Bitmap[] drawMinutePointerArray(){
        Bitmap[] mBitmap = new Bitmap[31];
        int rotate = -90;
        int mTempHeight = 0;
        int mTempWidth = 0;
        if(getmEdgeStyle()==0){
            mTempHeight = (int) getHeight();
            mTempWidth = (int) getWidth();
        }
        if (getmEdgeStyle() != 0) {
            mTempWidth = (int) (getWidth() - 2);
            mTempHeight = (int) (getHeight() - 2);
        }
        for (int i = 0; i < 31; i++) {
            Bitmap map = Bitmap.createBitmap(mTempWidth, mTempHeight, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(map);
            Paint paint = new Paint();
            canvas.drawColor(Color.BLACK);
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            canvas.rotate(rotate,mTempWidth/2f,mTempHeight/2f);
            if(getWidth()>getHeight()){
                paint.setStrokeWidth(getHeight()/25);
                canvas.drawLine(mTempWidth / 2f, mTempHeight/2f, mTempWidth/2f, mTempHeight/2f - getHeight()/2 / 2, paint);
            }else{
                paint.setStrokeWidth(getWidth()/25);
                canvas.drawLine(mTempWidth / 2f, mTempHeight/2f, mTempWidth/2f, mTempHeight/2f - getWidth()/2 / 2, paint);
            }

            rotate = rotate+6;
            mBitmap[i] = map;
        }
        return mBitmap;
    }

    /**
     * Same 31-frame sweep, with a stroke of the shorter side / 30 and a longer hand of a third of
     * that side. Example: 64x32 gives a stroke of about 1.07 and a length of about 10.67, both
     * kept as floats.
     */
    public  Bitmap[] drawSecondsPointerArray(){
        Bitmap[] mBitmap = new Bitmap[31];
        int rotate = -90;
        int mTempHeight = 0;
        int mTempWidth = 0;
        if(getmEdgeStyle()==0){
            mTempHeight = (int) getHeight();
            mTempWidth = (int) getWidth();
        }
        if (getmEdgeStyle() != 0) {
            mTempWidth = (int) (getWidth() - 2);
            mTempHeight = (int) (getHeight() - 2);
        }
        for (int i = 0; i < 31; i++) {
            Bitmap map = Bitmap.createBitmap(mTempWidth, mTempHeight, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(map);
            Paint paint = new Paint();
            canvas.drawColor(Color.BLACK);
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            canvas.rotate(rotate,mTempWidth/2f,mTempHeight/2f);
            if(getWidth()>getHeight()){
                paint.setStrokeWidth(getHeight()/30);
                canvas.drawLine(mTempWidth / 2f, mTempHeight/2f, mTempWidth/2f, mTempHeight/2f - getHeight()/3, paint);
            }else{
                paint.setStrokeWidth(getWidth()/30);
                canvas.drawLine(mTempWidth / 2f, mTempHeight/2f, mTempWidth/2f, mTempHeight/2f - getWidth()/3, paint);
            }

            rotate = rotate+6;
            mBitmap[i] = map;
        }
        return mBitmap;
    }


    /**
     * Renders the background with drawDial(1), so the edge style applies, and hands that one
     * bitmap to the LedControl singleton; the dial style set on this instance decides what is
     * drawn.
     */
    public List<Byte> getBackgroundInfo() {
        //获得背景
        Bitmap bitmap = drawDial(1);
        //byte数组转换

        return LedControl.getInstance().getBitmapByte(bitmap);

    }
   /**
    * Draws all 31 hour frames and passes the whole array, in frame order, to the array overload of
    * getBitmapByte.
    */
   public List<Byte> getHourPointer(){
       Bitmap[] bitmaps = drawHourPointerArray();
       //byte数组转换
       return LedControl.getInstance().getBitmapByte(bitmaps);
   }
    /**
     * Same as getHourPointer but with the thinner minute frames.
     */
    public List<Byte> getMinutePointer(){
        Bitmap[] bitmaps = drawMinutePointerArray();
        //byte数组转换
        return LedControl.getInstance().getBitmapByte(bitmaps);
    }
    /**
     * Same as getHourPointer but with the longest, thinnest frames.
     */
    public List<Byte> getSecondPointer(){
        Bitmap[] bitmaps = drawSecondsPointerArray();
        //byte数组转换
        return LedControl.getInstance().getBitmapByte(bitmaps);
    }

    //获得边框参数
    public List<Byte> getborderParmeter() {

        // Returns a new list on each call with twelve fixed entries; only the seventh, the edge
        // mode cast to byte, changes between calls, and callers may modify the list because it is
        // not shared.
        List<Byte> parmeter = new ArrayList<>();
        parmeter.add((byte) 0x0C);//成员个数
        parmeter.add((byte) 0x01);
        parmeter.add((byte) 0x01);
        parmeter.add((byte) 0x20);
        parmeter.add((byte) 0x00);
        parmeter.add((byte) 0x01);
        parmeter.add((byte) getmEdgeMode());
        parmeter.add((byte) 0x05);
        parmeter.add((byte) 0x00);
        parmeter.add((byte) 0x00);
        parmeter.add((byte) 0x00);
        parmeter.add((byte) 0x00);
        return parmeter;
    }

    // 表盘尺寸参数 实际尺寸
    private static final int STYLE_DIAL_PARMETER = 0;
    // 表盘样式 1
    private static final int STYLE_DIAL_1 = 1;
    // 表盘样式 2
    private static final int STYLE_DIAL_2 = 2;
    // 表盘样式 3
    private static final int STYLE_DIAL_3 = 3;

    /**
     * 枚举 表盘参数样式
     *
     * @param state   类型
     */
    public Bitmap drawDial(int state) {
        // State 0 uses the full configured size, state 1 trims 2 pixels per axis when the edge
        // style is non-zero, and any other state leaves both sizes at 0 until the clamp below
        // lifts them to 2.
        Bitmap b = null;
        //表格尺寸
        int mTempHeight = 0;
        int mTempWidth = 0;
        //实际尺寸
        if (state == STYLE_DIAL_PARMETER) {
            mTempHeight = (int) getHeight();
            mTempWidth = (int) getWidth();
        }
        //导出表格尺寸
        if (state == 1) {
            if(getmEdgeStyle()==0){
                mTempHeight = (int) getHeight();
                mTempWidth = (int) getWidth();
            }else{
                mTempWidth = (int) (getWidth() - 2);
                mTempHeight = (int) (getHeight() - 2);
            }
        }

        // Keeps Bitmap.createBitmap from receiving a zero or negative size; the two sides are
        // clamped separately, so a 0 by 40 request becomes 2 by 40.
        if (mTempWidth <= 2) {
            mTempWidth = 2;
        }

        if (mTempHeight <= 2) {
            mTempHeight = 2;
            }

        // The bitmap is created before the style switch, so an unknown dial style still returns a
        // bitmap of this size with nothing drawn on it.
        b = Bitmap.createBitmap((int) (mTempWidth), (int) mTempHeight, Bitmap.Config.RGB_565);
        switch (getmDialStyle()) {
            case STYLE_DIAL_1:
                Canvas c = new Canvas(b);
                c.drawColor(Color.BLACK);
                Paint paint2 = null;
                paint2 = new Paint();
                paint2.setColor(Color.RED);
                paint2.setFakeBoldText(true);
                // dip2px gets the integer quotient side / 100, so any shorter side under 100 gives
                // dip2px(0) = 0 and a zero stroke width, which Paint draws as a hairline; a
                // 250-pixel side gives 2 dp scaled by screen density.
                if (mTempWidth > mTempHeight) {
                    paint2.setStrokeWidth(dip2px(mActivity,mTempHeight/100));
                } else {
                    paint2.setStrokeWidth(dip2px(mActivity,mTempWidth/100));
                }
                // Twelve ticks, with a cumulative 30-degree turn after each, so 12 x 30 = 360 and
                // the canvas ends where it began. In a wide bitmap each tick runs down from the
                // top edge for a tenth of the height; for 64x32 it goes from (32,0) to (32,3),
                // because 16 / 5 = 3 in integer math.
                for (int i = 0; i < 12; i++) {
                    if (mTempWidth > mTempHeight) {
                        c.drawLine(mTempWidth / 2, 0, mTempWidth / 2, (mTempHeight / 2)/5, paint2);
                        c.rotate(30, mTempWidth / 2, mTempHeight / 2);
                    }else{
                        // In a tall or square bitmap the tick starts at height/2 - width/2, the
                        // top of the centred square whose side is the width; 32x64 draws from
                        // (16,16) to (16,19).
                        c.drawLine(mTempWidth / 2,mTempHeight / 2-mTempWidth/2, mTempWidth / 2, mTempHeight / 2-mTempWidth/2+(mTempWidth / 2)/5, paint2);
                        c.rotate(30, mTempWidth / 2, mTempHeight / 2);
                    }
                }
                break;
            case STYLE_DIAL_2:
                Canvas c2 = new Canvas(b);
                c2.drawColor(Color.BLACK);
                Paint pen2 = null;
                pen2 = new Paint();
                pen2.setFakeBoldText(true);
                // Text size and the fixed offsets below are in pixels, so the numerals keep their
                // size while the ring of positions scales with the bitmap.
                pen2.setTextSize(TEXT_SIZE);
                pen2.setColor(Color.RED);
                pen2.setStrokeWidth(dip2px(mActivity,mTempWidth/200));
                Matrix martix1 = new Matrix();
                martix1.setScale(0.5f, 0.5f);
                // Wide case: positions step by a sixth of the height around the centre, with small
                // pixel nudges; for 64x32, "12" sits at (25,11), "3" at (42,21) and "6" at
                // (26,32), the y values being text baselines.
                if (mTempWidth > mTempHeight) {
                    c2.drawText("12", mTempWidth / 2 - 7, TIME0_0, pen2);
                    c2.drawText("1", mTempWidth / 2 + mTempHeight / 2 / 3, mTempHeight / 6 + TIME0_0 - 6, pen2);
                    c2.drawText("2", mTempWidth / 2 + mTempHeight / 2 / 3 + mTempHeight / 2 / 3 + 3, mTempHeight / 6 + TIME0_0 + mTempHeight / 6 - 6, pen2);
                    c2.drawText("3", mTempWidth / 2 +mTempHeight / 2 - 6, mTempHeight / 2 + TIME0_0 - 6, pen2);
                    c2.drawText("4", mTempWidth / 2 + mTempHeight / 2 / 3 + mTempHeight / 2 / 3 + 3, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3, pen2);
                    c2.drawText("5", mTempWidth / 2 + mTempHeight / 2 / 3 + 3, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3 + mTempHeight / 6, pen2);
                    c2.drawText("6", mTempWidth / 2 - 6, mTempHeight, pen2);
                    c2.drawText("7", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3 + mTempHeight / 6, pen2);
                    c2.drawText("8", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3 - 12, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3, pen2);
                    c2.drawText("9", mTempWidth / 2 -mTempHeight / 2 - 3, mTempHeight / 2 + TIME0_0 - 6, pen2);
                    c2.drawText("10", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3 - 12, mTempHeight / 6 + TIME0_0 + mTempHeight / 6 - 6, pen2);
                    c2.drawText("11", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3, mTempHeight / 6 + TIME0_0 - 6, pen2);
                } else {
                    // Tall or square case: scale is a third of the gap between the centre and a
                    // point 12 pixels short of the right edge; width 60 gives (60 - 12 - 30) / 3 =
                    // 6, so "1" lands at x = 30 + 6 + 9 = 45, and widths up to 28 give a scale of
                    // 0 or less.
                    int scale = (mTempWidth - 12 - mTempWidth / 2) / 3;
                    c2.drawText("12", mTempWidth / 2 - 7, mTempHeight / 2 - mTempWidth / 2 + TIME0_0, pen2);
                    c2.drawText("1", mTempWidth / 2 + scale + 9, mTempHeight / 2 - mTempWidth / 2 + scale + TIME0_0 - 3, pen2);
                    c2.drawText("2", mTempWidth / 2 + scale + scale + 9, mTempHeight / 2 - mTempWidth / 2 + scale + scale + TIME0_0, pen2);
                    c2.drawText("3", mTempWidth - 6, mTempHeight / 2 + TIME0_0 - 6, pen2);
                    c2.drawText("4", mTempWidth / 2 + scale + scale + 9, mTempHeight / 2 + scale + TIME0_0, pen2);
                    c2.drawText("5", mTempWidth / 2 + scale + 9, mTempHeight / 2 + scale + scale + TIME0_0 + 6, pen2);
                    c2.drawText("6", mTempWidth / 2 - 6, mTempHeight / 2 + mTempWidth / 2, pen2);
                    c2.drawText("7", scale + scale - 6, mTempHeight / 2 + scale + scale + TIME0_0 + 6, pen2);
                    c2.drawText("8", scale - 6, mTempHeight / 2 + scale + TIME0_0, pen2);
                    c2.drawText("9", 0, mTempHeight / 2 + TIME0_0 - 6, pen2);
                    c2.drawText("10", scale - 6, mTempHeight / 2 - mTempWidth / 2 + scale + scale + TIME0_0, pen2);
                    c2.drawText("11", scale + scale - 6, mTempHeight / 2 - mTempWidth / 2 + scale + TIME0_0 - 3, pen2);
                }
                break;
            // Same layout as style 2 but with Roman numeral glyphs and no fake bold; in the tall
            // case the numeral three sits 12 pixels from the right edge instead of 6.
            case STYLE_DIAL_3:
                Canvas c3 = new Canvas(b);
                c3.drawColor(Color.BLACK);
                Paint pen3 = null;
                pen3 = new Paint();
                pen3.setColor(Color.RED);
                pen3.setStrokeWidth(dip2px(mActivity,mTempWidth/200));
                pen3.setTextSize(TEXT_SIZE);
                Matrix martix = new Matrix();
                martix.setScale(0.5f, 0.5f);
                if (mTempWidth > mTempHeight) {
                    c3.drawText("Ⅻ", mTempWidth / 2 - 7, TIME0_0, pen3);
                    c3.drawText("Ⅰ", mTempWidth / 2 + mTempHeight / 2 / 3, mTempHeight / 6 + TIME0_0 - 6, pen3);
                    c3.drawText("Ⅱ", mTempWidth / 2 + mTempHeight / 2 / 3 + mTempHeight / 2 / 3 + 3, mTempHeight / 6 + TIME0_0 + mTempHeight / 6 - 6, pen3);
                    c3.drawText("Ⅲ", mTempWidth / 2 +mTempHeight / 2 - 6, mTempHeight / 2 + TIME0_0 - 6, pen3);
                    c3.drawText("Ⅳ", mTempWidth / 2 + mTempHeight / 2 / 3 + mTempHeight / 2 / 3 + 3, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3, pen3);
                    c3.drawText("Ⅴ", mTempWidth / 2 + mTempHeight / 2 / 3 + 3, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3 + mTempHeight / 6, pen3);
                    c3.drawText("Ⅵ", mTempWidth / 2 - 6, mTempHeight, pen3);
                    c3.drawText("Ⅶ", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3 + mTempHeight / 6, pen3);
                    c3.drawText("Ⅷ", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3 - 12, mTempHeight / 6 + mTempHeight / 2 + TIME0_0 - 3, pen3);
                    c3.drawText("IX", mTempWidth / 2 -mTempHeight / 2 - 3, mTempHeight / 2 + TIME0_0 - 6, pen3);
                    c3.drawText("Ⅹ", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3 - 12, mTempHeight / 6 + TIME0_0 + mTempHeight / 6 - 6, pen3);
                    c3.drawText("Ⅺ", mTempWidth / 2 - mTempHeight / 2 / 3 - mTempHeight / 2 / 3, mTempHeight / 6 + TIME0_0 - 6, pen3);
                } else {
                    int scale = (mTempWidth - 12 - mTempWidth / 2) / 3;
                    c3.drawText("Ⅻ", mTempWidth / 2 - 7, mTempHeight / 2 - mTempWidth / 2 + TIME0_0, pen3);
                    c3.drawText("Ⅰ", mTempWidth / 2 + scale + 9, mTempHeight / 2 - mTempWidth / 2 + scale + TIME0_0 - 3, pen3);
                    c3.drawText("Ⅱ", mTempWidth / 2 + scale + scale + 9, mTempHeight / 2 - mTempWidth / 2 + scale + scale + TIME0_0, pen3);
                    c3.drawText("Ⅲ", mTempWidth - 12, mTempHeight / 2 + TIME0_0 - 6, pen3);
                    c3.drawText("Ⅳ", mTempWidth / 2 + scale + scale + 9, mTempHeight / 2 + scale + TIME0_0, pen3);
                    c3.drawText("Ⅴ", mTempWidth / 2 + scale + 9, mTempHeight / 2 + scale + scale + TIME0_0 + 6, pen3);
                    c3.drawText("Ⅵ", mTempWidth / 2 - 6, mTempHeight / 2 + mTempWidth / 2, pen3);
                    c3.drawText("Ⅶ", scale + scale - 6, mTempHeight / 2 + scale + scale + TIME0_0 + 6, pen3);
                    c3.drawText("Ⅷ", scale - 6, mTempHeight / 2 + scale + TIME0_0, pen3);
                    c3.drawText("IX", 0, mTempHeight / 2 + TIME0_0 - 6, pen3);
                    c3.drawText("X", scale - 6, mTempHeight / 2 - mTempWidth / 2 + scale + scale + TIME0_0, pen3);
                    c3.drawText("Ⅺ", scale + scale - 6, mTempHeight / 2 - mTempWidth / 2 + scale + TIME0_0 - 3, pen3);
                }
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Any int is stored; drawDial only draws for 1, 2 and 3.
     */
    public void setDialStyle(int dialStyle) {
        this.mDialStyle = dialStyle;
    }

    public int getmDialStyle() {
        return mDialStyle;
    }

    // 表盘数字的基线偏移
    private int TIME0_0 = 11;

    /**
     * Passed to Paint.setTextSize, which takes pixels; the fixed nudges in drawDial stay the same
     * if this value changes.
     */
    private int TEXT_SIZE = 12;

    //小时时间处理
    private Bitmap getCurrentTimeHour() {

        // Calendar.HOUR gives the 12-hour value, and the minute is read from the same Calendar, so
        // both describe one instant.
        long milliseconds = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        int hour = calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);

        // Each drawDial(0) call renders a new full-size dial: two here are only for sizing and a
        // third is drawn, all at the configured size, since state 0 ignores the edge style.
        Bitmap bitmap = Bitmap.createBitmap(drawDial(STYLE_DIAL_PARMETER).getWidth(), drawDial(STYLE_DIAL_PARMETER).getHeight(), Bitmap.Config.RGB_565);

        Canvas c = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFakeBoldText(true);
        c.drawBitmap(drawDial(STYLE_DIAL_PARMETER), 0, 0, paint);
        paint.setColor(Color.RED);
        // c.getHeight() / 30 is integer division, so a 32-pixel side gives a stroke of 1 and sides
        // under 30 give 0, a hairline.
        if (c.getWidth() > c.getHeight()) {
            paint.setStrokeWidth(c.getHeight() / 30);
        } else {
            paint.setStrokeWidth(c.getWidth() / 30);
        }
        // The angle is hour x 30 plus half a degree per minute from scale(min); at 3:20 the canvas
        // turns 90 + 10 = 100 degrees clockwise from the 12 position.
        switch (hour) {
            case 1:
                c.rotate(30 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 2:
                c.rotate(60 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 3:
                c.rotate(90 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 4:
                c.rotate(120 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 5:
                c.rotate(150 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 6:
                c.rotate(180 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 7:
                c.rotate(210 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 8:
                c.rotate(240 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 9:
                c.rotate(270 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 10:
                c.rotate(300 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 11:
                c.rotate(330 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            // Calendar.HOUR 返回 0-11，0 即 12 点
            case 0:
            case 12:
                c.rotate(0 + scale(min), c.getWidth() / 2, c.getHeight() / 2);
                break;
            default:
                break;
        }
        paint.setAntiAlias(true);

        // Compares the configured fields, not the canvas, to pick the shorter side; the hand is a
        // quarter of it long, so 64x32 draws 32 / 2 / 2 = 8 pixels upward from (32,16) before
        // rotation.
        if (getWidth() < getHeight()) {
            c.drawLine(c.getWidth() / 2, c.getHeight() / 2, c.getWidth() / 2, c.getHeight() / 2 - c.getWidth() / 2 / 2, paint);
        } else {
            c.drawLine(c.getWidth() / 2, c.getHeight() / 2, c.getWidth() / 2, c.getHeight() / 2 - c.getHeight() / 2 / 2, paint);
        }


        return bitmap;
    }

    // 分钟的时间处理
    private Bitmap getCurrentTimeMinutes(){

        // Reads the clock separately from the nested getCurrentTimeHour calls, so near a minute
        // boundary the hour and minute hands can come from different readings.
        long milliseconds = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        int min = calendar.get(Calendar.MINUTE);

        // Calls getCurrentTimeHour twice for size and once more for drawing, so one minute layer
        // renders three hour layers and nine dials.
        Bitmap bitmap = Bitmap.createBitmap(getCurrentTimeHour().getWidth(), getCurrentTimeHour().getHeight(), Bitmap.Config.RGB_565);

        Canvas c = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFakeBoldText(true);
        c.drawBitmap(getCurrentTimeHour(), 0, 0, paint);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        // The stroke is the shorter canvas side / 35 in integer math; a 32-pixel side gives 0, a
        // hairline.
        if (c.getWidth() > c.getHeight()) {
            paint.setStrokeWidth(c.getHeight() / 35);
        } else {
            paint.setStrokeWidth(c.getWidth() / 35);
        }
        // Each minute turns 6 degrees about the centre; minute 0 matches no case and leaves the
        // hand straight up, and 20 minutes gives 120 degrees.
        switch (min) {

            case 1:
                c.rotate(6, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 2:
                c.rotate(12, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 3:
                c.rotate(18, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 4:
                c.rotate(24, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 5:
                c.rotate(30, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 6:
                c.rotate(36, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 7:
                c.rotate(42, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 8:
                c.rotate(48, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 9:
                c.rotate(54, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 10:
                c.rotate(60, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 11:
                c.rotate(66, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 12:
                c.rotate(72, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 13:
                c.rotate(78, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 14:
                c.rotate(84, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 15:
                c.rotate(90, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 16:
                c.rotate(96, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 17:
                c.rotate(102, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 18:
                c.rotate(108, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 19:
                c.rotate(114, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 20:
                c.rotate(120, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 21:
                c.rotate(126, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 22:
                c.rotate(132, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 23:
                c.rotate(138, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 24:
                c.rotate(144, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 25:
                c.rotate(150, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 26:
                c.rotate(156, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 27:
                c.rotate(162, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 28:
                c.rotate(168, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 29:
                c.rotate(174, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 30:
                c.rotate(180, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 31:
                c.rotate(186, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 32:
                c.rotate(192, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 33:
                c.rotate(198, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 34:
                c.rotate(204, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 35:
                c.rotate(210, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 36:
                c.rotate(216, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 37:
                c.rotate(222, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 38:
                c.rotate(228, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 39:
                c.rotate(234, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 40:
                c.rotate(240, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 41:
                c.rotate(246, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 42:
                c.rotate(252, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 43:
                c.rotate(258, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 44:
                c.rotate(264, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 45:
                c.rotate(270, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 46:
                c.rotate(276, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 47:
                c.rotate(282, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 48:
                c.rotate(288, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 49:
                c.rotate(294, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 50:
                c.rotate(300, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 51:
                c.rotate(306, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 52:
                c.rotate(312, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 53:
                c.rotate(318, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 54:
                c.rotate(324, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 55:
                c.rotate(330, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 56:
                c.rotate(336, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 57:
                c.rotate(342, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 58:
                c.rotate(348, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 59:
                c.rotate(354, c.getWidth() / 2, c.getHeight() / 2);
                break;
            default:
                break;
        }
        paint.setAntiAlias(true);

        // The minute hand is a third of the shorter side, longer than the hour hand's quarter;
        // 64x32 gives 32 / 3 = 10 pixels in integer math.
        if (getWidth() < getHeight()) {
            c.drawLine(c.getWidth() / 2, c.getHeight() / 2, c.getWidth() / 2, c.getHeight() / 2 - c.getWidth() / 3, paint);
        } else {
            c.drawLine(c.getWidth() / 2, c.getHeight() / 2, c.getWidth() / 2, c.getHeight() / 2 - c.getHeight() / 3, paint);
        }

        return bitmap;
    }

    //秒的时间处理
    public Bitmap getCurrentTimeSecond() {

        // Top layer of the composed clock, drawn over the minute layer; together with finalBitmap
        // it is the only public way here to get that clock image.
        long milliseconds = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        int sec = calendar.get(Calendar.SECOND);
        // Width comes from a minute render and height from an hour render, and another minute
        // render is drawn below, so one call renders 7 hour layers at 3 dials each, 21 dials in
        // all.
        Bitmap bitmap = Bitmap.createBitmap(getCurrentTimeMinutes().getWidth(), getCurrentTimeHour().getHeight(), Bitmap.Config.RGB_565);

        Canvas c = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFakeBoldText(true);
        c.drawBitmap(getCurrentTimeMinutes(), 0, 0, paint);
        paint.setColor(Color.RED);
        // The stroke is the shorter side / 100 in integer math, so sides under 100 draw a hairline
        // second hand.
        if (c.getWidth() > c.getHeight()) {
            paint.setStrokeWidth(c.getHeight() / 100);
        } else {
            paint.setStrokeWidth(c.getWidth() / 100);
        }
        // Six degrees per second; second 0 leaves the hand at 12, and 45 seconds turns 270
        // degrees, to the 9 position.
        switch (sec) {

            case 1:
                c.rotate(6, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 2:
                c.rotate(12, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 3:
                c.rotate(18, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 4:
                c.rotate(24, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 5:
                c.rotate(30, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 6:
                c.rotate(36, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 7:
                c.rotate(42, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 8:
                c.rotate(48, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 9:
                c.rotate(54, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 10:
                c.rotate(60, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 11:
                c.rotate(66, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 12:
                c.rotate(72, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 13:
                c.rotate(78, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 14:
                c.rotate(84, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 15:
                c.rotate(90, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 16:
                c.rotate(96, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 17:
                c.rotate(102, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 18:
                c.rotate(108, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 19:
                c.rotate(114, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 20:
                c.rotate(120, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 21:
                c.rotate(126, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 22:
                c.rotate(132, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 23:
                c.rotate(138, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 24:
                c.rotate(144, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 25:
                c.rotate(150, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 26:
                c.rotate(156, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 27:
                c.rotate(162, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 28:
                c.rotate(168, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 29:
                c.rotate(174, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 30:
                c.rotate(180, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 31:
                c.rotate(186, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 32:
                c.rotate(192, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 33:
                c.rotate(198, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 34:
                c.rotate(204, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 35:
                c.rotate(210, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 36:
                c.rotate(216, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 37:
                c.rotate(222, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 38:
                c.rotate(228, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 39:
                c.rotate(234, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 40:
                c.rotate(240, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 41:
                c.rotate(246, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 42:
                c.rotate(252, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 43:
                c.rotate(258, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 44:
                c.rotate(264, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 45:
                c.rotate(270, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 46:
                c.rotate(276, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 47:
                c.rotate(282, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 48:
                c.rotate(288, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 49:
                c.rotate(294, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 50:
                c.rotate(300, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 51:
                c.rotate(306, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 52:
                c.rotate(312, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 53:
                c.rotate(318, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 54:
                c.rotate(324, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 55:
                c.rotate(330, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 56:
                c.rotate(336, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 57:
                c.rotate(342, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 58:
                c.rotate(348, c.getWidth() / 2, c.getHeight() / 2);
                break;
            case 59:
                c.rotate(354, c.getWidth() / 2, c.getHeight() / 2);
                break;
            default:
                break;

        }
        paint.setAntiAlias(true);
        // Same length rule as the minute hand, a third of the shorter side, so the second hand has
        // the same length as the minute hand.
        if (getWidth() < getHeight()) {
            c.drawLine(c.getWidth() / 2, c.getHeight() / 2, c.getWidth() / 2, c.getHeight() / 2 - c.getWidth() / 3, paint);
        } else {
            c.drawLine(c.getWidth() / 2, c.getHeight() / 2, c.getWidth() / 2, c.getHeight() / 2 - c.getHeight() / 3, paint);
        }
        return bitmap;
    }

    /**
     * Lazy default: a stored 0 becomes 1 on the first read and stays 1 afterwards.
     */
    public float getMultiple() {
        if (multiple == 0)
            multiple = 1;
        return multiple;
    }

    /**
     * Accepts any value, including 0 and negatives; only 0 is ever replaced, and only by
     * getMultiple.
     */
    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    //放大缩小
    public Bitmap finalBitmap() {
        // The scale of 1 on both axes keeps the clock image's width and height.
        Bitmap bitmap = getCurrentTimeSecond();
        Matrix martix = new Matrix();
        martix.setScale(1f, 1f);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), martix, true);
    }

    //按比例缩放资源图片
    private Bitmap drawBitmap(int src, int state, Float scaleX, float scaleY) {

        // State 0 ignores scaleX and scaleY and scales the resource by dip2px(1.0), the screen
        // density rounded to a whole number; density 2.75 gives (int)(3.25) = 3.
        if (state == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), src);
            Matrix martix = new Matrix();
            martix.postScale(dip2px(mActivity, 1.0f),
                    dip2px(mActivity, 1.0f));
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    martix, true);

            return rotateBitmap;
        } else if (state == 1) {
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), src);
            Matrix martix = new Matrix();
            martix.postScale(dip2px(mActivity, scaleX / 200f),
                    dip2px(mActivity, scaleY / 200f));
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    martix, true);
            return rotateBitmap;

        } else {

            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), src);
            Matrix martix = new Matrix();
            martix.postScale(dip2px(mActivity, scaleX / 200f),
                    dip2px(mActivity, scaleY / 200f));
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    martix, true);
            return rotateBitmap;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds half up by adding 0.5 and truncating: density 3 and 0.5 dp give (int)(2.0) = 2.
        // For negative dp the truncation moves toward zero instead, so -1 dp at density 3 gives
        // (int)(-2.5) = -2.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Returns half the argument for 1 to 59 and 0 for anything else, including 0 and 60; the
     * parameter hides the time field. As the hour hand's extra angle this adds half a degree per
     * minute, so the hand moves across the 30 degrees between hour marks over the hour, and 20
     * gives 10.
     */
    public float scale(int time) {
        float scale = 0;
        switch (time) {
            case 1:
                scale = 0.5f;
                break;
            case 2:
                scale = 1f;
                break;
            case 3:
                scale = 1.5f;
                break;
            case 4:
                scale = 2f;
                break;
            case 5:
                scale = 2.5f;
                break;
            case 6:
                scale = 3f;
                break;
            case 7:
                scale = 3.5f;
                break;
            case 8:
                scale = 4f;
                break;
            case 9:
                scale = 4.5f;
                break;
            case 10:
                scale = 5f;
                break;
            case 11:
                scale = 5.5f;
                break;
            case 12:
                scale = 6f;
                break;
            case 13:
                scale = 6.5f;
                break;
            case 14:
                scale = 7f;
                break;
            case 15:
                scale = 7.5f;
                break;
            case 16:
                scale = 8f;
                break;
            case 17:
                scale = 8.5f;
                break;
            case 18:
                scale = 9f;
                break;
            case 19:
                scale = 9.5f;
                break;
            case 20:
                scale = 10f;
                break;
            case 21:
                scale = 10.5f;
                break;
            case 22:
                scale = 11f;
                break;
            case 23:
                scale = 11.5f;
                break;
            case 24:
                scale = 12f;
                break;
            case 25:
                scale = 12.5f;
                break;
            case 26:
                scale = 13f;
                break;
            case 27:
                scale = 13.5f;
                break;
            case 28:
                scale = 14f;
                break;
            case 29:
                scale = 14.5f;
                break;
            case 30:
                scale = 15f;
                break;
            case 31:
                scale = 15.5f;
                break;
            case 32:
                scale = 16f;
                break;
            case 33:
                scale = 16.5f;
                break;
            case 34:
                scale = 17f;
                break;
            case 35:
                scale = 17.5f;
                break;
            case 36:
                scale = 18f;
                break;
            case 37:
                scale = 18.5f;
                break;
            case 38:
                scale = 19f;
                break;
            case 39:
                scale = 19.5f;
                break;
            case 40:
                scale = 20f;
                break;
            case 41:
                scale = 20.5f;
                break;
            case 42:
                scale = 21f;
                break;
            case 43:
                scale = 21.5f;
                break;
            case 44:
                scale = 22f;
                break;
            case 45:
                scale = 22.5f;
                break;
            case 46:
                scale = 23f;
                break;
            case 47:
                scale = 23.5f;
                break;
            case 48:
                scale = 24f;
                break;
            case 49:
                scale = 24.5f;
                break;
            case 50:
                scale = 25f;
                break;
            case 51:
                scale = 25.5f;
                break;
            case 52:
                scale = 26f;
                break;
            case 53:
                scale = 26.5f;
                break;
            case 54:
                scale = 27f;
                break;
            case 55:
                scale = 27.5f;
                break;
            case 56:
                scale = 28f;
                break;
            case 57:
                scale = 28.5f;
                break;
            case 58:
                scale = 29f;
                break;
            case 59:
                scale = 29.5f;
                break;

        }
        return scale;
    }
}
