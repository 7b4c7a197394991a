/*
 * Concrete binding for activity_search_classification that finds the layout's eleven views with
 * ids plus its root, and tracks whether a rebind is pending. The public constructor has
 * mapBindings walk the root into a twelve-slot array keyed by sViewsWithIds. The private
 * constructor casts slots 1 to 11 into the parent's fields and keeps slot 0, the root
 * LinearLayout. No variables or observed fields are handled, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear the dirty flag.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.torsarex.app.component.autoComplete.AutoCompleteListView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;

public class ActivitySearchClassificationBindingImpl extends ActivitySearchClassificationBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its bindings slot. R.id.aclv takes slot 11, which becomes the first
        // constructor argument because aclv comes first in the parent's field order. Slot 0 is
        // left for the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.title_back_iv, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_pop, 4);
        sViewsWithIds.put(R.id.tv_brand, 5);
        sViewsWithIds.put(R.id.tv_sort, 6);
        sViewsWithIds.put(R.id.srl_home_refresh, 7);
        sViewsWithIds.put(R.id.msv_result_load_view, 8);
        sViewsWithIds.put(R.id.pfl_result_ptr_view, 9);
        sViewsWithIds.put(R.id.rlv_result_list_view, 10);
        sViewsWithIds.put(R.id.aclv, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySearchClassificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root in slot 0 plus the eleven ids above, up to slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySearchClassificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view found in that slot, or construction throws
        // ClassCastException. The 0 declares no observed fields.
        super(bindingComponent, root, 0
            , (AutoCompleteListView) bindings[11]
            , (ConstraintLayout) bindings[4]
            , (MultiStateView) bindings[8]
            , (PtrClassicNestCustomFrameLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (SwipeRefreshLayout) bindings[7]
            , (ImageView) bindings[2]
            , (TitleBarView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping has consumed it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the library can find it from the view later.
        setRootTag(root);
        // Called last, after every field is set, so the scheduled rebind sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; a nonzero value is all hasPendingBindings checks.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to the flags.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist, so every field change is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll arriving
            // meanwhile is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
