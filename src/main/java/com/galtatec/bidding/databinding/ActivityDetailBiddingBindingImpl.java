/*
 * Fills the fields of ActivityDetailBiddingBinding from an inflated view tree and tracks whether a
 * rebind is pending. The public constructor runs mapBindings over the root with a 44-slot array.
 * sViewsWithIds places each of 43 id-carrying views at slots 1 to 43, and the root takes slot 0.
 * The private constructor casts each slot to the type the parent expects and passes the slots in
 * the parent's parameter order. mDirtyFlags, guarded by the instance lock, is the only mutable
 * state: invalidateAll sets it and requests a rebind, and executeBindings clears it. With no
 * variables or observable fields, a rebind changes no view.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galtatec.bidding.R;

public class ActivityDetailBiddingBindingImpl extends ActivityDetailBiddingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the ids here, 1 through 43 with no gaps. The parent
        // constructor takes its views in a different order, so the private constructor picks each
        // slot by index rather than in sequence.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_view, 1);
        sViewsWithIds.put(R.id.titlebar_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.status_name, 6);
        sViewsWithIds.put(R.id.ll_win, 7);
        sViewsWithIds.put(R.id.rv_image_win, 8);
        sViewsWithIds.put(R.id.rv_fujian_win, 9);
        sViewsWithIds.put(R.id.tv_win_empty, 10);
        sViewsWithIds.put(R.id.ll_edit_win, 11);
        sViewsWithIds.put(R.id.group_ai, 12);
        sViewsWithIds.put(R.id.tv_project, 13);
        sViewsWithIds.put(R.id.rv_add, 14);
        sViewsWithIds.put(R.id.tv_add_empty, 15);
        sViewsWithIds.put(R.id.view_ai, 16);
        sViewsWithIds.put(R.id.scl_ai, 17);
        sViewsWithIds.put(R.id.ll_shebei, 18);
        sViewsWithIds.put(R.id.rv_shebei, 19);
        sViewsWithIds.put(R.id.tv_add, 20);
        sViewsWithIds.put(R.id.ll_open, 21);
        sViewsWithIds.put(R.id.tv_open, 22);
        sViewsWithIds.put(R.id.iv_img, 23);
        sViewsWithIds.put(R.id.tender_hospital_name, 24);
        sViewsWithIds.put(R.id.tv_describe, 25);
        sViewsWithIds.put(R.id.project_name, 26);
        sViewsWithIds.put(R.id.project_code, 27);
        sViewsWithIds.put(R.id.tender_start_time, 28);
        sViewsWithIds.put(R.id.tender_location, 29);
        sViewsWithIds.put(R.id.install_location, 30);
        sViewsWithIds.put(R.id.tv_empty, 31);
        sViewsWithIds.put(R.id.rv_image, 32);
        sViewsWithIds.put(R.id.rv_fujian, 33);
        sViewsWithIds.put(R.id.tender_website, 34);
        sViewsWithIds.put(R.id.tender_text, 35);
        sViewsWithIds.put(R.id.tender_email, 36);
        sViewsWithIds.put(R.id.iv_logo_hospital, 37);
        sViewsWithIds.put(R.id.rv_hospital, 38);
        sViewsWithIds.put(R.id.iv_logo_company, 39);
        sViewsWithIds.put(R.id.rv_company, 40);
        sViewsWithIds.put(R.id.tv_company_empty, 41);
        sViewsWithIds.put(R.id.btn_set, 42);
        sViewsWithIds.put(R.id.btn_change_result, 43);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityDetailBiddingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 covers slot 0 for the root plus the 43 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityDetailBiddingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.btn_change_result is mapped to 43 and R.id.btn_set to 42, and the parent takes
        // btnChangeResult and then btnSet first, so bindings[43] and bindings[42] open the list.
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[42]
            , (android.support.constraint.Group) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[7]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[40]
            , (android.support.v7.widget.RecyclerView) bindings[33]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[38]
            , (android.support.v7.widget.RecyclerView) bindings[32]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[19]
            , (com.torsarex.app.component.squareview.SquareConstranintLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            );
        // Slot 0 holds the root, which is cast to RelativeLayout here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then marks the first pass
        // as pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the same lock that writes mDirtyFlags, so it sees a value set by
        // invalidateAll on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the local field count is 0, so a change report never
        // asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one block means an invalidateAll that lands after it is kept for
        // the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
