/*
 * Adds pull-to-refresh to a ScrollView. After inflation it inserts a header view at the top of its
 * LinearLayout child. Drags made while the content is at the top change the header's height. On
 * release it either starts a refresh, telling the listener, or collapses the header with a
 * Scroller that computeScroll steps frame by frame. stopRefresh posts a delayed message that ends
 * the refresh and collapses the header. onFinishInflate must run before any touch, because the
 * header and the scroller are created there.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.torsarex.app.coinmarketlib.R;

public class VScrollView extends ScrollView {

	/**
	 * Finger travel is divided by this, so the header grows slower than the drag: a 90 px drag
	 * adds 50 px of header.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private static final int SCROLL_DURATION = 400;

	/**
	 * Used both as the handler message code and as the mScrollBack value that tells computeScroll
	 * to drive the header height.
	 */
	private static final int SCROLLBACK_HEADER = 0;

	/**
	 * Scroller
	 */
	private Scroller mScroller;

	/**
	 * height of the fully shown header
	 */
	private int mHeaderViewHeight;

	private LinearLayout scrollContainer;

	private Context mContext;

	/**
	 * Tells computeScroll what the running Scroller animates; resetHeaderHeight sets it to
	 * SCROLLBACK_HEADER.
	 */
	private int mScrollBack;

	/**
	 * if enable pull refresh
	 */
	private boolean mEnablePullRefresh = true;

	/**
	 * if you are refreshing.
	 */
	private boolean mPullRefreshing = false;

	/**
	 * header view
	 */
	private VScrollViewHeader mScrollViewHeader;

	/**
	 * for mScrollViewListener interface
	 */
	private IXScrollViewListener mScrollViewListener;

	/**
	 * the last touch y
	 */
	private float mLastY = -1;

	/**
	 * Total absolute x and y travel since the last ACTION_DOWN, compared in onInterceptTouchEvent
	 * to spot horizontal gestures.
	 */
	public float mDX = 0;

	public float mDY = 0;

	/**
	 * Previous x and y seen by onInterceptTouchEvent; these are the base for the next movement
	 * delta.
	 */
	public float mLX = 0;

	public float mLY = 0;

	public boolean mIntercept = false;

	public int mLastAct = MotionEvent.ACTION_MOVE;

	public IXScrollViewListener getXScrollViewListener() {
		return mScrollViewListener;
	}

	/**
	 * @param mScrollViewListener
	 *            the refresh listener.
	 */
	public void setXScrollViewListener(
			IXScrollViewListener mScrollViewListener) {
		this.mScrollViewListener = mScrollViewListener;
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the view. On
	 * SCROLLBACK_HEADER it clears the refreshing flag and collapses the header.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == SCROLLBACK_HEADER) {
				mPullRefreshing = false;
				resetHeaderHeight();
			}
		}
	};

	public VScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public VScrollView(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Animates the header from its current height to 0, or to mHeaderViewHeight while refreshing.
	 * For example, refreshing with height 200 and full height 150 scrolls by -50 and ends at 150.
	 */
	private void resetHeaderHeight() {
		int height = mScrollViewHeader.getVisiableHeight();
		if (height == 0) // not visiable.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		// The Scroller's y value stands for header height, not scroll position; computeScroll
		// copies it into the header.
		mScroller.startScroll(0, height, 0, finalHeight - height,
				SCROLL_DURATION);
		// trigger computeScroll
		invalidate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initWithContext();
	}

	private void initWithContext() {
		// Decelerating, so the collapse slows as it nears its end.
		mScroller = new Scroller(mContext, new DecelerateInterpolator());
		if (getChildAt(0) != null) {
			// Needs the first child to be a LinearLayout; without any child, no header is created.
			scrollContainer = (LinearLayout) getChildAt(0);
			/* create a new header view */
			mScrollViewHeader = new VScrollViewHeader(mContext);
			// Index 0 places the header above all existing content.
			scrollContainer.addView(mScrollViewHeader, 0);
			mScrollViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// The full height comes from the dimens_60_dp resource, not from
							// measuring the header, and is read after the first global layout.
							mHeaderViewHeight = (int) getResources()
									.getDimension(R.dimen.dimens_60_dp);
							getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds mLastY when no ACTION_DOWN reached this method, so the first move gives a zero
		// delta instead of a jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates keep deltas independent of this view's own scrolling.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Only at the top of the content, and only when the header is already visible or the
			// finger moves down, so upward drags can shrink a shown header.
			if (getScrollY() <= 1
					&& (mScrollViewHeader.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		// Covers ACTION_UP, ACTION_CANCEL and any other action: the gesture ends, and a header
		// pulled past the dimens_60_dp height starts a refresh.
		default:
			mLastY = -1; // reset
			if (mEnablePullRefresh && mScrollViewHeader.getVisiableHeight() > this.getResources().getDimension(R.dimen.dimens_60_dp)) {
				mPullRefreshing = true;
				mScrollViewHeader.setState(VScrollViewHeader.STATE_REFRESHING);
				if (mScrollViewListener != null) {
					mScrollViewListener.onRefresh();
				}
			}
			resetHeaderHeight();
			break;
		}
		// The ScrollView still handles the event, so normal scrolling runs alongside the header
		// logic.
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		boolean superIntercept = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDY = 0;
			mDX = 0;
			mLX = ev.getX();
			mLY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();

			// Travel builds up over the gesture: moves of (+5,+2) then (+4,+3) give mDX 9 and mDY
			// 5, so the gesture counts as horizontal.
			mDX += Math.abs(x - mLX);
			mDY += Math.abs(y - mLY);
			mLX = x;
			mLY = y;

			// mostly horizontal movement: leave the event to the children
			if (mDX > mDY) {
				mIntercept = true;
				superIntercept = false;
				mLastAct = MotionEvent.ACTION_MOVE;
				// Returning early skips super, so the ScrollView does not take over a horizontal
				// drag from its children.
				return superIntercept;
			}

			break;
		}
		mLastAct = ev.getAction();
		mIntercept = false;
		
		// For downs and mostly vertical moves, the ScrollView's own intercept logic decides.
		superIntercept = super.onInterceptTouchEvent(ev);
		return superIntercept;
		

	}

	private void updateHeaderHeight(float delta) {
		// The delta is cut to an int before adding, so a move of -0.5 px changes nothing; the
		// header setter clamps the sum at 0.
		mScrollViewHeader.setVisiableHeight((int) delta
				+ mScrollViewHeader.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头
			// Past full height the header shows "release"; back under it, "pull".
			if (mScrollViewHeader.getVisiableHeight() > mHeaderViewHeight) {
				mScrollViewHeader.setState(VScrollViewHeader.STATE_READY);
			} else {
				mScrollViewHeader.setState(VScrollViewHeader.STATE_NORMAL);
			}
		}
	}

	/**
	 * 结束下拉刷新
	 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running.
		if (mPullRefreshing == true) {
			mScrollViewHeader.setState(VScrollViewHeader.STATE_SLEEP);
			Message message = new Message();
			message.what = SCROLLBACK_HEADER;
			// The 1000 ms delay keeps the sleep state on screen before the header collapses.
			mHandler.sendMessageDelayed(message, 1000);
		}
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame sets the header height to the current y and asks
		// for another frame; once the scroller finishes, nothing more is posted.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mScrollViewHeader.setVisiableHeight(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * Listener for pull down to refresh.
	 */
	public interface IXScrollViewListener {
		/**
		 * refresh.
		 */
		public void onRefresh();
	}
}
