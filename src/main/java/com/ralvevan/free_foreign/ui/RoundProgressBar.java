/*
 * Draws a circular progress indicator: a light grey full ring, then a blue arc over it covering
 * progress percent of the circle, and optionally the value with a percent sign in the centre. Each
 * setter stores its value and calls invalidate, so the next onDraw repaints with it.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise by progress (0 to 100), with the percentage in the middle when enabled.
 */
public class RoundProgressBar extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int progress = 0;
	private boolean textIsDisplayable = true;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setTextIsDisplayable(boolean textIsDisplayable) {
		this.textIsDisplayable = textIsDisplayable;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Sizes come from the shorter side. For a 200x100 view, size is 100, stroke 10 and radius
		// 45, so the ring's outer edge (45 + 5) just touches the short side.
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		float radius = size / 2 - stroke / 2;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The arc starts at -90 degrees, the top, and sweeps clockwise; 360f makes the maths
		// float, so a progress of 25 gives a 90 degree sweep.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
		if (textIsDisplayable) {
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(radius / 2);
			paint.setTextAlign(Paint.Align.CENTER);
			// The baseline is pushed down by a sixth of the radius so the digits sit near the
			// vertical centre rather than above it.
			canvas.drawText(progress + "%", cx, cy + radius / 6, paint);
		}
	}
}
