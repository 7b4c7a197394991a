/*
 * Holds typed references to nine views of activity_home_record_jslz, including two RedDotTextViews
 * next to the incomplete and finish entries. ActivityHomeRecordJslzBindingImpl finds the views and
 * passes them to the protected constructor, which only stores them. The static factories inflate
 * or wrap a tree through DataBindingUtil, using the default DataBindingComponent fetched when the
 * factory is called.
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
 * Binding of activity_home_record_jslz: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityHomeRecordJslzBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * A SquareTextView; nothing in this class sets its text.
     */
    @NonNull
    public final com.torsarex.app.component.squareview.SquareTextView stvNum;

    @NonNull
    public final com.torsarex.app.component.squareview.SquareLinearLayout sllIncomplete;

    @NonNull
    public final android.widget.TextView tvIncomplete;

    /**
     * tvNum1 and tvNum2 are RedDotTextViews, declared after the incomplete and finish entries
     * respectively.
     */
    @NonNull
    public final com.galtatec.bidding.view.RedDotTextView tvNum1;

    @NonNull
    public final com.torsarex.app.component.squareview.SquareLinearLayout sllFinish;

    @NonNull
    public final android.widget.TextView tvFinish;

    @NonNull
    public final com.galtatec.bidding.view.RedDotTextView tvNum2;

    /**
     * _localFieldCount is 0 from ActivityHomeRecordJslzBindingImpl. The nine views come by
     * position from its bindings array, slots 1 to 9, so this order must match the Impl's casts.
     */
    protected ActivityHomeRecordJslzBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, com.torsarex.app.component.squareview.SquareTextView stvNum, com.torsarex.app.component.squareview.SquareLinearLayout sllIncomplete, android.widget.TextView tvIncomplete, com.galtatec.bidding.view.RedDotTextView tvNum1, com.torsarex.app.component.squareview.SquareLinearLayout sllFinish, android.widget.TextView tvFinish, com.galtatec.bidding.view.RedDotTextView tvNum2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.stvNum = stvNum;
        this.sllIncomplete = sllIncomplete;
        this.tvIncomplete = tvIncomplete;
        this.tvNum1 = tvNum1;
        this.sllFinish = sllFinish;
        this.tvFinish = tvFinish;
        this.tvNum2 = tvNum2;
    }

    /**
     * attachToRoot true adds the tree to root; with false, root may be null and only shapes the
     * layout parameters.
     */
    @NonNull
    public static ActivityHomeRecordJslzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_record_jslz, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching; the caller places getRoot() in a view tree.
     */
    @NonNull
    public static ActivityHomeRecordJslzBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_record_jslz, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if the view is the root of an activity_home_record_jslz tree.
     */
    public static ActivityHomeRecordJslzBinding bind(@NonNull View view) {
        return (ActivityHomeRecordJslzBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_home_record_jslz);
    }
}
