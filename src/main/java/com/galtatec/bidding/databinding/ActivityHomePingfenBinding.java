/*
 * Holds typed references to eleven views of activity_home_pingfen and offers three static ways to
 * get a binding: inflate a new tree with or without a parent, or wrap a tree that is already
 * inflated. ActivityHomePingfenBindingImpl finds the views and passes them to the protected
 * constructor, which only stores them in final fields, so each field points at the same view for
 * the binding's whole life. Each factory fetches the default DataBindingComponent when it is
 * called and passes the layout id to DataBindingUtil, which builds the binding for that layout.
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
 * Binding of activity_home_pingfen: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityHomePingfenBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * A SquareTextView rather than a plain TextView; nothing in this class writes to it or to any
     * other view.
     */
    @NonNull
    public final com.torsarex.app.component.squareview.SquareTextView stvNum;

    /**
     * Four SquareLinearLayouts, for incomplete, finish, pause and abandon, each declared before
     * the TextView with the same suffix.
     */
    @NonNull
    public final com.torsarex.app.component.squareview.SquareLinearLayout sllIncomplete;

    @NonNull
    public final android.widget.TextView tvIncomplete;

    @NonNull
    public final com.torsarex.app.component.squareview.SquareLinearLayout sllFinish;

    @NonNull
    public final android.widget.TextView tvFinish;

    @NonNull
    public final com.torsarex.app.component.squareview.SquareLinearLayout sllPause;

    @NonNull
    public final android.widget.TextView tvPause;

    @NonNull
    public final com.torsarex.app.component.squareview.SquareLinearLayout sllAbandon;

    @NonNull
    public final android.widget.TextView tvAbandon;

    /**
     * The Impl passes 0 for _localFieldCount, so no observable field is watched. It fills the view
     * arguments by position from its bindings array, slots 1 to 11, so reordering these parameters
     * without changing the Impl's casts gives a field the wrong view or fails a cast.
     */
    protected ActivityHomePingfenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, com.torsarex.app.component.squareview.SquareTextView stvNum, com.torsarex.app.component.squareview.SquareLinearLayout sllIncomplete, android.widget.TextView tvIncomplete, com.torsarex.app.component.squareview.SquareLinearLayout sllFinish, android.widget.TextView tvFinish, com.torsarex.app.component.squareview.SquareLinearLayout sllPause, android.widget.TextView tvPause, com.torsarex.app.component.squareview.SquareLinearLayout sllAbandon, android.widget.TextView tvAbandon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.stvNum = stvNum;
        this.sllIncomplete = sllIncomplete;
        this.tvIncomplete = tvIncomplete;
        this.sllFinish = sllFinish;
        this.tvFinish = tvFinish;
        this.sllPause = sllPause;
        this.tvPause = tvPause;
        this.sllAbandon = sllAbandon;
        this.tvAbandon = tvAbandon;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters and may be null.
     */
    @NonNull
    public static ActivityHomePingfenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_pingfen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static ActivityHomePingfenBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_pingfen, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_home_pingfen; the cast holds only if that view
     * is this layout's root.
     */
    public static ActivityHomePingfenBinding bind(@NonNull View view) {
        return (ActivityHomePingfenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_home_pingfen);
    }
}
