/*
 * Concrete binding for activity_search_home_bidding. It finds the root LinearLayout and the ten
 * id-bearing views in one pass and hands them to the abstract parent's constructor. Rebind state
 * lives in a single dirty-flag word: the constructor marks it dirty through invalidateAll, and
 * executeBindings resets it to zero under the instance lock, after which hasPendingBindings
 * reports false. The views are not written to during a rebind, because executeBindings only clears
 * the flags.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivitySearchHomeBiddingBindingImpl extends ActivitySearchHomeBiddingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is taken by the
     * root, so the mapped slots run from 1 to 10. For example, R.id.query_et maps to 4, and
     * bindings[4] is then cast to EditText and becomes queryEt.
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

    public ActivitySearchHomeBiddingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 11 slots: one for the root plus the ten mapped ids. The count must be at least
        // the highest slot number, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchHomeBiddingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable fields are tracked, which matches
        // onFieldChange returning false for every input.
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
        // Clears the tag on the root LinearLayout. Then setRootTag records this binding on the
        // root view, so the binding can later be fetched from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending in hasPendingBindings. The field starts as
                // all ones, and this sets it to 1.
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

    /**
     * Accepts any id and value without storing either, and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll on another thread
            // cannot slip in between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
