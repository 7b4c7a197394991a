/*
 * Concrete binding for activity_table_hospital_heng. mapBindings spreads the view tree over 11
 * slots: slot 0 is the root RelativeLayout, and slots 1 to 10 are the views listed in
 * sViewsWithIds. The private constructor casts those slots into the fields of
 * ActivityTableHospitalHengBinding. With no variables or observed fields, the lifecycle methods
 * only set, test and clear one dirty flag.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivityTableHospitalHengBindingImpl extends ActivityTableHospitalHengBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. For example, R.id.expandable_item1 is slot 6 and is passed first to the
     * superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_view, 1);
        sViewsWithIds.put(R.id.titlebar_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.expandable_item1, 6);
        sViewsWithIds.put(R.id.expandable_item2, 7);
        sViewsWithIds.put(R.id.expandable_item3, 8);
        sViewsWithIds.put(R.id.expandable_item4, 9);
        sViewsWithIds.put(R.id.ll_table_title, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Requests 11 slots: the root at 0 plus indices 1 to 10 from sViewsWithIds.
     */
    public ActivityTableHospitalHengBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects. A mismatch with the layout's view type
     * throws ClassCastException, and the count 0 means no observable fields are tracked.
     */
    private ActivityTableHospitalHengBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[6]
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[7]
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[8]
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's layout tag, then tags root with this binding so later bind calls
        // return it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock shared with executeBindings, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags atomically under the lock. No view is updated.
     */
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
