/*
 * Declares typed handles for the views of the city bidding layout and the factory methods that
 * produce them. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_city_bidding, and each bind overload ends in the base class bind for the same
 * layout, so callers get a concrete subclass instance typed as this class. The fields are final
 * and set once in the constructor, which takes the views in the same order the fields are
 * declared.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;

public abstract class ActivityCityBiddingBinding extends ViewDataBinding {

    /**
     * Each field holds a view found by id in the inflated layout. NonNull records that the
     * constructor is handed every one of them.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TextView emptyviewLike;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llClose;

    @NonNull
    public final LinearLayout llHeaderLayout;

    @NonNull
    public final LinearLayout llOpen;

    @NonNull
    public final RelativeLayout llTitle;

    @NonNull
    public final RecyclerView primaryRecyclerView;

    @NonNull
    public final RecyclerView rvLike;

    @NonNull
    public final RecyclerView secondaryRecyclerView;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Parameters follow the alphabetical field order, not the layout order. Several share a type,
     * with three RecyclerViews and three LinearLayouts, so a subclass that swaps two of them still
     * compiles but binds the wrong view.
     */
    protected ActivityCityBiddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, TextView btnSave, TextView emptyviewLike, ImageView ivBack,
        LinearLayout llClose, LinearLayout llHeaderLayout, LinearLayout llOpen,
        RelativeLayout llTitle, RecyclerView primaryRecyclerView, RecyclerView rvLike,
        RecyclerView secondaryRecyclerView, TextView tvTitleName) {
        // The component arrives as Object and is cast here, and a null component passes through
        // the cast unchanged.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnSave = btnSave;
        this.emptyviewLike = emptyviewLike;
        this.ivBack = ivBack;
        this.llClose = llClose;
        this.llHeaderLayout = llHeaderLayout;
        this.llOpen = llOpen;
        this.llTitle = llTitle;
        this.primaryRecyclerView = primaryRecyclerView;
        this.rvLike = rvLike;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.tvTitleName = tvTitleName;
    }

    @NonNull
    public static ActivityCityBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component, which stays null unless the app has set one
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCityBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Because the component is cast from Object, any argument that is not a
        // DataBindingComponent fails with ClassCastException. LayoutInflater honours attachToRoot
        // only when root is non-null.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_city_bidding, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }

    @NonNull
    public static ActivityCityBiddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCityBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root element's layout params from the XML are not applied, so the
        // caller must attach the returned root view itself.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_city_bidding, null, false, (android.databinding.DataBindingComponent) component);
    }

    public static ActivityCityBiddingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCityBiddingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from this layout and casts it to this
        // type.
        return (ActivityCityBiddingBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_city_bidding);
    }
}
