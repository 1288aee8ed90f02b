/*
 * Renders an analog clock face and its hands into bitmaps. onDraw sizes a square dial from the
 * smaller of clockWidth and clockHeight, and createPanelPix paints a black bitmap on which
 * drawClockPandle lays out the hour marks. There are four large red squares at top, bottom, left
 * and right, plus either eight small squares or eight image resources, chosen by the panel's
 * dateDialStyle. Each create*HanderPix method reads the current time from Calendar and draws one
 * hand on its own black bitmap, rotating a vertical line about a centre just below the midpoint.
 * saveMyBitmap writes a bitmap as PNG to a fixed directory.
 */
package com.dalraro.control;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.ui.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class Draw_clock {
	/**
	 * Full size of the panel bitmap; the dial itself is laid out inside a square whose side is the
	 * smaller of the two values.
	 */
	private int clockWidth;
	private int clockHeight;
	private boolean hasCreated;
	private boolean beginPix;
	private int pixId;
	private int minuteHandLength;// 分针长度
	private int hourHandLength;// 时针长度
	private int secondHandLength;// 秒针长度
	private int minuteHandWidth;// 分针宽度
	private int hourHandWidth;// 时针宽度
	private int secondHandWidth;// 秒针宽度
	private String basePath;
	
	public int getClockWidth() {
		return clockWidth;
	}
	public void setClockWidth(int clockWidth) {
		this.clockWidth = clockWidth;
	}
	public int getClockHeight() {
		return clockHeight;
	}
	public void setClockHeight(int clockHeight) {
		this.clockHeight = clockHeight;
	}
	public void setHasCreated(boolean hasCreated) {
		this.hasCreated = hasCreated;
	}
	public void setBeginPix(boolean beginPix) {
		this.beginPix = beginPix;
	}
	public void setPixId(int pixId) {
		this.pixId = pixId;
	}
	/**
	 * 此方法一次性只绘制一帧表盘
	 */
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		// Nothing is drawn unless both sizes are set to positive values first.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(2f);
		int x = 0;// 开始绘制钟表的起点
		int y = 0;
		int width = clockWidth;// 钟表宽
		int height = clockHeight;// 钟表高
		if (width > 0 && height > 0) {
			// For a 128x64 area the dial side becomes 64; for 64x64 both branches give the same
			// 64.
			if (clockWidth > clockHeight) {// 取width和height中的较小值
				width = clockHeight;
				height = clockHeight;
			} else if (clockWidth < clockHeight) {
				width = clockWidth;
				height = clockWidth;
			} else {
				width = clockWidth;
				height = clockHeight;
			}
			// The panel bitmap is still created at the full clockWidth by clockHeight, so any
			// space beyond the square stays black.
			Bitmap pix_panel = createPanelPix(width, height);
			canvas.drawBitmap(pix_panel, x, y, paint);
		}
	}

	/**
	 * width and height are the square side from onDraw; every mark position is derived from them,
	 * so different sizes shift all marks proportionally.
	 */
	void drawClockPandle(Canvas canvas, Paint paint, float width, float height) {
		paint.setStyle(Style.FILL);
		// Small marks are width/30 and large marks width/16, truncated to int; for width 64 that
		// gives 2 px and 4 px squares.
		int clockPandleLength = (int) (width / 30);
		Bitmap pix = createScalePix(clockPandleLength);
		Bitmap pix2 = createScalePix((int) (width / 16));
		canvas.drawBitmap(pix2, 1, height / 2, paint);
		canvas.drawBitmap(pix2, width / 2 - 1, 1, paint);
		canvas.drawBitmap(pix2, width - width / 16, height / 2, paint);
		canvas.drawBitmap(pix2, width / 2 - 1, height - height / 16, paint);
		// Every branch below ends with restore, which balances this save.
		canvas.save();
		float halfWidth = width / 2;
		float cosX = (float) (Math.cos(30) * width / 2);
		float quarter = width / 4;
		// For width 64, halfWidth is 32, quarter 16 and offset 16, and cosX is 32 scaled by
		// Math.cos(30).
		float offset = halfWidth - quarter;
		// 刻度边长的一半（整数除法）
		float half = clockPandleLength / 2;
		//设置每一个刻度
		if(LedProject.getInstance().getPanel().dateDialStyle == 0){
			float upperY = offset + half;
			// lowerY and innerLowerY are built by mirroring the upper rows about the middle of the
			// dial, so each upper mark has a lower partner.
			float lowerY = upperY + halfWidth + half - 1;
			float innerUpperY = cosX + half + 1;
			float innerLowerY = (halfWidth - innerUpperY) * 2 + innerUpperY - half;
			float rightX = offset * 2 + quarter;
			canvas.drawBitmap(pix, cosX, upperY, paint);
			canvas.drawBitmap(pix, width - cosX, upperY, paint);
			canvas.drawBitmap(pix, width - cosX, lowerY, paint);
			canvas.drawBitmap(pix, quarter, innerUpperY, paint);
			canvas.drawBitmap(pix, quarter, innerLowerY, paint);
			canvas.drawBitmap(pix, rightX, innerLowerY, paint);
			canvas.drawBitmap(pix, rightX, innerUpperY, paint);
			canvas.drawBitmap(pix, cosX, lowerY, paint);
			canvas.restore();
		}else if(LedProject.getInstance().getPanel().dateDialStyle == 1){
			Resources res = MainActivity.getInstance().getResources();
			Bitmap b;
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb08);
			// (9 - pix2.getHeight()) / 2 is integer division done before the float arithmetic;
			// with a 4 px large mark it shifts the image up by 2.
			canvas.drawBitmap(b, -1, height / 2-2-(9-pix2.getHeight())/2, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb11);
			canvas.drawBitmap(b, width / 2 - 1-(14-pix2.getWidth())/2, 1, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb02);
			canvas.drawBitmap(b, width - 6, height / 2-2-(9-pix2.getHeight())/2, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb05);
			canvas.drawBitmap(b, width / 2 - 1-(7-pix2.getWidth())/2, height - (height / 16)-(9-pix2.getHeight()), paint);
			//设置每一个刻度
			float upperY = offset + half;
			float innerUpperY = cosX + half + 1;
			// Unlike style 0, lowerY here has no -1, and bottomY moves the lower images a further
			// 4 px up.
			float lowerY = upperY + halfWidth + half;
			float innerLowerY = (halfWidth - innerUpperY) * 2 + innerUpperY - half;
			float rightX = offset * 2 + quarter;
			float scaleY = upperY - (9 - pix.getHeight()) / 2;
			float bottomY = lowerY - (9 - pix.getHeight()) / 2 - 4;
			float innerTopY = innerUpperY - (9 - pix.getHeight()) / 2;
			float innerBottomY = innerLowerY - (9 - pix.getHeight()) / 2;
			// The right column is shifted 2 px right of where the left column's formula would put
			// it, so both sides use the same half-difference offset.
			float rightNumX = rightX - (14 - pix.getWidth()) / 2 + 2;
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb09);
			canvas.drawBitmap(b, cosX - (14 - pix.getWidth()) / 2, scaleY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb01);
			canvas.drawBitmap(b, width - cosX - (14 - pix.getWidth()) / 2, scaleY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb03);
			canvas.drawBitmap(b, width - cosX - (14 - pix.getWidth()) / 2, bottomY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb10);
			canvas.drawBitmap(b, quarter - (14 - pix.getWidth()) / 2, innerTopY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb06);
			canvas.drawBitmap(b, quarter - (7 - pix.getWidth()) / 2, innerBottomY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb04);
			canvas.drawBitmap(b, rightNumX, innerBottomY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb00);
			canvas.drawBitmap(b, rightNumX, innerTopY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_arb07);
			canvas.drawBitmap(b, cosX - (7 - pix.getWidth()) / 2, bottomY, paint);
			canvas.restore();
		}else {
			// Same layout as style 1 except the right-hand image at the middle row is placed at
			// width - 12 instead of width - 6.
			Resources res = MainActivity.getInstance().getResources();
			Bitmap b;
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome08);
			canvas.drawBitmap(b, -1, height / 2-2-(9-pix2.getHeight())/2, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome11);
			canvas.drawBitmap(b, width / 2 - 1-(14-pix2.getWidth())/2, 1, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome02);
			canvas.drawBitmap(b, width - 12, height / 2-2-(9-pix2.getHeight())/2, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome05);
			canvas.drawBitmap(b, width / 2 - 1-(7-pix2.getWidth())/2, height - (height / 16)-(9-pix2.getHeight()), paint);
			//设置每一个刻度
			float upperY = offset + half;
			float innerUpperY = cosX + half + 1;
			float lowerY = upperY + halfWidth + half;
			float innerLowerY = (halfWidth - innerUpperY) * 2 + innerUpperY - half;
			float rightX = offset * 2 + quarter;
			float scaleY = upperY - (9 - pix.getHeight()) / 2;
			float bottomY = lowerY - (9 - pix.getHeight()) / 2 - 4;
			float innerTopY = innerUpperY - (9 - pix.getHeight()) / 2;
			float innerBottomY = innerLowerY - (9 - pix.getHeight()) / 2;
			float rightNumX = rightX - (14 - pix.getWidth()) / 2 + 2;
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome09);
			canvas.drawBitmap(b, cosX - (14 - pix.getWidth()) / 2, scaleY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome01);
			canvas.drawBitmap(b, width - cosX - (14 - pix.getWidth()) / 2, scaleY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome03);
			canvas.drawBitmap(b, width - cosX - (14 - pix.getWidth()) / 2, bottomY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome10);
			canvas.drawBitmap(b, quarter - (14 - pix.getWidth()) / 2, innerTopY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome06);
			canvas.drawBitmap(b, quarter - (7 - pix.getWidth()) / 2, innerBottomY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome04);
			canvas.drawBitmap(b, rightNumX, innerBottomY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome00);
			canvas.drawBitmap(b, rightNumX, innerTopY, paint);
			b = BitmapFactory.decodeResource(res, R.drawable.bit_dial_rome07);
			canvas.drawBitmap(b, cosX - (7 - pix.getWidth()) / 2, bottomY, paint);
			canvas.restore();
		}
	}

	/**
	 * 创建一个正方形图片 作为刻度
	 * @param length 边长
	 * @return bitmap 正方形图片
	 */
	Bitmap createScalePix(int length) {
		// Bitmap.createBitmap rejects a zero side; for width 20 the caller asks for 20/30 = 0,
		// which is raised to 1 here.
		if(length < 1){
			length = 1;
		}
		Bitmap bitmap;
		bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The black fill is fully covered by the red rectangle, so the result is a solid red
		// square.
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setColor(Color.RED);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(2f);
		canvas.drawRect(0, 0, length, length, paint);
		return bitmap;
	}
	/**
	 * Draws the hour hand as a line pointing up, then relies on the canvas rotation to aim it; for
	 * 3:30 the angle is (3 + 0.5) / 12 * 360 = 105 degrees clockwise.
	 */
	void drawHourHander(Canvas canvas, Paint paint, int hour, int minute, int width, int height) {
		paint.setColor(Color.RED);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(3f);
		canvas.save();// 保存画布的状态
		int r1 = width / 2;// 圆心x
		// For height 64 the centre is at y = 32 + (int) 2.56 = 34.
		int r2 = height / 2 + (int) (height * 0.04);// 圆心y
		// 每12小时，时针旋转 360度，每小时则旋转30度，每分钟转0.5度，就是 360/(12*60)
		canvas.rotate((hour + minute / 60.0f) / 12 * 360, r1, r2);// 给定旋转角度和旋转圆心
		// The line starts 5% of height below the centre as a short tail and ends at height/4 + 2;
		// for height 64 that runs from 37.2 up to 18.
		canvas.drawLine(r1, r2 + height * 0.05f, r1, height / 4 + 2, paint);
		canvas.restore();// 恢复画布的状态
	}
	/**
	 * Uses the same centre as the hour hand so the hand bitmaps line up when stacked; the tip
	 * reaches height/6, farther out than the hour hand.
	 */
	void drawMinuteHander(Canvas canvas, Paint paint, int minute, int width, int height) {
		paint.setStyle(Style.FILL);// 设置线条的样式
		paint.setColor(Color.RED);
		paint.setStrokeWidth(2f);
		canvas.save();// 保存画布的状态
		int r1 = width / 2;// 圆心x
		int r2 = height / 2 + (int) (height * 0.04);// 圆心y
		// For example, minute 15 gives 15 / 60 * 360 = 90 degrees.
		canvas.rotate(minute / 60.0f * 360, r1, r2);// 给定旋转角度和旋转圆心
		canvas.drawLine(r1, r2 + height * 0.05f, r1, height / 6, paint);//设置对齐
		canvas.restore();// 恢复画布的状态
	}
	/**
	 * Second 45 gives 45 / 60 * 360 = 270 degrees; the tail is 10% of height and the tip reaches
	 * height/12, the longest of the three hands.
	 */
	void drawSecondHander(Canvas canvas, Paint paint, int second, int width, int height) {
		paint.setStyle(Style.FILL);// 设置线条的样式
		paint.setColor(Color.RED);
		paint.setStrokeWidth(1f);
		canvas.save();// 保存画布的状态
		int r1 = width / 2;// 圆心x
		int r2 = height / 2 + (int) (height * 0.04);// 圆心y
		// 秒针每秒转动6度
		canvas.rotate(second / 60.0f * 360, r1, r2);// 给定旋转角度和旋转圆心
		canvas.drawLine(r1, r2 + height * 0.1f, r1, height / 12, paint);
		canvas.restore();// 恢复画布的状态
	}
	/**
	 * Only the width and height arguments shape the dial, while the bitmap takes its size from the
	 * fields, so onDraw's square fits inside it.
	 */
	Bitmap createPanelPix(int width, int height) {
		Bitmap bitmap = null;
		bitmap = Bitmap.createBitmap(clockWidth, clockHeight,
				Bitmap.Config.ARGB_8888);//设定表盘大小
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		drawClockPandle(canvas, paint, width, height);//设置表盘样式
		return bitmap;
	}
	/**
	 * 时针图片
	 * @param x 图片宽
	 * @param y 图片高
	 * @return bitmap 图片
	 */
	Bitmap createHourHanderPix(int x, int y) {
		// Calendar.HOUR is 0 to 11 in the default time zone, which matches the 12-hour division in
		// drawHourHander; x and y must both be positive for createBitmap.
		int hour = 0;
		int minute = 0;
		int width = x; 
		int height = y; 
		long now = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(now);
		hour = cal.get(Calendar.HOUR);
		minute = cal.get(Calendar.MINUTE);
		Bitmap bitmap = null;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		drawHourHander(canvas, paint, hour, minute, width, height);
		return bitmap;
	}

	/**
	 * 分针图片
	 * @param x 图片宽
	 * @param y 图片高
	 * @return bitmap 图片
	 */
	Bitmap createMinuteHanderPix(int x, int y) {
		// Only the minute is passed on, so the minute hand moves once per minute rather than
		// sweeping with the seconds.
		int hour = 0;
		int minute = 0;
		int width = x;
		int height = y;
		long now = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(now);
		hour = cal.get(Calendar.HOUR);
		minute = cal.get(Calendar.MINUTE);
		Bitmap bitmap = null;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		drawMinuteHander(canvas, paint, minute, width, height);
		return bitmap;
	}

	/**
	 * 秒针图片
	 * @param x 图片宽
	 * @param y 图片高
	 * @return bitmap 图片
	 */
	Bitmap createSecondHanderPix(int x, int y) {
		// The second is read from the same Calendar snapshot; each call renders a fresh bitmap, so
		// callers redraw it once per second to animate it.
		int hour = 0;
		int second = 0;
		int width = x;
		int height = y;
		long now = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(now);
		hour = cal.get(Calendar.HOUR);
		second = cal.get(Calendar.SECOND);
		Bitmap bitmap = null;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔锯齿
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		drawSecondHander(canvas, paint, second, width, height);
		return bitmap;
	}
	/**
	 * createNewFile leaves an existing file alone and FileOutputStream then truncates it, so a
	 * repeated name overwrites the earlier image.
	 */
	@SuppressLint("SdCardPath")
	public static void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		File f = new File("/storage/extSdCard/youku/" + "/" + bitName + ".png");
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			throw e;
		}
		// PNG is lossless, so the quality value of 100 does not change the output.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			// Failures to flush or close are only printed, so the method still returns normally
			// after compress.
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置基础路径
	 * @param basePath
	 */
	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}
}
