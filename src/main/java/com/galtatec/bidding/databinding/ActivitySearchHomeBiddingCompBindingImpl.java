/*
 * Concrete binding for activity_search_home_bidding_comp. It collects the root LinearLayout and
 * ten id-bearing views through mapBindings and passes them to the abstract parent in its parameter
 * order. A single long of dirty flags records whether a rebind is pending: invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings resets it without writing to any view.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivitySearchHomeBiddingCompBindingImpl extends ActivitySearchHomeBiddingCompBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns each view id a slot in the bindings array, with slot 0 kept for the root. For
     * example, R.id.clear_iv maps to 5, so bindings[5] is cast to ImageView and becomes clearIv.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.title_back_iv, 2);
        sViewsWithIds.put(R.id.search_tv, 3);
        sViewsWithIds.put(R.id.query_et, 4);
        sViewsWithIds.put(R.id.clear_iv, 5);
        sViewsWithIds.put(R.id.msv_result_load_view, 6);
        sViewsWithIds.put(R.id.rl_more, 7);
        sViewsWithIds.put(R.id.tv_more, 8);
        sViewsWithIds.put(R.id.rlv_result_list_view, 9);
        sViewsWithIds.put(R.id.aclv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchHomeBiddingCompBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 11 slots, the root at 0 plus mapped slots 1 to 10. The count has to exceed the
        // largest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchHomeBiddingCompBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing is observed, consistent with onFieldChange
        // returning false in every case.
        super(bindingComponent, root, 0
            , (com.torsarex.app.component.autoComplete.AutoCompleteListView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.torsarex.app.frameworklib.ui.widgets.MultiStateView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.torsarex.app.frameworklib.ui.widgets.TitleBarView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag from the root LinearLayout, then setRootTag attaches this binding to the
        // root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the pending flag under the lock and then calls requestRebind. Any non-zero
                // value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so every field change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one synchronized block keeps a concurrent
            // invalidateAll from being erased between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
