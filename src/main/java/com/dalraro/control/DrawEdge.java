/*
 * Draws decorative frames by tiling a 32-pixel border strip, decoded from a drawable chosen by
 * index, around a black bitmap. finaBitmap frames an existing image using the stored edge type,
 * and drawEdge builds an empty frame of a given size for a given edge index. Both draw the strip
 * as it is along the top and bottom. For the sides they first draw it into a 1×32 bitmap through a
 * canvas turned a quarter turn. getEdgeDataByIndex reads the static resources, so a DrawEdge must
 * be constructed before that method is called.
 */
package com.dalraro.control;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ralvevan.free_foreign.R;
import com.ralvevan.free_foreign.ui.MainActivity;

public class DrawEdge {

	private static Resources sResources;
	/**
	 * 0, like any value outside 1 to 13, selects no strip, so finaBitmap then returns a plain copy
	 * of the image.
	 */
	private int edgeType = 0;

	/**
	 * This writes the static field, so every instance and getEdgeDataByIndex use the resources
	 * of the activity passed most recently.
	 */
	public DrawEdge(MainActivity activity) {

		sResources = activity.getApplicationContext().getResources();

	}

	public void setEdgeType(int type) {
		this.edgeType = type;
	}

	public int getEdgeType() {
		return this.edgeType;
	}

	// 練習編輯面板的結果顯示
	public Bitmap finaBitmap(Bitmap bitmap) {
		Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		Bitmap result;
		// The strip is decoded afresh on each lookup. A null result means no border, and the image
		// is returned over black with nothing added.
		if (getEdgeDataByIndex(getEdgeType()) == null) {
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();
			canvas.drawBitmap(bitmap, 0, 0, paint);

			return (result);
		} else {
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawColor(Color.BLACK);
			Paint paint = new Paint();

			Bitmap Border = getEdgeDataByIndex(getEdgeType());
			canvas.drawBitmap(bitmap, 0, 0, paint);

			// top edge
			int i;
			int wdv = 0;
			// Integer division has already truncated, so Math.ceil has no effect. The inclusive
			// bound draws width/32 + 1 tiles: width 100 gives tiles at 0, 32, 64 and 96, and the
			// bitmap clips the last one.
			for (i = 0; i <= (int) Math.ceil(result.getWidth() / 32); i++) {
				canvas.drawBitmap(Border, wdv, 0, paint);
				wdv = wdv + 32;
			}

			wdv = 0;
			// bottom edge
			for (i = 0; i <= (int) Math.ceil(result.getWidth() / 32); i++) {
				// The strip starts 1.5 pixels above the bottom of the bitmap.
				canvas.drawBitmap(Border, wdv, (float) (result.getHeight() - 1.5), paint);
				wdv = wdv + 32;
			}

			// left edge, using the border rotated to vertical
			Bitmap rightBorder = Bitmap.createBitmap(1, 32,
					Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(rightBorder);
			Paint paint2 = new Paint();
			// Side tiles start at y = 1 here, while drawEdge starts them at 0.
			int hdv = 1;
			canvas2.rotate(90, 0, 0);
			canvas2.drawBitmap(Border, 0, -1, paint2);
			for (i = 0; i <= (int) Math.ceil(result.getHeight() / 32); i++) {
				canvas.drawBitmap(rightBorder, 0, hdv, paint);
				hdv = hdv + 32;
			}

			// right edge
			hdv = 1;
			for (i = 0; i <= (int) Math.ceil(result.getHeight() / 32); i++) {
				canvas.drawBitmap(rightBorder, (float) (result.getWidth() - 1.5), hdv,
						paint);
				hdv = hdv + 32;
			}

		}
		return result;
	}

	// 編輯面板的外框繪圖
	public Bitmap drawEdge(int w, int h, int edge) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		canvas.drawColor(Color.BLACK);

		// top edge
		int i;
		int wdv = 0;
		// Only whole tiles are drawn. With w = 100 the loop runs 3 times and covers columns 0 to
		// 95, leaving the last 4 columns without the strip.
		for (i = 0; i < w / 32; i++) {
			// edge must be between 1 and 13, because the decoded strip goes to drawBitmap without
			// a null check.
			canvas.drawBitmap(getEdgeDataByIndex(edge), wdv, 0, paint);
			wdv = wdv + 32;
		}
		
		wdv = 0;
		// bottom edge
		for (i = 0; i < w / 32; i++) {
			// The bottom strip starts at row h − 1, the last row of the bitmap.
			canvas.drawBitmap(getEdgeDataByIndex(edge), wdv, h-1, paint);
			wdv = wdv + 32;
		}
		
		//left edge, using the border rotated to vertical
		Bitmap rightBorder = Bitmap.createBitmap(1, 32,
				Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(rightBorder);
		Paint paint2 = new Paint();
		int hdv = 0;
		canvas2.rotate(90, 0, 0);
		canvas2.drawBitmap(getEdgeDataByIndex(edge), 0, -1, paint2);
		// As for width, h = 48 fits one tile at 0 to 31 and leaves the rest of each side bare.
		for (i = 0; i <h / 32; i++) {
			canvas.drawBitmap(rightBorder, 0, hdv, paint);
			hdv=hdv+32;
		}
		
		//right edge
		hdv=0;
		for (i = 0; i < h / 32; i++) {
			canvas.drawBitmap(rightBorder, w-1, hdv, paint);
			hdv=hdv+32;
		}


		return bitmap;
	}

	// 取得外型框資料
	public static Bitmap getEdgeDataByIndex(int index) {
		// Indices 1 to 13 map to runborder0 through runborder12, one below the index. Each call
		// decodes a new Bitmap from the resources saved by the most recent constructor.
		if (index == 1) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder0);
		} else if (index == 2) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder1);
		} else if (index == 3) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder2);
		} else if (index == 4) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder3);
		} else if (index == 5) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder4);
		} else if (index == 6) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder5);
		} else if (index == 7) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder6);
		} else if (index == 8) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder7);
		} else if (index == 9) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder8);
		} else if (index == 10) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder9);
		} else if (index == 11) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder10);
		} else if (index == 12) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder11);
		} else if (index == 13) {
			return BitmapFactory.decodeResource(sResources,
					R.drawable.runborder12);
		} else {
			return null;
		}
	}

}
