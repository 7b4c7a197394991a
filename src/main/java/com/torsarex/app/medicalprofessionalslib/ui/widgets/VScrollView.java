/*
 * Merges a title area, a tab strip and an inner scrollable list into one vertical scroll, and adds
 * a pull-down header above the content. onFinishInflate creates the Scroller and inserts the
 * header into the first child, so that child must come from XML. Before the custom touch rules
 * apply, setTitleView and setContentView must be called, and dispatchTouchEvent then takes
 * maxMoveY from the title's measured height. onInterceptTouchEvent chooses for each move whether
 * this view or the inner view gets the gesture. The header collapses through mScroller,
 * computeScroll and mHandler. mTabViewHandler samples scrollY to place the tab clone once
 * scrolling stops.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets;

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

/**
 * 用于融合 顶部视图 tab分页视图（列表头视图 占位） swipRefreshRecyclerview list 融合滚动
 * <p>
 * 这里需要知道的一点是子控件会调用requestDisallowInterceptTouchEvent来表示是否允许ScrollView拦截除DOWN事件外的TouchEvent事件的控制权。
 * 开始接收 DOWN 的时候mScrollViewHeader.getVisiableHeight()=0 滑动时mScrollViewHeader.getVisiableHeight()变大了 导致
 * 判断最后一行ScrollY 任然为false
 */
public class VScrollView extends ScrollView
{
    /**
     * Doubles as the mScrollBack tag and as the message what that mHandler treats as "finish
     * refresh and collapse header".
     */
    private static final int SCROLLBACK_HEADER = 0;
    /**
     * Duration in milliseconds of the header collapse animation given to Scroller.startScroll.
     */
    private static final int SCROLL_DURATION = 400;

    private static final float OFFSET_RADIO = 1.8f;

    private Context mContext;

    private Matrix eventMatrix;

    /**
     * Animates the header's visible height. It is null until initWithContext runs, which is why
     * computeScroll checks it.
     */
    private Scroller mScroller;

    private IXScrollViewListener mScrollViewListener;

    // 下拉头组件
    private VScrollViewHeader mScrollViewHeader;

    // container
    private LinearLayout scrollContainer;

    // header view height
    private int mHeaderViewHeight;

    // is refreshing.
    private boolean mPullRefreshing = false;

    /**
     * Its measured height becomes maxMoveY. While this or mContentView is null, dispatchTouchEvent
     * skips the fused logic.
     */
    private View mTitleView;
    private View mTabView;
    private View mContentView;

    /**
     * A copy of the tab strip that mTabViewHandler shows or pushes out of view by changing its top
     * padding.
     */
    private View mTabViewClone;

    private int tabHeight;


    //用于实现 计算是否满足拖动的最小距离。
    private float mLastY = -1; // save event y

    //position
    private float mFirstX;
    /**
     * Y of ACTION_DOWN. Each move compares against this press point, not the previous move, so
     * pressing at 300 and moving to 280 then 310 gives isUp and then isDown.
     */
    private float mFirstY;

    //累计滑动距离
    public float mDX = 0;
    /**
     * Sums each move's absolute distance from the press point, not per-step deltas. Moves 3 px and
     * 5 px below the press give mDY 8.
     */
    public float mDY = 0;

    //按下位置
    public float mLX = 0;
    /**
     * Set only on ACTION_DOWN, so every move measures from the same press point.
     */
    public float mLY = 0;

    //滑动方向 水平or垂直
    public boolean mIsVerticalMove = false;

    /**
     * Overwritten on every event by dispatchTouchEvent, which runs before the intercept logic.
     */
    public int mLastAct = MotionEvent.ACTION_MOVE;

    /**
     * When false, resetHeaderHeight is still run by the setter to collapse any visible header.
     */
    private boolean mEnablePullRefresh = true;


    //滑动到底部时是否向下拖动状态 先拦截？？ 是否可以 先调用 onTouchEvent？？
    private boolean isIntercept;
    /**
     * Last scrollY sampled by mTabViewHandler. Sampling repeats until two samples match.
     */
    private int lastScrollY;
    /**
     * Vertical distance in pixels from the press point below which a move is left to ScrollView's
     * own decision.
     */
    private float miniSlideDistance = 5;
    /**
     * Once scrollY reaches maxMoveY, a downward drag goes to this ScrollView only if
     * ViewUtil.isScrollToTop reports this view at its top.
     */
    private View scrollableView;



    //标题最后停留位置
    //覆盖 悬挂位置
    public int maxMoveY;
    /**
     * Written only inside onInterceptTouchEvent: true past maxMoveY, false when this view takes
     * the drag.
     */
    private boolean isTabViewVisiable = false;

    /**
     * 滚动到 某个位置
     *
     * @param x
     * @param y
     */
    public void setSmoothScrollTo(final int x, final int y)
    {
        // Posting queues the scroll behind pending messages, so callers can request it before
        // layout has given the view a size.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                smoothScrollTo(x, y);
            }
        });
    }


    //滚动距离  headview/foot gone滚动回去的动画
    private int mScrollBack;


    public interface IXScrollViewListener
    {
        void onRefresh();
    }

    public VScrollView(Context context)
    {
        super(context);
        // Kept for initWithContext, which builds the Scroller and the header from it.
        mContext = context;

    }

    public VScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 用户自定 为实现 是否可以刷新？？
     *
     * @param enable
     */
    public void setmEnablePullRefresh(boolean enable)
    {
        this.mEnablePullRefresh = enable;
        // Collapses the header to 0, or to the refresh height while refreshing, if it is currently
        // visible.
        resetHeaderHeight();
    }

    /**
     * 设置标题
     *
     * @param titleView
     */
    public void setTitleView(View titleView)
    {
        this.mTitleView = titleView;
    }

    /**
     * 设置内容视图
     *
     * @param contentView
     */
    public void setContentView(View contentView)
    {
        this.mContentView = contentView;
    }


    /**
     * 设置选项卡
     *
     * @param tabView
     */
    public void setTabView(View tabView)
    {
        this.mTabView = tabView;
    }

    public void setTabViewClone(View tabViewClone)
    {
        this.mTabViewClone = tabViewClone;
    }


    /**
     * 设置滚动方向的联动View
     */
    public void setContentInnerScrollableView(View view)
    {
        this.scrollableView = view;
        boolean flagRecy = scrollableView instanceof RecyclerView ? true : false;

    }


    public IXScrollViewListener getXScrollViewListener()
    {
        return mScrollViewListener;
    }

    public void setXScrollViewListener(IXScrollViewListener l)
    {
        mScrollViewListener = l;
    }


    /**
     * 头组件 回弹的动画
     */
    private void resetHeaderHeight()
    {
        // Null before onFinishInflate, or when there was no child to hold the header.
        if (mScrollViewHeader == null)
            return;
        int height = mScrollViewHeader.getVisiableHeight();
        if (height == 0) // not visible.
            return;
        // While refreshing, a header at or below the refresh height stays as it is.
        if (mPullRefreshing && height <= mHeaderViewHeight)
        {
            return;
        }
        // With a visible height of 150 and mHeaderViewHeight of 60, refreshing gives finalHeight
        // 60 (dy -90); otherwise it gives 0 (dy -150).
        int finalHeight = 0; // default: scroll back to dismiss header.
        if (mPullRefreshing && height > mHeaderViewHeight)
        {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller's y stands for header height; computeScroll copies getCurrY into the header
        // on each frame.
        mScroller.startScroll(0, height, 0, finalHeight - height,
                SCROLL_DURATION);
        // Causes a redraw, which calls computeScroll and starts the animation.
        invalidate();
    }

    //首先从XML获得View的属性并加载          View(Context context, @Nullable AttributeSet attrs)
    //然后进行Measure  ViewGroup需要先对child进行Measure，然后设置自身的大小； View不需要Measure过程，但是需要计算自身大小
    //根据Measure得到的结果，进行Layout,主要是确定自Viwe在父容器中的位置; ViewGroup 循环调用child.layout(l, t, r, b) 确定位置
    //最后Draw，绘制View ; onDraw(Canvas canvas) :  ViewGroup需要遍历调用child.draw(canvas)
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initWithContext();
    }

    /**
     * 初始化融合属性
     */
    private void initWithContext()
    {
        mScroller = new Scroller(mContext, new DecelerateInterpolator());


        // Without an XML child nothing is created, and mScrollViewHeader stays null.
        if (getChildAt(0) != null)
        {
            //内部一般是LinearLayout
            scrollContainer = (LinearLayout) getChildAt(0);

            mScrollViewHeader = new VScrollViewHeader(mContext);

            // Index 0 places the header above all existing content in the container.
            scrollContainer.addView(mScrollViewHeader, 0);

            //头视图初始化后 设置 header的高度
            mScrollViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout()
                {
                    // The refresh threshold comes from a fixed dimen resource, not from the
                    // header's measured size.
                    mHeaderViewHeight = (int) getResources().getDimension(R.dimen.haoyigong_dimens_dp_60);
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

        }
    }


    /**
     * 需要回调 某弹窗的状态
     */
    public interface ClickListener
    {
        void onPopWindowClick(View v, int left, int top, int right, int bottom);
    }

    private ClickListener listener;


    public void setClickListener(ClickListener listener)
    {
        this.listener = listener;
    }


    /**
     * 判断Grid布局是否滚动到最底部 不滚动了
     *
     * @return
     */
    public boolean isTabViewFixed()
    {
        // True only at exact equality: child height 2000, viewport 1200, header 0 and scrollY 800
        // match; scrollY 799 does not.
        if (getChildAt(0).getMeasuredHeight() == getMeasuredHeight() + getScrollY() + mScrollViewHeader.getVisiableHeight())
            return true;
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Seeds tracking if the first event seen here is not DOWN, as happens when interception
        // starts partway through a gesture.
        if (mLastY == -1)
        {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction())
        {
            // 手指触摸屏幕位置
            case MotionEvent.ACTION_DOWN:
                // A new gesture restarts the accumulated distances.
                mLastY = ev.getRawY();
                mDX = 0;
                mDY = 0;
                break;
            // 手指从屏幕 开始滑动到结束
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                break;
            //手指离开屏幕或事件取消
            default:
                // -1 marks that no gesture is tracked, so the next event reseeds mLastY.
                mLastY = -1; // reset

                // On release or cancel the header animates back to 0 or to the refresh height.
                resetHeaderHeight();
                break;
        }
        // The scrolling itself is still done by ScrollView.
        return super.onTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mDY = 0;
                mDX = 0;

                // Press point that the accumulated distances and the slide threshold are measured
                // from.
                mLX = event.getX();
                mLY = event.getY();

                mFirstY = event.getY();
                mFirstX = event.getX();

                //记录按下位置 交给系统处理
                mLastAct = event.getAction();
                mIsVerticalMove = false;
                // On DOWN, ScrollView's own decision is kept so it can track the touch from the
                // start.
                return super.onInterceptTouchEvent(event);

            //按下后滑动
            case MotionEvent.ACTION_MOVE:
                Log.v("啦啦啦","getChildAt(0).getMeasuredHeight()："+getChildAt(0).getMeasuredHeight()+
                " getMeasuredHeight()+getScrollY()："+(getMeasuredHeight()+getScrollY()+ mScrollViewHeader.getVisiableHeight()));

                float curX = event.getX();
                float curY = event.getY();

                // Accumulates distance from the press point, so a drag held off to one side keeps
                // adding to it on every move.
                mDX += Math.abs(curX - mLX);
                mDY += Math.abs(curY - mLY);

                mCurrentY = event.getY();
                mCurrentX = event.getX();

                //以下是用于 监测 第一次按下拖动是上移还是下移？？？滑动时判断是否与之前位置不过
                //只能确定第一时间判断方向 如果连续交替上下 就需要放到move中去判断
                isDown = (mCurrentY > mFirstY ? true : false);
                isUp = (mCurrentY < mFirstY ? true : false);

                //如果X轴位移量过大就 不拦截 事件传递给子控件
                if (mDX > mDY)
                {
                    // When horizontal distance exceeds vertical, returning false leaves the
                    // gesture to the children.
                    mIsVerticalMove = false;
                    mLastAct = MotionEvent.ACTION_MOVE;
                    return false;
                }


                // Once scrolled past the title, upward drags always go to the inner view, and
                // downward ones reach ScrollView only when the inner view is at its top.
                if (getScrollY() >= maxMoveY)
                {
                    isTabViewVisiable = true;
                    //下拉
                    if (isDown)
                    {
                        //内部视图已滚动到顶部时 交给ScrollView自身处理
                        if (ViewUtil.isScrollToTop(scrollableView))
                        {
                            Log.v("啦啦啦","1");
                            // The inner view cannot scroll up further, so ScrollView may take the
                            // drag and bring the title back.
                            return super.onInterceptTouchEvent(event);
                        }

                        Log.v("啦啦啦","2");
                        // The inner view still has content above, so it scrolls first.
                        return false;

                    }
                    //上拉时 不拦截
                    else
                    {
                        Log.v("啦啦啦","3");
                        return false;
                    }

                }


                // Press at y 400 and move to 403 gives 3 < 5, so the move is not yet treated as
                // vertical.
                if (Math.abs(event.getY() - mLY) < miniSlideDistance)
                {
                    mIsVerticalMove = false;
                    mLastAct = event.getAction();

                    return super.onInterceptTouchEvent(event);
                }else {
                    // Before the content bottom is reached, this view takes the drag at once. Once
                    // fixed, nothing is returned and control falls through into the ACTION_UP case
                    // and the common tail.
                    if(!isTabViewFixed()) {
                        isTabViewVisiable = false;
                        mIsVerticalMove = true;
                        mLastAct = MotionEvent.ACTION_MOVE;
                        return true;
                    }else {
                        //已固定时 继续按抬起处理
                    }
                }

            // Reached by a real release and by the fall-through from ACTION_MOVE.
            case MotionEvent.ACTION_UP:
                //相对按下位置的偏移超过最小滑动距离
                if (Math.abs(event.getX() - mLX) >= miniSlideDistance && Math.abs(event.getY() - mLY) >= miniSlideDistance)
                {
                    Log.v("啦啦啦","8");
                }
                break;
        }

        //保存最后一次检测到的 分发类型
        mLastAct = event.getAction();

        // Every path through the tail reports a non-vertical move and uses ScrollView's default
        // decision.
        mIsVerticalMove = false;
        return super.onInterceptTouchEvent(event);

    }


    float mCurrentY = 0;
    float mCurrentX = 0;

    //isDown 第一次将手指按下时检测到的目标滑动情况
    boolean isDown;
    /**
     * Both flags are false when the finger is level with the press point.
     */
    boolean isUp;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (mTitleView == null || mContentView == null)
        {
            return super.dispatchTouchEvent(ev);
        }
        // Zero means "not yet set", so a title measured at 0 is read again on each event, and any
        // nonzero value is never replaced.
        if (maxMoveY == 0)
            maxMoveY = mTitleView.getMeasuredHeight();


        isIntercept = false;


        // Runs before onInterceptTouchEvent for the same event.
        mLastAct = ev.getAction();
        mIsVerticalMove = false;

        return super.dispatchTouchEvent(ev);
    }


    //下拉时更新头部高度
    private void updateHeaderHeight(float delta)
    {
        mScrollViewHeader.setVisiableHeight((int) delta
                + mScrollViewHeader.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing)
        { // 未处于刷新状态，更新箭头

            if (mScrollViewHeader.getVisiableHeight() > mHeaderViewHeight)
            {
                mScrollViewHeader.setState(1);
            } else
            {
                mScrollViewHeader.setState(0);
            }
        }
    }


    public void stopRefresh()
    {
        // Does nothing unless refreshing. The header is collapsed one second later by mHandler.
        if (mPullRefreshing == true)
        {
            mScrollViewHeader.setState(3);
            Message msg = new Message();
            msg.what = SCROLLBACK_HEADER;
            mHandler.sendMessageDelayed(msg, 1000);
        }
    }


    @Override
    public void computeScroll()
    {
        if (mScroller != null && mScroller.computeScrollOffset())
        {
            // mScrollBack is only ever SCROLLBACK_HEADER, so each active animation drives the
            // header.
            if (mScrollBack == SCROLLBACK_HEADER)
            {
                mScrollViewHeader.setVisiableHeight(mScroller.getCurrY());
            }
            // Keeps frames coming until computeScrollOffset reports that the animation has ended.
            postInvalidate();
        }
        super.computeScroll();
    }



    /**
     * what 1 hides the clone. Other values poll scrollY every 5 ms until it stops changing, then
     * show or hide the clone.
     */
    public Handler mTabViewHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    if(mTabViewClone!=null)
                        mTabViewClone.setVisibility(View.GONE);
                    break;
                case 2:
                    break;
                default:
                    int scrollY = getScrollY();
                    if (lastScrollY != scrollY)
                    {
                        //两次滑动的位置不同进行下次循环 相同就是滑动结束
                        lastScrollY = scrollY;
                        // Samples 120, 180, 180 stop the polling at the third: the first two
                        // differ and post another check, and the third matches.
                        mTabViewHandler.sendMessageDelayed(mTabViewHandler.obtainMessage(0), 5);
                    }
                    // Only message 0 applies the padding. Other unlisted values only start or
                    // continue the polling.
                    if (msg.what == 0)
                    {
                        //滑动停止，进行后续的任务
                        if(mTabViewClone==null){return;}
                        // At or past maxMoveY the clone is shown with zero padding; otherwise a
                        // negative top padding equal to its height moves it out of view.
                        if (lastScrollY >= maxMoveY)
                            mTabViewClone.setPadding(0, 0, 0, 0);
                        else
                            mTabViewClone.setPadding(0,-mTabViewClone.getMeasuredHeight(),0,0);
                    }
                    break;
            }
        }
    };


    public Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);

            if (msg.what == SCROLLBACK_HEADER)
            {
                // Ends the refresh state before collapsing, so resetHeaderHeight animates the
                // header fully back to 0.
                mPullRefreshing = false;
                resetHeaderHeight();
            }
        }

        ;
    };
}
