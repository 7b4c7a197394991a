/*
 * A scroll container that reports each scroll change to a listener and decides, per touch event,
 * whether it keeps a drag or leaves it to its children. A move that is more horizontal than
 * vertical goes to the children. Until the scroll reaches maxMoveY, it takes a move only after the
 * finger has travelled at least miniSlideDistance on both axes from the down point. From maxMoveY
 * on, it keeps a move only when the finger moves down and the inner scrollable view is at its top;
 * otherwise the inner view scrolls. maxMoveY is computed on touch once the title and content views
 * are set.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.torsarex.app.frameworklib.utils.ViewUtil;
import com.torsarex.app.partsmarketlib.R;

public class CoustomerObservableScrollView extends ScrollView {

    private OnScrollChangedListener listener;

    public CoustomerObservableScrollView(Context context) {
        super(context);
    }

    public CoustomerObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustomerObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * Scroll offset at which the tab is treated as showing; it stays 0 until dispatchTouchEvent
     * computes it.
     */
    public int maxMoveY;
    private int scrolledX;
    private int scrolledY;
    private View mContentView;
    private View mTitleView;

    public void setTitleView(View titleView) {
        mTitleView = titleView;
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setTabView(View tabView) {
        mTabView = tabView;
    }

    private View mTabView;


    private int lastScrollY;
    private int mTouchSlop;
    private float startY;
    private float startX;
    public float deltaX = 0f;
    public float deltaY = 0f;
    public float mLX = 0f;
    public float mLY = 0f;
    private boolean mIsHorizontalMove;
    public boolean mIsVerticalMove = false;
    private float mLastMotionX;
    private float mLastMotionY;
    private boolean isTabViewVisiable;
    public int mLastAct = MotionEvent.ACTION_MOVE;
    private int tabHeight;
    /**
     * Distance in pixels the finger must move from the down point on each axis before a drag below
     * maxMoveY is intercepted.
     */
    private float miniSlideDistance = 5.0f;
    /**
     * Stores the inner view that ViewUtil.isScrollToTop checks once the tab is showing.
     */
    public void setContentInnerScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
        boolean isRecyclerView = this.scrollableView instanceof RecyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Raw screen coordinates do not shift while this view scrolls, so the deltas measure
        // finger travel only.
        mCurrentY = ev.getRawY();
        mCurrentX = ev.getRawX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:

                // Compares against the down point, not the previous move, because mLastMotionX/Y
                // are set only on ACTION_DOWN.
                isDown = mCurrentY > mLastMotionY;
                isUp = mCurrentY < mLastMotionY;

                deltaX = mCurrentX - mLastMotionX;
                deltaY = mCurrentY - mLastMotionY;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    mIsVerticalMove = false;
                    mLastAct = MotionEvent.ACTION_MOVE;
                    return false;
                }
                if (getScrollY() >= maxMoveY) {
                    //当前状况：tab已显示
                    isTabViewVisiable = true;
                    //如果tab已显示且手指向下滑 scrollView本身不做拦截处理 交给子view的recyclerView处理直到滑倒顶部
                    if (isDown && ViewUtil.isScrollToTop(scrollableView)) {
                        return super.onInterceptTouchEvent(ev);
                    } else {
                        return false;
                    }
                } else {
                    // Intercepts only when both distances reach the threshold. Example: 20px down
                    // and 3px across stays with the child, because 3 < 5.
                    return Math.abs(ev.getRawX() - mLastMotionX) < miniSlideDistance || Math.abs(ev.getRawY() - mLastMotionY) < miniSlideDistance ? false : true;
                }
            case MotionEvent.ACTION_UP:
                // A tap or near-tap is not intercepted, so the child's click still fires.
                if  ((Math.abs(ev.getRawX() - mLastMotionX) < miniSlideDistance || Math.abs(ev.getRawY() - mLastMotionY) < miniSlideDistance)) {
                    return false;
                }
                break;

            // Records the down point that every later move and up check measures from.
            case MotionEvent.ACTION_DOWN:
                mLX = ev.getX();
                mLY = ev.getY();
                mLastMotionY = mCurrentY;
                mLastMotionX = mCurrentX;
                break;

        }

        mLastAct = ev.getAction();
        mIsVerticalMove = false;
        return super.onInterceptTouchEvent(ev);
    }

    float mCurrentY = 0;
    float mCurrentX = 0;
    private Matrix eventMatrix;
    boolean isDown;
    boolean isUp;
    private boolean isDeal;
    private View scrollableView;//内部可滚动的子view
    private boolean isIntercept;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTitleView != null && mContentView != null) {
            // Computed on touch, when the title view's measured height exists, and retried while
            // the result is 0. Example: a 900px title, a 120px tab and 60px for 20dp give 720.
            if (maxMoveY == 0){
                maxMoveY = mTitleView.getMeasuredHeight() - getResources().getDimensionPixelOffset(R.dimen.partsmarket_product_detail_tab_height)
                        - getResources().getDimensionPixelOffset(R.dimen.partsmarket_dimens_dp_20);
            }
            isIntercept = false;
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int deltaX = l - oldl;
        int deltaY = t - oldt;
        //记录已滑动距离
        scrolledY = getScrollY();

        // The last two arguments are the change since the previous call, not the old offsets that
        // the interface's parameter names suggest.
        if (listener != null)
            listener.onScrollChanged(this, getScrollX(), getScrollY(), deltaX, deltaY);
    }


}
