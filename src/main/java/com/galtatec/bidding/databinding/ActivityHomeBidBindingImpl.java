/*
 * Connects the `activity_home_bid` layout to its abstract binding's fields. The id table assigns
 * slots 1 to 18, `mapBindings` fills a 19-element array, and the private constructor passes the
 * slots on in the superclass's field order. Beyond that, only a one-bit dirty flag is kept.
 * `invalidateAll` sets it and `executeBindings` clears it without touching any view, because there
 * are no variables or observable fields.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivityHomeBidBindingImpl extends ActivityHomeBidBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to a slot, for example `R.id.tv_2` to 9, which the constructor
        // passes as `tv2`. Slot 0 has no entry and is the root `RelativeLayout`.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_introduction, 2);
        sViewsWithIds.put(R.id.stv_search, 3);
        sViewsWithIds.put(R.id.cl1_jslz, 4);
        sViewsWithIds.put(R.id.tv_title1, 5);
        sViewsWithIds.put(R.id.tv_subtitle1, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.cl2_jslzjl, 8);
        sViewsWithIds.put(R.id.tv_2, 9);
        sViewsWithIds.put(R.id.cl3_fbzbtz, 10);
        sViewsWithIds.put(R.id.tv_title3, 11);
        sViewsWithIds.put(R.id.tv_subtitle3, 12);
        sViewsWithIds.put(R.id.cl4_zbjl, 13);
        sViewsWithIds.put(R.id.cl5_cjrz, 14);
        sViewsWithIds.put(R.id.cl6_jslzyq, 15);
        sViewsWithIds.put(R.id.tv_title6, 16);
        sViewsWithIds.put(R.id.tv_subtitle6, 17);
        sViewsWithIds.put(R.id.tv_6, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHomeBidBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot (18, for `R.id.tv_6`), so every table index fits
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBidBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so `cl1_jslz` (slot 4) comes before
        // `iv_back` (slot 1). The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.torsarex.app.component.squareview.SquareConstranintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.torsarex.app.component.squareview.SquareConstranintLayout) bindings[10]
            , (com.torsarex.app.component.squareview.SquareConstranintLayout) bindings[13]
            , (com.torsarex.app.component.squareview.SquareConstranintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[3]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[7]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[9]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the container's binding tag once `mboundView0` holds the reference.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so later lookups by that root find it.
        setRootTag(root);
        // Comes after all field assignments because it schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so this marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any `variableId` while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock that `invalidateAll` also takes, so a
            // later request sets the bit again instead of being lost.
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
