/*
 * Concrete binding for activity_bidding_company. A static table gives 21 view ids slots 1 through
 * 21, and mapBindings fills a 22-slot array from the inflated tree. The private constructor then
 * casts each slot into the parent's fields. With no variables and no observed fields, the rebind
 * cycle only sets and clears one dirty flag under the object's lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.galtatec.bidding.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityBiddingCompanyBindingImpl extends ActivityBiddingCompanyBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the array size is 22. Example: R.id.btn_record maps to
        // 20, and bindings[20] becomes btnRecord, the first parent argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galtatec.bidding.R.id.iv_back, 1);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_title, 2);
        sViewsWithIds.put(com.galtatec.bidding.R.id.iv_search, 3);
        sViewsWithIds.put(com.galtatec.bidding.R.id.ll_pop, 4);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_sort, 5);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_data, 6);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_info, 7);
        sViewsWithIds.put(com.galtatec.bidding.R.id.nsv, 8);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_title_like, 9);
        sViewsWithIds.put(com.galtatec.bidding.R.id.emptyview_like, 10);
        sViewsWithIds.put(com.galtatec.bidding.R.id.rlv_like, 11);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_title_other, 12);
        sViewsWithIds.put(com.galtatec.bidding.R.id.emptyview_other, 13);
        sViewsWithIds.put(com.galtatec.bidding.R.id.emptyIcon, 14);
        sViewsWithIds.put(com.galtatec.bidding.R.id.emptyMsg, 15);
        sViewsWithIds.put(com.galtatec.bidding.R.id.rlv_other, 16);
        sViewsWithIds.put(com.galtatec.bidding.R.id.scl_add, 17);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_add_user_info, 18);
        sViewsWithIds.put(com.galtatec.bidding.R.id.ll_btn, 19);
        sViewsWithIds.put(com.galtatec.bidding.R.id.btn_record, 20);
        sViewsWithIds.put(com.galtatec.bidding.R.id.btn_sel, 21);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityBiddingCompanyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 must equal the highest slot, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityBiddingCompanyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, not slot order. For example, tvTitle
        // is bindings[2] while tvTitleLike is bindings[9], so editing this list requires matching
        // each name to its slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.support.v4.widget.NestedScrollView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // The root ConstraintLayout from slot 0, held privately.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has found the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Leaves the new binding dirty until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark a rebind as pending. requestRebind is called
                // outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as executeBindings, so the answer reflects the latest clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist, so field changes always return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step. Nothing is applied to the views
        // afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
