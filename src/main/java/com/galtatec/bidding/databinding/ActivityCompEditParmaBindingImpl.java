/*
 * Connects the views of an inflated layout to the fields of ActivityCompEditParmaBinding and
 * tracks whether a rebind is pending. The public constructor has mapBindings walk the root once
 * and fill a 23-slot array. Each view whose id appears in sViewsWithIds goes into the slot listed
 * there, and the root goes into slot 0. The private constructor then casts those slots into the
 * parent's fields. The only mutable state is mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it and asks for a rebind, and executeBindings reads and clears it. No
 * variables or observable fields are bound, so a rebind changes no view.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galtatec.bidding.R;

public class ActivityCompEditParmaBindingImpl extends ActivityCompEditParmaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array. The slots run from 1 to 22
        // with no gaps, which leaves slot 0 for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_view, 1);
        sViewsWithIds.put(R.id.titlebar_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.status_name, 6);
        sViewsWithIds.put(R.id.tv_title_name, 7);
        sViewsWithIds.put(R.id.tv_name1_title, 8);
        sViewsWithIds.put(R.id.project_name, 9);
        sViewsWithIds.put(R.id.tv_name2_title, 10);
        sViewsWithIds.put(R.id.tv_name2, 11);
        sViewsWithIds.put(R.id.tv_name3_title, 12);
        sViewsWithIds.put(R.id.tv_name3, 13);
        sViewsWithIds.put(R.id.tv_title_value, 14);
        sViewsWithIds.put(R.id.project_value, 15);
        sViewsWithIds.put(R.id.ll_time, 16);
        sViewsWithIds.put(R.id.tv_title_time, 17);
        sViewsWithIds.put(R.id.tender_start_time, 18);
        sViewsWithIds.put(R.id.imageupload, 19);
        sViewsWithIds.put(R.id.tv_url, 20);
        sViewsWithIds.put(R.id.tv_copy, 21);
        sViewsWithIds.put(R.id.btn_save, 22);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCompEditParmaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot, 22, so the array holds the root plus every mapped
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCompEditParmaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches the empty
        // switch in onFieldChange. Each argument is picked by its slot from sViewsWithIds:
        // R.id.btn_save was put at 22, so bindings[22] becomes the Button passed first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[16]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[9]
            , (com.galtatec.bidding.view.LimitedThousandEditText) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1, so the
        // first rebind has a pending flag to consume.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses. Any nonzero value makes hasPendingBindings
                // report work until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step, so a concurrent invalidateAll is either
        // seen by this pass or kept for the next. With no bound expressions, nothing further is
        // done with the copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
