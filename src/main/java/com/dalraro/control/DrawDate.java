/*
 * Renders a date, weekday and clock panel as small red-on-black bitmaps and prepares byte data for
 * it through LedControl. The instance fields hold the whole configuration: layout type, date, week
 * and time styles, panel size and edge style. drawDate, drawWeek and drawTime each read the
 * current clock and draw one part. drawSubarea centres the enabled parts in one row (type 0) or
 * stacks them (type 1), and finalBitmap returns that image. A second path, drawDateBackground,
 * draws only the fixed separators and unit images with the same two layouts and records the
 * top-left pixel of every field in the public X and Y fields. getBackground and the
 * get*ElementByte methods turn that background and the digit, month and weekday glyph sets into
 * byte lists.
 */
package com.dalraro.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.dalraro.control.comm.LedControl;
import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.ui.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds one panel's settings and the field positions computed from them; none of the drawing
 * methods take arguments, so everything they render comes from these fields and the clock at the
 * moment of the call.
 */
public class DrawDate {
  /**
   * Layout selector read by drawSubarea and drawDateBackground: 0 puts the enabled parts side by
   * side in one row, 1 stacks them vertically; any other value leaves the panel black with no
   * parts placed.
   */
  private int mType = 1;
  /**
   * Date style: 0 hides the date, 1 to 12 pick one of twelve layouts in drawDate and drawDateBack;
   * getMonthSize and the background code need a value in 1..12 whenever the date is shown.
   */
  private int mDate = 1;
  /**
   * Weekday style: 0 hides it, 1 and 2 pick between the week2Int and week1Int glyph sets; other
   * values make drawWeekBack return null.
   */
  private int mWeek = 1;
  /**
   * Clock style: 0 hides it, 1 is hours and minutes, 2 adds seconds, 3 and 4 put unit images after
   * each number; other values make drawTimeBack return null.
   */
  private int mTimeStyle = 1;
  /**
   * Starts at 3 and height at 0, below the minimum of 8 that setWidth and setHeight enforce, so
   * the setters must run before any method that builds a bitmap from this size.
   */
  private float width = 3;
  private float height = 0;
  /**
   * Working copies of the style fields, refreshed at the start of drawDate, drawWeek and drawTime
   * before each switch.
   */
  private int mDateType = 0;
  private int mWeekType = 0;
  private int mTimeType = 0;
  /**
   * 0 makes drawDateBackground use the full panel size; any other value shrinks the background by
   * 2 pixels in each direction.
   */
  private int mEdgeStyle = 0;
  /**
   * Passed unchanged, cast to one byte, into the seventh entry of getborderParmeter.
   */
  private int mEdgeMode = 1;
  /**
   * Panel position kept as whole, non-negative pixel values by the setters; the drawing code in
   * this class does not read it.
   */
  private float X = 0;
  private float Y = 0;
  
  public int getmEdgeStyle(){
  	return mEdgeStyle;
  }
  public void setmEdgeStyle(int mEdgeStyle){
  	this.mEdgeStyle = mEdgeStyle;
  }
  
  public int getmEdgeMode(){
  	return mEdgeMode;
  }
  public void setmEdgeMode(int mEdgeMode){
  	this.mEdgeMode = mEdgeMode;
  }
  
  public float getX(){
  	return X;
  }
  public void setX(float X){
  	// Rounds to the nearest whole pixel before clamping, so setX(-3.2f) gives -3 and then 0, and
  	// setX(12.5f) gives 13.
  	X = Math.round(X);
  	this.X = X<0?0:X;
  }
  
  public float getY(){
  	return Y;
  }
  public void setY(float Y){
  	// Same rule as setX: round first, then raise anything negative to 0.
  	Y = Math.round(Y);
  	this.Y = Y<0?0:Y;
  }
  /**
   * Only stored and returned; no drawing or byte-building method here reads it.
   */
  private int mBorder;
  /**
   * Top-left pixel of each field inside the background bitmap, written by drawDateBackground and
   * clamped to 0 or more at its end. Fields for parts that are switched off are not reset and keep
   * the values from an earlier call.
   */
  public int yearX = 0;
  public int monthX = 0;
  public int dayX = 0;
  public int weekX = 0;
  public int hourX = 0;
  public int minuterX = 0;
  public int secondX = 0;
  public int yearY = 0;
  public int monthY = 0;
  public int dayY = 0;
  public int hourY = 0;
  public int minuterY = 0;
  public int secondY = 0;
  public int weekY = 0;
  /**
   * The low 32 bits of the construction time in milliseconds, fixed for the life of the object and
   * handed out by getTag.
   */
  private int time ;
  /**
   * Static, so every DrawDate shares one activity; each constructor call replaces it, and
   * drawBitmap then loads resources for all instances through the newest activity.
   */
  static MainActivity mActivity = new MainActivity();
  /**
   * Digit glyphs indexed by digit value, 0 to 9; getNumberSize measures entry 0 and
   * getNumberElementByte converts all ten in this order.
   */
  private int[] numberInt = { R.drawable.number00, R.drawable.number01,
      R.drawable.number02, R.drawable.number03, R.drawable.number04,
      R.drawable.number05, R.drawable.number06, R.drawable.number07,
      R.drawable.number08, R.drawable.number09 };

  /**
   * Each month array has twelve entries indexed by Calendar.MONTH, which counts from 0 for
   * January. Date styles 1 to 3 use month3Int, 4 to 6 use month2Int, 7 to 9 use month4Int and 10
   * to 12 use month1Int.
   */
  private int[] month1Int = { R.drawable.bit_month_e00,
      R.drawable.bit_month_e01, R.drawable.bit_month_e02,
      R.drawable.bit_month_e03, R.drawable.bit_month_e04,
      R.drawable.bit_month_e05, R.drawable.bit_month_e06,
      R.drawable.bit_month_e07, R.drawable.bit_month_e08,
      R.drawable.bit_month_e09, R.drawable.bit_month_e10,
      R.drawable.bit_month_e11 };
  private int[] month2Int = { R.drawable.bit_month_g00,
      R.drawable.bit_month_g01, R.drawable.bit_month_g02,
      R.drawable.bit_month_g03, R.drawable.bit_month_g04,
      R.drawable.bit_month_g05, R.drawable.bit_month_g06,
      R.drawable.bit_month_g07, R.drawable.bit_month_g08,
      R.drawable.bit_month_g09, R.drawable.bit_month_g10,
      R.drawable.bit_month_g11 };
  private int[] month3Int = { R.drawable.bit_month_n00,
      R.drawable.bit_month_n01, R.drawable.bit_month_n02,
      R.drawable.bit_month_n03, R.drawable.bit_month_n04,
      R.drawable.bit_month_n05, R.drawable.bit_month_n06,
      R.drawable.bit_month_n07, R.drawable.bit_month_n08,
      R.drawable.bit_month_n09, R.drawable.bit_month_n10,
      R.drawable.bit_month_n11 };
  private int[] month4Int = { R.drawable.bit_month_none00,
      R.drawable.bit_month_none01, R.drawable.bit_month_none02,
      R.drawable.bit_month_none03, R.drawable.bit_month_none04,
      R.drawable.bit_month_none05, R.drawable.bit_month_none06,
      R.drawable.bit_month_none07, R.drawable.bit_month_none08,
      R.drawable.bit_month_none09, R.drawable.bit_month_none10,
      R.drawable.bit_month_none11 };
  private int[] month5Int = { R.drawable.month_en00, R.drawable.month_en01,
      R.drawable.month_en02, R.drawable.month_en03, R.drawable.month_en04,
      R.drawable.month_en05, R.drawable.month_en06, R.drawable.month_en07,
      R.drawable.month_en08, R.drawable.month_en09, R.drawable.month_en10,
      R.drawable.month_en11 };
  private int[] month6Int = { R.drawable.month00, R.drawable.month01,
      R.drawable.month02, R.drawable.month03, R.drawable.month04,
      R.drawable.month05, R.drawable.month06, R.drawable.month07,
      R.drawable.month08, R.drawable.month09, R.drawable.month10,
      R.drawable.month11 };
  /**
   * Each weekday array has seven entries indexed by Calendar.DAY_OF_WEEK minus one, so Sunday
   * (value 1) is entry 0 and Saturday (value 7) is entry 6; week2Int serves style 1 and week1Int
   * style 2.
   */
  private int[] week1Int = { R.drawable.week_en_abb00,
      R.drawable.week_en_abb01, R.drawable.week_en_abb02,
      R.drawable.week_en_abb03, R.drawable.week_en_abb04,
      R.drawable.week_en_abb05, R.drawable.week_en_abb06 };
  private int[] week2Int = { R.drawable.week_en_full00,
      R.drawable.week_en_full01, R.drawable.week_en_full02,
      R.drawable.week_en_full03, R.drawable.week_en_full04,
      R.drawable.week_en_full05, R.drawable.week_en_full06 };
  private int[] week3Int = { R.drawable.week00, R.drawable.week01,
      R.drawable.week02, R.drawable.week03, R.drawable.week04,
      R.drawable.week05, R.drawable.week06 };
  private int[] week4Int = { R.drawable.bit_weektra00,
      R.drawable.bit_weektra01, R.drawable.bit_weektra02,
      R.drawable.bit_weektra03, R.drawable.bit_weektra04,
      R.drawable.bit_weektra05, R.drawable.bit_weektra06 };
  private int[] week5Int = { R.drawable.week_7, R.drawable.week_8,
      R.drawable.week_9, R.drawable.week_10, R.drawable.week_11,
      R.drawable.week_12, R.drawable.week_13 };
  private int[] dateInt = { R.drawable.unit_year, R.drawable.unit_month,
      R.drawable.unit_day };
  /**
   * Unit images placed after the hour, minute and second numbers: timeSInt for clock style 3,
   * timeCInt for clock style 4.
   */
  private int[] timeSInt = { R.drawable.unit_hour, R.drawable.unit_minute,
      R.drawable.unit_second };
  private int[] timeCInt = { R.drawable.bit_weektra07, R.drawable.unit_minute,
      R.drawable.unit_second };
  /**
   * Separator images reloaded at the top of every draw method; drawDateBackground reads their
   * widths, so it depends on the back methods it calls first having loaded them.
   */
  private Bitmap gang;
  private Bitmap xie;
  private Bitmap mao;
  /**
   * Stored scale factor; getMultiple treats a stored 0 as 1.
   */
  private float multiple = 1;

  /**
   * Points the shared static activity at the caller's, so resource loading for every instance goes
   * through this activity from now on, and stamps the instance with its tag value.
   */
  public DrawDate(MainActivity activity) {
  	mActivity = activity;
  	time =(int) System.currentTimeMillis();
  }

  /**
   * Returns the value captured in the constructor; two instances made in the same millisecond get
   * the same tag.
   */
  public int getTag(){
  	
  	return time;
  }
  
  /**
   * Draws the current date in the layout chosen by the date style and returns a 13-pixel-high
   * bitmap. Numbers are drawn as red bold 12-pixel text with baseline 11, and the month comes from
   * the image set of the style's group. Styles outside 1..12, including 0, return the 1 by 1 black
   * placeholder.
   */
  private Bitmap drawDate() {

    gang = drawBitmap(R.drawable.unit_gang);
    xie = drawBitmap(R.drawable.unit_xie);
    mao = drawBitmap(R.drawable.unit_mao);
    mDateType = getmDate();
    Bitmap bitmap;
    gang = drawBitmap(R.drawable.unit_gang);
    // The clock is read once, so year, month and day all come from the same instant even if
    // midnight passes during drawing.
    long time = System.currentTimeMillis();
    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTimeInMillis(time);
    int year = mCalendar.get(Calendar.YEAR);
    // Placeholder that survives only when the style matches no case; every case replaces bitmap,
    // canvas and paint with its own.
    bitmap = Bitmap.createBitmap(1, 1, Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.BLACK);
    Paint paint = new Paint();
    paint.setColor(Color.RED);
    paint.setTextSize(12);
    paint.setAntiAlias(true);
    paint.setFakeBoldText(true);
    // Cases 1 to 3 use the xie separator or none with month3Int, 4 to 6 use gang with month2Int, 7
    // to 9 use month4Int with no separator, 10 to 12 use month1Int with no separator. The fixed x
    // offsets in each case put the parts side by side inside that case's bitmap width.
    switch (mDateType) {
    case 1:
      // Layout 1, in a 78-pixel-wide bitmap: four-digit year at x 0, xie at 27, month image at 33,
      // two-digit day at 54.
      bitmap = Bitmap.createBitmap(78, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      canvas.drawText(year + "", 0, 11, paint);
      Matrix matrixxie1 = new Matrix();
      // Copying through an identity Matrix applies no scaling, rotation or translation, so the
      // separator is drawn at its original size.
      Bitmap bmxie1 = Bitmap.createBitmap(xie, 0, 0, xie.getWidth(),
          xie.getHeight(), matrixxie1, true);
      canvas.drawBitmap(bmxie1, 27, 0, paint);
      // Calendar.MONTH runs 0 to 11, exactly the twelve indexes of the month arrays, so no
      // adjustment is needed.
      int month = mCalendar.get(Calendar.MONTH);
      Bitmap bm3 = drawBitmap(month3Int[month]);
      Matrix matrix3 = new Matrix();
      Bitmap bmgang = Bitmap.createBitmap(bm3, 0, 0, bm3.getWidth(),
          bm3.getHeight(), matrix3, true);
      canvas.drawBitmap(bmgang, 33, 0, paint);
      int day = mCalendar.get(Calendar.DAY_OF_MONTH);
      // Days below 10 get a leading zero so the field always shows two digits: the 5th is drawn as
      // "05", the 25th as "25".
      if (day < 10) {
        canvas.drawText("0" + day, 54, 11, paint);
      } else {
        canvas.drawText(day + "", 54, 11, paint);
      }
     
      break;
    case 2:
      // Layout 2, 55 pixels wide: two-digit year, xie at 14, month at 20, day at 40. For 2024 the
      // year text is 2024 - 2000 = 24; the subtraction is not padded, so a year before 2010 would
      // show a single digit.
      bitmap = Bitmap.createBitmap(55, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      canvas.drawText(year - 2000 + "", 0, 11, paint);
      Matrix matrixxie2 = new Matrix();
      Bitmap bmxie2 = Bitmap.createBitmap(xie, 0, 0, xie.getWidth(),
          xie.getHeight(), matrixxie2, true);
      canvas.drawBitmap(bmxie2, 14, 0, paint);
      int month1 = mCalendar.get(Calendar.MONTH);
      Bitmap bm5 = drawBitmap(month3Int[month1]);
      Matrix matrix4 = new Matrix();
      Bitmap bmgang1 = Bitmap.createBitmap(bm5, 0, 0, bm5.getWidth(),
          bm5.getHeight(), matrix4, true);
      canvas.drawBitmap(bmgang1, 20, 0, paint);
      int day1 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day1 < 10) {
        canvas.drawText("0" + day1, 40, 11, paint);
      } else {
        canvas.drawText(day1 + "", 40, 11, paint);
      }

      break;
    case 3:
      // Layout 3, 71 pixels wide, month first: month image at 0, day at 21, xie at 36, four-digit
      // year at 43.
      bitmap = Bitmap.createBitmap(71, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrix7 = new Matrix();
      int month2 = mCalendar.get(Calendar.MONTH);
      Bitmap bm6 = drawBitmap(month3Int[month2]);
      Bitmap bmgang2 = Bitmap.createBitmap(bm6, 0, 0, bm6.getWidth(),
          bm6.getHeight(), matrix7, true);
      canvas.drawBitmap(bmgang2, 0, 0, paint);
      int day2 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day2 < 10) {
        canvas.drawText("0" + day2, 21, 11, paint);
      } else {
        canvas.drawText(day2 + "", 21, 11, paint);
      }
  
      Matrix matrixxie3 = new Matrix();
      Bitmap bmxie3 = Bitmap.createBitmap(xie, 0, 0, xie.getWidth(),
          xie.getHeight(), matrixxie3, true);
      canvas.drawBitmap(bmxie3, 36, 0, paint);
      canvas.drawText(year + "", 43, 11, paint);
      break;
    case 4:
      // Layout 4, 74 pixels wide: same order as layout 1 but with the gang separator at 29 and the
      // month2Int images at 35, day at 56.
      bitmap = Bitmap.createBitmap(74, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      canvas.drawText(year + "", 0, 11, paint);
      Matrix matrixxie4 = new Matrix();
      Bitmap bmxie4 = Bitmap.createBitmap(gang, 0, 0, gang.getWidth(),
          gang.getHeight(), matrixxie4, true);
      canvas.drawBitmap(bmxie4, 29, 0, paint);
      int month3 = mCalendar.get(Calendar.MONTH);
      Bitmap bm7 = drawBitmap(month2Int[month3]);
      Matrix matrix6 = new Matrix();
      Bitmap bmgang3 = Bitmap.createBitmap(bm7, 0, 0, bm7.getWidth(),
          bm7.getHeight(), matrix6, true);
      canvas.drawBitmap(bmgang3, 35, 0, paint);
      int day3 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day3 < 10) {
        canvas.drawText("0" + day3, 56, 11, paint);
      } else {
        canvas.drawText(day3 + "", 56, 11, paint);
      }

      break;
    case 5:

      // Layout 5, 70 pixels wide: month2Int image at 0, day at 21, gang at 36, four-digit year at
      // 42.
      bitmap = Bitmap.createBitmap(70, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      int month4 = mCalendar.get(Calendar.MONTH);
      Bitmap bm8 = drawBitmap(month2Int[month4]);
      Matrix matrix8 = new Matrix();
      Bitmap bmgang4 = Bitmap.createBitmap(bm8, 0, 0, bm8.getWidth(),
          bm8.getHeight(), matrix8, true);
      canvas.drawBitmap(bmgang4, 0, 0, paint);
      int day4 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day4 < 10) {
        canvas.drawText("0" + day4, 21, 11, paint);
      } else {
        canvas.drawText(day4 + "", 21, 11, paint);
      }
      Matrix matrixxie6 = new Matrix();
      Bitmap bmxie6 = Bitmap.createBitmap(gang, 0, 0, gang.getWidth(),
          gang.getHeight(), matrixxie6, true);
      canvas.drawBitmap(bmxie6, 36, 0, paint);
      canvas.drawText(year + "", 42, 11, paint);
      break;
    case 6:

      // Layout 6, 60 pixels wide: two-digit year at 0, gang at 15, month at 23, day at 45; drawing
      // the separator before the year text is harmless because the two do not overlap.
      bitmap = Bitmap.createBitmap(60, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrixxie = new Matrix();
      Bitmap bmxie = Bitmap.createBitmap(gang, 0, 0, gang.getWidth(),
          gang.getHeight(), matrixxie, true);
      canvas.drawBitmap(bmxie, 15, 0, paint);
      canvas.drawText(year - 2000 + "", 0, 11, paint);
      int month5 = mCalendar.get(Calendar.MONTH);
      Bitmap bm9 = drawBitmap(month2Int[month5]);
      Matrix matrix10 = new Matrix();
      Bitmap bmgang5 = Bitmap.createBitmap(bm9, 0, 0, bm9.getWidth(),
          bm9.getHeight(), matrix10, true);
      canvas.drawBitmap(bmgang5, 23, 0, paint);
      int day5 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day5 < 10) {
        canvas.drawText("0" + day5, 45, 11, paint);
      } else {
        canvas.drawText(day5 + "", 45, 11, paint);
      }

      break;
    case 7:

      // Layout 7, 56 pixels wide and with no separator: four-digit year at 0, month4Int image at
      // 28, day at 43.
      bitmap = Bitmap.createBitmap(56, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      canvas.drawText(year + "", 0, 11, paint);
      Matrix matrix12 = new Matrix();
      int month6 = mCalendar.get(Calendar.MONTH);
      Bitmap bm10 = drawBitmap(month4Int[month6]);
      Bitmap bmgang6 = Bitmap.createBitmap(bm10, 0, 0, bm10.getWidth(),
          bm10.getHeight(), matrix12, true);
      canvas.drawBitmap(bmgang6, 28, 0, paint);
      int day6 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day6 < 10) {
        canvas.drawText("0" + day6, 43, 11, paint);
      } else {
        canvas.drawText(day6 + "", 43, 11, paint);
      }

      break;
    case 8:
      // Layout 8, 43 pixels wide: two-digit year at 0, month at 15, day at 30.
      bitmap = Bitmap.createBitmap(43, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      canvas.drawText(year - 2000 + "", 0, 11, paint);
      Matrix matrix14 = new Matrix();
      int month7 = mCalendar.get(Calendar.MONTH);
      Bitmap bm11 = drawBitmap(month4Int[month7]);
      Bitmap bmgang7 = Bitmap.createBitmap(bm11, 0, 0, bm11.getWidth(),
          bm11.getHeight(), matrix14, true);
      canvas.drawBitmap(bmgang7, 15, 0, paint);
      int day7 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day7 < 10) {
        canvas.drawText("0" + day7, 30, 11, paint);
      } else {
        canvas.drawText(day7 + "", 30, 11, paint);
      }
     
      break;
    case 9:


      Matrix matrix16 = new Matrix();
      // Layout 9, 57 pixels wide: month at 0, day at 15, four-digit year at 29.
      bitmap = Bitmap.createBitmap(57, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      int month8 = mCalendar.get(Calendar.MONTH);
      Bitmap bm12 = drawBitmap(month4Int[month8]);
      Bitmap bmgang8 = Bitmap.createBitmap(bm12, 0, 0, bm12.getWidth(),
          bm12.getHeight(), matrix16, true);
      canvas.drawBitmap(bmgang8, 0, 0, paint);
      int day8 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day8 < 10) {
        canvas.drawText("0" + day8, 15, 11, paint);
      } else {
        canvas.drawText(day8 + "", 15, 11, paint);
      }
     
      canvas.drawText(year + "", 29, 11, paint);
      break;
    case 10:
      Matrix matrix18 = new Matrix();
      // Layout 10, 70 pixels wide, using month1Int: month at 0, day at 25, four-digit year at 43.
      bitmap = Bitmap.createBitmap(70, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      int month9 = mCalendar.get(Calendar.MONTH);
      Bitmap bm13 = drawBitmap(month1Int[month9]);
      Bitmap bmgang9 = Bitmap.createBitmap(bm13, 0, 0, bm13.getWidth(),
          bm13.getHeight(), matrix18, true);
      canvas.drawBitmap(bmgang9, 0, 0, paint);
      int day9 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day9 < 10) {
        canvas.drawText("0" + day9, 25, 11, paint);
      } else {
        canvas.drawText(day9 + "", 25, 11, paint);
      }

      canvas.drawText(year + "", 43, 11, paint);
      break;
    case 11:
      // Layout 11, 57 pixels wide: same positions as layout 10 but with the two-digit year at 43.
      bitmap = Bitmap.createBitmap(57, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrix20 = new Matrix();
      int month10 = mCalendar.get(Calendar.MONTH);
      Bitmap bm14 = drawBitmap(month1Int[month10]);
      Bitmap bmgang10 = Bitmap.createBitmap(bm14, 0, 0, bm14.getWidth(),
          bm14.getHeight(), matrix20, true);
      canvas.drawBitmap(bmgang10, 0, 0, paint);
      int day10 = mCalendar.get(Calendar.DAY_OF_MONTH);
      if (day10 < 10) {
        canvas.drawText("0" + day10, 25, 11, paint);
      } else {
        canvas.drawText(day10 + "", 25, 11, paint);
      }
      canvas.drawText(year - 2000 + "", 43, 11, paint);
   
      break;
    case 12:

      // Layout 12, 76 pixels wide and the only date style that starts with the day: day at 0,
      // month1Int image at 20, four-digit year at 45.
      bitmap = Bitmap.createBitmap(76, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrix22 = new Matrix();
      int day11 = mCalendar.get(Calendar.DAY_OF_MONTH);
   
      if (day11 < 10) {
        canvas.drawText("0" + day11, 0, 11, paint);
      } else {
        canvas.drawText(day11 + "", 0, 11, paint);
      }
      int month11 = mCalendar.get(Calendar.MONTH);
      Bitmap bm15 = drawBitmap(month1Int[month11]);
      Bitmap bmgang11 = Bitmap.createBitmap(bm15, 0, 0, bm15.getWidth(),
          bm15.getHeight(), matrix22, true);
      canvas.drawBitmap(bmgang11, 20, 0, paint);
      canvas.drawText(year + "", 45, 11, paint);
      break;
    default:
      break;
    }

    return bitmap;
  }

  /**
   * Returns the image for today's weekday from the set picked by the week style; style 0 or any
   * other value returns the blank 1 by 1 placeholder.
   */
  private Bitmap drawWeek() {
    mWeekType = getmWeek();
    long time = System.currentTimeMillis();
    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTimeInMillis(time);
    // The local named year holds Calendar.DAY_OF_WEEK here, 1 for Sunday through 7 for Saturday.
    int year = mCalendar.get(Calendar.DAY_OF_WEEK);
    Bitmap bitmap = Bitmap.createBitmap(1, 1, Config.RGB_565);
    year = mCalendar.get(Calendar.DAY_OF_WEEK);
    switch (mWeekType) {
    case 1:
      // Each test maps day value d to array index d - 1, so Wednesday (4) loads entry 3; exactly
      // one test matches per call.
      if (year == 2) {
        bitmap = drawBitmap(week2Int[1]);
      }
      if (year == 3) {
        bitmap = drawBitmap(week2Int[2]);
      }
      if (year == 4) {
        bitmap = drawBitmap(week2Int[3]);
      }
      if (year == 5) {
        bitmap = drawBitmap(week2Int[4]);
      }
      if (year == 6) {
        bitmap = drawBitmap(week2Int[5]);
      }
      if (year == 7) {
        bitmap = drawBitmap(week2Int[6]);
      }
      if (year == 1) {
        bitmap = drawBitmap(week2Int[0]);
      }
      break;
    case 2:
      if (year == 2) {
        bitmap = drawBitmap(week1Int[1]);
      }
      if (year == 3) {
        bitmap = drawBitmap(week1Int[2]);
      }
      if (year == 4) {
        bitmap = drawBitmap(week1Int[3]);
      }
      if (year == 5) {
        bitmap = drawBitmap(week1Int[4]);
      }
      if (year == 6) {
        bitmap = drawBitmap(week1Int[5]);
      }
      if (year == 7) {
        bitmap = drawBitmap(week1Int[6]);
      }
      if (year == 1) {
        bitmap = drawBitmap(week1Int[0]);
      }
      break;
    default:
      break;
    }
    return bitmap;
  }

  /**
   * Draws the current time in the clock style's layout and returns a 13-pixel-high bitmap; hours
   * use HOUR_OF_DAY, so they run 0 to 23 and midnight shows as "00". Style 0 or an unknown style
   * returns the 1 by 1 placeholder.
   */
  private Bitmap drawTime() {

    gang = drawBitmap(R.drawable.unit_gang);
    xie = drawBitmap(R.drawable.unit_xie);
    mao = drawBitmap(R.drawable.unit_mao);
    mTimeType = getmTimeStyle();
    long time = System.currentTimeMillis();
    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTimeInMillis(time);
    int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
    int minute = mCalendar.get(Calendar.MINUTE);
    int second = mCalendar.get(Calendar.SECOND);
    Bitmap bitmap;
    bitmap = Bitmap.createBitmap(1, 1, Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.BLACK);
    Paint paint = new Paint();
    paint.setColor(Color.RED);
    paint.setTextSize(12);
    paint.setAntiAlias(true);
    Matrix matrix = new Matrix();
    switch (mTimeType) {
    // Each case reads the clock again for its own values, so a case's hour, minute and second all
    // come from one instant.
    case 1:
      mao = drawBitmap(R.drawable.unit_mao);
      
      long time1 = System.currentTimeMillis(); 
      Calendar mCalendar1 = Calendar.getInstance();
      mCalendar1.setTimeInMillis(time1);
      int hour1 = mCalendar1.get(Calendar.HOUR_OF_DAY);
      int minute1 = mCalendar1.get(Calendar.MINUTE);
      // Style 1 in 35 pixels: hour at 0, mao separator at 15, minute at 22; at 9:05 it draws "09",
      // the separator, then "05".
      bitmap = Bitmap.createBitmap(35, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrixmao = new Matrix();
      Bitmap maoBm = Bitmap.createBitmap(mao, 0, 0, mao.getWidth(),
          mao.getHeight(), matrixmao, true);
      if (hour1 < 10) {
        canvas.drawText("0" + hour1, 0, 11, paint);
      } else {
        canvas.drawText(hour1 + "", 0, 11, paint);
      }
      canvas.drawBitmap(maoBm, 15, 0, paint);
      if (minute1 < 10) {
        canvas.drawText("0" + minute1, 22, 11, paint);
      } else {
        canvas.drawText(minute1 + "", 22, 11, paint);
      }

      break;
    case 2:
      mao = drawBitmap(R.drawable.unit_mao);
      
      long time2 = System.currentTimeMillis(); 
      Calendar mCalendar2 = Calendar.getInstance();
      mCalendar2.setTimeInMillis(time2);
      int hour2 = mCalendar2.get(Calendar.HOUR_OF_DAY);
      int minute2 = mCalendar2.get(Calendar.MINUTE);
      int second2 = mCalendar2.get(Calendar.SECOND);
      // Style 2 in 56 pixels: the same separator image goes at 15 and 36, with minutes at 22 and
      // seconds at 43.
      bitmap = Bitmap.createBitmap(56, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrixmao2 = new Matrix();
      Bitmap maoBm2 = Bitmap.createBitmap(mao, 0, 0, mao.getWidth(),
          mao.getHeight(), matrixmao2, true);
      if (hour2 < 10) {
        canvas.drawText("0" + hour2, 0, 11, paint);
      } else {
        canvas.drawText(hour2 + "", 0, 11, paint);
      }
      canvas.drawBitmap(maoBm2, 15, 0, paint);
      if (minute2 < 10) {
        canvas.drawText("0" + minute2, 22, 11, paint);
      } else {
        canvas.drawText(minute2 + "", 22, 11, paint);
      }
      canvas.drawBitmap(maoBm2, 36, 0, paint);
      if (second2 < 10) {
        canvas.drawText("0" + second2, 43, 11, paint);
      } else {
        canvas.drawText(second2 + "", 43, 11, paint);
      }

      break;
    case 3:
      mao = drawBitmap(R.drawable.unit_mao);
      
      long time3 = System.currentTimeMillis(); 
      Calendar mCalendar3 = Calendar.getInstance();
      mCalendar3.setTimeInMillis(time3);
      int hour3 = mCalendar3.get(Calendar.HOUR_OF_DAY);
      int minute3 = mCalendar3.get(Calendar.MINUTE);
      int second3 = mCalendar3.get(Calendar.SECOND);
      // Style 3 in 87 pixels: hour at 0, its unit image at 16, minute at 30, unit at 44, second at
      // 57, unit at 73. One identity matrix is reused for all three copies, which is fine because
      // it is never changed.
      bitmap = Bitmap.createBitmap(87, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrixmao3 = new Matrix();
      Bitmap maoBm3 = drawBitmap(timeSInt[0]);
      maoBm3 = Bitmap.createBitmap(maoBm3, 0, 0, maoBm3.getWidth(),
          maoBm3.getHeight(), matrixmao3, true);
      Bitmap maoBm4 = drawBitmap(timeSInt[1]);
      maoBm4 = Bitmap.createBitmap(maoBm4, 0, 0, maoBm4.getWidth(),
          maoBm4.getHeight(), matrixmao3, true);
      Bitmap maoBm5 = drawBitmap(timeSInt[2]);
      maoBm5 = Bitmap.createBitmap(maoBm5, 0, 0, maoBm5.getWidth(),
          maoBm5.getHeight(), matrixmao3, true);
      if (hour3 < 10) {
        canvas.drawText("0" + hour3, 0, 11, paint);
      } else {
        canvas.drawText(hour3 + "", 0, 11, paint);
      }
      canvas.drawBitmap(maoBm3, 16, 0, paint);
      if (minute3 < 10) {
        canvas.drawText("0" + minute3, 30, 11, paint);
      } else {
        canvas.drawText(minute3 + "", 30, 11, paint);
      }
      canvas.drawBitmap(maoBm4, 44, 0, paint);
      if (second3 < 10) {
        canvas.drawText("0" + second3, 57, 11, paint);
      } else {
        canvas.drawText(second3 + "", 57, 11, paint);
      }
      canvas.drawBitmap(maoBm5, 73, 0, paint);
      break;
    case 4:
      mao = drawBitmap(R.drawable.unit_mao);
      
      long time4 = System.currentTimeMillis();
      Calendar mCalendar4 = Calendar.getInstance();
      mCalendar4.setTimeInMillis(time4);
      int hour4 = mCalendar4.get(Calendar.HOUR_OF_DAY);
      int minute4 = mCalendar4.get(Calendar.MINUTE);
      int second4 = mCalendar4.get(Calendar.SECOND);
      // Style 4 uses the same layout as style 3 with the timeCInt images, except that the seconds
      // start at 58 instead of 57.
      bitmap = Bitmap.createBitmap(87, 13, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setColor(Color.RED);
      paint.setTextSize(12);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      Matrix matrixmao4 = new Matrix();
      Bitmap maoBm6 = drawBitmap(timeCInt[0]);
      maoBm6 = Bitmap.createBitmap(maoBm6, 0, 0, maoBm6.getWidth(),
          maoBm6.getHeight(), matrixmao4, true);
      Bitmap maoBm7 = drawBitmap(timeCInt[1]);
      maoBm7 = Bitmap.createBitmap(maoBm7, 0, 0, maoBm7.getWidth(),
          maoBm7.getHeight(), matrixmao4, true);
      Bitmap maoBm8 = drawBitmap(timeCInt[2]);
      maoBm8 = Bitmap.createBitmap(maoBm8, 0, 0, maoBm8.getWidth(),
          maoBm8.getHeight(), matrixmao4, true);
      if (hour4 < 10) {
        canvas.drawText("0" + hour4, 0, 11, paint);
      } else {
        canvas.drawText(hour4 + "", 0, 11, paint);
      }
      canvas.drawBitmap(maoBm6, 16, 0, paint);
      if (minute4 < 10) {
        canvas.drawText("0" + minute4, 30, 11, paint);
      } else {
        canvas.drawText(minute4 + "", 30, 11, paint);
      }
      canvas.drawBitmap(maoBm7, 44, 0, paint);
      if (second4 < 10) {
        canvas.drawText("0" + second4, 58, 11, paint);
      } else {
        canvas.drawText(second4 + "", 58, 11, paint);
      }
      canvas.drawBitmap(maoBm8, 73, 0, paint);
      break;
    default:
      break;
    }
    return bitmap;
  }
  
  /**
   * Builds the live panel: renders date, weekday and time for the current instant and places them
   * on a black canvas the size of the panel according to the layout type. Parts whose style is 0
   * are rendered but not placed.
   */
  protected Bitmap drawSubarea(){
    // Width and height are truncated to int here; with the default height of 0 this call fails,
    // because Bitmap.createBitmap rejects a zero dimension, so setHeight and setWidth must run
    // first.
    Bitmap bitmap = Bitmap.createBitmap((int) getWidth(), (int) getHeight(), Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.BLACK);
    Paint paint = new Paint();
    paint.setColor(Color.RED);

	// All three parts are rendered before the layout switch, even those that will not be drawn, so
	// the canvas code below can use any of them.
	Bitmap bmd = drawDate();
	Bitmap bmw = drawWeek();
	Bitmap bmt = drawTime();
	
	  switch (getmType()){
		// Row layout: every shown part is centred vertically, and the set of shown parts is
		// centred horizontally with 10 pixels between neighbours.
		case 0:
		   int width1 = (int) getWidth();
		   int height1 = (int) getHeight();
		   // Sizes of 2 or less are raised to 2 before the canvas is replaced by a fresh black
		   // one.
		   width1 = (width1 <=2)? 2 : width1;
		   height1 = (height1 <=2)? 2 : height1;
		   bitmap = Bitmap.createBitmap(width1, height1, Config.RGB_565);
		   canvas = new Canvas(bitmap);
		   canvas.drawColor(Color.BLACK);
		   paint = new Paint();
		    // With date, week and time all off the panel stays plain black.
		    if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
		      
		    }
		    if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
		      
		      // A single part is centred by halving both sizes with integer division: a 78 by 13
		      // date on a 160 by 16 panel lands at x 80 - 39 = 41, y 8 - 6 = 2.
		      canvas.drawBitmap(bmd, bitmap.getWidth()/2-bmd.getWidth()/2, bitmap.getHeight()/2-bmd.getHeight()/2, paint);
		    }
		    if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
		    	canvas.drawBitmap(bmw, bitmap.getWidth()/2-bmw.getWidth()/2, bitmap.getHeight()/2-bmw.getHeight()/2, paint);
		    }
		    if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
		    	canvas.drawBitmap(bmt, bitmap.getWidth()/2-bmt.getWidth()/2, bitmap.getHeight()/2-bmt.getHeight()/2, paint);
		    }
		    if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
		      // Two parts share the leftover space: the start is (panel width - both widths - 10)
		      // / 2, and the second part begins its width plus 10 further on.
		      canvas.drawBitmap(bmd, (bitmap.getWidth() - bmd.getWidth() - bmw.getWidth() - 10)/2, bitmap.getHeight()/2-bmd.getHeight()/2, paint);
		      canvas.drawBitmap(bmw, (bitmap.getWidth() - bmd.getWidth() - bmw.getWidth() - 10)/2 + bmd.getWidth() + 10, bitmap.getHeight()/2-bmw.getHeight()/2, paint);
		    }
		    if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
		      
		      // Example: panel 160, date 78 wide, time 35 wide gives start (160 - 78 - 35 - 10) /
		      // 2 = 18, so the date is at 18 and the time at 18 + 78 + 10 = 106.
		      canvas.drawBitmap(bmd, (bitmap.getWidth() - bmd.getWidth() - bmt.getWidth() - 10)/2, bitmap.getHeight()/2-bmd.getHeight()/2, paint);
		      canvas.drawBitmap(bmt, (bitmap.getWidth() - bmd.getWidth() - bmt.getWidth() - 10)/2 + bmd.getWidth() + 10, bitmap.getHeight()/2-bmt.getHeight()/2, paint);
		    }
		    if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
		    	canvas.drawBitmap(bmw, (bitmap.getWidth() - bmw.getWidth() - bmt.getWidth() - 10)/2, bitmap.getHeight()/2-bmw.getHeight()/2, paint);
		    	canvas.drawBitmap(bmt, (bitmap.getWidth() - bmw.getWidth() - bmt.getWidth() - 10)/2 + bmw.getWidth() + 10, bitmap.getHeight()/2-bmt.getHeight()/2, paint);
		    }
		    if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
		    	// Logs the total row width, the three widths plus two 10-pixel gaps, under the tag
		    	// "width".
		    	Log.e("width", ""+(bmd.getWidth() + 10 + bmt.getWidth() + 10 + bmw.getWidth()));
		    	// Three parts use the same rule with two gaps: the start is (panel width - all
		    	// widths - 20) / 2, and each later part starts 10 pixels after the previous one
		    	// ends.
		    	canvas.drawBitmap(bmd, (bitmap.getWidth() - (bmd.getWidth() + bmt.getWidth()+ bmw.getWidth() + 20))/2, bitmap.getHeight()/2-bmd.getHeight()/2, paint);
		    	canvas.drawBitmap(bmw, (bitmap.getWidth() - (bmd.getWidth() + bmt.getWidth()+ bmw.getWidth() + 20))/2 + bmd.getWidth() + 10, bitmap.getHeight()/2-bmw.getHeight()/2, paint);
		    	canvas.drawBitmap(bmt, (bitmap.getWidth() - (bmd.getWidth() + bmt.getWidth()+ bmw.getWidth() + 20))/2 + bmd.getWidth() + 10 + bmw.getWidth() + 10, bitmap.getHeight()/2-bmt.getHeight()/2, paint);
		    }
		    
		    
		    break;
		// Stacked layout: every part is centred horizontally; their vertical centres depend on how
		// many parts are shown.
		case 1:
		   int width = (int) getWidth();
		   int height = (int) getHeight();
		   // Here only negative sizes are replaced by 2, so a size of 0 or 1 passes through
		   // unchanged.
		   width = (width < 0)? 2 : width;
		   height = (height < 0)? 2 : height;
		   bitmap = Bitmap.createBitmap(width, height, Config.RGB_565);
		   canvas = new Canvas(bitmap);
		   canvas.drawColor(Color.BLACK);
		   paint = new Paint();
		    if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
		      
		    }
		    if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
		      
		      canvas.drawBitmap(bmd, bitmap.getWidth()/2-bmd.getWidth()/2, bitmap.getHeight()/2-bmd.getHeight()/2, paint);
		    }
		    if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
		    	canvas.drawBitmap(bmw, bitmap.getWidth()/2-bmw.getWidth()/2, bitmap.getHeight()/2-bmw.getHeight()/2, paint);
		    }
		    if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
		    	canvas.drawBitmap(bmt, bitmap.getWidth()/2-bmt.getWidth()/2, bitmap.getHeight()/2-bmt.getHeight()/2, paint);
		    }
		    if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
		      // Two parts are centred on a quarter and three quarters of the height: on a 32-pixel
		      // panel, centres 8 and 24, so a 13-pixel bitmap starts at 2 and 18.
		      canvas.drawBitmap(bmd, bitmap.getWidth()/2-bmd.getWidth()/2, bitmap.getHeight()/4-bmd.getHeight()/2, paint);
		      canvas.drawBitmap(bmw, bitmap.getWidth()/2-bmw.getWidth()/2, bitmap.getHeight()/4+bitmap.getHeight()/2-bmw.getHeight()/2, paint);
		    }
		    if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
		      
		      canvas.drawBitmap(bmd, bitmap.getWidth()/2-bmd.getWidth()/2, bitmap.getHeight()/4-bmd.getHeight()/2, paint);
		      canvas.drawBitmap(bmt, bitmap.getWidth()/2-bmt.getWidth()/2, bitmap.getHeight()/4+bitmap.getHeight()/2-bmt.getHeight()/2, paint);
		    }
		    if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
		    	canvas.drawBitmap(bmw, bitmap.getWidth()/2-bmw.getWidth()/2, bitmap.getHeight()/4-bmw.getHeight()/2, paint);
		    	canvas.drawBitmap(bmt, bitmap.getWidth()/2-bmt.getWidth()/2, bitmap.getHeight()/4+bitmap.getHeight()/2-bmt.getHeight()/2, paint);
		    }
		    if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
		    	// Three parts are centred on h/3/2, h/2 and h/2 + h/3: for a 48-pixel panel that
		    	// is 8, 24 and 40, each part's top then being its centre minus half its height.
		    	canvas.drawBitmap(bmd, bitmap.getWidth()/2-bmd.getWidth()/2, bitmap.getHeight()/3/2-bmd.getHeight()/2, paint);
		    	canvas.drawBitmap(bmw, bitmap.getWidth()/2-bmw.getWidth()/2, bitmap.getHeight()/2-bmw.getHeight()/2, paint);
		    	canvas.drawBitmap(bmt, bitmap.getWidth()/2-bmt.getWidth()/2, bitmap.getHeight()/2+bitmap.getHeight()/3-bmt.getHeight()/2, paint);
		    }
		    
		    
		    break;
		}
	// For a layout type other than 0 or 1 the plain black canvas from the first line is returned.
	return bitmap;
  }
  
  /**
   * Decodes the resource through the shared activity every time it is called; nothing is cached,
   * so each width lookup below costs a full decode.
   */
  private Bitmap drawBitmap(int imageId) {
    return BitmapFactory.decodeResource(mActivity.getResources(), imageId);
  }
  
  /**
   * A stored 0 is replaced by 1 and written back, so this never returns 0 and callers can divide
   * by the result.
   */
  public float getMultiple() {
    if (multiple == 0) {
      multiple = 1;
    }
    return multiple;
  }
  
  /**
   * Draws the fixed parts of the date field, the separator only, on a 14-pixel-high black bitmap;
   * digits and month images are left black. Style 0 gives the 1 by 1 placeholder and styles
   * outside 0..12 give null.
   */
  protected Bitmap drawDateBack() {
    gang = drawBitmap(R.drawable.unit_gang);
    xie = drawBitmap(R.drawable.unit_xie);
    mao = drawBitmap(R.drawable.unit_mao);
    Bitmap bitmap;
    switch (getmDate()) {
    case 0:
      bitmap = Bitmap.createBitmap(1, 1, Config.RGB_565);
      break;
    case 1:
      bitmap = Bitmap.createBitmap(70, 14, Config.RGB_565);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      Paint paint = new Paint();
      paint.setTextSize(12);
      paint.setColor(Color.RED);
      // The separator x offsets here, 28 for styles 1 and 4, 14 for styles 2 and 6, 35 for styles
      // 3 and 5, are the offsets drawDateBackground adds when it computes the field positions.
      canvas.drawBitmap(xie, 28, 0, paint);
      break;
    case 2:
      bitmap = Bitmap.createBitmap(56, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setTextSize(12);
      paint.setColor(Color.RED);
      canvas.drawBitmap(xie, 14, 0, paint);
      break;
    case 3:
      bitmap = Bitmap.createBitmap(70, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setTextSize(12);
      paint.setColor(Color.RED);
      canvas.drawBitmap(xie, 35, 0, paint);
      break;
    case 4:
      bitmap = Bitmap.createBitmap(70, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setTextSize(12);
      paint.setColor(Color.RED);
      canvas.drawBitmap(gang, 28, 0, paint);
      break;
    case 5:
      bitmap = Bitmap.createBitmap(70, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setTextSize(12);
      paint.setColor(Color.RED);
      canvas.drawBitmap(gang, 35, 0, paint);
      break;
    case 6:
      bitmap = Bitmap.createBitmap(56, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      paint = new Paint();
      paint.setTextSize(12);
      paint.setColor(Color.RED);
      canvas.drawBitmap(gang, 14, 0, paint);
      break;
    case 7:
      // Styles 7 to 12 have no separator, so only the black box of the style's width is produced.
      bitmap = Bitmap.createBitmap(56, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      break;
    case 8:
      bitmap = Bitmap.createBitmap(42, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      break;
    case 9:
      bitmap = Bitmap.createBitmap(56, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      break;
    case 10:
      bitmap = Bitmap.createBitmap(72, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      break;
    case 11:
      bitmap = Bitmap.createBitmap(58, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      break;
    case 12:
      bitmap = Bitmap.createBitmap(72, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);
      break;
    default:
      // Null reaches drawDateBackground, which reads the bitmap's size without a check, so the
      // date style must stay within 0..12.
      bitmap = null;
    }

    return bitmap;
  }

  @SuppressWarnings("unused")
  private Bitmap[] drawWeekStyle() {
    Bitmap[] weekStyle = new Bitmap[7];
    for (int i = 0; i < 7; i++) {
      weekStyle[i] = drawBitmap(week5Int[i]);
    }
    return weekStyle;
  }

  /**
   * Returns a blank black box sized for the weekday field: 63 by 14 for style 1, 28 by 14 for
   * style 2, 1 by 1 for style 0, and null for anything else.
   */
  private Bitmap drawWeekBack() {
    gang = drawBitmap(R.drawable.unit_gang);
    xie = drawBitmap(R.drawable.unit_xie);
    mao = drawBitmap(R.drawable.unit_mao);
    Bitmap bitmap;
    switch (getmWeek()) {
    case 0:
      bitmap = Bitmap.createBitmap(1, 1, Config.RGB_565);
      break;
    case 1:
      bitmap = Bitmap.createBitmap(63, 14, Config.RGB_565);
      break;
    case 2:
      bitmap = Bitmap.createBitmap(28, 14, Config.RGB_565);
      break;
    default:
      bitmap = null;
    }
    return bitmap;
  }

  /**
   * Draws the fixed parts of the clock field on a 14-pixel-high black bitmap, the separators or
   * unit images only, leaving the digit places black. Style 0 gives 1 by 1, unknown styles give
   * null.
   */
  public Bitmap drawTimeBack() {
    gang = drawBitmap(R.drawable.unit_gang);
    xie = drawBitmap(R.drawable.unit_xie);
    mao = drawBitmap(R.drawable.unit_mao);
    Bitmap bitmap;
    Canvas canvas;
    Paint paint;
    switch (getmTimeStyle()) {
    case 0:
      bitmap = Bitmap.createBitmap(1, 1, Config.RGB_565);
      break;
    case 1:
      bitmap = Bitmap.createBitmap(35, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      paint = new Paint();
      canvas.drawColor(Color.BLACK);
      // Style 1 has one separator at x 14, after the hour digits; style 2 adds a second one at 35,
      // after the minute digits.
      canvas.drawBitmap(mao, 14, 0, paint);
      break;
    case 2:
      bitmap = Bitmap.createBitmap(56, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      paint = new Paint();
      canvas.drawColor(Color.BLACK);
      canvas.drawBitmap(mao, 14, 0, paint);
      canvas.drawBitmap(mao, 35, 0, paint);
      break;
    case 3:
      bitmap = Bitmap.createBitmap(81, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      paint = new Paint();
      canvas.drawColor(Color.BLACK);
      // Styles 3 and 4 put the three unit images at x 14, 41 and 68, each 27 pixels apart and 1
      // pixel down.
      canvas.drawBitmap(drawBitmap(timeSInt[0]), 14, 1, paint);
      canvas.drawBitmap(drawBitmap(timeSInt[1]), 41, 1, paint);
      canvas.drawBitmap(drawBitmap(timeSInt[2]), 68, 1, paint);
      break;
    case 4:
      bitmap = Bitmap.createBitmap(81, 14, Config.RGB_565);
      canvas = new Canvas(bitmap);
      paint = new Paint();
      canvas.drawColor(Color.BLACK);
      canvas.drawBitmap(drawBitmap(timeCInt[0]), 14, 1, paint);
      canvas.drawBitmap(drawBitmap(timeCInt[1]), 41, 1, paint);
      canvas.drawBitmap(drawBitmap(timeCInt[2]), 68, 1, paint);
      break;
    default:
      bitmap = null;
    }
    return bitmap;
  }

  /**
   * Builds the background sent by getBackground and records where each field's glyphs belong. The
   * three back bitmaps are placed with the same row or stacked layout as drawSubarea, but with
   * 2-pixel gaps in the row, and every year, month, day, week, hour, minute and second X and Y
   * position is derived from their offsets.
   */
  public Bitmap drawDateBackground() {
    int widthBitmap;
    int heightBitmap;
    // These calls must come first: besides building the back bitmaps they load gang, xie and mao,
    // whose widths are read below. A null result from an out-of-range style fails at the first
    // getHeight or getWidth call.
    Bitmap Dt = drawTimeBack();
    Bitmap Dw = drawWeekBack();
    Bitmap Dd = drawDateBack();
    int mEdge = getmEdgeStyle();
    // Edge style 0 uses the full panel size; otherwise the background is 2 pixels smaller each
    // way, so a 64 by 16 panel gives a 62 by 14 background.
    if (mEdge == 0) {
      widthBitmap = (int) getWidth();
      heightBitmap = (int) getHeight();
    }else{
      widthBitmap = 0;
      heightBitmap = 0;
    }
    if(mEdge != 0){
      widthBitmap = (int) (getWidth()-2);
      heightBitmap = (int) (getHeight()-2);
    }
    // Like drawSubarea this needs width and height set first; with an edge style and a size of 8
    // the background is 6 by 6.
    Bitmap bitmap = Bitmap.createBitmap(widthBitmap, heightBitmap, Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.BLACK);
    Paint paint = new Paint();
    if (getmType() == 0) {
    	// In the row layout every Y position is set, even for hidden parts, to the vertical centre
    	// minus half the part's height: heightBitmap 16 and a 14-pixel date give 8 - 7 = 1.
    	int y = heightBitmap/2;
    	yearY = y - Dd.getHeight()/2;
    	monthY = y - Dd.getHeight()/2;
    	dayY = y - Dd.getHeight()/2;
    	hourY = y - Dt.getHeight()/2;
    	minuterY = y - Dt.getHeight()/2;
    	secondY = y - Dt.getHeight()/2;
    	weekY = y - Dw.getHeight()/2;
      // All three parts on one row. The left edge is the centre minus half the sum of the three
      // widths; the two 2-pixel gaps are not in that sum.
      if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
    
        int x = widthBitmap/2;
        // Example: background width 200, so x is 100; widths 70, 63 and 35 sum to 168, so the date
        // starts at 100 - 84 = 16, the week at 16 + 70 + 2 = 88, and the time at 88 + 63 + 2 =
        // 153.
        canvas.drawBitmap(Dd, x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2, y-Dd.getHeight()/2, paint);
        canvas.drawBitmap(Dw,
            x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/ 2+ Dd.getWidth() + 2,
            y - Dw.getHeight()/ 2, paint);
        canvas.drawBitmap(
            Dt,
            x- (Dd.getWidth() + Dw.getWidth() + Dt.getWidth()) / 2 + Dd.getWidth()+ 2
                + Dw.getWidth() + 2,
            y - Dt.getHeight() / 2, paint);
      		// Each date style fixes where year, month and day sit inside the date bitmap; week and
      		// hour X are the starts of the week and time bitmaps drawn just above.
      		switch(getmDate()){
      		case 1:
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			// Month begins right after the separator that drawDateBack drew at 28, hence 28
      			// plus the xie width; the day follows after one month image, measured on entry 0
      			// of the style's month set.
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 28 + xie.getWidth();
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 2:
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth();
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 3:
      			
      			// Style 3 begins with the month, so monthX is the start of the date bitmap and the
      			// day and year are placed from offset 14 and the separator width.
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth();
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 4:
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 28 + gang.getWidth();
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 28 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 5:
      			
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + gang.getWidth();
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;	
      			break;
      		case 6:
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + gang.getWidth();
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      		  break;
      		case 7:
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			// Styles 7 and 8 have no separator, so month starts at a fixed 28 or 14 pixels and
      			// the day one month image later.
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 28;
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 28 + drawBitmap(month4Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 8:
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14;
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + drawBitmap(month4Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 9:
      			// Styles 9 to 12 start with the month or the day; style 10 and 11 add 14 + 2 after
      			// the month image for the year, style 12 puts the month at 16.
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + drawBitmap(month4Int[0]).getWidth();
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + drawBitmap(month4Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 10:
      			
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2+drawBitmap(month1Int[0]).getWidth();
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2+drawBitmap(month1Int[0]).getWidth()+14 + 2;
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      		  break;
      		case 11:
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2+drawBitmap(month1Int[0]).getWidth();
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2+drawBitmap(month1Int[0]).getWidth()+14 + 2;
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		case 12:
      			dayX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2;
      			monthX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2+14 + 2;
      			yearX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
      			weekX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
      			hourX = x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2;
      			break;
      		}
      		// Minute and second X start from the hour position plus 14, the x of the first
      		// separator in drawTimeBack, plus that separator's width; seconds repeat the same step
      		// once more.
      		if (getmTimeStyle() == 1){
      			minuterX = (x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2 + 14 + mao.getWidth());
      		}else if (getmTimeStyle() == 2){
      			minuterX = (x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2 + 14 + mao.getWidth());
      			secondX = (x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2 + 14 + mao.getWidth() + 14+ mao.getWidth());
      		}else if(getmTimeStyle() == 3){
      			// For styles 3 and 4 the step uses the unit image widths instead of the separator
      			// width, so it follows the same unit set that drawTimeBack drew.
      			minuterX = (x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeSInt[0]).getWidth());
      			secondX = (x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14 + drawBitmap(timeSInt[1]).getWidth());
      		}else if (getmTimeStyle() == 4){
      			minuterX = (x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeCInt[0]).getWidth());
      			secondX = (x - (Dd.getWidth() + Dw.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeCInt[0]).getWidth() + 14 + drawBitmap(timeCInt[1]).getWidth());
      			}
          
        }
        // Date and weekday only: the same row rule with two parts and a single 2-pixel gap; the
        // date field positions follow the per-style offsets used above.
        if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
          
          int x = widthBitmap/2;
          canvas.drawBitmap(Dd, x - (Dd.getWidth() + Dw.getWidth()) / 2,
          		y - Dd.getHeight()/2, paint);
          canvas.drawBitmap(Dw, x - (Dd.getWidth() + Dw.getWidth())/ 2
    		+ Dd.getWidth() + 2, y - Dw.getHeight()/2, paint);
            		switch(getmDate()){
            		case 1:
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			// Here monthX is built from the already computed yearX; the value is the
            			// same as repeating the full expression.
            			monthX = yearX + 28 + xie.getWidth();
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 2:
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + xie.getWidth();
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 3:
            			
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + xie.getWidth();
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            			
            		case 4:
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2 + 28 + gang.getWidth();
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 28 + gang.getWidth() +drawBitmap(month2Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 5:
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + gang.getWidth();
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 6:
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + gang.getWidth();
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            	        break;
            		case 7:
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2 + 28;
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 28 + drawBitmap(month4Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 8:
            			
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14;
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + drawBitmap(month4Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 9:
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + drawBitmap(month4Int[0]).getWidth();
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + drawBitmap(month4Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 10:
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + drawBitmap(month1Int[0]).getWidth();
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 11:
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2 + drawBitmap(month1Int[0]).getWidth();
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		case 12:
            			dayX = x - (Dd.getWidth() + Dw.getWidth())/2;
            			monthX = x - (Dd.getWidth() + Dw.getWidth())/2+14 + 2;
            			yearX = x - (Dd.getWidth() + Dw.getWidth())/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
            			weekX = x - (Dd.getWidth() + Dw.getWidth())/2 + Dd.getWidth() + 2;
            			break;
            		}
            
        }

        // Date and time only: the time bitmap starts 2 pixels after the date, and the date offsets
        // repeat those of the three-part row.
        if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
          
          int x = widthBitmap/2;
          canvas.drawBitmap(Dd, x - (Dd.getWidth() + Dt.getWidth()) / 2,
          		y - Dd.getHeight() / 2, paint);
          canvas.drawBitmap(Dt, x - (Dd.getWidth() + Dt.getWidth()) / 
          		2+ Dd.getWidth() + 2, y - Dt.getHeight()/2, paint);
          
          		switch(getmDate()){
          		case 1:
          			
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2 + 28 + xie.getWidth();
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 2:
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth();
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 3:
          			
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth();
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 4:
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2 + 28 + gang.getWidth();
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 28 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 5:
          			
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + gang.getWidth();
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2+ 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          	        break;
          	    case 6:
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + gang.getWidth();
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          	    case 7:
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2 + 28;
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 28 + drawBitmap(month4Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 8:
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14;
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + drawBitmap(month4Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 9:
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + drawBitmap(month4Int[0]).getWidth();
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + drawBitmap(month4Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 10:
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + drawBitmap(month1Int[0]).getWidth();
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          	        break;
          		case 11:
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2 + drawBitmap(month1Int[0]).getWidth();
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		case 12:
          			dayX = x - (Dd.getWidth() + Dt.getWidth())/2;
          			monthX = x - (Dd.getWidth() + Dt.getWidth())/2+14 + 2;
          			yearX = x - (Dd.getWidth() + Dt.getWidth())/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
          			hourX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2;
          			break;
          		}
          		// Styles 1 and 2 share one rule, so secondX is also set for style 1 even though
          		// that style shows no seconds.
          		if(getmTimeStyle() == 1 || getmTimeStyle() == 2){
          			minuterX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + 14 + mao.getWidth();
          			secondX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + 14 + mao.getWidth() + 14 + mao.getWidth();
          		
          		}else if(getmTimeStyle() == 3){
          			minuterX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + 14 + drawBitmap(timeSInt[0]).getWidth();
          			secondX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14+ drawBitmap(timeSInt[1]).getWidth();
          		}else if(getmTimeStyle() == 4){
          			minuterX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + 14 + drawBitmap(timeCInt[0]).getWidth();
          			secondX = x - (Dd.getWidth() + Dt.getWidth())/2 + Dd.getWidth() + 2 + 14 + drawBitmap(timeCInt[0]).getWidth() + 14 + drawBitmap(timeCInt[1]).getWidth();
          		}
          		
        }
        // Weekday and time only: the week bitmap is the left part of the row and hourX starts 2
        // pixels after it.
        if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
          
          int x = widthBitmap/2;
        canvas.drawBitmap(Dw, x - (Dw.getWidth() + Dt.getWidth())/2, y-Dw.getHeight()/2, paint);
        canvas.drawBitmap(Dt, x - (Dw.getWidth() + Dt.getWidth()) / 
          	2 + Dw.getWidth() + 2, y - Dt.getHeight()/2, paint);
        weekX = x - (Dw.getWidth() + Dt.getWidth())/2;
        
        	hourX = x - (Dw.getWidth() + Dt.getWidth())/2 + Dw.getWidth() + 2;
        	if(getmTimeStyle() == 1 || getmTimeStyle() == 2){
      			minuterX = x - (Dw.getWidth() + Dt.getWidth())/2 + Dw.getWidth() + 2 + 14 + mao.getWidth();
      			secondX = x - (Dw.getWidth() + Dt.getWidth())/2 + Dw.getWidth() + 2 + 14 + mao.getWidth() + 14+ mao.getWidth();
      		
      		}else if(getmTimeStyle() == 3){
      			minuterX = x - (Dw.getWidth() + Dt.getWidth())/2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeSInt[0]).getWidth();
      			secondX = x - (Dw.getWidth() + Dt.getWidth())/2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14 + drawBitmap(timeSInt[1]).getWidth();
      		}else if(getmTimeStyle() == 4){
      			minuterX = x - (Dw.getWidth() + Dt.getWidth())/2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeCInt[0]).getWidth();
      			secondX = x - (Dw.getWidth() + Dt.getWidth())/2 + Dw.getWidth() + 2 + 14 + drawBitmap(timeCInt[0]).getWidth() + 14 + drawBitmap(timeCInt[1]).getWidth();
      		}
        
        }

        // Date only: the date bitmap is centred and the field offsets are measured from its left
        // edge.
        if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
          int x = widthBitmap/2;
          canvas.drawBitmap(Dd,x - Dd.getWidth()/2, y-Dd.getHeight()/2, paint);
          		switch(getmDate()){
          		case 1:
          			yearX = x - Dd.getWidth()/2;
          			monthX = x - Dd.getWidth()/2+ 28 + xie.getWidth();
          			dayX = x - Dd.getWidth()/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
          			break;
          		case 2:
          			yearX = x - Dd.getWidth()/2;
          			monthX = x - Dd.getWidth()/2 + 14 + xie.getWidth();
          			// Day follows the month image, so dayX is monthX plus the width of month entry
          			// 0.
          			dayX = monthX+drawBitmap(month3Int[0]).getWidth();
          			break;
          		case 3:
          			dayX = x - Dd.getWidth()/2 + 14 + xie.getWidth();
          			monthX = x - Dd.getWidth()/2;
          			yearX = x - Dd.getWidth()/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
          			break;
          		case 4:
          			yearX = x - Dd.getWidth()/2;
          			monthX = x - Dd.getWidth()/2 + 28 + gang.getWidth();
          			dayX = x - Dd.getWidth()/2 + 28 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
          			break;
          		case 5:
          			dayX = x - Dd.getWidth()/2 + 14 + gang.getWidth();
          			monthX = x - Dd.getWidth()/2;
          			yearX = x - Dd.getWidth()/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
          			break;
          		case 6:
          			yearX = x - Dd.getWidth()/2;
          			monthX = x - Dd.getWidth()/2 + 14 + gang.getWidth();
          			dayX = x - Dd.getWidth()/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
          	        break;
          		case 7:
          			yearX = x - Dd.getWidth()/2;
          			monthX = x - Dd.getWidth()/2 + 28;
          			dayX = x - Dd.getWidth()/2 + 28 + drawBitmap(month4Int[0]).getWidth();
          			break;
          		case 8:
          			yearX = x - Dd.getWidth()/2;
          			monthX = x - Dd.getWidth()/2 + 14;
          			dayX = x - Dd.getWidth()/2 + 14 + drawBitmap(month4Int[0]).getWidth();
          			break;
          		case 9:
          			monthX = x - Dd.getWidth()/2;
          			dayX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth();
          			yearX = x - Dd.getWidth()/2 + 14 + drawBitmap(month4Int[0]).getWidth();
          			break;
          		case 10:
          			monthX = x - Dd.getWidth()/2;
          			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
          			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
          	        break;
          		case 11:
          			monthX = x - Dd.getWidth()/2;
          			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
          			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
          			break;
          		case 12:
          			dayX = x - Dd.getWidth()/2;
          			monthX = x - Dd.getWidth()/2+14 + 2;
          			yearX = x - Dd.getWidth()/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
          			break;
          		}
          
        }
        // Weekday only: the week bitmap is centred and weekX is its left edge.
        if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
          
          int x = widthBitmap/2;
            canvas.drawBitmap(Dw, x - Dw.getWidth()/2, y-Dw.getHeight()/2, paint);
            weekX = x - Dw.getWidth()/2;
            
        }
        // Time only: the clock bitmap is centred; hourX is its left edge and the minute and second
        // steps follow the style as in the row layouts.
        if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
          
          int x = widthBitmap/2;
            canvas.drawBitmap(Dt, x - Dt.getWidth()/2, y-Dt.getHeight()/2, paint);
            hourX = x - Dt.getWidth()/2;
            if(getmTimeStyle() == 1 || getmTimeStyle() == 2){
      			minuterX = x - Dt.getWidth()/2 + 14 + mao.getWidth();
      			secondX = x - Dt.getWidth()/2 + 14 + mao.getWidth() + 14+ mao.getWidth();
      		
      		}else if(getmTimeStyle() == 3){
      			minuterX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth();
      			secondX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14 + drawBitmap(timeSInt[1]).getWidth();
      		}else if(getmTimeStyle() == 4){
      			minuterX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeCInt[0]).getWidth();
      			secondX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeCInt[0]).getWidth() + 14 + drawBitmap(timeCInt[1]).getWidth();
      		}
        
        }
      
    }
    // Stacked layout. Unlike the row layout, only the shown parts get their Y positions here;
    // hidden ones keep earlier values.
    if (getmType() == 1) {
		if (getmDate()!= 0 && getmWeek()!= 0 && getmTimeStyle()!= 0) {
		    
		    int x = widthBitmap/2;
		    // Three rows centred at h/3/2, h/2 and h/2 + h/3: a 48-pixel background gives centres
		    // 8, 24 and 40, so a 14-pixel date starts at 1, the week at 17 and the time at 33.
		    int y1 = heightBitmap/3/2;
		    canvas.drawBitmap(Dd, x - Dd.getWidth()/2, y1-Dd.getHeight()/2, paint);
		    int y2 = heightBitmap/2;
		    canvas.drawBitmap(Dw, x - Dw.getWidth()/2, y2-Dw.getHeight()/2, paint);
		    int y3 = heightBitmap/2 + heightBitmap/3;

		    canvas.drawBitmap(Dt, x - Dt.getWidth()/2, y3-Dt.getHeight()/2, paint);
		    yearY = y1-Dd.getHeight()/2;
		    monthY = y1-Dd.getHeight()/2;
		    dayY = y1-Dd.getHeight()/2;
		    weekY = y2-Dw.getHeight()/2;
		    hourY = y3-Dt.getHeight()/2;
		    minuterY = y3-Dt.getHeight()/2;
		    secondY = y3-Dt.getHeight()/2;
		    switch(getmDate()){
      			case 1:
      				yearX = x - Dd.getWidth()/2;
      				monthX = x - Dd.getWidth()/2+ 28 + xie.getWidth();
	      			dayX = x - Dd.getWidth()/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
	      			break;
	      		case 2:
	      			yearX = x - Dd.getWidth()/2;
	      			monthX = x - Dd.getWidth()/2 + 14 + xie.getWidth();
	      			dayX = x - Dd.getWidth()/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
	      			break;
	      		case 3:
      				// Style 3 here places the day directly after the month image and the year
      				// after a further 14 plus the separator width, a different order from the row
      				// layout's style 3 offsets.
      				monthX = x - Dd.getWidth()/2;
	      			dayX = x - Dd.getWidth()/2 + drawBitmap(month3Int[0]).getWidth();
	      			yearX = x - Dd.getWidth()/2 + drawBitmap(month3Int[0]).getWidth() + 14 + xie.getWidth();
	      			break;
	      		case 4:
	      			yearX = x - Dd.getWidth()/2;
	      			monthX = x - Dd.getWidth()/2 + 28 + gang.getWidth();
      			dayX = x - Dd.getWidth()/2 + 28 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
      			break;
      		case 5:
      			monthX = x - Dd.getWidth()/2;
      			dayX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth();
      			yearX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth() + gang.getWidth() + 14;
      			break;
      		case 6:
      			yearX = x - Dd.getWidth()/2;
      			monthX = x - Dd.getWidth()/2 + 14 + gang.getWidth();
      			dayX = x - Dd.getWidth()/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
              break;
      		case 7:
      			yearX = x - Dd.getWidth()/2;
      			monthX = x - Dd.getWidth()/2 + 28;
      			dayX = x - Dd.getWidth()/2 + 28 + drawBitmap(month4Int[0]).getWidth();
      			break;
      		case 8:
      			yearX = x - Dd.getWidth()/2;
      			monthX = x - Dd.getWidth()/2 + 14;
      			dayX = x - Dd.getWidth()/2 + 14 + drawBitmap(month4Int[0]).getWidth();
      			break;
      		case 9:
      			monthX = x - Dd.getWidth()/2;
      			dayX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth();
      			yearX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth()+ 14;
      			break;
      		case 10:
      			monthX = x - Dd.getWidth()/2;
      			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
      			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
              break;
      		case 11:
      			monthX = x - Dd.getWidth()/2;
      			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
      			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
      			break;
      		case 12:
      			dayX = x - Dd.getWidth()/2;
      			monthX = x - Dd.getWidth()/2+14 + 2;
      			yearX = x - Dd.getWidth()/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
      			break;
      		}
		    weekX = x - Dw.getWidth()/2;
		    hourX = x - Dt.getWidth()/2;
		    if(getmTimeStyle() == 1 || getmTimeStyle() == 2){
				minuterX = x - Dt.getWidth()/2 + 14 + mao.getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + mao.getWidth() + 14+ mao.getWidth();
			
			}
		    // In the stacked layout styles 3 and 4 both step by the timeSInt image widths.
		    if(getmTimeStyle() == 3 || getmTimeStyle() == 4){
				minuterX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14 + drawBitmap(timeSInt[1]).getWidth();
			}
		   
		}
		// Weekday and time in two rows, centred at a quarter and three quarters of the height: for
		// 32 pixels the centres are 8 and 24.
		if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
		    
		    int x = widthBitmap/2;
		    int y1 = heightBitmap/2;
		    canvas.drawBitmap(Dw, x - Dw.getWidth()/2, y1/2-Dw.getHeight()/2, paint);
		    int y2 = heightBitmap/2 + heightBitmap/2/2;
		    canvas.drawBitmap(Dt, x - Dt.getWidth()/2, y2-Dt.getHeight()/2, paint);
		    weekY = y1/2-Dw.getHeight()/2;
		    hourY = y2-Dt.getHeight()/2;
		    minuterY = y2-Dt.getHeight()/2;
		    secondY = y2-Dt.getHeight()/2;
			    weekX = x - Dw.getWidth()/2;
		    hourX = x - Dt.getWidth()/2;
		    if(getmTimeStyle() == 1 || getmTimeStyle() == 2){
				minuterX = x - Dt.getWidth()/2 + 14 + mao.getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + mao.getWidth() + 14+ mao.getWidth();
			
			}
		    if(getmTimeStyle() == 4 || getmTimeStyle() == 3){
				minuterX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14 + drawBitmap(timeSInt[1]).getWidth();
			}
		   
		}
		// Date and time in two rows, the date on top; the Y positions of year, month and day all
		// take the top of the date bitmap.
		if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
		    
		    int x = widthBitmap/2;
		    int y1 = heightBitmap/2;
		    canvas.drawBitmap(Dd, x - Dd.getWidth()/2, y1/2-Dd.getHeight()/2, paint);
		    int y2 = heightBitmap/2 + heightBitmap/2/2;
		    canvas.drawBitmap(Dt, x - Dt.getWidth()/2, y2-Dt.getHeight()/2, paint);
		    yearY = y1/2-Dd.getHeight()/2;
		    monthY = y1/2-Dd.getHeight()/2;
		    dayY = y1/2-Dd.getHeight()/2;
		    hourY = y2-Dt.getHeight()/2;
		    minuterY = y2-Dt.getHeight()/2;
		    secondY = y2-Dt.getHeight()/2;
	      		switch(getmDate()){
		      		case 1:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 28 + xie.getWidth();
		      			dayX = x - Dd.getWidth()/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
		      			break;
	      			case 2:
	      				yearX = x - Dd.getWidth()/2;
	      				monthX = x - Dd.getWidth()/2+ 14 + xie.getWidth();
	      				dayX = x - Dd.getWidth()/2+ 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
	      				break;
	      			case 3:
			  			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month3Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month3Int[0]).getWidth() + 14 + xie.getWidth();
		      			break;
		      		case 4:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 28 + gang.getWidth();
		      			dayX = x - Dd.getWidth()/2 + 28 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
		      			break;
		      		case 5:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth() + gang.getWidth() + 14;
		      			break;
		      		case 6:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 14 + gang.getWidth();
		      			dayX = x - Dd.getWidth()/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
		              break;
		      		case 7:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 28;
		      			dayX = x - Dd.getWidth()/2 + 28 + drawBitmap(month4Int[0]).getWidth();
		      			break;
		      		case 8:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 14;
		      			dayX = x - Dd.getWidth()/2 + 14 + drawBitmap(month4Int[0]).getWidth();
		      			break;
		      		case 9:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth()+ 14;
		      			break;
		      		case 10:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
		              break;
		      		case 11:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
		      			break;
		      		case 12:
		      			dayX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2+14 + 2;
		      			yearX = x - Dd.getWidth()/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
		      			break;
		      		}
		    hourX = x - Dt.getWidth()/2;
		    if(getmTimeStyle() == 1 || getmTimeStyle() == 2){
				minuterX = x - Dt.getWidth()/2 + 14 + mao.getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + mao.getWidth() + 14 + mao.getWidth();
			
			}
		    if(getmTimeStyle() == 4 || getmTimeStyle() == 3){
				minuterX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14 + drawBitmap(timeSInt[1]).getWidth();
			}
		   
		}
		// Date and weekday in two rows; y2 is half the height plus a quarter, so both rows use the
		// same centres as the other two-row cases.
		if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
		    
		    int x = widthBitmap/2;
		    int y1 = heightBitmap/2;
		    canvas.drawBitmap(Dd, x - Dd.getWidth()/2, y1/2-Dd.getHeight()/2, paint);
		    int y2 = heightBitmap/2 + y1/2;
		    canvas.drawBitmap(Dw, x - Dw.getWidth()/2, y2-Dw.getHeight()/2, paint);
		    yearY = y1/2-Dd.getHeight()/2;
		    monthY = y1/2-Dd.getHeight()/2;
		    dayY = y1/2-Dd.getHeight()/2;
		    weekY = y2-Dw.getHeight()/2;
		    
      		switch(getmDate()){
            		case 1:
            			yearX = x - Dd.getWidth()/2;
            			monthX = x - Dd.getWidth()/2+ 28 + xie.getWidth();
            			dayX = x - Dd.getWidth()/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
            			break;
            		case 2:
            			yearX = x - Dd.getWidth()/2;
            			monthX = x - Dd.getWidth()/2 + 14 + xie.getWidth();
            			dayX = x - Dd.getWidth()/2 + 14 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
            			break;
            		case 3:
            			monthX = x - Dd.getWidth()/2;
            			dayX = x - Dd.getWidth()/2 + drawBitmap(month3Int[0]).getWidth();
            			yearX = x - Dd.getWidth()/2 + drawBitmap(month3Int[0]).getWidth() + 14 + xie.getWidth();
            			break;
            		case 4:
            			yearX = x - Dd.getWidth()/2;
            			monthX = x - Dd.getWidth()/2 + 28 + gang.getWidth();
            			dayX = x - Dd.getWidth()/2 + 28 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
            			break;
            		case 5:
            			monthX = x - Dd.getWidth()/2;
            			dayX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth();
            			yearX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth() + gang.getWidth() + 14;
            			break;
            		case 6:
            			yearX = x - Dd.getWidth()/2;
            			monthX = x - Dd.getWidth()/2 + 14 + gang.getWidth();
            			dayX = x - Dd.getWidth()/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
            	        break;
            		case 7:
            			yearX = x - Dd.getWidth()/2;
            			monthX = x - Dd.getWidth()/2 + 28;
            			dayX = x - Dd.getWidth()/2 + 28 + drawBitmap(month4Int[0]).getWidth();
            			break;
            		case 8:
            			yearX = x - Dd.getWidth()/2;
            			monthX = x - Dd.getWidth()/2 + 14;
            			dayX = x - Dd.getWidth()/2 + 14 + drawBitmap(month4Int[0]).getWidth();
            			break;
            		case 9:
            			monthX = x - Dd.getWidth()/2;
            			dayX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth();
            			yearX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth() + 14;
            			break;
            		case 10:
            			monthX = x - Dd.getWidth()/2;
            			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
            			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
            	        break;
            		case 11:
            			monthX = x - Dd.getWidth()/2;
            			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
            			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
            			break;
            		case 12:
            			dayX = x - Dd.getWidth()/2;
            			monthX = x - Dd.getWidth()/2+14 + 2;
            			yearX = x - Dd.getWidth()/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
            			break;
            		}
      		weekX = x - Dw.getWidth()/2;
		     
		}
		// Date alone is centred vertically on half the height, and its field offsets follow the
		// same per-style table as the other stacked cases.
		if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
		    
		    int x = widthBitmap/2;
		    int y1 = heightBitmap/2;
		    canvas.drawBitmap(Dd, x - Dd.getWidth()/2, y1-Dd.getHeight()/2, paint);
		    yearY = y1-Dd.getHeight()/2;
		    monthY = y1-Dd.getHeight()/2;
		    dayY = y1-Dd.getHeight()/2;
		    		switch(getmDate()){
		      		case 1:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2+ 28 + xie.getWidth();
		      			dayX = x - Dd.getWidth()/2 + 28 + xie.getWidth() + drawBitmap(month3Int[0]).getWidth();
		      			break;
		      		case 2:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 14 + xie.getWidth();
		      			dayX = monthX + drawBitmap(month3Int[0]).getWidth();
		      			break;
		      		case 3:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month3Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 +drawBitmap(month3Int[0]).getWidth() + 14 + xie.getWidth();
		      			break;
		      		case 4:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 28 + gang.getWidth();
		      			dayX = x - Dd.getWidth()/2 + 28 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
		      			break;
		      		case 5:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month2Int[0]).getWidth() + gang.getWidth() + 14;
		      			break;
		      		case 6:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 14 + gang.getWidth();
		      			dayX = x - Dd.getWidth()/2 + 14 + gang.getWidth() + drawBitmap(month2Int[0]).getWidth();
		              break;
		      		case 7:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 28;
		      			dayX = x - Dd.getWidth()/2 + 28 + drawBitmap(month4Int[0]).getWidth();
		      			break;
		      		case 8:
		      			yearX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2 + 14;
		      			dayX = x - Dd.getWidth()/2 + 14 + drawBitmap(month4Int[0]).getWidth();
		      			break;
		      		case 9:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month4Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 +drawBitmap(month4Int[0]).getWidth()+ 14;
		      			break;
		      		case 10:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
		              break;
		      		case 11:
		      			monthX = x - Dd.getWidth()/2;
		      			dayX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth();
		      			yearX = x - Dd.getWidth()/2 + drawBitmap(month1Int[0]).getWidth()+14 + 2;
		      			break;
		      		case 12:
		      			dayX = x - Dd.getWidth()/2;
		      			monthX = x - Dd.getWidth()/2+14 + 2;
		      			yearX = x - Dd.getWidth()/2 + 14 + 2 + drawBitmap(month1Int[0]).getWidth();
		      			break;
		      		}
		   
		}
		// Weekday alone, centred both ways.
		if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
		    
		    int x = widthBitmap/2;
		    int y1 = heightBitmap/2;
		    canvas.drawBitmap(Dw, x - Dw.getWidth()/2, y1-Dw.getHeight()/2, paint);
		    weekY = y1-Dw.getHeight()/2;
		    weekX = x - Dw.getWidth()/2;
		   
			    
		}
		// Time alone, centred; the minute and second steps match the other stacked cases.
		if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
		    
		    int x = widthBitmap/2;
		    int y1 = heightBitmap/2;
		    canvas.drawBitmap(Dt, x - Dt.getWidth()/2, y1-Dt.getHeight()/2, paint);
		    hourY = y1-Dt.getHeight()/2;
		    minuterY = y1-Dt.getHeight()/2;
		    secondY = y1-Dt.getHeight()/2;
		    hourX = x - Dt.getWidth()/2;
		    if(getmTimeStyle() == 1 || getmTimeStyle() == 2){
				minuterX = x - Dt.getWidth()/2 + 14 + mao.getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + mao.getWidth() + 14 + mao.getWidth();
			
			}
		    if(getmTimeStyle() == 4 || getmTimeStyle() == 3){
				minuterX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth();
				secondX = x - Dt.getWidth()/2 + 14 + drawBitmap(timeSInt[0]).getWidth() + 14 + drawBitmap(timeSInt[1]).getWidth();
			}
		   
		
		}
		
    }
    // Every position is raised to 0 if negative; this happens when a part is larger than the
    // background, which makes its centred top or left edge negative.
    if(yearY < 0){
    	yearY = 0;
    }
    if(monthY < 0){
    	monthY = 0;
    }
    if(dayY < 0){
    	dayY = 0;
    }
    if(hourY < 0){
    	hourY = 0;
    }
    if(minuterY < 0){
    	minuterY = 0;
    }
    if(secondY < 0){
    	secondY = 0;
    }
    if(weekY < 0){
    	weekY = 0;
    }
    if(yearX < 0){
    	yearX = 0;
    }
    if(monthX < 0){
    	monthX = 0;
    }
    if(dayX < 0){
    	dayX = 0;
    }
    if(hourX < 0){
    	hourX = 0;
    }
    if(minuterX < 0){
    	minuterX = 0;
    }
    if(secondX < 0){
    	secondX = 0;
    }
    if(weekX < 0){
    	weekX = 0;
    }
    // The canvas drawing and the position fields are both outputs of this call; callers read the
    // fields after it returns.
    return bitmap;
  
  }

  /**
   * Returns a two-element list, width then height, of the digit 0 glyph, as a measure for every
   * digit.
   */
  public List<Integer> getNumberSize() {

    List<Integer> list = new ArrayList<Integer>();
    
    Bitmap bitmap = drawBitmap(numberInt[0]);
    list.add(bitmap.getWidth());
    list.add(bitmap.getHeight());
    

    return list;
  }

  /**
   * Returns width then height of the first month image in the set the date style uses; with style
   * 0 or a style outside 1..12 no image is loaded and the size reads fail.
   */
  public List<Integer> getMonthSize() {

    List<Integer> list = new ArrayList<Integer>();
    Bitmap bitmap = null;
    switch (getmDate()) {
    case 1:
    case 2:
    case 3:
      bitmap = drawBitmap(month3Int[0]);
      break;
    case 4:
    case 5:
    case 6:
      bitmap = drawBitmap(month2Int[0]);
      break;
    case 7:
    case 8:
    case 9:
      bitmap = drawBitmap(month4Int[0]);
      break;
    case 10:
    case 11:
    case 12:
      bitmap = drawBitmap(month1Int[0]);
      break;
    }
    list.add(bitmap.getWidth());
    list.add(bitmap.getHeight());
    return list;
  }

  /**
   * Returns width then height of the first image of the weekday set; the week style must be 1 or
   * 2, or nothing is loaded.
   */
  public List<Integer> getWeekSize() {

    List<Integer> list = new ArrayList<Integer>();
    Bitmap bitmap = null;
    switch (getmWeek()) {
    case 1:
      bitmap = drawBitmap(week2Int[0]);
      break;
    case 2:
      bitmap = drawBitmap(week1Int[0]);
    }
    list.add(bitmap.getWidth());
    list.add(bitmap.getHeight());
    return list;
  }

  /**
   * Converts all ten digit glyphs, in order from 0 to 9, through LedControl and appends one zero
   * byte after them.
   */
  public List<Byte> getNumberElementByte() {

    Bitmap bitMap[] = new Bitmap[10];

    for (int i = 0; i < numberInt.length; i++) {
      Bitmap bitmap = drawBitmap(numberInt[i]);
      bitMap[i] = bitmap;
    }

    List<Byte> numberContent = new ArrayList<Byte>();
    numberContent = LedControl.getInstance().getBitmapByte(bitMap);
    numberContent.add((byte) 0x00);
    return numberContent;
  }

  /**
   * Converts the twelve month images of the date style's set, January first. With a date style
   * outside 1..12 the array stays all null and is passed on as it is. No trailing byte is added
   * here.
   */
  public List<Byte> getMonthElementByte() {
    List<Byte> monthContent = new ArrayList<Byte>();
    Bitmap bitMap[] = new Bitmap[12];
    Bitmap bitmap = null;
    switch (getmDate()) {
    case 1:
    case 2:
    case 3:
      for (int i = 0; i < month3Int.length; i++) {
        bitmap = drawBitmap(month3Int[i]);
        bitMap[i] = bitmap;
      }
      break;
    case 4:
    case 5:
    case 6:
      for (int i = 0; i < month2Int.length; i++) {
        bitmap = drawBitmap(month2Int[i]);
        bitMap[i] = bitmap;
      }
      break;
    case 7:
    case 8:
    case 9:
      for (int i = 0; i < month4Int.length; i++) {
        bitmap = drawBitmap(month4Int[i]);
        bitMap[i] = bitmap;
      }
      break;
    case 10:
    case 11:
    case 12:
      for (int i = 0; i < month1Int.length; i++) {
        bitmap = drawBitmap(month1Int[i]);
        bitMap[i] = bitmap;
      }
      break;
    }
    monthContent = LedControl.getInstance().getBitmapByte(bitMap);
    return monthContent;
  }

  /**
   * Converts the seven weekday images of the chosen set, Sunday first, and appends one zero byte;
   * a week style other than 1 or 2 leaves the array null-filled.
   */
  public List<Byte> getWeekElementByte() {

    List<Byte> weekContent = new ArrayList<Byte>();

    Bitmap bitMap[] = new Bitmap[7];
    Bitmap bitmap = null;
    switch (getmWeek()) {
    case 1:
      for (int i = 0; i < 7; i++) {
        bitmap = drawBitmap(week2Int[i]);
        bitMap[i] = bitmap;
      }
      break;
    case 2:
      for (int i = 0; i < 7; i++) {
        bitmap = drawBitmap(week1Int[i]);
        bitMap[i] = bitmap;
      }
      break;
    }
    weekContent = LedControl.getInstance().getBitmapByte(bitMap);
    weekContent.add((byte) 0x00);
    return weekContent;
  }
  
  /**
   * Calls drawDateBackground, so besides returning the bytes it refreshes every position field for
   * the current settings.
   */
  public List<Byte> getBackground(){
    
    Bitmap bitmap = drawDateBackground();

    List<Byte> mBackground = LedControl.getInstance().getBitmapByte(bitmap);
    return mBackground;
  }
  
  /**
   * Stores the value as given; a 0 is only replaced later, by getMultiple.
   */
  public void setMultiple(float multiple) {
    this.multiple = multiple;
  }
  
  /**
   * The count depends only on which of date, week and time are on: date alone 4, week alone 2,
   * time alone 4, date and week 5, week and time 5, date and time 7, all three 8.
   */
  public int getElementCount(){
    // stays 0 when date, week and time are all switched off
    int count = 0;
    if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
      count = 8;
    }else if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() != 0) {
      count = 5;
    }else if (getmDate() != 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
      count = 5;
    }else if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
      count = 7;
    }else if (getmDate() == 0 && getmWeek() == 0 && getmTimeStyle() != 0) {
      count = 4;
    }else if (getmDate() == 0 && getmWeek() != 0 && getmTimeStyle() == 0) {
      count = 2;
    }else if (getmDate() != 0 && getmWeek() == 0 && getmTimeStyle() == 0) {
      count = 4;
    }
    return count;
  }
  
  /**
   * Builds a fixed twelve-byte list in which only the seventh byte varies, carrying the edge mode.
   */
  public List<Byte> getborderParmeter() {
    
    List<Byte> borderContent = new ArrayList<Byte>();
    borderContent.add((byte) 0x0c);
    borderContent.add((byte) 0x01);
    borderContent.add((byte) 0x01);
    borderContent.add((byte) 0x20);
    borderContent.add((byte) 0x00);
    borderContent.add((byte) 0x01);
    // The cast keeps the low 8 bits, so edge modes 0 to 127 pass unchanged and 300 would become
    // 44.
    borderContent.add((byte) getmEdgeMode());
    borderContent.add((byte) 0x05);
    borderContent.add((byte) 0x00);
    borderContent.add((byte) 0x00);
    borderContent.add((byte) 0x00);
    borderContent.add((byte) 0x00);
    return borderContent;
  }

  /**
   * Returns a copy of drawSubarea's panel made through a matrix scaled by 1, so its size equals
   * the panel's truncated width and height.
   */
  public Bitmap finalBitmap(){
	  
	  Matrix matrixBitmap = new Matrix();
	  float scale = 1f;
	  matrixBitmap.setScale(scale, scale);
	  Bitmap bitmap = drawSubarea();
	  bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixBitmap, true);
	  return bitmap;
  }
  /**
   * Converts density-independent pixels to whole pixels by multiplying by the screen density and
   * adding 0.5 before truncating: at density 1.5, 10 dp gives 15.5 and so 15.
   */
  public static int dip2px(Context context, float dpValue) {

	  final float scale = context.getResources().getDisplayMetrics().density;

	  return (int) (dpValue * scale + 0.5f);

	  }  
  
  public float getWidth() {
    return width;
  }

  /**
   * Rounds to a whole pixel and then keeps at least 8: setWidth(7.4f) stores 8, setWidth(20.6f)
   * stores 21, and NaN rounds to 0 and so becomes 8.
   */
  public void setWidth(float width) {
  	width = Math.round(width);
    this.width = width>8?width:8;
  }

  public float getHeight() {
    return height;
  }

  /**
   * Same rule as setWidth: round, then raise anything under 8 to 8.
   */
  public void setHeight(float height) {
  	height = Math.round(height);
    this.height = height<8?8:height;
  }

  public int getmType() {
    return mType;
  }

  /**
   * No range check: a type other than 0 or 1 gives a plain black panel and background with no
   * field positions updated.
   */
  public void setmType(int mType) {
    this.mType = mType;
  }

  public int getmDate() {
    return mDate;
  }

  /**
   * Not validated; values outside 0..12 make drawDateBack return null and break drawDateBackground
   * and getMonthSize.
   */
  public void setmDate(int mDate) {
    this.mDate = mDate;
  }

  public int getmWeek() {
    return mWeek;
  }

  /**
   * Not validated; only 0, 1 and 2 are handled by the week methods.
   */
  public void setmWeek(int mWeek) {
    this.mWeek = mWeek;
  }

  public int getmTimeStyle() {
    return mTimeStyle;
  }

  /**
   * Not validated; only 0 to 4 are handled by drawTime and drawTimeBack.
   */
  public void setmTimeStyle(int mTimeStyle) {
    this.mTimeStyle = mTimeStyle;
  }

  public int getmBorder() {
    return mBorder;
  }

  public void setmBorder(int mBorder) {
    this.mBorder = mBorder;
  }
}
