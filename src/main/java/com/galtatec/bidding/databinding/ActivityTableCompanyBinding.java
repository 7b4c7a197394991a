/*
 * Declares typed handles to the views of the company table layout, plus the static inflate and
 * bind entry points. Each entry point passes R.layout.activity_table_company to DataBindingUtil or
 * ViewDataBinding and casts the result, so the subclass constructor has already filled every field
 * before a caller sees the object. Short overloads supply DataBindingUtil.getDefaultComponent()
 * and delegate to deprecated overloads that take the component as Object. Fields are public, final
 * and marked non-null, assigned once in the protected constructor.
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
import com.galtatec.bidding.view.ExpandableItemView;

/**
 * Abstract because the subclass supplies view lookup and the rebind cycle; this type only fixes
 * the fields and factory methods.
 */
public abstract class ActivityTableCompanyBinding extends ViewDataBinding {
  /**
   * Each field holds the layout view whose id matches its name, for example compTime for
   * comp_time.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView compTime;

  @NonNull
  public final ExpandableItemView expandableItem2;

  @NonNull
  public final ExpandableItemView expandableItem3;

  @NonNull
  public final ExpandableItemView expandableItem4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivLandscapeMode;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHeaderView;

  @NonNull
  public final LinearLayout llHeaderView2;

  /**
   * Typed as RelativeLayout despite the ll prefix its LinearLayout neighbours share, so code using
   * it must treat it as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llTableTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView projectCode;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlHeaderView;

  @NonNull
  public final TextView statusName;

  @NonNull
  public final TextView tenderHospitalName;

  @NonNull
  public final RelativeLayout titlebarView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in field declaration order. _localFieldCount goes to ViewDataBinding as the number
   * of observable fields to track.
   */
  protected ActivityTableCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, TextView compTime, ExpandableItemView expandableItem2,
      ExpandableItemView expandableItem3, ExpandableItemView expandableItem4, ImageView ivBack,
      ImageView ivBack2, ImageView ivLandscapeMode, LinearLayout llBottom,
      LinearLayout llHeaderView, LinearLayout llHeaderView2, RelativeLayout llTableTitle,
      LinearLayout llTop, NestedScrollView nestedScrollView, TextView projectCode,
      TextView projectName, RecyclerView recyclerview, RelativeLayout rlHeaderView,
      TextView statusName, TextView tenderHospitalName, RelativeLayout titlebarView,
      TextView tvTitle) {
    // A non-null component of any other type fails this cast with ClassCastException, and null
    // passes.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.compTime = compTime;
    this.expandableItem2 = expandableItem2;
    this.expandableItem3 = expandableItem3;
    this.expandableItem4 = expandableItem4;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivLandscapeMode = ivLandscapeMode;
    this.llBottom = llBottom;
    this.llHeaderView = llHeaderView;
    this.llHeaderView2 = llHeaderView2;
    this.llTableTitle = llTableTitle;
    this.llTop = llTop;
    this.nestedScrollView = nestedScrollView;
    this.projectCode = projectCode;
    this.projectName = projectName;
    this.recyclerview = recyclerview;
    this.rlHeaderView = rlHeaderView;
    this.statusName = statusName;
    this.tenderHospitalName = tenderHospitalName;
    this.titlebarView = titlebarView;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates under root, attaching only if attachToRoot is true, with the default component.
   */
  @NonNull
  public static ActivityTableCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityTableCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding DataBindingUtil returns for this layout id is cast to this abstract type.
    return (ActivityTableCompanyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_table_company, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Inflates without a parent or attaching; the caller adds the returned root view itself.
   */
  @NonNull
  public static ActivityTableCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityTableCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout parameters unresolved until the view is added to a
    // container.
    return (ActivityTableCompanyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_table_company, null, false, (android.databinding.DataBindingComponent) component);
  }

  /**
   * For views already inflated from this layout, using the default component.
   */
  public static ActivityTableCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityTableCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts what it returns.
    return (ActivityTableCompanyBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_table_company);
  }
}
