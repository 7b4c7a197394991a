/*
 * Holds typed, non-null references to the views of the activity_send_technology layout, and offers
 * static factories to inflate that layout or bind to a view already inflated from it. The
 * protected constructor copies each passed view into a final field in parameter order. Because the
 * class is abstract, it is reached only through a concrete subclass. The overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which cast the Object component and call DataBindingUtil with
 * R.layout.activity_send_technology.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import com.torsarex.app.component.squareview.SquareLinearLayout;
import com.torsarex.app.component.squareview.SquareTextView;

public abstract class ActivitySendTechnologyBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final Button btnSendBidding;
    /**
     * Although prefixed et, this field is typed TextView, as are etCompName, etCompTime and
     * etHospitalName. Methods that EditText adds over TextView are not reachable through these
     * fields without a cast.
     */
    @NonNull
    public final TextView etCompDeptName;
    @NonNull
    public final TextView etCompName;
    /**
     * The et fields typed LimitedEditText are only etCompPhone, etCompUserName, etProjectCode and
     * etProjectName. Code that reads input from the other et fields has only the methods of their
     * declared types.
     */
    @NonNull
    public final LimitedEditText etCompPhone;
    @NonNull
    public final TextView etCompTime;
    @NonNull
    public final LimitedEditText etCompUserName;
    /**
     * Declared as SquareTextView, the same type as tvAdd and tvDescribe, not as one of the
     * LimitedEditText fields.
     */
    @NonNull
    public final SquareTextView etDescribe;
    @NonNull
    public final TextView etHospitalName;
    @NonNull
    public final LimitedEditText etProjectCode;
    @NonNull
    public final LimitedEditText etProjectName;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout llHeaderView;
    /**
     * Declared as SquareLinearLayout, unlike llHeaderView and llShebei, which are plain
     * LinearLayout.
     */
    @NonNull
    public final SquareLinearLayout llOpen;
    @NonNull
    public final LinearLayout llShebei;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RelativeLayout rlEt;
    @NonNull
    public final RelativeLayout rlTv;
    /**
     * The only RecyclerView in this binding. An adapter and layout manager have to be set on it
     * elsewhere, since nothing here configures it.
     */
    @NonNull
    public final RecyclerView rvShebei;
    @NonNull
    public final TextView statusName;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout titlebarView;
    @NonNull
    public final SquareTextView tvAdd;
    @NonNull
    public final TextView tvCompDeptName;
    @NonNull
    public final TextView tvCompName;
    @NonNull
    public final TextView tvCompPhone;
    @NonNull
    public final TextView tvCompTime;
    @NonNull
    public final TextView tvCompUserName;
    @NonNull
    public final SquareTextView tvDescribe;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvHospitalName;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvProjectCode;
    @NonNull
    public final TextView tvProjectName;
    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewHeaderBar;

    /**
     * Fields are assigned in exactly this parameter order, which the subclass must follow. Most
     * parameters are TextView, so passing two of them in swapped positions compiles and silently
     * attaches each to the other field. For example, exchanging tvCompName and tvCompPhone would
     * make every write through tvCompPhone land on the view meant for tvCompName.
     */
    protected ActivitySendTechnologyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSave,
            Button btnSend, Button btnSendBidding, TextView etCompDeptName, TextView etCompName,
            LimitedEditText etCompPhone, TextView etCompTime, LimitedEditText etCompUserName,
            SquareTextView etDescribe, TextView etHospitalName, LimitedEditText etProjectCode,
            LimitedEditText etProjectName, ImageView ivBack, ImageView ivImg, LinearLayout llHeaderView,
            SquareLinearLayout llOpen, LinearLayout llShebei, NestedScrollView nestedScrollView, RelativeLayout rlEt,
            RelativeLayout rlTv, RecyclerView rvShebei, TextView statusName, TextView titleText,
            RelativeLayout titlebarView, SquareTextView tvAdd, TextView tvCompDeptName, TextView tvCompName,
            TextView tvCompPhone, TextView tvCompTime, TextView tvCompUserName, SquareTextView tvDescribe,
            TextView tvEmpty, TextView tvHospitalName, TextView tvOpen, TextView tvProjectCode,
            TextView tvProjectName, View viewHeaderBar) {
        // The Object component is cast here. A null value passes, while a non-null value of
        // another type throws ClassCastException before any field is assigned.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.btnSend = btnSend;
        this.btnSendBidding = btnSendBidding;
        this.etCompDeptName = etCompDeptName;
        this.etCompName = etCompName;
        this.etCompPhone = etCompPhone;
        this.etCompTime = etCompTime;
        this.etCompUserName = etCompUserName;
        this.etDescribe = etDescribe;
        this.etHospitalName = etHospitalName;
        this.etProjectCode = etProjectCode;
        this.etProjectName = etProjectName;
        this.ivBack = ivBack;
        this.ivImg = ivImg;
        this.llHeaderView = llHeaderView;
        this.llOpen = llOpen;
        this.llShebei = llShebei;
        this.nestedScrollView = nestedScrollView;
        this.rlEt = rlEt;
        this.rlTv = rlTv;
        this.rvShebei = rvShebei;
        this.statusName = statusName;
        this.titleText = titleText;
        this.titlebarView = titlebarView;
        this.tvAdd = tvAdd;
        this.tvCompDeptName = tvCompDeptName;
        this.tvCompName = tvCompName;
        this.tvCompPhone = tvCompPhone;
        this.tvCompTime = tvCompTime;
        this.tvCompUserName = tvCompUserName;
        this.tvDescribe = tvDescribe;
        this.tvEmpty = tvEmpty;
        this.tvHospitalName = tvHospitalName;
        this.tvOpen = tvOpen;
        this.tvProjectCode = tvProjectCode;
        this.tvProjectName = tvProjectName;
        this.viewHeaderBar = viewHeaderBar;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * returned without being added to it.
     */
    @NonNull
    public static ActivitySendTechnologyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySendTechnologyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.DataBindingUtil.<ActivitySendTechnologyBinding>inflate(inflater, R.layout.activity_send_technology, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
    @NonNull
    public static ActivitySendTechnologyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument inflate with root null and attachToRoot false, so the returned
     * root starts without a parent.
     */
    @Deprecated
    @NonNull
    public static ActivitySendTechnologyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return android.databinding.DataBindingUtil.<ActivitySendTechnologyBinding>inflate(inflater, R.layout.activity_send_technology, null, false, (android.databinding.DataBindingComponent) component);
    }
    /**
     * Wraps an already inflated view rather than creating one. The layout id lets the library
     * check which layout the view belongs to before returning a binding of this type.
     */
    public static ActivitySendTechnologyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is cast to DataBindingComponent and the base result to this class. A non-null
     * component of another type throws ClassCastException.
     */
    @Deprecated
    public static ActivitySendTechnologyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySendTechnologyBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_send_technology);
    }
}
