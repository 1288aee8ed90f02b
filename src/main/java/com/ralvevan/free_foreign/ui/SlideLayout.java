/*
 * A two-pane horizontal container: children 0 and 1 sit side by side at full size, and the view
 * shows one or the other by setting its horizontal scroll offset to 0 (child 0) or to child 0's
 * width (child 1). mCurrentScreen records which pane is in view and starts at 1, so the first
 * measure pass scrolls past child 0. Touches go to a GestureDetector whose listener calls the snap
 * methods. Those methods start the Scroller, and computeScroll copies its position into scrollTo
 * on each redraw. When workState is 0, interception goes straight to the default ViewGroup
 * handling and the detector is skipped there.
 */
package com.ralvevan.free_foreign.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SlideLayout extends ViewGroup {

    private static final int TOUCH_STATE_REST = 1;
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * Runs the animated moves started by snapXToScreen and snapToScreen(int, int); computeScroll
     * reads its position back.
     */
    private Scroller mScroller;
    private int mTouchState = TOUCH_STATE_REST;
    /**
     * Stays true until the first onMeasure sets the starting offset; calling setmFirstLayout(true)
     * makes the next measure pass set it again.
     */
    private boolean mFirstLayout = true;
    private GestureDetector mGDetector = null;
    /**
     * 0 while child 0 is in view (scroll x 0), 1 while child 1 is in view (scroll x equal to child
     * 0's width).
     */
    private int mCurrentScreen;
    private LayoutOvershootInterpolator mScrollInterpolator;
    /**
     * The constructor sets 1; 0 sends intercepted events to the ViewGroup default and also passes
     * touch events to the superclass.
     */
    private int workState;
    /**
     * Only toggle uses this, through its slidingmenuFragment, so it must be set before toggle is
     * called.
     */
    private MainActivity mMainActivity;
    private int screenWidth;

    public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHapticFeedbackEnabled(false);
        initWorkspace();
        mCurrentScreen = 1;
        workState = 1;
    }

    public void setmFirstLayout(boolean mf) {
        this.mFirstLayout = mf;
    }

    public int getmCurrentScreen() {
        return mCurrentScreen;
    }

    public void setWorkState(int w) {
        this.workState = w;
    }

    public void setmMainActivity(MainActivity m) {
        this.mMainActivity = m;
    }

    /**
     * 设置界面宽度
     *
     * @param screenWidth
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public SlideLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);

        // initWorkspace runs again after the three-argument constructor's call, replacing the
        // interpolator, scroller and detector it made.
        initWorkspace();
    }

    private void initWorkspace()
    {
        final Context context = getContext();
        mScrollInterpolator =  new LayoutOvershootInterpolator();
        // The Scroller uses this interpolator for every animated snap.
        mScroller =  new Scroller(context, mScrollInterpolator);
        mGDetector = new GestureDetector(context, new WorkspaceOnGestureListener());
        // Sets the interpolator's tension to 0.
        mScrollInterpolator.disableSettle();
    }

    /**
     * 手动滑屏方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (workState == 0) {

            super.onTouchEvent(event);
        }
        // The detector sees every event whatever workState is; because false is returned, after
        // ACTION_DOWN this view does not ask for the rest of the gesture.
        mGDetector.onTouchEvent(event);
        return false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // With workState 0 the detector is not fed here at all.
        if (workState == 0) {
            return super.onInterceptTouchEvent(event);
        }
	
		/** 滑动翻页 */
        final boolean result = mGDetector.onTouchEvent(event);
		/** 完全不动，点击拖到前一页 */
        if(mCurrentScreen == 0 && event.getX() > getChildAt(0).getWidth() + 50) {
            // While child 0 shows, a press more than 50 px right of child 0's width jumps straight
            // to child 1 without intercepting; for example, with width 600 a press at x 700 does
            // this.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                this.snapToScreen(0, 1);
                return false;
            }
        }

        // When the detector reports that it handled an ACTION_UP, the release is left to the
        // children.
        if(result && event.getAction() == MotionEvent.ACTION_UP) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While an animation runs, each frame copies the Scroller's x into the scroll offset and
        // asks for another frame; y is always 0.
        if (mScroller.computeScrollOffset())
        {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
        else if (mTouchState == TOUCH_STATE_REST)
        {
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Both dimensions must arrive as exact sizes, or measuring throws.
        if (widthMode != MeasureSpec.EXACTLY)
        {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY)
        {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        // Both children take the full width. Fewer than two children makes getChildAt return
        // null here.
        getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);
        getChildAt(1).measure(widthMeasureSpec, heightMeasureSpec);

        // Only on the first pass does this run: if child 1 is current, the offset jumps to child
        // 0's measured width, so child 1 appears without animation.
        if (mFirstLayout) {
            setHorizontalScrollBarEnabled(false);
            if(mCurrentScreen == 1) {
                this.scrollTo(getChildAt(0).getMeasuredWidth(), 0);
            }

            setHorizontalScrollBarEnabled(false);
        }
        // Cleared so that later measure passes keep whatever offset the user has reached.
        mFirstLayout = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Children are placed left to right at their measured widths, and GONE children take no
        // space; with two 600 px children, child 1 spans 600 to 1200, which is why scroll x 600
        // shows it.
        int childLeft = 0;
        final int count =  getChildCount();

        for (int i = 0; i < count; i++)
        {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE)
            {
                final int childWidth = child.getMeasuredWidth();
                child.layout(childLeft, 0, childLeft+childWidth, child.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
    }

    public int getCurrectX() {
        return getScrollX();
    }

    /**
     * 识别手影方法
     */
    public void snapXToScreen(int step, int flagLeftOrRight)
    {
         // step is the scroll x the animation starts from; focus inside child 1 is dropped before
         // moving.
         View focusedChild = getFocusedChild();

        if (focusedChild != null && focusedChild == getChildAt(1))
        {
            focusedChild.clearFocus();
        }

        // 0 animates from step back to 0 and refreshes ItemEditeProgram.program's items; duration
        // is child 0's width divided by 300 in integer math, times the distance, so width 600 and
        // step 400 give 2*400 = 800 ms, and widths under 300 give 0.
        if (flagLeftOrRight == 0)
        {
            int duration = 0;
            duration = (getChildAt(0).getWidth() / 300) * step;
            mScroller.startScroll(step, 0, -step, 0, duration);

            ItemEditeProgram.program.showItem();
            mCurrentScreen = 0;
        }
        else
        {
            int duration = 0;
            // Any other flag animates to child 0's width; for example, width 600 from step 450
            // covers 150 px in 2*150 = 300 ms.
            duration = (getChildAt(0).getWidth() / 300) * (getChildAt(0).getWidth() - step);
            mScroller.startScroll(step, 0, getChildAt(0).getWidth() - step, 0, duration);

            mCurrentScreen = 1;
        }
        // The redraw triggers computeScroll, which advances the Scroller.
        invalidate();
    }

    /**
     * 滑屏方法
     * @param start
     * @param end
     */
    public void snapToScreen(int start, int end)
    {
        View focusedChild = getFocusedChild();

        if (focusedChild != null && focusedChild == getChildAt(1))
        {
            focusedChild.clearFocus();
        }


        // Only the pairs (0,1) and (1,0) move; with duration 0 the offset lands on its end value
        // at the next computeScroll. Other pairs only invalidate.
        if(start == 0 && end == 1) {

            mScroller.startScroll(0, 0,getChildAt(0).getWidth(), 0, 0);

            mCurrentScreen = 1;
        } else if(start == 1 && end == 0) {

            mScroller.startScroll(getChildAt(0).getWidth(), 0,-getChildAt(0).getWidth(), 0, 0);

            ItemEditeProgram.program.showItem();
            mCurrentScreen = 0;

        }
        invalidate();
    }

    /**
     * Shows child 0 (the side menu), with its rows rebuilt, when child 1 is in view, and child 1
     * otherwise.
     */
    public void toggle() {
        // The offset is set directly here, not through the Scroller.
        mCurrentScreen = mCurrentScreen == 1 ? 0 : 1;
        scrollTo(mCurrentScreen == 1 ? getChildAt(0).getWidth() : 0, 0);
        if (mCurrentScreen == 0) {
            mMainActivity.slidingmenuFragment.showItem();
        }
    }

    public void snapToScreen(int step) {
        // A step of 1 jumps to child 0 with no animation and no item refresh; other values leave
        // the view as it is.
        if (step == 1) {
            mCurrentScreen = 0;
            scrollTo(0, 0);
        } else if (step == 1) {
            mCurrentScreen = 1;
            ItemEditeProgram.program.showItem();
        }
    }

    private static class LayoutOvershootInterpolator implements Interpolator {
        private static final float DEFAULT_TENSION = 1.3f;
        private float mTension = DEFAULT_TENSION;

        public LayoutOvershootInterpolator() {

        }

        public void setDistance(int distance) {
            // A positive distance divides 1.3 by it, so distance 2 gives 0.65; zero or a negative
            // distance keeps 1.3.
            mTension = distance > 0 ? DEFAULT_TENSION / distance : DEFAULT_TENSION;
        }
        public void disableSettle() {
            mTension = 0.f;
        }


        @Override
        public float getInterpolation(float arg0) {


            return 0;
        }
    }

    /**
     * 监听滑动监听事件
     */
    private class WorkspaceOnGestureListener extends GestureDetector.SimpleOnGestureListener
    {

        /**
         * For ACTION_DOWN the detector returns what onDown returns, so down events are reported as
         * unhandled.
         */
        @Override
        public boolean onDown(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            // A tap right of child 0's width while child 1 shows calls snapToScreen(1), which
            // jumps to child 0.
            if(mCurrentScreen == 1 && e.getX() > getChildAt(0).getWidth()) {
                snapToScreen(1);
                return false;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {

            if(!((e1.getX() < 150 && mCurrentScreen == 1) || (e1.getX() > getChildAt(0).getWidth() - 100 && e1.getX() < getChildAt(0).getWidth() + 100 && mCurrentScreen == 0))) {

            } else if(e1.getX() < 150 && mCurrentScreen == 1 && e2.getX() < getChildAt(0).getWidth()) {

            } else if(e1.getX() > getChildAt(0).getWidth() - 100 && e1.getX() < getChildAt(0).getWidth() + 100 && mCurrentScreen == 0) {
                if(e2.getX() > getChildAt(0).getWidth()) {
                }

            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {


            // m and n are how far the finger travelled up and left from the first event to the
            // last; for example, x going from 100 to 300 gives n = -200.
            float m = e1.getY() - e2.getY();
            float n = e1.getX() - e2.getX();

            // A rightward fling over 100 px with under 100 px of vertical travel while child 1
            // shows does nothing.
            if (n<-100&&Math.abs(m)<100&&mCurrentScreen==1) {

                return false;
            } else if(n>100 && Math.abs(m)<100 && mCurrentScreen==0) {
                // A leftward fling over 100 px while child 0 shows animates from the current
                // offset to child 1.
                snapXToScreen(getCurrectX(), 1);
                return false;
            } else if(n>-150 && n<0 && e1.getX()<100) {
                // A short rightward fling, under 150 px, that starts within 100 px of the left
                // edge.
                snapXToScreen(getCurrectX(), 1);
                return false;
            } else if(n<150 && n>0 && e1.getX()>getChildAt(0).getWidth() - 100 && e1.getX()<getChildAt(0).getWidth() + 100) {
                // A short leftward fling that starts within 100 px of child 0's right edge.
                snapXToScreen(getCurrectX(), 1);
                return false;
            } else if(getCurrectX() == 0 || getCurrectX() == getChildAt(0).getWidth()) {

            } else {
                if(e2.getX() > getChildAt(0).getWidth()/2) {
                    snapXToScreen(getCurrectX(), 1);

                }else {

                    snapXToScreen(getCurrectX(), 1);

                }
            }
            return false;
        }
    }
}
