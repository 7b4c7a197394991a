/*
 * Wires the views of the send-technology screen layout to typed references and runs a rebind cycle
 * that sets nothing on them. The public constructor has mapBindings collect the layout's views
 * into a 38-slot array using the id-to-slot table built in the static block. The private
 * constructor then casts each slot to its view type and hands them to the parent. Dirty state is
 * one long guarded by this instance's lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, since the layout binds no variables
 * or expressions.
 */
package com.galtatec.bidding.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivitySendTechnologyBindingImpl extends ActivitySendTechnologyBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no
     * included-layout slots to fill.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
     * RelativeLayout, so the table fills slots 1 through 37.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_view, 1);
        sViewsWithIds.put(R.id.view_header_bar, 2);
        sViewsWithIds.put(R.id.titlebar_view, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.status_name, 7);
        sViewsWithIds.put(R.id.rl_et, 8);
        sViewsWithIds.put(R.id.et_hospital_name, 9);
        sViewsWithIds.put(R.id.et_describe, 10);
        sViewsWithIds.put(R.id.et_project_name, 11);
        sViewsWithIds.put(R.id.et_project_code, 12);
        sViewsWithIds.put(R.id.et_comp_time, 13);
        sViewsWithIds.put(R.id.et_comp_dept_name, 14);
        sViewsWithIds.put(R.id.et_comp_name, 15);
        sViewsWithIds.put(R.id.et_comp_user_name, 16);
        sViewsWithIds.put(R.id.et_comp_phone, 17);
        sViewsWithIds.put(R.id.rl_tv, 18);
        sViewsWithIds.put(R.id.tv_hospital_name, 19);
        sViewsWithIds.put(R.id.tv_describe, 20);
        sViewsWithIds.put(R.id.tv_project_name, 21);
        sViewsWithIds.put(R.id.tv_project_code, 22);
        sViewsWithIds.put(R.id.tv_comp_time, 23);
        sViewsWithIds.put(R.id.tv_comp_dept_name, 24);
        sViewsWithIds.put(R.id.tv_comp_name, 25);
        sViewsWithIds.put(R.id.tv_comp_user_name, 26);
        sViewsWithIds.put(R.id.tv_comp_phone, 27);
        sViewsWithIds.put(R.id.ll_shebei, 28);
        sViewsWithIds.put(R.id.tv_empty, 29);
        sViewsWithIds.put(R.id.rv_shebei, 30);
        sViewsWithIds.put(R.id.tv_add, 31);
        sViewsWithIds.put(R.id.ll_open, 32);
        sViewsWithIds.put(R.id.tv_open, 33);
        sViewsWithIds.put(R.id.iv_img, 34);
        sViewsWithIds.put(R.id.btn_save, 35);
        sViewsWithIds.put(R.id.btn_send, 36);
        sViewsWithIds.put(R.id.btn_send_bidding, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySendTechnologyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 38 is the 37 mapped ids plus slot 0, and it must stay one above the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivitySendTechnologyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because nothing is observed. The casts follow the parent
        // constructor's parameter order, not slot order: btn_save sits in slot 35 but is passed
        // first, while ll_header_view in slot 1 is passed much later.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[16]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[12]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[1]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.support.v4.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[2]
            );
        // Slot 0 holds the layout root, which is kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag, and setRootTag then records this binding on the root
        // so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every view reference is in place, to mark the binding dirty and schedule
        // a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps mDirtyFlags consistent between a thread calling invalidateAll and the one
        // running executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag used here, and any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not happen while holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or from any invalidateAll until executeBindings resets
        // the flags to 0.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
