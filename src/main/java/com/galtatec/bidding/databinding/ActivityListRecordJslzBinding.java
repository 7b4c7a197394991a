/*
 * Gives typed access to the views of activity_list_record_jslz and the static ways to create or
 * wrap them. inflate builds the tree from the layout, while bind attaches to a tree that is
 * already built. Both ask DataBindingUtil with the default component for the concrete subclass.
 * That subclass locates each view once and hands it to the protected constructor, which stores it
 * in a final field.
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
 * Binding of activity_list_record_jslz: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityListRecordJslzBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Two pull containers are exposed, this SwipeRefreshLayout and pflResultPtrView. Nothing here
     * attaches a listener to either one.
     */
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlHomeRefresh;

    /**
     * msvResultLoadView is a MultiStateView, a container that switches between states around the
     * result list.
     */
    @NonNull
    public final com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoadView;

    @NonNull
    public final com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout pflResultPtrView;

    @NonNull
    public final android.support.v7.widget.RecyclerView rlvResultListView;

    /**
     * The parameters line up with the fields in the order the subclass casts them, so any change
     * must keep both in step.
     */
    protected ActivityListRecordJslzBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.TextView tvTime, android.support.v4.widget.SwipeRefreshLayout srlHomeRefresh, com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoadView, com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout pflResultPtrView, android.support.v7.widget.RecyclerView rlvResultListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.srlHomeRefresh = srlHomeRefresh;
        this.msvResultLoadView = msvResultLoadView;
        this.pflResultPtrView = pflResultPtrView;
        this.rlvResultListView = rlvResultListView;
    }

    @NonNull
    public static ActivityListRecordJslzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false still yields layout parameters built for that
        // parent while leaving the view unattached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_list_record_jslz, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListRecordJslzBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the returned tree has no parent layout parameters and stays detached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_list_record_jslz, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityListRecordJslzBinding bind(@NonNull View view) {
        // The view should come from activity_list_record_jslz, because the layout id is part of
        // the lookup.
        return (ActivityListRecordJslzBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_list_record_jslz);
    }
}
