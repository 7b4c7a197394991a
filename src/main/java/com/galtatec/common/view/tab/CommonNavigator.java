/*
 * Builds a tab bar from a CommonNavigatorAdapter and keeps it in step with pager events relayed by
 * MagicIndicator. init rebuilds the whole tree: the indicator container goes under the title
 * container, inside a HorizontalScrollView unless adjust mode is on. It runs on setAdapter, on
 * attach and on every adapter change. After each layout, onLayout records every title's bounds
 * into mPositionDataList and hands them to the indicator. mSelectedIndex survives rebuilds, so the
 * chosen tab stays marked.
 */
package com.galtatec.common.view.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用标签导航：横向排列适配器给的标签（adjustMode 时等分宽度，否则可横向滚动），
 * 下面叠一个指示器。选中的标签按 scrollPivotX 滚到可见处。
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * Null in adjust mode; onPageSelected only scrolls when it is set.
     */
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    /**
     * Read only by init, so a change takes effect at the next rebuild (setAdapter, attach or data
     * change).
     */
    private boolean mAdjustMode;
    /**
     * Fraction of the scroll view's width where the selected tab's centre is placed: 0.5 centres
     * it and 0 puts it at the left edge.
     */
    private float mScrollPivotX = 0.5f;
    /**
     * Stored even when no views exist, so init can mark the right tab later.
     */
    private int mSelectedIndex;
    /**
     * One entry per title child, in child order. Refilled on every layout and empty before the
     * first layout after a rebuild.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    /**
     * Any adapter change rebuilds everything; invalidation is ignored.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The same adapter returns without a rebuild. Otherwise the observer moves from the old
     * adapter to the new one, so only the current adapter triggers init. A null adapter still
     * rebuilds, leaving empty containers.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Returns null for an index out of range. The cast relies on init adding only titles that
        // are Views.
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    private void init() {
        // Old titles and the indicator are discarded and recreated from the adapter. The selected
        // index, mode and pivot are kept.
        removeAllViews();
        FrameLayout root = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new LinearLayout(getContext());
        // Added first, so the indicator is drawn beneath the titles.
        root.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // Stretches the root to the viewport when the titles are narrower than it.
            mScrollView.setFillViewport(true);
            mScrollView.addView(root, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reset before the adapter check, so a null adapter leaves no stale indicator.
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are never added and get no selection call.
            if (!(titleView instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Zero width plus a weight splits the bar by weights. With the default weight of 1
                // and four tabs, each tab gets a quarter.
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = mAdapter.getTitleWeight(getContext(), i);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
            // Sets each title's initial look from the remembered selection.
            if (i == mSelectedIndex) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // There is nothing to measure before init has run with an adapter.
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Content edges are the child's bounds minus its padding. Example: left 100 with
            // padding 20 gives a content left of 120.
            data.mContentLeft = data.mLeft + v.getPaddingLeft();
            data.mContentTop = data.mTop + v.getPaddingTop();
            data.mContentRight = data.mRight - v.getPaddingRight();
            data.mContentBottom = data.mBottom - v.getPaddingBottom();
            mPositionDataList.add(data);
        }
        // Positions are refreshed on every layout, then the indicator is snapped back to the
        // selected tab.
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageSelected(mSelectedIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Before views exist, only the index is stored for the next init.
        if (mAdapter == null || mTitleContainer == null) {
            mSelectedIndex = position;
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView v = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // Only the new tab and the previously selected one are updated; other tabs keep their
            // state.
            if (i == position) {
                v.onSelected(i, count);
            } else if (i == mSelectedIndex) {
                v.onDeselected(i, count);
            }
        }
        // Updated after the loop, because the loop needs the old value to find the tab to
        // deselect.
        mSelectedIndex = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // Skipped in adjust mode and before the first layout, when no position data exists.
        if (mScrollView != null && position >= 0 && position < mPositionDataList.size()) {
            PositionData d = mPositionDataList.get(position);
            // Example: a tab centred at 500 in a 400 px wide scroll view with pivot 0.5 scrolls to
            // 500 - 200 = 300, which puts the tab in the middle. smoothScrollTo clamps targets
            // past either end.
            int scrollTo = d.horizontalCenter() - (int) (mScrollView.getWidth() * mScrollPivotX);
            mScrollView.smoothScrollTo(scrollTo, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Views are built here because the navigator only joins a MagicIndicator at this point;
        // settings made earlier apply now.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter, so the registered observer runs init.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
