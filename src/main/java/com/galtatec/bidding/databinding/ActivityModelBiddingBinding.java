/*
 * Exposes the views of activity_model_bidding as typed fields, together with the static inflate
 * and bind entry points. This covers the title bar, the sort and price controls, a scrolling area
 * with two lists and their empty views, and a bottom button area. The entry points ask
 * DataBindingUtil with the default component for the concrete subclass. That subclass finds every
 * view once and hands it to the protected constructor, which stores each in a final field.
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
 * Binding of activity_model_bidding: the views of the layout that its screen reads, by their ids.
 */
public abstract class ActivityModelBiddingBinding extends ViewDataBinding {

    /**
     * rootLayout is a view with the id root_layout inside the tree. It is not the binding's root
     * view, which getRoot returns.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.ImageView ivSearch;

    @NonNull
    public final android.widget.TextView tvInfo;

    @NonNull
    public final android.widget.LinearLayout llPop;

    @NonNull
    public final android.widget.TextView tvSort;

    @NonNull
    public final android.widget.TextView tvPrice;

    /**
     * nsv is the NestedScrollView that wraps the like and other sections.
     */
    @NonNull
    public final android.support.v4.widget.NestedScrollView nsv;

    @NonNull
    public final android.widget.TextView tvTitleLike;

    /**
     * rlvLike and rlvOther each come with their own LinearLayout field, emptyviewLike and
     * emptyviewOther. Nothing here changes their visibility.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvLike;

    @NonNull
    public final android.widget.LinearLayout emptyviewLike;

    @NonNull
    public final android.widget.TextView tvTitleOther;

    @NonNull
    public final android.support.v7.widget.RecyclerView rlvOther;

    @NonNull
    public final android.widget.LinearLayout emptyviewOther;

    @NonNull
    public final com.torsarex.app.component.squareview.SquareConstranintLayout sclAdd;

    @NonNull
    public final android.widget.RelativeLayout rlBtn;

    /**
     * tvNum is declared as RedDotTextView, so that class's own methods are reachable through this
     * field.
     */
    @NonNull
    public final com.galtatec.bidding.view.RedDotTextView tvNum;

    /**
     * priceSelectorView is declared as PriceSelectorView, so that class's own methods are
     * reachable through this field.
     */
    @NonNull
    public final com.galtatec.bidding.biddinglist.modellist.PriceSelectorView priceSelectorView;

    /**
     * The nineteen view arguments follow the field order, and the subclass fills them from
     * bindings[1] through bindings[19] in that order. Inserting a view means updating both lists
     * in step.
     */
    protected ActivityModelBiddingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rootLayout, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.ImageView ivSearch, android.widget.TextView tvInfo, android.widget.LinearLayout llPop, android.widget.TextView tvSort, android.widget.TextView tvPrice, android.support.v4.widget.NestedScrollView nsv, android.widget.TextView tvTitleLike, android.support.v7.widget.RecyclerView rlvLike, android.widget.LinearLayout emptyviewLike, android.widget.TextView tvTitleOther, android.support.v7.widget.RecyclerView rlvOther, android.widget.LinearLayout emptyviewOther, com.torsarex.app.component.squareview.SquareConstranintLayout sclAdd, android.widget.RelativeLayout rlBtn, com.galtatec.bidding.view.RedDotTextView tvNum, com.galtatec.bidding.biddinglist.modellist.PriceSelectorView priceSelectorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivSearch = ivSearch;
        this.tvInfo = tvInfo;
        this.llPop = llPop;
        this.tvSort = tvSort;
        this.tvPrice = tvPrice;
        this.nsv = nsv;
        this.tvTitleLike = tvTitleLike;
        this.rlvLike = rlvLike;
        this.emptyviewLike = emptyviewLike;
        this.tvTitleOther = tvTitleOther;
        this.rlvOther = rlvOther;
        this.emptyviewOther = emptyviewOther;
        this.sclAdd = sclAdd;
        this.rlBtn = rlBtn;
        this.tvNum = tvNum;
        this.priceSelectorView = priceSelectorView;
    }

    @NonNull
    public static ActivityModelBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent with attachToRoot false gives the root layout parameters built for
        // that parent without attaching it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_model_bidding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModelBiddingBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach leave the tree detached and without parent layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_model_bidding, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModelBiddingBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from activity_model_bidding, because the
        // layout id is part of the match.
        return (ActivityModelBiddingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_model_bidding);
    }
}
