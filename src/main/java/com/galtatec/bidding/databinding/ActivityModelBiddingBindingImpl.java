/*
 * Concrete binding for activity_model_bidding. mapBindings walks the tree once and fills a 20-slot
 * array, and the private constructor casts slots 1 to 19 into the parent's fields. It then keeps
 * slot 0 as the root, clears that root's tag and attaches the binding to it. With no variables or
 * observables, executeBindings only zeroes the dirty flag.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtatec.bidding.R;

/**
 * The binding of activity_model_bidding: its root (tagged layout/activity_model_bidding_0) and the views with ids, found
 * once; it has no variables, so binding sets nothing.
 */
public class ActivityModelBiddingBindingImpl extends ActivityModelBiddingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns every view id a slot in the bindings array, leaving 0 for the root. For example,
        // R.id.price_selector_view at 19 comes back as bindings[19] and becomes priceSelectorView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.ll_pop, 6);
        sViewsWithIds.put(R.id.tv_sort, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.nsv, 9);
        sViewsWithIds.put(R.id.tv_title_like, 10);
        sViewsWithIds.put(R.id.rlv_like, 11);
        sViewsWithIds.put(R.id.emptyview_like, 12);
        sViewsWithIds.put(R.id.tv_title_other, 13);
        sViewsWithIds.put(R.id.rlv_other, 14);
        sViewsWithIds.put(R.id.emptyview_other, 15);
        sViewsWithIds.put(R.id.scl_add, 16);
        sViewsWithIds.put(R.id.rl_btn, 17);
        sViewsWithIds.put(R.id.tv_num, 18);
        sViewsWithIds.put(R.id.price_selector_view, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts as all ones, and invalidateAll in the constructor then sets just 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityModelBiddingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 20 is the root plus nineteen ids, so it must exceed slot 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityModelBiddingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view at that slot in the layout. Otherwise
        // constructing the binding throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.support.v4.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.torsarex.app.component.squareview.SquareConstranintLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[18]
            , (com.galtatec.bidding.biddinglist.modellist.PriceSelectorView) bindings[19]
            );
        // The binding's own root is a RelativeLayout at slot 0, separate from the rootLayout field
        // at slot 1.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag that mapBindings used to find this root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for later rather than running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means at least one bit of the flag is set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set while the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing observable is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing under the lock orders this reset against invalidateAll on other threads.
            mDirtyFlags = 0;
        }
    }
}
