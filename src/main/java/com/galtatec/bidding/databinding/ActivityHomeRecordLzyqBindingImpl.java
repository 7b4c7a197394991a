/*
 * Walks the activity_home_record_lzyq tree once, fills a ten-slot bindings array with the root and
 * nine id views, and hands the views to ActivityHomeRecordLzyqBinding by position. The id-to-slot
 * map is the same as in ActivityHomeRecordJslzBindingImpl. mDirtyFlags holds a single bit:
 * invalidateAll sets it and schedules a pass, and executeBindings clears it without writing any
 * view.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtatec.bidding.R;

/**
 * The binding of activity_home_record_lzyq: its root (tagged layout/activity_home_record_lzyq_0) and the views with ids, found
 * once; it has no variables, so binding sets nothing.
 */
public class ActivityHomeRecordLzyqBindingImpl extends ActivityHomeRecordLzyqBinding {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 follow the parent's parameter order. The two RedDotTextView ids, tv_num1 and
     * tv_num2, sit at 6 and 9 and must stay aligned with their casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.stv_num, 3);
        sViewsWithIds.put(R.id.sll_incomplete, 4);
        sViewsWithIds.put(R.id.tv_incomplete, 5);
        sViewsWithIds.put(R.id.tv_num1, 6);
        sViewsWithIds.put(R.id.sll_finish, 7);
        sViewsWithIds.put(R.id.tv_finish, 8);
        sViewsWithIds.put(R.id.tv_num2, 9);
    }
    /**
     * The root LinearLayout in slot 0; the parent class exposes it only through getRoot().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set until invalidateAll in the constructor sets the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHomeRecordLzyqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, the root plus nine id views, which leaves room for slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityHomeRecordLzyqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.torsarex.app.component.squareview.SquareTextView) bindings[3]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[6]
            , (com.torsarex.app.component.squareview.SquareLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[9]
            );
        // A cast failure here means the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag, then stores this binding on the root for later lookup
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag changes only under this object's lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and schedules the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has cleared the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set and the value is not stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so this returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and binds nothing.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
