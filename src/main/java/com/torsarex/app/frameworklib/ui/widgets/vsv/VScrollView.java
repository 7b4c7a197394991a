/*
 * A ScrollView that inserts a pull-to-refresh header as the first child of its LinearLayout
 * content and resizes that header as the user drags down at the top. onTouchEvent turns finger
 * movement into header height through updateHeaderHeight. On release it decides whether to enter
 * the refreshing state, and resetHeaderHeight then animates the header with a Scroller that
 * computeScroll applies frame by frame. While refreshing, the client must call stopRefresh, which
 * through mHandler clears the flag a second later and collapses the header. onInterceptTouchEvent
 * takes over gestures that travel at least as far vertically as horizontally.
 */
package com.torsarex.app.frameworklib.ui.widgets.vsv;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.torsarex.app.frameworklib.R;

public class VScrollView extends ScrollView {

    /**
     * Finger travel is divided by this before it reaches the header, so a 90px drag grows the
     * header by 50px.
     */
    private final static float OFFSET_RADIO = 1.8f;
    /**
     * One value with three uses: the only scroll-back mode, the child index where the header is
     * inserted, and the Message.what that mHandler checks.
     */
    private static final int SCROLLBACK_HEADER = 0;

    private static final int SCROLL_DURATION = 400;

    private VScrollViewHeader mScrollViewHeader;
    private Scroller mScroller; // used for scroll back
    private IXScrollViewListener mScrollViewListener;
    private IXScrollViewChangeListener mScrollViewChangeListener;
    private IXScrollViewChangeListenerV2 mScrollViewChangeListenerV2;
    private Context mContext;
    private int mScrollBack;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false; // is refreashing.
    /**
     * -1 means no position is tracked yet; onTouchEvent sets it again on release or cancel.
     */
    private float mLastY = -1; // save event y
    private LinearLayout scrollContainer;
    private int mHeaderViewHeight;
    /**
     * The sums of absolute x and y movement since ACTION_DOWN, used only to pick a gesture
     * direction; mLX and mLY hold the previous coordinates.
     */
    public float mDX = 0;
    public float mDY = 0;
    public float mLX = 0;
    public float mLY = 0;
    public boolean mIsVerticalMove = false;
    public int mLastAct = MotionEvent.ACTION_MOVE;
    private float miniSlideDistance = 10;
    /**
     * Stays -1 unless the XML constructor reads a colour; it is handed to the header as is.
     */
    private int header_background_color = -1;

    public void setmEnablePullRefresh(boolean enablePullRefresh) {
        this.mEnablePullRefresh = enablePullRefresh;
    }

    public void setXScrollViewChangeListener(IXScrollViewChangeListener scrollViewChangeListener) {
        mScrollViewChangeListener = scrollViewChangeListener;
    }

    public void setXScrollViewChangeListenerV2(IXScrollViewChangeListenerV2 scrollViewChangeListenerV2) {
        mScrollViewChangeListenerV2 = scrollViewChangeListenerV2;
    }

    public IXScrollViewListener getXScrollViewListener() {
		return mScrollViewListener;
	}

	public void setXScrollViewListener(IXScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    /**
     * Animates to height 0 when not refreshing, or down to the rest height when refreshing and
     * taller. Example: refreshing, fx=150, rest height 120, so the header scrolls from 150 by -30
     * over 400ms. A hidden header, or a refreshing one already at or below its rest height, is
     * left alone.
     */
    private void resetHeaderHeight() {
        int fx = mScrollViewHeader.getVisiableHeight();
        if (fx == 0)
            return;
        if (mPullRefreshing && fx <= mHeaderViewHeight) {
            return;
        }

        int finalHeight = 0;
        if (mPullRefreshing && fx > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }

        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, fx, 0, finalHeight - fx, SCROLL_DURATION);
        if (mPullRefreshing && mScrollViewListener != null) {
            // Posted after SCROLL_DURATION so onRefresh fires when the collapse animation ends.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollViewListener.onRefresh();
                }
            }, SCROLL_DURATION);
        }
        invalidate();
    }

    public VScrollView(Context context) {
        super(context);
        this.mContext = context;
    }

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray vScrollViewStyle = mContext.obtainStyledAttributes(attrs, R.styleable.VScrollViewStyle);
        if (vScrollViewStyle != null) {
            // Falls back to the transparent colour resource when header_background is not set.
            header_background_color = vScrollViewStyle.getColor(R.styleable.VScrollViewStyle_header_background, getResources().getColor(R.color.haoyigong_framework_transparent_color));
            vScrollViewStyle.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initWithContext();
    }

    /**
     * The Scroller and header are only created here, after inflation has added the content child.
     */
    private void initWithContext() {
        mScroller = new Scroller(mContext, new DecelerateInterpolator());

        if(getChildAt(0) != null){
            // The first child must be a LinearLayout; index 0 puts the header above the existing
            // content.
            scrollContainer = (LinearLayout) getChildAt(0);
            mScrollViewHeader = new VScrollViewHeader(mContext,header_background_color);
            scrollContainer.addView(mScrollViewHeader,SCROLLBACK_HEADER);

            mScrollViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The rest height comes from a dimension resource on the first layout pass,
                    // and the listener then removes itself, so this runs once.
                    mHeaderViewHeight = (int) getResources().getDimension(R.dimen.haoyigong_dimens_dp_60);
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The first event seen seeds the position, so the first delta is not measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        // During a refresh the header is not resized, and touches only scroll the content.
        if (mPullRefreshing){
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only when the content sits at the top, within 1px. Dragging up while the header
                // shows gives a negative delta, which shrinks it.
                if (getScrollY() <= 1 && (mScrollViewHeader.getVisiableHeight()
                        > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or pull down.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;

            // Covers UP, CANCEL and every other action. A header taller than the 60dp dimension
            // starts the refresh and shows state 2.
            default:
                mLastY = -1; // reset
                if (mEnablePullRefresh &&
                        mScrollViewHeader.getVisiableHeight() > getResources().getDimension(R.dimen.haoyigong_dimens_dp_60)) {
                    mPullRefreshing = true;
                    mScrollViewHeader.setState(2);
                }
                resetHeaderHeight();
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                mDX = 0;
                mDY = 0;
                mLX = ev.getX();
                mLY = ev.getY();
                mLastAct = ev.getAction();
                mIsVerticalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                mDX += Math.abs(x - mLX);
                mDY += Math.abs(y - mLY);
                mLX = x;
                mLY = y;

                // decide the direction only once both distances reach the minimum
                if (Math.abs(mDX) < miniSlideDistance || Math.abs(mDY) < miniSlideDistance) {
                    break;
                }

                // A tie counts as vertical. Example: mDX=12 and mDY=15 make this return true, so
                // the ScrollView takes the gesture.
                if (mDX > mDY) {
                    mIsVerticalMove = false;
                    mLastAct = MotionEvent.ACTION_MOVE;
                    return false;
                } else {
                    mIsVerticalMove = true;
                    mLastAct = MotionEvent.ACTION_MOVE;
                    return true;
                }
        }
        // Reached for DOWN, for actions other than MOVE, and for MOVE before the threshold; it
        // clears the vertical flag each time.
        mLastAct = ev.getAction();
        mIsVerticalMove = false;
        return super.onInterceptTouchEvent(ev);
    }

    private void updateHeaderHeight(float delta) {
        // The delta is truncated to int before it is added. While not refreshing, state 1 marks a
        // header above the rest height and state 0 one at or below it.
        mScrollViewHeader.setVisiableHeight((int) delta
                + mScrollViewHeader.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            if (mScrollViewHeader.getVisiableHeight() > mHeaderViewHeight) {
                mScrollViewHeader.setState(1);
            } else {
                mScrollViewHeader.setState(0);
            }
        }
    }

    public void stopRefresh() {
        // Does nothing unless refreshing. It shows state 3, then 1000ms later mHandler clears the
        // flag and collapses the header.
        if (mPullRefreshing == true) {
            mScrollViewHeader.setState(3);
            Message message = new Message();
            message.what = SCROLLBACK_HEADER;
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * A no-argument Handler bound to the looper of the thread that constructs this view.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLLBACK_HEADER) {
                mPullRefreshing = false;
                resetHeaderHeight();
            }
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mScrollViewChangeListener != null) {
            mScrollViewChangeListener.onScrollChanged(this,l,t,oldl,oldt);
        }
        if (mScrollViewChangeListenerV2 != null) {
            // Also passes the header's measured height and whether a refresh is in progress.
            mScrollViewChangeListenerV2.onScrollChanged(this,l,t,oldl,oldt,mScrollViewHeader.getMeasuredHeight(),mPullRefreshing);
        }

    }

    @Override
    public void computeScroll() {
        // mScroller is null before inflation. Each frame sets the header height to the scroller's
        // current Y and asks for another frame until the animation finishes.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mScrollViewHeader.setVisiableHeight(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * you can listen XScrollView scroll action
     *
     * @see ScrollView#onScrollChanged(int, int, int, int)
     */
    public interface IXScrollViewChangeListener{
        void onScrollChanged(VScrollView scrollView,int l,int t,int oldl,int oldt);
    }

    public interface IXScrollViewChangeListenerV2{
        void onScrollChanged(VScrollView scrollView,int l,int t,int oldl,int oldt,float headerHeight,boolean state);
    }

    public interface IXScrollViewListener {
        void onRefresh();
    }
}
