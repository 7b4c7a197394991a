/*
 * Concrete binding for activity_add_edit_bidding. A static table maps 37 view ids to slots 1
 * through 37, and mapBindings walks the inflated tree once to fill a 38-slot array. The private
 * constructor then casts each slot into the matching field of the parent class. No variable is
 * stored and no field change is handled, so the rebind cycle is only bookkeeping on one dirty
 * flag. invalidateAll sets the flag and schedules a rebind, executeBindings clears it under the
 * object's lock, and hasPendingBindings reports whether it is still set.
 */
package com.galtatec.bidding.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityAddEditBiddingBindingImpl extends ActivityAddEditBiddingBinding  {

    /**
     * Null tells mapBindings there are no included layouts whose bindings it must create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the layout root, which is why the array size is 38. Example:
        // R.id.btn_save maps to 34, so mapBindings stores that Button in bindings[34], and the
        // constructor passes it on as btnSave.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galtatec.bidding.R.id.ll_header_view, 1);
        sViewsWithIds.put(com.galtatec.bidding.R.id.titlebar_view, 2);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_title, 3);
        sViewsWithIds.put(com.galtatec.bidding.R.id.iv_back, 4);
        sViewsWithIds.put(com.galtatec.bidding.R.id.nestedScrollView, 5);
        sViewsWithIds.put(com.galtatec.bidding.R.id.status_name, 6);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_project, 7);
        sViewsWithIds.put(com.galtatec.bidding.R.id.rv_add, 8);
        sViewsWithIds.put(com.galtatec.bidding.R.id.view_add, 9);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_add_project_brand, 10);
        sViewsWithIds.put(com.galtatec.bidding.R.id.ll_shebei, 11);
        sViewsWithIds.put(com.galtatec.bidding.R.id.rv_shebei, 12);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_add, 13);
        sViewsWithIds.put(com.galtatec.bidding.R.id.ll_open, 14);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_open, 15);
        sViewsWithIds.put(com.galtatec.bidding.R.id.iv_img, 16);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tender_hospital_name, 17);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_describe, 18);
        sViewsWithIds.put(com.galtatec.bidding.R.id.project_name, 19);
        sViewsWithIds.put(com.galtatec.bidding.R.id.project_code, 20);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tender_start_time, 21);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tender_location, 22);
        sViewsWithIds.put(com.galtatec.bidding.R.id.install_location, 23);
        sViewsWithIds.put(com.galtatec.bidding.R.id.imageupload, 24);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_url, 25);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_copy, 26);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tender_website, 27);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tender_text, 28);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tender_email, 29);
        sViewsWithIds.put(com.galtatec.bidding.R.id.rv_hospital, 30);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_add_hospital_link_user, 31);
        sViewsWithIds.put(com.galtatec.bidding.R.id.rv_company, 32);
        sViewsWithIds.put(com.galtatec.bidding.R.id.tv_add_company_link_user, 33);
        sViewsWithIds.put(com.galtatec.bidding.R.id.btn_save, 34);
        sViewsWithIds.put(com.galtatec.bidding.R.id.btn_send_num, 35);
        sViewsWithIds.put(com.galtatec.bidding.R.id.btn_send, 36);
        sViewsWithIds.put(com.galtatec.bidding.R.id.btn_set, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The count 38 must be the highest slot plus one; otherwise mapBindings has no room for slot
     * 37.
     */
    public ActivityAddEditBiddingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's alphabetical parameter order, not slot order. For example,
     * btnSend is bindings[36] while btnSendNum is bindings[35]. Swapping two slots of the same
     * type would still compile but would wire the wrong view to the field.
     */
    private ActivityAddEditBiddingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[37]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[24]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[20]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[19]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[32]
            , (android.support.v7.widget.RecyclerView) bindings[30]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[28]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[27]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[13]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[33]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[31]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[10]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[26]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[9]
            );
        // Slot 0 is the layout root. It is kept privately because no public field exposes it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root after mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can later look the binding up from
        // that view.
        setRootTag(root);
        // Marks the new binding dirty, so hasPendingBindings returns true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent executeBindings. requestRebind is
        // called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings uses to clear it.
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
        // The switch has no cases, so every field change returns false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, so an invalidateAll that runs during this
        // call is not lost. No view is updated afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
