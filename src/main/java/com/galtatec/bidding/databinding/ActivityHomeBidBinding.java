/*
 * Declares the view references of the `activity_home_bid` layout as public final fields, plus the
 * static factories that return a binding for it. The `inflate` and `bind` overloads fill in
 * `DataBindingUtil.getDefaultComponent()` or cast a given `Object` to `DataBindingComponent`, then
 * call the data binding library with `R.layout.activity_home_bid`. The library creates the
 * implementing subclass, whose constructor supplies every field through the constructor here.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.view.RedDotTextView;
import com.torsarex.app.component.squareview.SquareConstranintLayout;
import com.torsarex.app.component.squareview.SquareTextView;

/**
 * Only the library's implementing subclass is instantiated; callers obtain it through the
 * factories below.
 */
public abstract class ActivityHomeBidBinding extends ViewDataBinding {

    /**
     * Field types must match the views in the layout. `cl2Jslzjl` and `cl6Jslzyq` are
     * `RelativeLayout`, while the other `cl` fields are `SquareConstranintLayout`, and a mismatch
     * fails at the implementation's cast.
     */
    @NonNull
    public final SquareConstranintLayout cl1Jslz;

    @NonNull
    public final RelativeLayout cl2Jslzjl;

    @NonNull
    public final SquareConstranintLayout cl3Fbzbtz;

    @NonNull
    public final SquareConstranintLayout cl4Zbjl;

    @NonNull
    public final SquareConstranintLayout cl5Cjrz;

    @NonNull
    public final RelativeLayout cl6Jslzyq;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIntroduction;

    @NonNull
    public final SquareTextView stvSearch;

    /**
     * `tv` is a `SquareTextView`, whereas `tv2` and `tv6` are `RedDotTextView`; the implementation
     * takes `tv` from slot 7, `tv2` from slot 9 and `tv6` from slot 18.
     */
    @NonNull
    public final SquareTextView tv;

    @NonNull
    public final RedDotTextView tv2;

    @NonNull
    public final RedDotTextView tv6;

    @NonNull
    public final TextView tvSubtitle1;

    @NonNull
    public final TextView tvSubtitle3;

    @NonNull
    public final TextView tvSubtitle6;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final TextView tvTitle6;

    /**
     * Parameter order must match the argument order in the implementation. Two same-typed views,
     * such as `tvTitle1` and `tvTitle3`, could be swapped without a compile error and would then
     * land in each other's fields.
     */
    protected ActivityHomeBidBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareConstranintLayout cl1Jslz, RelativeLayout cl2Jslzjl,
            SquareConstranintLayout cl3Fbzbtz, SquareConstranintLayout cl4Zbjl,
            SquareConstranintLayout cl5Cjrz, RelativeLayout cl6Jslzyq, ImageView ivBack,
            ImageView ivIntroduction, SquareTextView stvSearch, SquareTextView tv,
            RedDotTextView tv2, RedDotTextView tv6, TextView tvSubtitle1, TextView tvSubtitle3,
            TextView tvSubtitle6, TextView tvTitle1, TextView tvTitle3, TextView tvTitle6) {
        // The component is passed as `Object` and cast here. The local field count goes to the
        // superclass, which uses it to size its observable-field tracking; the implementation
        // passes 0.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.cl1Jslz = cl1Jslz;
        this.cl2Jslzjl = cl2Jslzjl;
        this.cl3Fbzbtz = cl3Fbzbtz;
        this.cl4Zbjl = cl4Zbjl;
        this.cl5Cjrz = cl5Cjrz;
        this.cl6Jslzyq = cl6Jslzyq;
        this.ivBack = ivBack;
        this.ivIntroduction = ivIntroduction;
        this.stvSearch = stvSearch;
        this.tv = tv;
        this.tv2 = tv2;
        this.tv6 = tv6;
        this.tvSubtitle1 = tvSubtitle1;
        this.tvSubtitle3 = tvSubtitle3;
        this.tvSubtitle6 = tvSubtitle6;
        this.tvTitle1 = tvTitle1;
        this.tvTitle3 = tvTitle3;
        this.tvTitle6 = tvTitle6;
    }

    @NonNull
    public static ActivityHomeBidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless one was set through
        // `DataBindingUtil.setDefaultComponent`.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityHomeBidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null component of another type throws `ClassCastException` at this cast. When
        // `attachToRoot` is false, `root` only provides layout parameters.
        return android.databinding.DataBindingUtil.<ActivityHomeBidBinding>inflate(inflater, R.layout.activity_home_bid, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
    @NonNull
    public static ActivityHomeBidBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and `attachToRoot` false, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityHomeBidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the inflated root gets no container layout parameters and is
        // returned detached.
        return android.databinding.DataBindingUtil.<ActivityHomeBidBinding>inflate(inflater, R.layout.activity_home_bid, null, false, (android.databinding.DataBindingComponent) component);
    }
    public static ActivityHomeBidBinding bind(@NonNull View view) {
        // Binds a tree that already exists; the view must be the root of this layout, because that
        // layout id selects the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityHomeBidBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding returned for `R.layout.activity_home_bid` is of this class.
        return (ActivityHomeBidBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_home_bid);
    }
}
