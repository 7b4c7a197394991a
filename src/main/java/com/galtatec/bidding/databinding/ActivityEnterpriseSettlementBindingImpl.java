/*
 * Connects the `activity_enterprise_settlement` layout to the fields of its abstract binding. The
 * id table gives each view a slot in a 26-element array, `mapBindings` fills that array from the
 * inflated tree, and the private constructor passes the slots to the superclass in the field order
 * it expects. After construction, the class keeps only a one-bit dirty flag that `invalidateAll`
 * sets and `executeBindings` clears. There are no variables or observable fields, so a binding
 * pass changes no view.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtatec.bidding.R;

public class ActivityEnterpriseSettlementBindingImpl extends ActivityEnterpriseSettlementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 25. Slot 0 has no entry; it holds the root `RelativeLayout`, which
        // the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_view, 1);
        sViewsWithIds.put(R.id.view_header_bar, 2);
        sViewsWithIds.put(R.id.titlebar_view, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.et_name_enterprise, 7);
        sViewsWithIds.put(R.id.et_addr_enterprise, 8);
        sViewsWithIds.put(R.id.tv_property, 9);
        sViewsWithIds.put(R.id.et_contact, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.imageupload_logo, 12);
        sViewsWithIds.put(R.id.imageupload_yingye, 13);
        sViewsWithIds.put(R.id.imageupload_erlei, 14);
        sViewsWithIds.put(R.id.imageupload_sanlei, 15);
        sViewsWithIds.put(R.id.imageupload_chagnjia, 16);
        sViewsWithIds.put(R.id.all_tab, 17);
        sViewsWithIds.put(R.id.view_pager, 18);
        sViewsWithIds.put(R.id.et_name_boss, 19);
        sViewsWithIds.put(R.id.et_phone_boss, 20);
        sViewsWithIds.put(R.id.et_name_zong, 21);
        sViewsWithIds.put(R.id.et_phone_zong, 22);
        sViewsWithIds.put(R.id.et_name_fuzong, 23);
        sViewsWithIds.put(R.id.et_phone_fuzong, 24);
        sViewsWithIds.put(R.id.btn, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEnterpriseSettlementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one more than the highest slot (25, given to `R.id.btn`), so every index in the
        // table is in range. A new view needs both a new entry and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityEnterpriseSettlementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not the slot numbers. `all_tab` (17) comes
        // first and `btn` (25) second, then the `LimitedEditText` views starting with slot 8. The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.galtatec.common.view.tab.MagicIndicator) bindings[17]
            , (android.widget.Button) bindings[25]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[8]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[10]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[19]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[7]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[23]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[21]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[11]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[20]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[24]
            , (com.galtatec.bidding.view.LimitedEditText) bindings[22]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[16]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[14]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[12]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[15]
            , (com.galtatec.common.view.imageUpload.ViewImageUploadDown) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v4.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[18]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the container's binding tag once `mboundView0` holds the reference.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so later lookups by that root return this
        // instance.
        setRootTag(root);
        // Runs last, after all fields are set, because it schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so this value marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every `variableId` and keeps nothing, as the class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no field change ever reaches
        // this method with anything to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock that `invalidateAll` also uses, so a
            // rebind requested afterwards sets the bit again instead of being overwritten.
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
