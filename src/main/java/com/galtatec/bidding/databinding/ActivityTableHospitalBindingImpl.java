/*
 * Concrete binding for activity_table_hospital. It spreads the inflated view tree over 24 array
 * slots and casts each slot into the matching field of ActivityTableHospitalBinding. It then
 * leaves one dirty flag set so a first rebind is pending. This class declares no variables or
 * observed fields, so the lifecycle methods only manage that flag: invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it without touching any view.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivityTableHospitalBindingImpl extends ActivityTableHospitalBinding {

    /**
     * Null because no included layouts are mapped for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root, which is
     * found by its tag. For example, R.id.btn_save maps to 20, and bindings[20] is passed on as
     * btnSave.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header_view, 1);
        sViewsWithIds.put(R.id.ll_header_view2, 2);
        sViewsWithIds.put(R.id.iv_back2, 3);
        sViewsWithIds.put(R.id.ll_header_view, 4);
        sViewsWithIds.put(R.id.titlebar_view, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.ll_top, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
        sViewsWithIds.put(R.id.ebv_view, 11);
        sViewsWithIds.put(R.id.expandable_item2, 12);
        sViewsWithIds.put(R.id.tv_red2, 13);
        sViewsWithIds.put(R.id.expandable_item3, 14);
        sViewsWithIds.put(R.id.tv_red3, 15);
        sViewsWithIds.put(R.id.expandable_item1, 16);
        sViewsWithIds.put(R.id.tv_red1, 17);
        sViewsWithIds.put(R.id.expandable_item4, 18);
        sViewsWithIds.put(R.id.ll_bottom, 19);
        sViewsWithIds.put(R.id.btn_save, 20);
        sViewsWithIds.put(R.id.btn_save_out, 21);
        sViewsWithIds.put(R.id.ll_table_title, 22);
        sViewsWithIds.put(R.id.iv_landscape_mode, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Asks mapBindings for 24 slots, one more than the highest index (23) in sViewsWithIds, then
     * continues in the private constructor with the filled array.
     */
    public ActivityTableHospitalBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the observed-field count, then casts slots in constructor-parameter order rather
     * than slot order. For example, btnSave comes from slot 20 while ebvView comes from slot 11.
     */
    private ActivityTableHospitalBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (com.galtatec.bidding.view.ExpandButtonView) bindings[11]
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[16]
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[12]
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[14]
            , (com.galtatec.bidding.view.ExpandableItemView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v4.widget.NestedScrollView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[17]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[13]
            , (com.galtatec.bidding.view.RedDotTextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root RelativeLayout. Its layout tag is cleared, and setRootTag then
        // records this binding on root so later bind calls can return it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with a single dirty bit and requests a rebind.
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Writes the flag under the same lock that executeBindings uses to read and clear it, so a
     * concurrent rebind cannot lose the update. The rebind is requested after the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from any invalidateAll until the next executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and value and stores nothing, because this class holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registered 0 observed fields, so no field change ever marks this binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and resets the flags atomically. Nothing is applied to views, so the call only ends
     * the pending state.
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
