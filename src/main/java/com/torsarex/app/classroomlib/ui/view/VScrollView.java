/*
 * A ScrollView that inserts a pull-to-refresh header at index 0 of its single LinearLayout child
 * and decides, per vertical drag, whether it scrolls itself or passes the gesture on to an inner
 * scrollable view. dispatchTouchEvent fills maxMoveY from the title view's height, and
 * onInterceptTouchEvent compares the scroll position with that threshold. When a gesture ends,
 * onTouchEvent calls resetHeaderHeight, which starts mScroller; computeScroll then copies the
 * scroller's current Y into the header's visible height frame by frame. stopRefresh posts a
 * delayed message to mHandler, which clears the refreshing flag and collapses the header the same
 * way.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollViewHeader;
import com.torsarex.app.frameworklib.utils.ViewUtil;

public class VScrollView extends ScrollView{
    private Context mContext;
	private View mContentView;
	private View mTitleView;
	private View mTabView;
	private View mTabViewClone;
	private int tabHeight;
	private Matrix eventMatrix;
	
	/**
	 * 滚动类，用于控制手指抬起后的回弹效果
	 */
	private Scroller mScroller;

	private ClickListener listener;
	/**
	 * header view 高度
	 */
	private int mHeaderViewHeight;

	/**
	 * mEnablePullRefresh 是否启用下拉刷新
	 */
	private boolean mEnablePullRefresh = true;
	/**
	 * mPullRefreshing 是否在刷新中
	 */
	private boolean mPullRefreshing = false;

	private VScrollViewHeader mScrollViewHeader;

	/**
	 * 滚动监听接口
	 */
	private IXScrollViewListener mScrollViewListener;

	/**
	 * 用于手指抬起后回弹
	 */
	private static final int SCROLLBACK_HEADER = 0;

	private static final int SCROLL_DURATION = 400; // scroll back duration

	private static final float OFFSET_RADIO = 1.8f; // support iOS like pull
	// feature.

	private float mLastY = -1; // save event y

	/**
	 * 回弹类型
	 */
	private int mScrollBack;
	/**
	 * Accumulated absolute horizontal and vertical travel since ACTION_DOWN, compared in
	 * onInterceptTouchEvent to tell horizontal drags from vertical ones.
	 */
	public float mDX = 0;
	public float mDY = 0;
	public float mLX = 0;
	public float mLY = 0;

	public boolean mIsVerticalMove = false;
	public int mLastAct = MotionEvent.ACTION_MOVE;
	/**
	 * Pixel threshold used both to ignore tiny vertical moves and, on ACTION_UP, to detect a
	 * diagonal slide.
	 */
	private float miniSlideDistance = 5;

	private boolean isTabViewVisiable = false;
	
	private View scrollableView;
	/**
	 * Message 1 hides the clone and message 2 does nothing. Any other message re-reads
	 * getScrollY() and re-posts 0 every 5 ms while it keeps changing, so the check runs until
	 * scrolling settles.
	 */
	public Handler mTabViewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				if (mTabViewClone != null) {
					mTabViewClone.setVisibility(View.GONE);
				}
				break;
			case 2:
				break;
			default:
				int scrollY = getScrollY();
				if (lastScrollY != scrollY) {
					lastScrollY = scrollY;
					mTabViewHandler.sendMessageDelayed(mTabViewHandler.obtainMessage(0), 5);
				}

				if (msg.what == 0 && null != mTabViewClone) {
						// The clone is fully shown once the scroll reaches maxMoveY and is
						// otherwise pushed out by its own height, e.g. a 48px clone gets top
						// padding -48 while lastScrollY is below the threshold.
						if (lastScrollY >= maxMoveY) {
							mTabViewClone.setPadding(0, 0, 0, 0);
						} else {
							mTabViewClone.setPadding(0, -mTabViewClone.getMeasuredHeight(), 0, 0);
						}
					
				}
				break;
			}
		}
	};
	/**
	 * Scroll offset at which the title has scrolled away; set lazily in dispatchTouchEvent and
	 * left at 0 until the title is measured.
	 */
	public int maxMoveY;


	public VScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public VScrollView(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * 下拉刷新接口
	 */
	public interface IXScrollViewListener {

		/**
		 * 下拉刷新接口
		 */
		public void onRefresh();

	}

	/**
	 * 是否启用下拉刷新
	 * 
	 * @param enable true为使用，false为不使用
	 */
	public void setmEnablePullRefresh(boolean enable) {
		mEnablePullRefresh = enable;
		resetHeaderHeight();
	}

	/**
	 * 设置TitleView
	 */
	public void setTitleView(View titleView) {
		this.mTitleView = titleView;
	}

	public void setContentView(View contentView) {
		this.mContentView = contentView;
	}

	public void setTabView(View tabView) {
		this.mTabView = tabView;
	}

	public void setTabViewClone(View tabViewClone) {
		this.mTabViewClone = tabViewClone;
	}

	/**
	 * The view whose top position decides whether a downward drag past maxMoveY is taken back by
	 * this ScrollView.
	 */
	public void setContentInnerScrollableView(View view){
		this.scrollableView = view;
		boolean isRecyclerView = scrollableView instanceof RecyclerView;
	}

	/**
	 * 获取下拉刷新监听
	 */
	public IXScrollViewListener getXScrollViewListener() {
		return mScrollViewListener;
	}

	/**
	 * 设置下拉刷新监听
	 * 
	 * @param l
	 */
	public void setXScrollViewListener(IXScrollViewListener l) {
		mScrollViewListener = l;
	}

	/**
	 * Animates the header from its visible height to 0, or to mHeaderViewHeight while refreshing;
	 * e.g. height 90 with header 60 scrolls by -30 when refreshing and by -90 otherwise.
	 */
	private void resetHeaderHeight() {
		int height = mScrollViewHeader.getVisiableHeight();
		if (height == 0) // not display header
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		mScrollBack = SCROLLBACK_HEADER;
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}

		// The scroller's Y is reused as a header height rather than a scroll offset; computeScroll
		// reads it back with getCurrY().
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// trigger computeScroll
		invalidate();
	}

	/**
	 * 加载视图
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initWithContext();
	}

	private int lastScrollY;

	private LinearLayout scrollContainer;

	private void initWithContext() {
		mScroller = new Scroller(mContext, new DecelerateInterpolator());
		
		// The header exists only when a child is present, and that child must be a LinearLayout
		// because of the cast.
		if (getChildAt(0) != null) {
			scrollContainer = (LinearLayout)getChildAt(0);
			// init header view
			mScrollViewHeader = new VScrollViewHeader(mContext);
			scrollContainer.addView(mScrollViewHeader,0);
			mScrollViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					// The refresh threshold comes from a dimension resource, not from the header's
					// measured size, and the listener removes itself so this runs only once.
					mHeaderViewHeight = (int) getResources().getDimension(R.dimen.haoyigong_dimens_dp_60);
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
		}
	}
	
	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	public interface ClickListener {
		public void onPopWindowClick(View v, int location_x, int location_y, int popwindow_width, int popwindow_height);
	}

	public boolean isTabViewFixed(){
		// True when the content height equals viewport plus scroll plus header, i.e. scrolled to
		// the very bottom; e.g. 2000 == 1200 + 800 + 0.
		return (getChildAt(0).getMeasuredHeight() == getMeasuredHeight()+getScrollY()+mScrollViewHeader.getVisiableHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 marks "no previous Y", so the first event of a gesture seeds the reference point.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();

			mDY = 0;
			mDX = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;

			mLastY = ev.getRawY();

				if (getScrollY() <= 1 && mScrollViewHeader.getVisiableHeight() <= 0) {
					int direction = deltaY > 0 ? 1 : deltaY == 0 ? 0 : -1;
				}

			break;
		// Any action other than down or move, including up and cancel, ends the gesture and
		// settles the header.
		default:
			mLastY = -1; // reset
			resetHeaderHeight();
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 对触摸事件进行拦截处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDY = 0;
			mDX = 0;
			mLX = event.getX();
			mLY = event.getY();
			mFirstY = event.getY();
			mFirstX = event.getX();
			break;

		case MotionEvent.ACTION_MOVE:
			Log.v("啦啦啦","getChildAt(0).getMeasuredHeight()："+getChildAt(0).getMeasuredHeight()+" getMeasuredHeight()+getScrollY()："+(getMeasuredHeight()+getScrollY()+mScrollViewHeader.getVisiableHeight()));
			float currentX = event.getX();
			float currentY = event.getY();
			// Distances are measured from the down point, not the previous move, so mDX and mDY
			// grow quickly; moves of 3px then 5px from the start give 8.
			mDX = mDX + Math.abs(currentX - mLX);
			mDY = mDY + Math.abs(currentY - mLY);

			mCurrentY = event.getY();
			mCurrentX = event.getX();
			isDown = mCurrentY > mFirstY;
			isUp = mCurrentY < mFirstY;

			// Horizontal-dominant drags are never intercepted, so children receive them.
			if (mDX > mDY) {
				mIsVerticalMove = false;
				mLastAct = MotionEvent.ACTION_MOVE;
				return false;
			}

			// 启动交互滑动
			if (getScrollY()>=maxMoveY) {
				// Past the title, an upward drag always goes to the child, and a downward one is
				// intercepted only when the inner view is already at its top.
				isTabViewVisiable = true;
				if(isDown){
					if(ViewUtil.isScrollToTop(scrollableView)){
						Log.v("啦啦啦","1");
						return super.onInterceptTouchEvent(event);
					}else{
						Log.v("啦啦啦","2");
						return false;
					}
				}else{
					Log.v("啦啦啦","3");
					return false;
				}
			} else {
				// Below the threshold, moves under miniSlideDistance since down are left to the
				// normal ScrollView decision.
				if (Math.abs(event.getY() - mLY) < miniSlideDistance ) {
					mLastAct = event.getAction();
					mIsVerticalMove = false;
					return super.onInterceptTouchEvent(event);
				}

				
				// While not at the bottom, vertical drags are taken by this view; at the bottom
				// control falls through to the ACTION_UP case.
				if (!isTabViewFixed()) {
					isTabViewVisiable = false;
					mIsVerticalMove = true;
					mLastAct = MotionEvent.ACTION_MOVE;
					return true;

				}
			}

			// falls through

		case MotionEvent.ACTION_UP:
			// Only logs; the final return below still applies.
			if (Math.abs(event.getX() - mLX) >= miniSlideDistance
					&& Math.abs(event.getY() - mLY) >= miniSlideDistance) {
				Log.v("啦啦啦","8");
			}
			
			break;

		default:
			break;
		}

		mLastAct = event.getAction();
		mIsVerticalMove = false;
		return super.onInterceptTouchEvent(event);
	}

	private boolean isIntercept = false;

	private float mFirstY;

	private float mFirstX;

	boolean isDown;

	boolean isUp;

	float mCurrentY = 0;
	float mCurrentX = 0;
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if ((mTitleView != null) && (mContentView != null)) {
			// Retried on every event until the title reports a non-zero height.
			if (maxMoveY == 0) {
				maxMoveY = mTitleView.getMeasuredHeight();
			}
			isIntercept = false;
			mLastAct = event.getAction();
			mIsVerticalMove = false;
			return super.dispatchTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}

	private void updateHeaderHeight(float delta) {
		mScrollViewHeader.setVisiableHeight((int) delta + mScrollViewHeader.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头

			if (mScrollViewHeader.getVisiableHeight() > mHeaderViewHeight) {
				mScrollViewHeader.setState(1);
			} else {
				mScrollViewHeader.setState(0);
			}
		}
	}

	/**
	 * 停止下拉刷新
	 */
	public void stopRefresh() {
		// Shows header state 3 for one second before mHandler clears the flag and collapses the
		// header.
		if (mPullRefreshing == true) {
			mScrollViewHeader.setState(3);
			Message message = new Message();
			message.what = 0;
			mHandler.sendMessageDelayed(message, 1000);
		}
	}

	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				mPullRefreshing = false;
				resetHeaderHeight();
			}
		}
	};

	@Override
	public void computeScroll() {
		// Each frame sets the header height from the scroller and requests another frame until the
		// animation finishes.
		if (mScroller != null && mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mScrollViewHeader.setVisiableHeight(mScroller.getCurrY());
			} 
            postInvalidate();
		}
		super.computeScroll();
	}

	public void setSmoothScrollTo(final int x, final int y){ 
		// Posting defers the scroll until pending layout on the UI thread has run.
		post(new Runnable() {  
            @Override  
            public void run() {  
                smoothScrollTo(x, y);
            }  
        });  
	}
	
}
