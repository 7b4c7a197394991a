/*
 * Presents the views of activity_lzqy_list_reply as typed fields with static inflate and bind
 * helpers. Each helper asks DataBindingUtil, using the default component, for the concrete
 * subclass. That subclass looks the views up once and passes them to the protected constructor.
 * The constructor stores them in final fields that never change afterwards.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.bidding.R;

/**
 * Binding of activity_lzqy_list_reply: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityLzqyListReplyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * llPop is the container that holds the tvSort and tvTime labels below it in the layout order.
     * Nothing here sets its content.
     */
    @NonNull
    public final android.widget.LinearLayout llPop;

    @NonNull
    public final android.widget.TextView tvSort;

    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * The swipe container and the MultiStateView are separate fields, so refresh and state
     * switching are driven independently by whoever holds this binding.
     */
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlHomeRefresh;

    @NonNull
    public final com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoadView;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;

    /**
     * The subclass supplies these views by array position, so reordering parameters without
     * reordering its casts would assign the wrong views.
     */
    protected ActivityLzqyListReplyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.LinearLayout llPop, android.widget.TextView tvSort, android.widget.TextView tvTime, android.support.v4.widget.SwipeRefreshLayout srlHomeRefresh, com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoadView, android.support.v7.widget.RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.llPop = llPop;
        this.tvSort = tvSort;
        this.tvTime = tvTime;
        this.srlHomeRefresh = srlHomeRefresh;
        this.msvResultLoadView = msvResultLoadView;
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static ActivityLzqyListReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false makes the inflater produce that parent's layout
        // parameters while leaving the view unattached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_lzqy_list_reply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLzqyListReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach give a detached tree with no parent layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_lzqy_list_reply, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLzqyListReplyBinding bind(@NonNull View view) {
        // The view must belong to activity_lzqy_list_reply, because the lookup checks that layout
        // id.
        return (ActivityLzqyListReplyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lzqy_list_reply);
    }
}
