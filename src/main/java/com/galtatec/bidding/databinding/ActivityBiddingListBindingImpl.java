/*
 * Ties the bidding-list layout to a binding object. The static table maps eight view ids to array
 * slots, the public constructor has mapBindings fill a nine-slot array from the inflated tree, and
 * the private constructor casts those slots and passes them to the parent as typed fields. No
 * variables or observable fields are bound, so the only state is mDirtyFlags. invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galtatec.bidding.R;

public class ActivityBiddingListBindingImpl extends ActivityBiddingListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. Slot 0 is kept for the root, so the ids
        // fill 1 to 8; for example, all_tab lands in slot 5 and reaches the parent as the
        // MagicIndicator argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.stv_search, 3);
        sViewsWithIds.put(R.id.msv_result_load, 4);
        sViewsWithIds.put(R.id.all_tab, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.bid_view_pager, 7);
        sViewsWithIds.put(R.id.tv1_lzqd, 8);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to one bit.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout boundRoot;

    public ActivityBiddingListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 9 must stay one above the highest slot in sViewsWithIds, or that view's index
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBiddingListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galtatec.common.view.tab.MagicIndicator) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.torsarex.app.frameworklib.ui.widgets.MultiStateView) bindings[4]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root by the layout, and setRootTag then stores this binding
        // on the root. invalidateAll comes last so the first rebind is requested only after every
        // field is set.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which takes the same lock to read and clear the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means a concurrent invalidateAll is either seen
            // by this pass or left pending for the next one.
            mDirtyFlags = 0;
        }
    }
}
