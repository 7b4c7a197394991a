/*
 * Connects the 27 view slots of the setting-state bidding layout to the fields of
 * ActivitySettingStateBiddingBinding and keeps a one-bit dirty state. Construction runs in a fixed
 * order. First mapBindings fills the array from the static id table, then the private constructor
 * casts each slot into the parent's parameter list and tags the root with this binding. Finally
 * invalidateAll marks the binding dirty and asks for a rebind. No variables or observable fields
 * exist, so setVariable, onFieldChange and executeBindings do no more than manage mDirtyFlags.
 */
package com.galtatec.bidding.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivitySettingStateBiddingBindingImpl extends ActivitySettingStateBiddingBinding {

    /**
     * Null, since the layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table covering slots 1 to 26; mapBindings writes each matching view into its
     * slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_un, 4);
        sViewsWithIds.put(R.id.iv_un, 5);
        sViewsWithIds.put(R.id.ll_finish, 6);
        sViewsWithIds.put(R.id.iv_finish, 7);
        sViewsWithIds.put(R.id.sll_finish, 8);
        sViewsWithIds.put(R.id.imageupload, 9);
        sViewsWithIds.put(R.id.tv_url, 10);
        sViewsWithIds.put(R.id.tv_copy, 11);
        sViewsWithIds.put(R.id.ll_no_open, 12);
        sViewsWithIds.put(R.id.iv_no_open, 13);
        sViewsWithIds.put(R.id.ll_open, 14);
        sViewsWithIds.put(R.id.iv_open, 15);
        sViewsWithIds.put(R.id.ll_visible, 16);
        sViewsWithIds.put(R.id.iv_visible, 17);
        sViewsWithIds.put(R.id.ll_add_user, 18);
        sViewsWithIds.put(R.id.textView, 19);
        sViewsWithIds.put(R.id.recyclerview, 20);
        sViewsWithIds.put(R.id.tv_add_user, 21);
        sViewsWithIds.put(R.id.ll_pause, 22);
        sViewsWithIds.put(R.id.iv_pause, 23);
        sViewsWithIds.put(R.id.ll_abandon, 24);
        sViewsWithIds.put(R.id.iv_abandon, 25);
        sViewsWithIds.put(R.id.btn_save, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingStateBiddingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the 26 table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySettingStateBiddingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: btnSave comes first, so slot 26
        // (btn_save) is cast to Button, and imageupload comes second, taken from slot 9. A slot
        // holding a view of a different class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[21]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // The layout root is always placed in slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last so the rebind request comes after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is still pending.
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
        // Always false, because no fields are observed.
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
