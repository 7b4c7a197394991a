/*
 * Concrete binding for the city bidding layout. mapBindings walks the inflated tree and places the
 * twelve id-bearing views and the root into a thirteen-slot array, which the private constructor
 * casts and hands to the parent in its field order. The layout binds no variables, so the
 * dirty-flag methods only track whether a rebind was requested.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galtatec.bidding.R;

public class ActivityCityBiddingBindingImpl extends ActivityCityBiddingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order the ids are listed here, while the parent constructor
        // takes fields alphabetically, so the casts below read slots out of order. For example,
        // btn_save is slot 12 but supplies the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.ll_header_layout, 4);
        sViewsWithIds.put(R.id.tv_title_name, 5);
        sViewsWithIds.put(R.id.rv_like, 6);
        sViewsWithIds.put(R.id.emptyview_like, 7);
        sViewsWithIds.put(R.id.ll_close, 8);
        sViewsWithIds.put(R.id.ll_open, 9);
        sViewsWithIds.put(R.id.primaryRecyclerView, 10);
        sViewsWithIds.put(R.id.secondaryRecyclerView, 11);
        sViewsWithIds.put(R.id.btn_save, 12);
    }
    /**
     * -1L sets all bits, so hasPendingBindings returns true from construction onward until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout boundRoot;

    public ActivityCityBiddingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the twelve mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCityBiddingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // The root is cast to LinearLayout, so this cast throws ClassCastException unless the
        // layout's top element is one.
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable has a flag of its own; any nonzero value
                // means a rebind is due.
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
            // Zeroing the flags under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
