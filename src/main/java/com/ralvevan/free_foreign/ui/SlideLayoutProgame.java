/*
 * Lays out two full-size children side by side and shows one by setting the horizontal scroll
 * offset directly: 0 for child 0, or child 0's width for child 1. Both measure dimensions must be
 * exact sizes; mScroller is created, but no method here starts it.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 节目界面
 */
public class SlideLayoutProgame extends ViewGroup {

	private Scroller mScroller;

	public SlideLayoutProgame(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		setHapticFeedbackEnabled(false);
		initWorkspace();
	}

	public SlideLayoutProgame(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		// initWorkspace runs again after the delegated constructor's call, replacing the Scroller.
		initWorkspace();

	}

	private void initWorkspace() {
		final Context context = getContext();
		mScroller = new Scroller(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		if (widthMode != MeasureSpec.EXACTLY)
			throw new IllegalStateException(
					"Workspace can only be used in EXACTLY mode.");

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		if (heightMode != MeasureSpec.EXACTLY)
			throw new IllegalStateException(
					"Workspace can only be used in EXACTLY mode.");

		// At least two children are needed; both get the full parent size.
		getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);
		getChildAt(1).measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed left to right and GONE ones are skipped, so child 1 begins at child
		// 0's measured width.
		int childLeft = 0;

		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();

				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	public void setcurrectScreen(int number) {

		// 0 shows child 0, and any other number shows child 1; either way the view jumps with no
		// animation.
		if (number == 0) {
			scrollTo(0, 0);
		} else {
			scrollTo(getChildAt(0).getWidth(), 0);
		}

	}
}
