/*
 * Declares the views of the activity_detail_param layout as public final fields, with static
 * factories that inflate that layout or bind an existing view tree to it. A concrete subclass
 * finds the views and hands them to the protected constructor in the fields' alphabetical order;
 * after that the fields never change. The inflate overloads end in DataBindingUtil.inflate and the
 * bind overloads in ViewDataBinding's bind, both keyed by the layout id. The forms without a
 * component use DataBindingUtil's default component.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.component.squareview.SquareLinearLayout;

public abstract class ActivityDetailParamBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivLogoCompany;
    @NonNull
    public final ImageView ivLogoHospital;
    @NonNull
    public final LinearLayout llHeaderView;
    @NonNull
    public final SquareLinearLayout llTime;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView projectValue;
    /**
     * rlEmpty is typed as a plain View, so callers can show or hide it but need a cast for
     * anything more specific.
     */
    @NonNull
    public final View rlEmpty;
    @NonNull
    public final RecyclerView rvFujian;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final TextView statusName;
    @NonNull
    public final TextView tenderStartTime;
    @NonNull
    public final RelativeLayout titlebarView;
    @NonNull
    public final TextView tvName1;
    @NonNull
    public final TextView tvName1Title;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvName2Title;
    @NonNull
    public final TextView tvName3;
    @NonNull
    public final TextView tvName3Title;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final TextView tvTitleTime;
    @NonNull
    public final TextView tvTitleValue;
    /**
     * _localFieldCount is forwarded as the number of observable fields the base class tracks.
     */
    protected ActivityDetailParamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, ImageView ivLogoCompany, ImageView ivLogoHospital, LinearLayout llHeaderView
        , SquareLinearLayout llTime, NestedScrollView nestedScrollView, TextView projectValue, View rlEmpty
        , RecyclerView rvFujian, RecyclerView rvImage, TextView statusName, TextView tenderStartTime
        , RelativeLayout titlebarView, TextView tvName1, TextView tvName1Title, TextView tvName2
        , TextView tvName2Title, TextView tvName3, TextView tvName3Title, TextView tvTitle
        , TextView tvTitleName, TextView tvTitleTime, TextView tvTitleValue) {
        // The component argument is cast here. Null is allowed, but any other object that is not a
        // DataBindingComponent throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name. Many parameters are TextView, so a
        // subclass that swaps two of them compiles yet binds the wrong views.
        this.ivBack = ivBack;
        this.ivLogoCompany = ivLogoCompany;
        this.ivLogoHospital = ivLogoHospital;
        this.llHeaderView = llHeaderView;
        this.llTime = llTime;
        this.nestedScrollView = nestedScrollView;
        this.projectValue = projectValue;
        this.rlEmpty = rlEmpty;
        this.rvFujian = rvFujian;
        this.rvImage = rvImage;
        this.statusName = statusName;
        this.tenderStartTime = tenderStartTime;
        this.titlebarView = titlebarView;
        this.tvName1 = tvName1;
        this.tvName1Title = tvName1Title;
        this.tvName2 = tvName2;
        this.tvName2Title = tvName2Title;
        this.tvName3 = tvName3;
        this.tvName3Title = tvName3Title;
        this.tvTitle = tvTitle;
        this.tvTitleName = tvTitleName;
        this.tvTitleTime = tvTitleTime;
        this.tvTitleValue = tvTitleValue;
    }
    /**
     * Attaches to root only when attachToRoot is true; the default component comes from
     * DataBindingUtil.
     */
    @NonNull
    public static ActivityDetailParamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDetailParamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // DataBindingUtil.inflate inflates activity_detail_param and casts the binding it returns
        // to this type.
        return android.databinding.DataBindingUtil.<ActivityDetailParamBinding>inflate(inflater, com.galtatec.bidding.R.layout.activity_detail_param, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
    /**
     * Detached inflate that delegates with no parent and attachToRoot false.
     */
    @NonNull
    public static ActivityDetailParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDetailParamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.DataBindingUtil.<ActivityDetailParamBinding>inflate(inflater, com.galtatec.bidding.R.layout.activity_detail_param, null, false, (android.databinding.DataBindingComponent) component);
    }
    /**
     * Binds a view already inflated from activity_detail_param, using the default component.
     */
    public static ActivityDetailParamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDetailParamBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind resolves the binding for the layout id, and the result is cast to
        // this type.
        return (ActivityDetailParamBinding)bind((android.databinding.DataBindingComponent) component, view, com.galtatec.bidding.R.layout.activity_detail_param);
    }
}
