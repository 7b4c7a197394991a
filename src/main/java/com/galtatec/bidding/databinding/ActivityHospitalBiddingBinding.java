/*
 * Gives activity_hospital_bidding a binding that exposes no views as fields, so callers reach
 * views only through getRoot(). The static factories inflate or wrap a tree through
 * DataBindingUtil, using the default DataBindingComponent fetched when the factory is called.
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
 * Binding of activity_hospital_bidding: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityHospitalBiddingBinding extends ViewDataBinding {

    /**
     * Takes no view arguments, only the watched-field count, which
     * ActivityHospitalBiddingBindingImpl passes as 0.
     */
    protected ActivityHospitalBiddingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * attachToRoot true adds the tree to root; with false, root may be null.
     */
    @NonNull
    public static ActivityHospitalBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_hospital_bidding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHospitalBiddingBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_hospital_bidding, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for the root of an activity_hospital_bidding tree.
     */
    public static ActivityHospitalBiddingBinding bind(@NonNull View view) {
        return (ActivityHospitalBiddingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hospital_bidding);
    }
}
