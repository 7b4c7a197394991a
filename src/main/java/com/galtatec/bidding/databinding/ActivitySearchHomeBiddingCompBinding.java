/*
 * Exposes the views of the activity_search_home_bidding_comp layout as final, non-null fields, and
 * offers static factories to inflate that layout or wrap a view already inflated from it. The
 * field names and types match those of ActivitySearchHomeBiddingBinding, but the layout resource
 * differs, and the two classes are unrelated types. Component-less overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which cast the Object
 * component and call DataBindingUtil with R.layout.activity_search_home_bidding_comp. Being
 * abstract with a protected constructor, the class is only instantiated as a subclass that
 * supplies every view.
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

public abstract class ActivitySearchHomeBiddingCompBinding extends ViewDataBinding {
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
     * Copies each view into its field as given, without checks. Because clearIv and titleBackIv
     * share the type ImageView, and searchTv and tvMore share TextView, a subclass passing them in
     * swapped order compiles yet binds each name to the other view.
     */
    protected ActivitySearchHomeBiddingCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AutoCompleteListView aclv, ImageView clearIv, MultiStateView msvResultLoadView, EditText queryEt,
            RelativeLayout rlMore, RecyclerView rlvResultListView, TextView searchTv, ImageView titleBackIv,
            TitleBarView titlebar, TextView tvMore) {
        // Casting the Object component throws ClassCastException for a non-null value of another
        // type. A null component passes through.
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
     * With attachToRoot false, root only supplies layout parameters. With attachToRoot true, the
     * inflated view is also added as a child of root.
     */
    @NonNull
    public static ActivitySearchHomeBiddingCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchHomeBiddingCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.DataBindingUtil.<ActivitySearchHomeBiddingCompBinding>inflate(inflater, R.layout.activity_search_home_bidding_comp, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
    @NonNull
    public static ActivitySearchHomeBiddingCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, matching the four-argument overload called
     * with null and false.
     */
    @Deprecated
    @NonNull
    public static ActivitySearchHomeBiddingCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return android.databinding.DataBindingUtil.<ActivitySearchHomeBiddingCompBinding>inflate(inflater, R.layout.activity_search_home_bidding_comp, null, false, (android.databinding.DataBindingComponent) component);
    }
    /**
     * Binds to an existing view instead of inflating. The layout id tells the library which layout
     * the view must have come from.
     */
    public static ActivitySearchHomeBiddingCompBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result of the base bind is cast to this type. A null component passes the inner cast,
     * while a non-null object of another type throws ClassCastException.
     */
    @Deprecated
    public static ActivitySearchHomeBiddingCompBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchHomeBiddingCompBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_search_home_bidding_comp);
    }
}
