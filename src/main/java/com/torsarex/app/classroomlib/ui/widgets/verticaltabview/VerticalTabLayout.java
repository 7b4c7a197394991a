/*
 * Shows a vertical column of tabs inside a scroll view, one tab per title from a RecyclerView's
 * CourseClassificationAdapter, with a drawn indicator bar, highlight background and separator
 * lines. A tab click posts a selection that checks the tab, animates the indicator, centres the
 * tab and notifies listeners; the listener registered by addRecyclerView then scrolls the list to
 * the matching item. Scrolling the list works the other way, selecting the tab whose title starts
 * with the top item's text, with fromScroll true so listeners get onTabReselected and the list is
 * not scrolled back. The flags isNotSelected and move, shared by the click handler and the scroll
 * listener, pause list-driven selection during a click-driven scroll and trigger a second scroll
 * step. onFinishInflate must have built the strip before any setter or addRecyclerView is called.
 */
package com.torsarex.app.classroomlib.ui.widgets.verticaltabview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.adapter.CourseClassificationAdapter;
import com.torsarex.app.classroomlib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: VerticalTabLayout
 * Desc:垂直的TabLayout
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * Compared with mTabMode in initTabWithMode; any other mode value leaves each tab at
     * match-parent width and wrap-content height with no weight.
     */
    public static int TAB_MODE_FIXED = 10;//固定模式
    public static int TAB_MODE_SCROLLABLE = 11;//可滚动模式

    private int mTabMode;//模式
    private int mColorIndicator;//指示器颜色
    private float mIndicatorCorners;//指示器圆角
    private int mIndicatorWidth;//指示器的宽度
    private int mTabMargin;//tab间距
    private int mTabHeight;//tab 的高
    /**
     * Only LEFT, RIGHT or FILL are handled; TabStrip's constructor replaces 0 with Gravity.LEFT.
     */
    private int mIndicatorGravity;//指示器的位置

    /**
     * Created in onFinishInflate, so the setters, addTab and getSelectedTabPosition all need
     * inflation to have finished first.
     */
    private TabStrip mTabStrip;//控件容器线性布局
    private TabView mSelectedTab;//当前被选中的页

    /**
     * Set only when the list's adapter is a CourseClassificationAdapter; its title list supplies
     * both the tab titles and the strings matched in onScrolled.
     */
    private CourseClassificationAdapter madapter = null;//adapter
    /**
     * True from a tab click until the list scroll it started goes idle, or until the posted check
     * in addTab finds no scroll; while true, onScrolled does not pick tabs from the list.
     */
    private boolean isNotSelected = false;//是否由点击tab触发
    /**
     * Set when the target item lies below the last visible one; the scroll listener clears it on
     * idle and scrolls again so the item reaches the top.
     */
    private boolean move;
    /**
     * Position of the last tab selected through the list listener, read by the second scroll step.
     */
    private int mIndex = 0;
    private RecyclerView mRecyclerview;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private OnScrollChangeListener mOnScrollChangeListener;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context mContext;
    private List<OnTabSelectedListener> mTabSelectedListeners;

    /**
     * Reads the styled attributes with these defaults: indicator colour from a resource, corners
     * 0, width 3dp, margin 0, and tab height WRAP_CONTENT; gravity and mode are not read here.
     */
    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mTabSelectedListeners = new ArrayList<>();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalTabLayout);
        mColorIndicator = typedArray.getColor(R.styleable.VerticalTabLayout_indicator_color, context.getResources().getColor(R.color.haoyigong_classroom_text_title_color_lan));
        mIndicatorCorners = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_corners, 0);
        mIndicatorWidth = (int) typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_width, DisplayUtil.dp2px(context, 3));
        mTabMargin = (int) typedArray.getDimension(R.styleable.VerticalTabLayout_tab_margin, 0);

        // With no tab_height attribute the WRAP_CONTENT default comes back as a float and the cast
        // restores -2, which LinearLayout treats as wrap-content.
        mTabHeight = (int) typedArray.getDimension(R.styleable.VerticalTabLayout_tab_height, ViewGroup.LayoutParams.WRAP_CONTENT);
        typedArray.recycle();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.mIndicatorWidth = indicatorWidth;
        // Re-applies the strip padding and, after the next layout pass, the indicator's x or
        // width.
        mTabStrip.setIndicatorGravity();
    }

    public void setIndicatorGravity(int indicatorGravity) {
        // Any other value throws before any state changes.
        if (indicatorGravity != Gravity.LEFT && indicatorGravity != Gravity.RIGHT && Gravity.FILL != indicatorGravity) {
            throw new IllegalStateException("only support Gravity.LEFT,Gravity.RIGHT,Gravity.FILL");
        }
        this.mIndicatorGravity = indicatorGravity;
        mTabStrip.setIndicatorGravity();
    }

    public void setIndicatorCorners(int indicatorCorners) {
        this.mIndicatorCorners = indicatorCorners;
        // A nonzero value makes onDraw switch to rounded rectangles.
        mTabStrip.invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are discarded so that the TabStrip is the scroll view's only
        // child, as ScrollView allows just one.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        initTabStrip();
    }

    private void initTabStrip() {
        mTabStrip = new TabStrip(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mTabStrip, params);
    }



    /**
     * 添加recyclerview
     */
    public void addRecyclerView(final RecyclerView recyclerview) {
        if (recyclerview != null && mOnScrollListener != null) {
            // Removing the shared listener first keeps it from being registered twice when the
            // same list is passed again.
            recyclerview.removeOnScrollListener(mOnScrollListener);
        }

        if (recyclerview != null) {

            RecyclerView.Adapter adapter = recyclerview.getAdapter();

            // Throws before any listener is added, so a list without an adapter leaves this layout
            // unchanged.
            if (adapter == null) {
                throw new IllegalArgumentException("RecyclerView does not have a Adapter set");
            }

            // Each call registers one more of these listeners and setAdapter appends one tab per
            // title, so a second call duplicates the tabs.
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabView tab, int position) {
                    mIndex = position;
                    // An empty adapter skips scrolling, and the casts throw unless the list uses a
                    // LinearLayoutManager. Example with items 3 to 8 visible: position 2 uses
                    // smoothScrollToPosition, position 5 scrolls by the top of child 5 - 3 = 2,
                    // and position 12 scrolls until it is in view and sets move for a second step.
                    if (recyclerview != null && recyclerview.getAdapter().getItemCount() != 0) {
                        Log.e("VerticalTabLayout", "position" + position);
                        int firstItem = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                        int lastItem = ((LinearLayoutManager) recyclerview.getLayoutManager()).findLastVisibleItemPosition();
                        if (position <= firstItem) {
                            //当要置顶的项在当前显示的第一个项的前面时
                            recyclerview.smoothScrollToPosition(position);
                        } else if (position <= lastItem) {
                            //当要置顶的项已经在屏幕上显示时
                            int top = recyclerview.getChildAt(position - firstItem).getTop();
                            recyclerview.smoothScrollBy(0, top);
                        } else {
                            //当要置项的项在当前显示的最后一项的后面时
                            recyclerview.smoothScrollToPosition(position);
                            move = true;
                        }
                    }
                }

                @Override
                public void onTabReselected(TabView tab, int position) {

                }
            });

            // Kept so the posted check in addTab can read the list's scroll state.
            mRecyclerview = recyclerview;

            if (mOnScrollListener == null) {
                mOnScrollListener = new MyOnScrollListener();
            }
            recyclerview.addOnScrollListener(mOnScrollListener);

            setAdapter(adapter);

        }

    }

    public void setTabSelectBg(TabView tabSelectStrategy, int position) {

        Log.e("TAG", "safasdfasd:0");

        switch (position % 8) {
            case 0:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 1:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 2:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 3:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 4:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 5:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 6:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 7:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;
            case 8:
                tabSelectStrategy.setBackground(R.drawable.second);
                break;

        }

    }


    /**
     * One instance is shared and moved between lists by addRecyclerView.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // An idle list with no second step pending ends click-driven mode, so list scrolling
            // drives the tabs again.
            if (!move && isNotSelected && newState == RecyclerView.SCROLL_STATE_IDLE) {
                isNotSelected = false;
            }
            // Second step of a downward jump. With mIndex 12 and first visible item 6, n = 6, and
            // that child's top is scrolled to the top edge; the range check keeps getChildAt
            // within the attached children. isNotSelected stays set until this scroll also goes
            // idle.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Looks at the child under the list's top edge at x equal to dx.
            View v = recyclerView.findChildViewUnder(dx, 0);
            if (null != v) {
                TextView textView = v.findViewById(R.id.classification_item_title_tv);
                if (madapter != null && !isNotSelected) {
                    try {
                        // Titles read "name\n(count)". The first title made of the item's text
                        // and its count selects its index. Any exception while matching is printed
                        // and ignored.
                        for (int i = 0; i < madapter.getTitleList().size(); i++) {
                            // Example: item text "Math" matches the title "Math\n(12)" but not
                            // "Mathematics\n(3)", because the prefix includes the newline and
                            // bracket. The match is selected with fromScroll true.
                            if (madapter.getTitleList().get(i).startsWith(textView.getText() + "\n(")) {
                                setTabSelected(i, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public void setIndicatorColor(int indicatorColor) {
        this.mColorIndicator = indicatorColor;
        // onDraw reads the colour on every draw, so a redraw is enough.
        mTabStrip.invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        // Null is ignored; duplicates are kept and each copy is called.
        if (onTabSelectedListener != null) {
            mTabSelectedListeners.add(onTabSelectedListener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        if (onTabSelectedListener != null) {
            mTabSelectedListeners.remove(onTabSelectedListener);
        }
    }

    /**
     * A non-CourseClassificationAdapter leaves any earlier madapter in place; a null title list
     * adds no tabs. Each title becomes a tab of 13 text size and 66dp height.
     */
    private void setAdapter(final RecyclerView.Adapter adapter) {
        if (adapter instanceof CourseClassificationAdapter) {
            this.madapter = (CourseClassificationAdapter) adapter;
        }
        if (madapter != null && madapter.getTitleList() != null) {

            for (String itemTab : madapter.getTitleList()) {
                addTab(new QTabView(mContext).setTitle
                        (
                                new ITabView.TabTitle.Builder()
                                        .setContent(itemTab)
                                        .setTextSize(13)
                                        .setHeight(DisplayUtil.dp2px(mContext, 66))
                                        .setTextColor(0xff019ddd, 0xff333333)
                                        .build()
                        )
                );
            }
        }

    }

    public int getSelectedTabPosition() {
        // Returns -1 before any tab is selected, since indexOfChild gives -1 for a missing child.
        return mTabStrip.indexOfChild(mSelectedTab);
    }

    /**
     * 添加tab布局
     *
     * @param tabView
     */
    private void addTab(TabView tabView) {
        if (tabView == null) {
            throw new IllegalStateException("tabview can't be null");
        }
        addTabWithMode(tabView);
        // The selection is posted, so isNotSelected is set before it runs; this click path passes
        // fromScroll false so listeners receive onTabSelected.
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = mTabStrip.indexOfChild(v);
                setTabSelected(i, false);
                isNotSelected = true;
                // When the selection starts no list scroll, no idle event follows, so the flag is
                // cleared here after the posted selection has run.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!move && mRecyclerview != null
                                && mRecyclerview.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                                && (mRecyclerview.getLayoutManager() == null
                                || !mRecyclerview.getLayoutManager().isSmoothScrolling())) {
                            isNotSelected = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加tab(并设置模式)
     *
     * @param tabView
     */
    private void addTabWithMode(TabView tabView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The mode may replace the default params before the tab is added.
        initTabWithMode(params);

        mTabStrip.addView(tabView, params);

        // The first tab becomes selected with margins cleared and 10px vertical padding; its
        // indicator is placed without animation once the strip has been laid out.
        if (mTabStrip.indexOfChild(tabView) == 0) {
            tabView.setChecked(true);
            LinearLayout.LayoutParams selectedParam = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            selectedParam.setMargins(0, 0, 0, 0);
            tabView.setLayoutParams(selectedParam);
            tabView.setPadding(0, 10, 0, 10);
            mSelectedTab = tabView;
            mTabStrip.post(new Runnable() {
                @Override
                public void run() {
                    mTabStrip.moveIndicator(0);
                }
            });
        }
    }

    /**
     * 设置模式属性
     *
     * @param params
     */
    private void initTabWithMode(LinearLayout.LayoutParams params) {
        // Fixed mode splits the viewport height equally among tabs through weight; scrollable mode
        // gives each tab mTabHeight plus a top margin of mTabMargin.
        if (mTabMode == TAB_MODE_FIXED) {
            params.height = 0;
            params.weight = 1;
            params.setMargins(0, 0, 0, 0);
            setFillViewport(true);
        } else if (mTabMode == TAB_MODE_SCROLLABLE) {
            params.height = mTabHeight;
            params.weight = 0;
            params.setMargins(0, mTabMargin, 0, 0);
            setFillViewport(false);
        }
    }

    /**
     * 滚动到点击位置
     *
     * @param position   位置
     * @param fromScroll 是否是滚动
     */
    public void setTabSelected(final int position, final Boolean fromScroll) {
        // Always moves the indicator and notifies listeners.
        setTabSelected(position, true, true ,fromScroll);
    }

    /**
     * 滚动到点击位置
     *
     * @param position        位置
     * @param updateIndicator 是否移动indicator
     * @param callListener    是否回调OnTabSelectedListener
     */
    private void setTabSelected(final int position, final boolean updateIndicator,final boolean callListener,final Boolean fromScroll) {
        // The work runs on a later main-thread message, so getSelectedTabPosition still reports
        // the old index when this returns.
        post(new Runnable() {
            @Override
            public void run() {
                setTabSelectedImpl(position, updateIndicator, callListener,fromScroll);
            }
        });
    }

    /**
     * An out-of-range position unchecks the current tab and returns without notifying anyone,
     * leaving mSelectedTab unchanged. fromScroll is unboxed when the tab changes, so it must not
     * be null then.
     */
    private void setTabSelectedImpl(int position, boolean updateIndicator, boolean callListener, Boolean fromScroll) {
        TabView selectedTab = getTabAt(position);
        boolean doSelect = selectedTab != mSelectedTab;

        if (doSelect) {
            if (mSelectedTab != null) {
                mSelectedTab.setChecked(false);
            }
            if (selectedTab == null) {
                return;
            }
            selectedTab.setChecked(true);
            //移动指示器
            if (updateIndicator) {
                // Called before mSelectedTab is updated, because the animator uses the old
                // selection to tell the direction.
                mTabStrip.moveIndicatorWithAnimator(position);
            }
            mSelectedTab = selectedTab;

            //平滑滚动到中间位置
            scrollToTab(position);
        }

        if (callListener) {

            for (int i = 0; i < mTabSelectedListeners.size(); i++) {
                OnTabSelectedListener listener = mTabSelectedListeners.get(i);
                if (listener != null) {
                    // A new tab from a click gives onTabSelected; a scroll-driven change or the
                    // same tab gives onTabReselected, so only clicks scroll the list.
                    if (doSelect && !fromScroll) {
                        listener.onTabSelected(selectedTab, position);
                        Log.e("VerticalTabLayout2", "position1" + position);
                    } else {
                        listener.onTabReselected(selectedTab, position);
                        Log.e("VerticalTabLayout2", "position2" + position);
                    }
                }
            }
        }
    }

    /**
     * 滚动到中心位置
     *
     * @param position
     */
    private void scrollToTab(int position) {
        // Example: scrollY 200, tab top 600 and height 100 give a centre of 450; a view height of
        // 600 gives a centre of 300, so the view scrolls down by 150. Equal centres cause no
        // scroll, and ScrollView clamps to its range.
        TabView tabView = getTabAt(position);
        //Y 轴滚动距离
        int y = getScrollY();
        //选项卡中心Y坐标
        int tabCenterY = tabView.getTop() + tabView.getHeight() / 2 - y;
        //容器的中心Y坐标
        int viewCenterY = this.getHeight() / 2;
        //选项卡中心Y坐标与屏幕中心Y坐标的差值
        int distance = tabCenterY - viewCenterY;
        if (tabCenterY > viewCenterY) {
            this.smoothScrollBy(0, distance);
        } else if (tabCenterY < viewCenterY) {
            this.smoothScrollBy(0, distance);
        }
    }


    private TabView getTabAt(int position) {
        // getChildAt returns null for a position outside the strip.
        return (TabView) mTabStrip.getChildAt(position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * Function: Tab容器
     * Desc: 画指示器 处理其在标签切换之间的动画
     */
    private class TabStrip extends LinearLayout {

        private Paint mIndicatorPaint;
        private Paint mIndicatorPaintline;
        private Paint mIndicatorPaintbg;
        private RectF mIndicatorRect;
        private RectF mIndicatorRectline;
        private RectF mIndicatorRectbg;
        /**
         * Top and bottom edges of the indicator in strip coordinates, changed by the animators and
         * read in onDraw.
         */
        private float mIndicatorTopY;
        private float mIndicatorBottomY;
        private float mIndicatorX;
        private AnimatorSet mIndicatorAnimatorSet;
        /**
         * Holds the indicator width saved when FILL stretches the bar to the strip width, and
         * restores it for LEFT or RIGHT.
         */
        private int mLastWidth;
        private int childViewHeight=0;

        public TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(VERTICAL);
            mIndicatorPaint = new Paint();
            mIndicatorPaintline = new Paint();
            mIndicatorPaintbg = new Paint();


            mIndicatorPaint.setAntiAlias(true);
            // The outer fields are already set here because the strip is built in onFinishInflate,
            // after the outer constructor.
            mIndicatorGravity = mIndicatorGravity == 0 ? Gravity.LEFT : mIndicatorGravity;
            mIndicatorRect = new RectF();
            mIndicatorRectline = new RectF();
            mIndicatorRectbg = new RectF();
            setIndicatorGravity();
        }

        /**
         * Padding reserves a column as wide as the indicator on its side so tabs do not cover the
         * bar. RIGHT's x and FILL's width need the measured width, so they are set after layout.
         * Example: a strip 300px wide with a 9px bar puts RIGHT's bar at x = 291.
         */
        protected void setIndicatorGravity() {

            if (mIndicatorGravity == Gravity.LEFT) {
                mIndicatorX = 0;
                if (mLastWidth != 0) {
                    mIndicatorWidth = mLastWidth;
                }
                setPadding(mIndicatorWidth, 0, 0, 0);
            } else if (mIndicatorGravity == Gravity.RIGHT) {
                if (mLastWidth != 0) {
                    mIndicatorWidth = mLastWidth;
                }
                setPadding(0, 0, mIndicatorWidth, 0);
            } else if (mIndicatorGravity == Gravity.FILL) {
                mIndicatorX = 0;
                setPadding(0, 0, 0, 0);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (mIndicatorGravity == Gravity.RIGHT) {
                        mIndicatorX = getWidth() - mIndicatorWidth;
                    } else if (mIndicatorGravity == Gravity.FILL) {
                        mLastWidth = mIndicatorWidth;
                        mIndicatorWidth = getWidth();
                    }
                    invalidate();
                }
            });
        }


        /**
         * 计算当前indicator应该在的Y坐标
         *
         * @param position
         */
        private void calcIndicatorY(float position) {
            // A fractional position blends between a child and the next one. Example: position
            // 1.25 with child 1 at 100 to 200 and child 2 at 200 to 300 gives a top of 125 and a
            // bottom of 225. Position 0 and the last position use the child's own bounds.
            View currentView = getChildAt((int) Math.floor(position));
            if (Math.floor(position) != getChildCount() - 1 && Math.ceil(position) != 0) {//越界判断,最后一项或者第一项不需要计算
                View nextView = getChildAt((int) Math.floor(position) + 1);//计算的是下一个childView位置
                //计算公式
                mIndicatorTopY = currentView.getTop() + (nextView.getTop() - currentView.getTop()) * (position - (int) position);
                mIndicatorBottomY = currentView.getBottom() + (nextView.getBottom() - currentView.getBottom()) * (position - (int) position);
            } else {
                mIndicatorTopY = currentView.getTop();
                mIndicatorBottomY = currentView.getBottom();
            }
        }

        protected void updataIndicator() {
            int position = getSelectedTabPosition();
            moveIndicatorWithAnimator(position);
        }

        /**
         * 移动指示器到当前位置
         *
         * @param position 直接移动到指定位置
         */
        protected void moveIndicator(float position) {
            //计算指示器此时的位置,赋值给mIndicatorTopY和mIndicatorBottomY
            calcIndicatorY(position);
            // Sets the edges at once with no animation; the first tab uses this.
            invalidate();
        }

        /**
         * @param toPosition 移动到指定tab位置
         */
        protected void moveIndicatorWithAnimator(int toPosition) {
            // A diff of 0 builds no animator, so nothing moves.
            final int diff = toPosition - getSelectedTabPosition();//用于判断向上滑还是向下滑，或者原地停留
            View childView = getChildAt(toPosition);
            final float toTopY = childView.getTop();
            final float toBottomY = childView.getBottom();
            //防止处于同一页面时进行的无效操作
            if (mIndicatorTopY == toTopY && mIndicatorBottomY == toBottomY) {
                return;
            }

            //当点击速度很快时，上一次的动画还未结束
            if (mIndicatorAnimatorSet != null && mIndicatorAnimatorSet.isRunning()) {
                // end() jumps the running animation to its final values, so the next one starts
                // from the previous target.
                mIndicatorAnimatorSet.end();
            }

            post(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator topAnimator = null;
                    ValueAnimator bottomAnimator = null;
                    // Moving down, the bottom edge leads so the bar stretches, then the top
                    // follows; moving up the order flips. Each edge takes 100ms, 200ms in all.
                    if (diff > 0) {// 向下滑动
                        bottomAnimator = ValueAnimator.ofFloat(mIndicatorBottomY, toBottomY).setDuration(100);
                        bottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mIndicatorBottomY = Float.parseFloat(animation.getAnimatedValue().toString());
                                invalidate();
                            }
                        });
                        topAnimator = ValueAnimator.ofFloat(mIndicatorTopY, toTopY).setDuration(100);
                        topAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mIndicatorTopY = Float.parseFloat(animation.getAnimatedValue().toString());
                                invalidate();
                            }
                        });

                    } else if (diff < 0) {//向上滑动
                        topAnimator = ValueAnimator.ofFloat(mIndicatorTopY, toTopY).setDuration(100);
                        topAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mIndicatorTopY = Float.parseFloat(animation.getAnimatedValue().toString());
                                invalidate();
                            }
                        });
                        bottomAnimator = ValueAnimator.ofFloat(mIndicatorBottomY, toBottomY).setDuration(100);
                        bottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mIndicatorBottomY = Float.parseFloat(animation.getAnimatedValue().toString());
                                invalidate();
                            }
                        });
                    }
                    if (topAnimator != null) {
                        mIndicatorAnimatorSet = new AnimatorSet();
                        //移动方向上的一边先动
                        if (diff > 0) {
                            // play(top).after(bottom) starts the top animator once the bottom one
                            // finishes.
                            mIndicatorAnimatorSet.play(topAnimator).after(bottomAnimator);
                        } else {
                            mIndicatorAnimatorSet.play(bottomAnimator).after(topAnimator);
                        }
                        mIndicatorAnimatorSet.start();
                    }
                }
            });

        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bar is drawn 2dp right of mIndicatorX and is mIndicatorWidth wide; the highlight
            // starts at x 0 and spans the same top and bottom.
            super.onDraw(canvas);
            mIndicatorPaint.setColor(mColorIndicator);
            mIndicatorRect.left = mIndicatorX + DisplayUtil.dp2px(mContext, 2);
            mIndicatorRect.top = mIndicatorTopY + DisplayUtil.dp2px(mContext, 0);
            mIndicatorRect.right = mIndicatorX + mIndicatorWidth + DisplayUtil.dp2px(mContext, 2);
            mIndicatorRect.bottom = mIndicatorBottomY - DisplayUtil.dp2px(mContext, 0);

            mIndicatorPaintline.setColor(0xffeceef5);
            mIndicatorRectline.left = mIndicatorX;
            mIndicatorRectline.right = 100000 + mIndicatorX;

            mIndicatorPaintbg.setColor(0xffffffff);
            mIndicatorRectbg.left = 0;
            mIndicatorRectbg.top = mIndicatorTopY;
            mIndicatorRectbg.right = 100000 + mIndicatorX + mIndicatorWidth;
            mIndicatorRectbg.bottom = mIndicatorBottomY;


            //每个tab底部画分割线
            for (int m = 1; m < getChildCount() + 1; m++) {
                // Strip height is split evenly by child count with integer division. Example:
                // 660px and 10 tabs put a 1dp line ending at 66, 132 and so on. With no children
                // the loop never runs, so there is no division by zero.
                mIndicatorRectline.top = getHeight()/getChildCount()*m -DisplayUtil.dp2px(mContext, 1);
                mIndicatorRectline.bottom = getHeight()/getChildCount()*m;
                canvas.drawRect(mIndicatorRectline, mIndicatorPaintline);
            }

            // The highlight is drawn before the bar so the bar stays on top.
            if (mIndicatorCorners != 0) {
                canvas.drawRoundRect(mIndicatorRectbg, mIndicatorCorners, mIndicatorCorners, mIndicatorPaintbg);
                canvas.drawRoundRect(mIndicatorRect, mIndicatorCorners, mIndicatorCorners, mIndicatorPaint);
            } else {
                canvas.drawRect(mIndicatorRectbg, mIndicatorPaintbg);
                canvas.drawRect(mIndicatorRect, mIndicatorPaint);
            }
        }

    }


}
