/*
 * A ScrollView that decides, gesture by gesture, whether to take a drag away from its children,
 * based on how far it has scrolled compared with a threshold, maxMoveY. The threshold is worked
 * out on the first touch dispatched after the title and content views are set. Once the scroll
 * reaches it, onScrollChanged shows the tab clone view as a fixed tab. From then on only a
 * downward drag whose inner scrollable view is already at its top can be intercepted. Below the
 * threshold, a drag is taken only when it moves far enough on both axes. Every scroll change is
 * also sent on to the registered listener.
 */
package com.torsarex.app.imlib.ui.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.torsarex.app.frameworklib.utils.ViewUtil;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.fragment.FriendInforDynamicsListV2Fragment;

public class CoustomerObservableScrollView extends ScrollView {

    private ObservableScrollView.OnScrollChangedListener listener;
    private int scrolledX, scrolledY;
    private View mTitleView;
    private View mContentView;
    private View mTabView;
    private View mTabViewCloneDistance;
    private int tabHeight;
    private int lastScrollY;
    /**
     * Scroll offset at which the tab counts as fixed; 0 means not yet computed, and
     * dispatchTouchEvent fills it in lazily.
     */
    public int maxMoveY;
    private View scrollableView;
    private boolean isIntercept;
    private Matrix eventMatrix;
    private boolean isDeal;

    private float mLastMotionX, mLastMotionY;
    private int mTouchSlop;
    private boolean mIsHorizontalMove;

    public float deltaX = 0, deltaY = 0, mLX = 0, mLY = 0;
    public boolean mIsVerticalMove = false;
    public int mLastAct = MotionEvent.ACTION_MOVE;
    /**
     * Jitter threshold in raw pixels, measured on each axis from the down position.
     */
    private float miniSlideDistance = 5;
    private boolean isTabViewVisiable = false;

    private FriendInforDynamicsListV2Fragment friendInforDynamicsListV2Fragment;

    public CoustomerObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CoustomerObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustomerObservableScrollView(Context context) {
        super(context);
    }

    public void setOnScrollChangedListener(ObservableScrollView.OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setTitleView(View titleView) {
        mTitleView = titleView;
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setTabView(View tabView) {
        mTabView = tabView;
    }

    public void setFriendInforDynamicsListV2Fragment(FriendInforDynamicsListV2Fragment friendInforDynamicsListV2Fragment) {
        this.friendInforDynamicsListV2Fragment = friendInforDynamicsListV2Fragment;
    }

    public void setTabViewCloneDistance(View tabViewCloneDistance) {
        mTabViewCloneDistance = tabViewCloneDistance;
    }

    /**
     * This view is passed to ViewUtil.isScrollToTop when the tab is fixed, to decide whether a
     * downward drag belongs to this scroll view.
     */
    public void setContentInnerScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
        boolean b = this.scrollableView instanceof RecyclerView;
    }

    /**
     * True only when the clone view is set and visible, which onScrollChanged switches on at
     * maxMoveY.
     */
    public boolean isTabViewFixed() {
        return mTabViewCloneDistance != null && mTabViewCloneDistance.getVisibility() == VISIBLE;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * Defers to the fragment's own state; false when no fragment has been set.
     */
    public boolean isHeaderFixed() {

        if (friendInforDynamicsListV2Fragment != null) {
            Log.v("啦啦啦", "Tab是否固定:" + friendInforDynamicsListV2Fragment.isTabFixed());
            return friendInforDynamicsListV2Fragment.isTabFixed();
        }
        return false;
    }

    /**
     * Direction flags computed on each move relative to the down position, not the previous move.
     */
    boolean isDown, isUp;
    float mCurrentY = 0L;
    float mCurrentX = 0L;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        mCurrentY = ev.getRawY();
        mCurrentX = ev.getRawX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                mLX = ev.getX();
                mLY = ev.getY();
                // Raw coordinates of the down event become the fixed reference for all later moves
                // and the up event of this gesture.
                mLastMotionY = mCurrentY;
                mLastMotionX = mCurrentX;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                isDown = mCurrentY > mLastMotionY;//手指向下滑动
                isUp = mCurrentY < mLastMotionY;//手指向上滑动

                mIsVerticalMove = false;
                deltaX = mCurrentX - mLastMotionX;
                deltaY = mCurrentY - mLastMotionY;
                // A mostly horizontal drag is never intercepted, so horizontally scrolling
                // children keep it.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    mLastAct = MotionEvent.ACTION_MOVE;
                    return false;
                }

                // With the tab fixed, only a downward drag with the inner view at its top goes to
                // ScrollView's own check; everything else stays with the child. Below the
                // threshold, a move is intercepted only if both axes moved at least
                // miniSlideDistance; e.g. 12 px down and 3 px sideways gives 3 < 5, so it returns
                // false.
                if (getScrollY() >= maxMoveY) {//tab固定
                    isTabViewVisiable = true;
                    if (isDown) {//手指向下滑动
                        if (ViewUtil.isScrollToTop(scrollableView)) {//内部滚动视图滑动到了顶部
                            return super.onInterceptTouchEvent(ev);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    //消除抖动
                    return !(Math.abs(ev.getRawX() - mLastMotionX) < miniSlideDistance || Math.abs(ev.getRawY() - mLastMotionY) < miniSlideDistance);
                }
            }
            case MotionEvent.ACTION_UP: {

                // A release that moved less than miniSlideDistance on either axis is left to the
                // child, for example as a tap.
                if (Math.abs(ev.getRawX() - mLastMotionX) < miniSlideDistance || Math.abs(ev.getRawY() - mLastMotionY) < miniSlideDistance) {
                    return false;
                }

                break;
            }
            default: {
            }
        }

        // Only down, up past the jitter check, and other actions reach here; moves return earlier.
        mLastAct = ev.getAction();
        mIsVerticalMove = false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (mTitleView == null || mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        // Recomputed while it is still 0; e.g. a 600 px title with dimensions of 120 px and 40 px
        // gives maxMoveY = 440.
        if (maxMoveY == 0) {

            maxMoveY = mTitleView.getMeasuredHeight() - getResources().getDimensionPixelOffset(R.dimen.dimens_imlib_tab_height) - getResources().getDimensionPixelOffset(R.dimen.dimens_imlib_dp_20);
        }
        isIntercept = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        // These deltas, not the old positions, are what the listener receives as its last two
        // arguments.
        int deltaX = x - oldx, deltaY = y - oldy;

        scrolledY = getScrollY();
        // The clone view must be set before any scroll happens, since its visibility is switched
        // here on every change.
        if (scrolledY >= maxMoveY) {
            mTabViewCloneDistance.setVisibility(VISIBLE);
        } else {
            mTabViewCloneDistance.setVisibility(GONE);
        }

        if (listener != null) {
            listener.onScrollChanged(this, getScrollX(), getScrollY(), deltaX, deltaY);
        }
    }
}
