/*
 * Builds a horizontally scrolling row of tabs that stays in step with a ViewPager. setViewPager
 * clears the row, creates one tab per adapter page in page order, and registers a page-change
 * listener so that later page changes move the highlight. setCustomTabView and setDistributeEvenly
 * are read only while tabs are built, so they must be called before setViewPager to take effect.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签（setCustomTabView 指定标签的布局和其中的文字控件，
 * 文字取 adapter 的 getPageTitle），点标签翻到那一页，当前页的标签为选中状态（红色文字）。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#F10215");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    /**
     * The scroll view's only child. Its child at index i is the tab for page i, which
     * updateSelection relies on when it compares indices with the page position.
     */
    private final LinearLayout mTabStrip;
    private ViewPager mViewPager;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    /**
     * When true, each tab gets width 0 and weight 1, so the tabs split the strip evenly: four tabs
     * in a 1080-pixel strip get 270 pixels each.
     */
    private boolean mDistributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first means a repeated call rebuilds the tabs instead of adding a second set.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        populateTabStrip();
        // Sets the first highlight, because the listener only reports pages selected after it is
        // registered.
        updateSelection(viewPager.getCurrentItem());
    }

    /**
     * 翻到第 position 页
     */
    public void setCurrentFragment(int position) {
        // Out-of-range positions are ignored without error: with 3 pages, 0 to 2 are accepted, and
        // 3 or -1 does nothing.
        if (mViewPager != null && position >= 0 && mViewPager.getAdapter() != null
                && position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position);
            // Updating the tabs directly keeps the highlight right even when the pager raises no
            // selection callback, such as when the page asked for is already shown.
            updateSelection(position);
        }
    }

    private void populateTabStrip() {
        // The adapter is read once, so a later change in page count does not show until
        // setViewPager runs again; with no adapter, no tabs are made.
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                // Null when the layout has no view with that id, in which case the tab shows no
                // title.
                titleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                tabView = titleView;
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                tabView.setLayoutParams(lp);
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
    }

    /**
     * Marks the tab at position as selected and clears all the others; a position outside the tabs
     * clears every tab.
     */
    private void updateSelection(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            TextView titleView = mTabViewTextViewId != 0 ? (TextView) tab.findViewById(mTabViewTextViewId)
                    : (tab instanceof TextView ? (TextView) tab : null);
            if (titleView != null) {
                titleView.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }
}
