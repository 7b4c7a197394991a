/*
 * Implements the binding for activity_list_record_jslz. mapBindings locates the root and seven
 * views in a single pass, and the private constructor casts them by slot into the inherited
 * fields. It then tags the root and flags a pending rebind. No variables or observables exist, so
 * executing bindings just clears that flag.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtatec.bidding.R;

/**
 * The binding of activity_list_record_jslz: its root (tagged layout/activity_list_record_jslz_0) and the views with ids, found
 * once; it has no variables, so binding sets nothing.
 */
public class ActivityListRecordJslzBindingImpl extends ActivityListRecordJslzBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers index the array that mapBindings fills, with 0 reserved for the root.
        // For example, R.id.pfl_result_ptr_view at slot 6 becomes pflResultPtrView through
        // bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.srl_home_refresh, 4);
        sViewsWithIds.put(R.id.msv_result_load_view, 5);
        sViewsWithIds.put(R.id.pfl_result_ptr_view, 6);
        sViewsWithIds.put(R.id.rlv_result_list_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first, and the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityListRecordJslzBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 holds the root and seven views, so it must exceed the highest slot used
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityListRecordJslzBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
            , (com.torsarex.app.frameworklib.ui.widgets.MultiStateView) bindings[5]
            , (com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            );
        // The top element of the layout must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that identified this root to mapBindings.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be recovered from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit of the flag is set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock matches invalidateAll, so a reset and a new invalidation cannot interleave
            // on the flag.
            mDirtyFlags = 0;
        }
    }
}
