/*
 * Exposes the views of the add-parameter form layout as final typed fields and provides the
 * inflate and bind entry points for R.layout.activity_comp_add_parma. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which do the actual inflation or binding. The constructor only stores the views it is handed, so
 * which view ends up in which field depends entirely on the argument order a subclass uses.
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
import com.galtatec.bidding.view.LimitedThousandEditText;
import com.galtatec.common.view.imageUpload.ViewImageUploadDown;
import com.torsarex.app.component.squareview.SquareLinearLayout;
import com.torsarex.app.component.squareview.SquareTextView;

public abstract class ActivityCompAddParmaBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSave;

    /**
     * Image upload widget from the common view package; this class only holds the reference.
     */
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

    @NonNull
    public final TextView projectName;

    /**
     * Declared as LimitedThousandEditText, while projectName here is a plain TextView.
     * ActivityCompEditParmaBinding declares projectName as a LimitedEditText instead.
     */
    @NonNull
    public final LimitedThousandEditText projectValue;

    @NonNull
    public final TextView tenderStartTime;

    @NonNull
    public final RelativeLayout titlebarView;

    @NonNull
    public final SquareTextView tvCopy;

    @NonNull
    public final TextView tvName1Title;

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
     * Seventeen views follow the three base arguments, in the alphabetical order of the fields.
     * Seven of them are TextView, so swapping two of those still compiles but binds the wrong
     * view.
     */
    protected ActivityCompAddParmaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSave, ViewImageUploadDown imageupload, ImageView ivBack, LinearLayout llHeaderView,
        SquareLinearLayout llTime, NestedScrollView nestedScrollView, TextView projectName,
        LimitedThousandEditText projectValue, TextView tenderStartTime, RelativeLayout titlebarView,
        SquareTextView tvCopy, TextView tvName1Title, TextView tvTitle, SquareTextView tvTitleName,
        TextView tvTitleTime, TextView tvTitleValue, TextView tvUrl) {
        // The Object component is cast before reaching ViewDataBinding, and a null component stays
        // null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.imageupload = imageupload;
        this.ivBack = ivBack;
        this.llHeaderView = llHeaderView;
        this.llTime = llTime;
        this.nestedScrollView = nestedScrollView;
        this.projectName = projectName;
        this.projectValue = projectValue;
        this.tenderStartTime = tenderStartTime;
        this.titlebarView = titlebarView;
        this.tvCopy = tvCopy;
        this.tvName1Title = tvName1Title;
        this.tvTitle = tvTitle;
        this.tvTitleName = tvTitleName;
        this.tvTitleTime = tvTitleTime;
        this.tvTitleValue = tvTitleValue;
        this.tvUrl = tvUrl;
    }

    @NonNull
    public static ActivityCompAddParmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component and forwards to the four-argument overload, which does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCompAddParmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot takes effect only when root is non-null, and a component that is not a
        // DataBindingComponent throws ClassCastException at the cast.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_comp_add_parma, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }

    @NonNull
    public static ActivityCompAddParmaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCompAddParmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_comp_add_parma, null, false, (android.databinding.DataBindingComponent) component);
    }

    public static ActivityCompAddParmaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCompAddParmaBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for an existing view of this layout to this type.
        return (ActivityCompAddParmaBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_comp_add_parma);
    }
}
