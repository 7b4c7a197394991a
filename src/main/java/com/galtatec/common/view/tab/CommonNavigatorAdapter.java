/*
 * Supplies the tab count, a title view for each index and one indicator. Navigators observe it
 * through a DataSetObservable, so notifyDataSetChanged makes every registered navigator rebuild.
 */
package com.galtatec.common.view.tab;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 标签栏的数据：标签个数、每个标签的 View、指示器。数据变了调 notifyDataSetChanged 重建。
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Used only in adjust mode as the LinearLayout weight; equal weights give equal widths.
     */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    /**
     * CommonNavigator's observer ignores invalidation.
     */
    public final void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }
}
