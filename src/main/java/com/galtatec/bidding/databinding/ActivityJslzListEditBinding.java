/*
 * Exposes the views of activity_jslz_list_edit as typed public fields and offers the static ways
 * to obtain them. inflate builds the view tree from the layout, and bind wraps a view tree that
 * already exists. Both go through DataBindingUtil with the default component, which returns the
 * concrete subclass. That subclass finds the views and passes them to the protected constructor,
 * which stores each one exactly once.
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
 * Binding of activity_jslz_list_edit: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityJslzListEditBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvEdit;

    @NonNull
    public final android.support.v7.widget.RecyclerView rlvGroup;

    @NonNull
    public final android.widget.LinearLayout emptyview;

    /**
     * Though named like an image, ivUn is declared as a TextView, so only TextView calls apply to
     * it.
     */
    @NonNull
    public final android.widget.TextView ivUn;

    @NonNull
    public final android.widget.Button btnRecord;

    /**
     * The view arguments must arrive in the same order as the fields, because the subclass casts
     * them by position. _localFieldCount tells the base class how many observables to track.
     */
    protected ActivityJslzListEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.TextView tvEdit, android.support.v7.widget.RecyclerView rlvGroup, android.widget.LinearLayout emptyview, android.widget.TextView ivUn, android.widget.Button btnRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvEdit = tvEdit;
        this.rlvGroup = rlvGroup;
        this.emptyview = emptyview;
        this.ivUn = ivUn;
        this.btnRecord = btnRecord;
    }

    @NonNull
    public static ActivityJslzListEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false still lets the inflater take layout parameters
        // from that parent without adding the view to it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_jslz_list_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJslzListEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the returned root carries no parent layout parameters
        // until a caller adds it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_jslz_list_edit, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root inflated from activity_jslz_list_edit, because the lookup is
     * made against that layout id.
     */
    public static ActivityJslzListEditBinding bind(@NonNull View view) {
        return (ActivityJslzListEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_jslz_list_edit);
    }
}
