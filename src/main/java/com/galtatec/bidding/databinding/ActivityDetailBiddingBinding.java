/*
 * Declares the view references for the activity_detail_bidding layout and the static factories
 * that inflate or bind that layout. Each public final field holds one view and is assigned once,
 * in the protected constructor, which a concrete subclass calls after locating the views. The
 * constructor parameters follow the fields' alphabetical order, so a subclass must pass the views
 * in exactly that order. Every inflate overload ends in DataBindingUtil.inflate with the layout
 * id, and every bind overload ends in ViewDataBinding's bind. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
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

import com.torsarex.app.component.squareview.SquareConstranintLayout;
import com.torsarex.app.component.squareview.SquareLinearLayout;
import com.torsarex.app.component.squareview.SquareTextView;

/**
 * Abstract, so an instance exists only through a subclass that resolves the views; it declares no
 * bound variables of its own.
 */
public abstract class ActivityDetailBiddingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnChangeResult;
    @NonNull
    public final Button btnSet;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references.
     */
    @NonNull
    public final Group groupAi;
    @NonNull
    public final TextView installLocation;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivLogoCompany;
    @NonNull
    public final ImageView ivLogoHospital;
    @NonNull
    public final SquareLinearLayout llEditWin;
    @NonNull
    public final LinearLayout llHeaderView;
    @NonNull
    public final SquareLinearLayout llOpen;
    @NonNull
    public final LinearLayout llShebei;
    @NonNull
    public final SquareLinearLayout llWin;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView projectCode;
    @NonNull
    public final TextView projectName;
    @NonNull
    public final RecyclerView rvAdd;
    @NonNull
    public final RecyclerView rvCompany;
    @NonNull
    public final RecyclerView rvFujian;
    @NonNull
    public final RecyclerView rvFujianWin;
    @NonNull
    public final RecyclerView rvHospital;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final RecyclerView rvImageWin;
    @NonNull
    public final RecyclerView rvShebei;
    @NonNull
    public final SquareConstranintLayout sclAi;
    @NonNull
    public final TextView statusName;
    @NonNull
    public final TextView tenderEmail;
    @NonNull
    public final TextView tenderHospitalName;
    @NonNull
    public final TextView tenderLocation;
    @NonNull
    public final TextView tenderStartTime;
    @NonNull
    public final TextView tenderText;
    @NonNull
    public final TextView tenderWebsite;
    @NonNull
    public final RelativeLayout titlebarView;
    @NonNull
    public final SquareTextView tvAdd;
    @NonNull
    public final TextView tvAddEmpty;
    @NonNull
    public final TextView tvCompanyEmpty;
    @NonNull
    public final SquareTextView tvDescribe;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvProject;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWinEmpty;
    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewAi;
    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable fields to track.
     * The subclass in this package passes 0.
     */
    protected ActivityDetailBiddingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnChangeResult, Button btnSet, Group groupAi, TextView installLocation
        , ImageView ivBack, ImageView ivImg, ImageView ivLogoCompany, ImageView ivLogoHospital
        , SquareLinearLayout llEditWin, LinearLayout llHeaderView, SquareLinearLayout llOpen
        , LinearLayout llShebei, SquareLinearLayout llWin, NestedScrollView nestedScrollView
        , TextView projectCode, TextView projectName, RecyclerView rvAdd, RecyclerView rvCompany
        , RecyclerView rvFujian, RecyclerView rvFujianWin, RecyclerView rvHospital, RecyclerView rvImage
        , RecyclerView rvImageWin, RecyclerView rvShebei, SquareConstranintLayout sclAi, TextView statusName
        , TextView tenderEmail, TextView tenderHospitalName, TextView tenderLocation, TextView tenderStartTime
        , TextView tenderText, TextView tenderWebsite, RelativeLayout titlebarView, SquareTextView tvAdd
        , TextView tvAddEmpty, TextView tvCompanyEmpty, SquareTextView tvDescribe, TextView tvEmpty
        , TextView tvOpen, TextView tvProject, TextView tvTitle, TextView tvWinEmpty, View viewAi) {
        // The component is cast here, so a non-null object that is not a DataBindingComponent
        // throws ClassCastException; null passes through.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // The assignments mirror the parameter list one to one. Swapping two arguments of the same
        // type, such as the two Buttons, would compile but point the fields at the wrong views.
        this.btnChangeResult = btnChangeResult;
        this.btnSet = btnSet;
        this.groupAi = groupAi;
        this.installLocation = installLocation;
        this.ivBack = ivBack;
        this.ivImg = ivImg;
        this.ivLogoCompany = ivLogoCompany;
        this.ivLogoHospital = ivLogoHospital;
        this.llEditWin = llEditWin;
        this.llHeaderView = llHeaderView;
        this.llOpen = llOpen;
        this.llShebei = llShebei;
        this.llWin = llWin;
        this.nestedScrollView = nestedScrollView;
        this.projectCode = projectCode;
        this.projectName = projectName;
        this.rvAdd = rvAdd;
        this.rvCompany = rvCompany;
        this.rvFujian = rvFujian;
        this.rvFujianWin = rvFujianWin;
        this.rvHospital = rvHospital;
        this.rvImage = rvImage;
        this.rvImageWin = rvImageWin;
        this.rvShebei = rvShebei;
        this.sclAi = sclAi;
        this.statusName = statusName;
        this.tenderEmail = tenderEmail;
        this.tenderHospitalName = tenderHospitalName;
        this.tenderLocation = tenderLocation;
        this.tenderStartTime = tenderStartTime;
        this.tenderText = tenderText;
        this.tenderWebsite = tenderWebsite;
        this.titlebarView = titlebarView;
        this.tvAdd = tvAdd;
        this.tvAddEmpty = tvAddEmpty;
        this.tvCompanyEmpty = tvCompanyEmpty;
        this.tvDescribe = tvDescribe;
        this.tvEmpty = tvEmpty;
        this.tvOpen = tvOpen;
        this.tvProject = tvProject;
        this.tvTitle = tvTitle;
        this.tvWinEmpty = tvWinEmpty;
        this.viewAi = viewAi;
    }
    /**
     * Inflates into root, attaching only when attachToRoot is true, with DataBindingUtil's default
     * component.
     */
    @NonNull
    public static ActivityDetailBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDetailBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // DataBindingUtil.inflate inflates the layout and returns the binding the library has for
        // it, cast to this type.
        return android.databinding.DataBindingUtil.<ActivityDetailBiddingBinding>inflate(inflater, com.galtatec.bidding.R.layout.activity_detail_bidding, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
    /**
     * Inflates with no parent, so the returned root is not attached and no parent layout params
     * are applied.
     */
    @NonNull
    public static ActivityDetailBiddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDetailBiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false makes this the detached form used by the overload above.
        return android.databinding.DataBindingUtil.<ActivityDetailBiddingBinding>inflate(inflater, com.galtatec.bidding.R.layout.activity_detail_bidding, null, false, (android.databinding.DataBindingComponent) component);
    }
    /**
     * Binds a view tree that has already been inflated, using the default component.
     */
    public static ActivityDetailBiddingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDetailBiddingBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind looks up the binding for this layout id. The cast expects view to
        // have been inflated from activity_detail_bidding.
        return (ActivityDetailBiddingBinding)bind((android.databinding.DataBindingComponent) component, view, com.galtatec.bidding.R.layout.activity_detail_bidding);
    }
}
