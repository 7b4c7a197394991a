/*
 * Connects a layout's inflated views to the fields of its abstract binding. A static id table
 * gives each view a slot in a 25-element array, `mapBindings` fills that array from the view tree,
 * and the private constructor passes the slots on to the superclass. After that, the class keeps a
 * single dirty bit: `invalidateAll` sets it, `hasPendingBindings` reads it and `executeBindings`
 * clears it. No variables or observable fields are tracked, so a binding pass writes nothing into
 * the views.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivityDetailParamBindingImpl extends ActivityDetailParamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its index in the array that `mapBindings` fills; for
        // example `R.id.iv_back` goes to slot 6, which the constructor passes on as its first
        // `ImageView`.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_empty, 2);
        sViewsWithIds.put(R.id.ll_header_view, 3);
        sViewsWithIds.put(R.id.titlebar_view, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.status_name, 8);
        sViewsWithIds.put(R.id.iv_logo_hospital, 9);
        sViewsWithIds.put(R.id.tv_title_name, 10);
        sViewsWithIds.put(R.id.tv_name1_title, 11);
        sViewsWithIds.put(R.id.tv_name1, 12);
        sViewsWithIds.put(R.id.tv_name2_title, 13);
        sViewsWithIds.put(R.id.tv_name2, 14);
        sViewsWithIds.put(R.id.tv_name3_title, 15);
        sViewsWithIds.put(R.id.tv_name3, 16);
        sViewsWithIds.put(R.id.iv_logo_company, 17);
        sViewsWithIds.put(R.id.tv_title_value, 18);
        sViewsWithIds.put(R.id.project_value, 19);
        sViewsWithIds.put(R.id.ll_time, 20);
        sViewsWithIds.put(R.id.tv_title_time, 21);
        sViewsWithIds.put(R.id.tender_start_time, 22);
        sViewsWithIds.put(R.id.rv_image, 23);
        sViewsWithIds.put(R.id.rv_fujian, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDetailParamBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 covers slots 0 to 24. Slots 2 to 24 come from the id table, and slots 0 and
        // 1 are the two containers the constructor reads directly. `sIncludes` is null, so no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityDetailParamBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why `onFieldChange` has nothing
        // to handle. Each cast must match the view actually found at that slot, or construction
        // throws `ClassCastException`.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[20]
            , (android.support.v4.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            , (android.support.v7.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this container for binding once the reference is held, so the
        // view's tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view, so a later lookup of the binding by that root
        // finds this instance.
        setRootTag(root);
        // Must run after the fields above are set, because it schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag (see the flag mapping below), so this value means the
                // whole binding is dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in `executeBindings` instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field holds
            // before the constructor calls `invalidateAll`.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every `variableId` and stores nothing, since this class has no field
        // to receive a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the constructor), so there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock that `invalidateAll` uses, so a
            // request made after this point sets the bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
