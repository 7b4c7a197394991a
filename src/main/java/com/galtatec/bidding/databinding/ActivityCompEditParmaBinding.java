/*
 * Holds typed references to the twenty-two views of the edit-parameter layout and the factory
 * methods that inflate R.layout.activity_comp_edit_parma or bind an existing view of it. Compared
 * with ActivityCompAddParmaBinding it adds statusName and the tvName2 and tvName3 pairs, and
 * projectName is a LimitedEditText rather than a TextView. Calls flow from the non-deprecated
 * overloads, which supply the default component, into the deprecated ones that reach
 * DataBindingUtil or the base bind.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.view.LimitedEditText;
import com.galtatec.bidding.view.LimitedThousandEditText;
import com.galtatec.common.view.imageUpload.ViewImageUploadDown;
import com.torsarex.app.component.squareview.SquareLinearLayout;
import com.torsarex.app.component.squareview.SquareTextView;

public abstract class ActivityCompEditParmaBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ViewImageUploadDown imageupload;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llHeaderView;

    @NonNull
    public final SquareLinearLayout llTime;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Declared as LimitedEditText here, where the add form's binding uses a plain TextView, so
     * code shared by both screens can rely only on the common supertype.
     */
    @NonNull
    public final LimitedEditText projectName;

    /**
     * Same LimitedThousandEditText type as projectValue in the add form's binding.
     */
    @NonNull
    public final LimitedThousandEditText projectValue;

    @NonNull
    public final TextView statusName;

    @NonNull
    public final TextView tenderStartTime;

    @NonNull
    public final RelativeLayout titlebarView;

    @NonNull
    public final SquareTextView tvCopy;

    @NonNull
    public final TextView tvName1Title;

    /**
     * tvName2 and tvName3 each pair with a title field, tvName2Title and tvName3Title, alongside
     * the existing tvName1Title.
     */
    @NonNull
    public final TextView tvName2;

    @NonNull
    public final TextView tvName2Title;

    @NonNull
    public final TextView tvName3;

    @NonNull
    public final TextView tvName3Title;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SquareTextView tvTitleName;

    @NonNull
    public final TextView tvTitleTime;

    @NonNull
    public final TextView tvTitleValue;

    @NonNull
    public final TextView tvUrl;

    /**
     * Twenty-two views follow the three base arguments, in the alphabetical order of the fields.
     * Eleven of them are TextView, so swapping any two of those still compiles but binds the wrong
     * view.
     */
    protected ActivityCompEditParmaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSave, ViewImageUploadDown imageupload, ImageView ivBack, LinearLayout llHeaderView,
        SquareLinearLayout llTime, NestedScrollView nestedScrollView, LimitedEditText projectName,
        LimitedThousandEditText projectValue, TextView statusName, TextView tenderStartTime,
        RelativeLayout titlebarView, SquareTextView tvCopy, TextView tvName1Title, TextView tvName2,
        TextView tvName2Title, TextView tvName3, TextView tvName3Title, TextView tvTitle,
        SquareTextView tvTitleName, TextView tvTitleTime, TextView tvTitleValue, TextView tvUrl) {
        // The Object component is cast to DataBindingComponent, so a non-null value of any other
        // type throws ClassCastException here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.imageupload = imageupload;
        this.ivBack = ivBack;
        this.llHeaderView = llHeaderView;
        this.llTime = llTime;
        this.nestedScrollView = nestedScrollView;
        this.projectName = projectName;
        this.projectValue = projectValue;
        this.statusName = statusName;
        this.tenderStartTime = tenderStartTime;
        this.titlebarView = titlebarView;
        this.tvCopy = tvCopy;
        this.tvName1Title = tvName1Title;
        this.tvName2 = tvName2;
        this.tvName2Title = tvName2Title;
        this.tvName3 = tvName3;
        this.tvName3Title = tvName3Title;
        this.tvTitle = tvTitle;
        this.tvTitleName = tvTitleName;
        this.tvTitleTime = tvTitleTime;
        this.tvTitleValue = tvTitleValue;
        this.tvUrl = tvUrl;
    }

    @NonNull
    public static ActivityCompEditParmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCompEditParmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot takes effect only when root is non-null.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_comp_edit_parma, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }

    @NonNull
    public static ActivityCompEditParmaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCompEditParmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root element's XML layout params are not applied until the
        // caller adds the view to a parent.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_comp_edit_parma, null, false, (android.databinding.DataBindingComponent) component);
    }

    public static ActivityCompEditParmaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCompEditParmaBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for an existing view of this layout to this type.
        return (ActivityCompEditParmaBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_comp_edit_parma);
    }
}
