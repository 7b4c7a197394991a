/*
 * Exposes the views of the activity_search_home_bidding layout as final, non-null fields, and
 * provides static factories that either inflate that layout or wrap a view already inflated from
 * it. Every factory ends in DataBindingUtil with R.layout.activity_search_home_bidding. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one. The class is abstract and its constructor
 * protected, so every instance is a concrete subclass that locates each view and passes it to that
 * constructor.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.torsarex.app.component.autoComplete.AutoCompleteListView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;

public abstract class ActivitySearchHomeBiddingBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteListView aclv;
    @NonNull
    public final ImageView clearIv;
    @NonNull
    public final MultiStateView msvResultLoadView;
    @NonNull
    public final EditText queryEt;
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final RecyclerView rlvResultListView;
    @NonNull
    public final TextView searchTv;
    @NonNull
    public final ImageView titleBackIv;
    @NonNull
    public final TitleBarView titlebar;
    @NonNull
    public final TextView tvMore;

    /**
     * Stores each view exactly as passed, with no lookup and no null check. Several parameters
     * share a type: clearIv and titleBackIv are both ImageView, and searchTv and tvMore are both
     * TextView. A subclass that swaps two of them still compiles but wires the wrong view into
     * each field, so its argument order must follow this parameter list.
     */
    protected ActivitySearchHomeBiddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AutoCompleteListView aclv, ImageView clearIv, MultiStateView msvResultLoadView, EditText queryEt,
            RelativeLayout rlMore, RecyclerView rlvResultListView, TextView searchTv, ImageView titleBackIv,
            TitleBarView titlebar, TextView tvMore) {
        // The component arrives as Object and is cast here. Any non-null value that is not a
        // DataBindingComponent fails with ClassCastException, while null passes the cast
        // unchanged.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.aclv = aclv;
        this.clearIv = clearIv;
        this.msvResultLoadView = msvResultLoadView;
        this.queryEt = queryEt;
        this.rlMore = rlMore;
        this.rlvResultListView = rlvResultListView;
        this.searchTv = searchTv;
        this.titleBackIv = titleBackIv;
        this.titlebar = titlebar;
        this.tvMore = tvMore;
    }

    /**
     * Inflates into the given parent. When attachToRoot is false, the parent only supplies layout
     * parameters and the new view is not added to it.
     */
    @NonNull
    public static ActivitySearchHomeBiddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchHomeBiddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.DataBindingUtil.<ActivitySearchHomeBiddingBinding>inflate(inflater, R.layout.activity_search_home_bidding, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
    @NonNull
    public static ActivitySearchHomeBiddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Behaves like the four-argument inflate with root null and attachToRoot false, so the
     * returned root has no parent.
     */
    @Deprecated
    @NonNull
    public static ActivitySearchHomeBiddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return android.databinding.DataBindingUtil.<ActivitySearchHomeBiddingBinding>inflate(inflater, R.layout.activity_search_home_bidding, null, false, (android.databinding.DataBindingComponent) component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of creating a new one. The
     * layout id is passed along so the library can match the view to this binding type.
     */
    public static ActivitySearchHomeBiddingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchHomeBiddingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchHomeBiddingBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_search_home_bidding);
    }
}
