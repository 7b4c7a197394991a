/*
 * Exposes the views of the activity_record_bidding layout as final fields and offers the ways to
 * get a binding for it. The two inflate methods inflate the layout through DataBindingUtil with
 * the default component, and bind wraps a view already inflated from that layout.
 * ActivityRecordBiddingBindingImpl finds the views and hands them to the protected constructor,
 * which only stores them.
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
 * Binding of activity_record_bidding: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityRecordBiddingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView stvNum;

    @NonNull
    public final android.widget.RelativeLayout rlEmpty;

    @NonNull
    public final android.widget.RelativeLayout rlList;

    /**
     * Holds a RecyclerView under the name relativeLayout, which follows the view id
     * relative_layout.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView relativeLayout;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * ActivityRecordBiddingBindingImpl passes 0.
     */
    protected ActivityRecordBiddingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.TextView stvNum, android.widget.RelativeLayout rlEmpty, android.widget.RelativeLayout rlList, android.support.v7.widget.RecyclerView relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.stvNum = stvNum;
        this.rlEmpty = rlEmpty;
        this.rlList = rlList;
        this.relativeLayout = relativeLayout;
    }

    @NonNull
    public static ActivityRecordBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_record_bidding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBiddingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes from the XML are not applied until
        // the view is added to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_record_bidding, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecordBiddingBinding bind(@NonNull View view) {
        // view should be the root of an activity_record_bidding layout, since the result is cast
        // to this binding type.
        return (ActivityRecordBiddingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_record_bidding);
    }
}
