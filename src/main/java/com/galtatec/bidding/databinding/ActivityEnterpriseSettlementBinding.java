/*
 * Declares the view references of the `activity_enterprise_settlement` layout as public final
 * fields, along with the static factories that produce a binding for that layout. Each `inflate`
 * or `bind` overload either supplies `DataBindingUtil.getDefaultComponent()` or casts a given
 * `Object` to `DataBindingComponent`. It then hands the layout id to the data binding library,
 * which builds the concrete subclass whose constructor fills every field here. `inflate` creates
 * the view tree; `bind` wraps one that already exists.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.view.LimitedEditText;
import com.galtatec.common.view.imageUpload.ViewImageUploadDown;
import com.galtatec.common.view.tab.MagicIndicator;

/**
 * Cannot be instantiated directly; callers get the implementing subclass back from the static
 * factories below.
 */
public abstract class ActivityEnterpriseSettlementBinding extends ViewDataBinding {

    /**
     * Each field is set once in the constructor from the implementation's slot array. For example,
     * `allTab` comes from slot 17, the slot the id table gives `R.id.all_tab`.
     */
    @NonNull
    public final MagicIndicator allTab;

    @NonNull
    public final Button btn;

    /**
     * The `LimitedEditText` references are ordered by name, not by slot. The implementation passes
     * slot 8 for `etAddrEnterprise` but slot 7 for `etNameEnterprise`, so screen position cannot
     * be inferred from this order.
     */
    @NonNull
    public final LimitedEditText etAddrEnterprise;

    @NonNull
    public final LimitedEditText etContact;

    @NonNull
    public final LimitedEditText etNameBoss;

    @NonNull
    public final LimitedEditText etNameEnterprise;

    @NonNull
    public final LimitedEditText etNameFuzong;

    @NonNull
    public final LimitedEditText etNameZong;

    @NonNull
    public final LimitedEditText etPhone;

    @NonNull
    public final LimitedEditText etPhoneBoss;

    @NonNull
    public final LimitedEditText etPhoneFuzong;

    @NonNull
    public final LimitedEditText etPhoneZong;

    /**
     * The `ViewImageUploadDown` fields also follow name order: `imageuploadChagnjia` is first here
     * yet sits at slot 16, after `imageuploadLogo` at slot 12.
     */
    @NonNull
    public final ViewImageUploadDown imageuploadChagnjia;

    @NonNull
    public final ViewImageUploadDown imageuploadErlei;

    @NonNull
    public final ViewImageUploadDown imageuploadLogo;

    @NonNull
    public final ViewImageUploadDown imageuploadSanlei;

    @NonNull
    public final ViewImageUploadDown imageuploadYingye;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llHeaderView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout titlebarView;

    @NonNull
    public final TextView tvProperty;

    @NonNull
    public final View viewHeaderBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order must match the order in which the implementation passes its casts. Swapping
     * two views of the same type, such as two `LimitedEditText` arguments, would still compile but
     * would store each view under the other's field.
     */
    protected ActivityEnterpriseSettlementBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MagicIndicator allTab, Button btn,
            LimitedEditText etAddrEnterprise, LimitedEditText etContact, LimitedEditText etNameBoss,
            LimitedEditText etNameEnterprise, LimitedEditText etNameFuzong,
            LimitedEditText etNameZong, LimitedEditText etPhone, LimitedEditText etPhoneBoss,
            LimitedEditText etPhoneFuzong, LimitedEditText etPhoneZong,
            ViewImageUploadDown imageuploadChagnjia, ViewImageUploadDown imageuploadErlei,
            ViewImageUploadDown imageuploadLogo, ViewImageUploadDown imageuploadSanlei,
            ViewImageUploadDown imageuploadYingye, ImageView ivBack, LinearLayout llHeaderView,
            NestedScrollView nestedScrollView, TextView titleText, RelativeLayout titlebarView,
            TextView tvProperty, View viewHeaderBar, ViewPager viewPager) {
        // `_bindingComponent` arrives as `Object` and is cast here. The superclass sizes its
        // observable-field tracking from `_localFieldCount`, which the implementation passes as 0.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.allTab = allTab;
        this.btn = btn;
        this.etAddrEnterprise = etAddrEnterprise;
        this.etContact = etContact;
        this.etNameBoss = etNameBoss;
        this.etNameEnterprise = etNameEnterprise;
        this.etNameFuzong = etNameFuzong;
        this.etNameZong = etNameZong;
        this.etPhone = etPhone;
        this.etPhoneBoss = etPhoneBoss;
        this.etPhoneFuzong = etPhoneFuzong;
        this.etPhoneZong = etPhoneZong;
        this.imageuploadChagnjia = imageuploadChagnjia;
        this.imageuploadErlei = imageuploadErlei;
        this.imageuploadLogo = imageuploadLogo;
        this.imageuploadSanlei = imageuploadSanlei;
        this.imageuploadYingye = imageuploadYingye;
        this.ivBack = ivBack;
        this.llHeaderView = llHeaderView;
        this.nestedScrollView = nestedScrollView;
        this.titleText = titleText;
        this.titlebarView = titlebarView;
        this.tvProperty = tvProperty;
        this.viewHeaderBar = viewHeaderBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityEnterpriseSettlementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one has been installed through
        // `DataBindingUtil.setDefaultComponent`.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityEnterpriseSettlementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Any non-null component that is not a `DataBindingComponent` throws `ClassCastException`
        // at this cast. When `attachToRoot` is false, `root` only supplies layout parameters and
        // the new view is not added to it.
        return android.databinding.DataBindingUtil.<ActivityEnterpriseSettlementBinding>inflate(inflater, R.layout.activity_enterprise_settlement, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
    @NonNull
    public static ActivityEnterpriseSettlementBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and `attachToRoot` false, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityEnterpriseSettlementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the inflated root receives no layout parameters from a container and
        // stays detached.
        return android.databinding.DataBindingUtil.<ActivityEnterpriseSettlementBinding>inflate(inflater, R.layout.activity_enterprise_settlement, null, false, (android.databinding.DataBindingComponent) component);
    }
    public static ActivityEnterpriseSettlementBinding bind(@NonNull View view) {
        // Wraps an already inflated tree; the view must come from this layout, because its layout
        // id is what the library uses to pick the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityEnterpriseSettlementBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding the library returns for this layout id is of this class.
        return (ActivityEnterpriseSettlementBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_enterprise_settlement);
    }
}
