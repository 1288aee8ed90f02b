/*
 * Frame layout that places its children itself while measuring: the first three sit side by side
 * from the left edge, and every later child is stacked in one slot to their right. Children are
 * measured without constraints, foo positions them and records the bounding width and height, and
 * onMeasure resolves that size against the parent's specs. Tapping a child brings it to the front
 * of the drawing order.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoustomDisplay extends FrameLayout {

	static final String TAG = "AutoWrapLinearLayout";

	/**
	 * Bounding right and bottom edges of the children, rebuilt by foo on every measure pass.
	 */
	private int mWidth, mHeight;
	private  int left;
	private  int right;
	public CoustomDisplay(Context context) {
		super(context);
	}

	public CoustomDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		right = r;
		left = l;

	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An UNSPECIFIED spec of size zero lets each child take its own preferred size.
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
			View childView = getChildAt(i);
			try {
				childView.measure(measuredWidth, measuredHeight);
			} catch (NullPointerException e) {
			}
		}
		foo();
		int finalWidth = resolveSize(mWidth, widthMeasureSpec);
		int finalHeight = resolveSize(mHeight, heightMeasureSpec);
		setMeasuredDimension(finalWidth, finalHeight);
	}
	private void  foo() { // 布局子View

		int mCurrentLeft = 0;
		int mCurrentTop = 0;
		mWidth = 0;
		mHeight = 0;
		for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
			final View childView = getChildAt(i);

			childView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// bringToFront also moves the child to the end of the child list, so the next
					// pass places it by its new index.
					childView.bringToFront();
				}
			});
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			childView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					childView.bringToFront();
				}
			});
			// Example with 100-pixel-wide children: the first three span 0–100, 100–200 and
			// 200–300, and every later one spans 300–400 because its left edge is its own width
			// times three.
			if (i < 3) {
				// 摆放视图
				childView.layout(mCurrentLeft, mCurrentTop,
						 mCurrentLeft + childWidth,  mCurrentTop + childHeight);

				// 调整下一个视图的左边位置
				mCurrentLeft += childWidth;
			} else {
				// 第四个及以后的视图叠放在同一位置
				childView.layout(childWidth*3, mCurrentTop,
				 childWidth*4,  mCurrentTop + childHeight);
			}
			mWidth = Math.max(mWidth, childView.getRight());
			mHeight = Math.max(mHeight, childView.getBottom());
		}
	}


}
