/*
 * Concrete binding for the add-parameter form. Seventeen view ids are mapped to slots 1 to 17,
 * mapBindings fills an eighteen-slot array from the inflated root, and the private constructor
 * casts each slot to the type the parent expects. No variables are bound, so executeBindings has
 * no views to update. The class only keeps the dirty flag, which invalidateAll, hasPendingBindings
 * and executeBindings share under the instance lock.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galtatec.bidding.R;

public class ActivityCompAddParmaBindingImpl extends ActivityCompAddParmaBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot must match the index read in the private constructor. For example,
        // tv_title_value goes to slot 9, which is passed as the sixteenth view argument, the
        // parent's tvTitleValue.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_view, 1);
        sViewsWithIds.put(R.id.titlebar_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.tv_title_name, 6);
        sViewsWithIds.put(R.id.tv_name1_title, 7);
        sViewsWithIds.put(R.id.project_name, 8);
        sViewsWithIds.put(R.id.tv_title_value, 9);
        sViewsWithIds.put(R.id.project_value, 10);
        sViewsWithIds.put(R.id.ll_time, 11);
        sViewsWithIds.put(R.id.tv_title_time, 12);
        sViewsWithIds.put(R.id.tender_start_time, 13);
        sViewsWithIds.put(R.id.imageupload, 14);
        sViewsWithIds.put(R.id.tv_url, 15);
        sViewsWithIds.put(R.id.tv_copy, 16);
        sViewsWithIds.put(R.id.btn_save, 17);
    }
    /**
     * All bits set, so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout boundRoot;

    public ActivityCompAddParmaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the seventeen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCompAddParmaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange has no case to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[11]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.galtatec.bidding.view.LimitedThousandEditText) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        // The root is cast to RelativeLayout, and its layout tag is cleared before setRootTag
        // stores this binding on it.
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind after leaving the lock; executeBindings later takes the same lock to
        // clear the flag.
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
            // Clearing the flags here makes hasPendingBindings report false until invalidateAll is
            // called again.
            mDirtyFlags = 0;
        }
    }
}
