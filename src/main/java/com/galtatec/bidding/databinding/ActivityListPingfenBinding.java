/*
 * Holds the views of activity_list_pingfen as typed fields and supplies inflate and bind entry
 * points. Both entry points go through DataBindingUtil with the default component, which returns
 * the concrete subclass. That subclass finds the views once and passes them to the protected
 * constructor. After that the fields do not change.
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
 * Binding of activity_list_pingfen: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityListPingfenBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.torsarex.app.component.squareview.SquareTextView stvNum;

    @NonNull
    public final com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoadView;

    /**
     * Despite its name, relativeLayout is typed as a RecyclerView, taken from the id
     * relative_layout, so use it as a list.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView relativeLayout;

    /**
     * The subclass passes the views by position, so the parameter order has to match the field
     * list.
     */
    protected ActivityListPingfenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, com.torsarex.app.component.squareview.SquareTextView stvNum, com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoadView, android.support.v7.widget.RecyclerView relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.stvNum = stvNum;
        this.msvResultLoadView = msvResultLoadView;
        this.relativeLayout = relativeLayout;
    }

    @NonNull
    public static ActivityListPingfenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Giving a parent with attachToRoot false lets the inflater build layout parameters for
        // that parent while leaving the view unattached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_list_pingfen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListPingfenBinding inflate(@NonNull LayoutInflater inflater) {
        // Null root and false attach return a detached tree with no parent layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_list_pingfen, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root of a tree inflated from activity_list_pingfen, because the match is made
     * against that layout id.
     */
    public static ActivityListPingfenBinding bind(@NonNull View view) {
        return (ActivityListPingfenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_list_pingfen);
    }
}
