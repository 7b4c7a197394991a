/*
 * Gives typed access to ten views of the activity_table_hospital_heng layout, including four
 * ExpandableItemView sections, a title bar and a NestedScrollView. The inflate and bind overloads
 * all route through DataBindingUtil or ViewDataBinding with R.layout.activity_table_hospital_heng.
 * The concrete binding that results passes the located views to the protected constructor, which
 * keeps them in public final fields. Unlike ActivityTableHospitalBinding, it has no Button,
 * RecyclerView or RedDotTextView fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.view.ExpandableItemView;

public abstract class ActivityTableHospitalHengBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableItemView expandableItem1;

  @NonNull
  public final ExpandableItemView expandableItem2;

  @NonNull
  public final ExpandableItemView expandableItem3;

  @NonNull
  public final ExpandableItemView expandableItem4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHeaderView;

  /**
   * This field is typed as RelativeLayout, while ActivityTableHospitalBinding types its
   * llTableTitle as FrameLayout. Code shared between the two bindings therefore cannot treat this
   * field as one type.
   */
  @NonNull
  public final RelativeLayout llTableTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout titlebarView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Hands the component, the root and the observed-field count to ViewDataBinding, then stores
   * each view. A non-null component that is not a DataBindingComponent fails the cast with
   * ClassCastException.
   */
  protected ActivityTableHospitalHengBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableItemView expandableItem1,
      ExpandableItemView expandableItem2, ExpandableItemView expandableItem3,
      ExpandableItemView expandableItem4, ImageView ivBack, LinearLayout llHeaderView,
      RelativeLayout llTableTitle, NestedScrollView nestedScrollView, RelativeLayout titlebarView,
      TextView tvTitle) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.expandableItem1 = expandableItem1;
    this.expandableItem2 = expandableItem2;
    this.expandableItem3 = expandableItem3;
    this.expandableItem4 = expandableItem4;
    this.ivBack = ivBack;
    this.llHeaderView = llHeaderView;
    this.llTableTitle = llTableTitle;
    this.nestedScrollView = nestedScrollView;
    this.titlebarView = titlebarView;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. With attachToRoot true and a non-null root, the inflated view is
   * added to root.
   */
  @NonNull
  public static ActivityTableHospitalHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_table_hospital_heng through DataBindingUtil, which creates the
   * binding for the new root view.
   */
  @NonNull
  @Deprecated
  public static ActivityTableHospitalHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return android.databinding.DataBindingUtil.<ActivityTableHospitalHengBinding>inflate(inflater, R.layout.activity_table_hospital_heng, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Reaches the two-argument overload, which inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityTableHospitalHengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means root-level layout parameters are not resolved against a container.
   */
  @NonNull
  @Deprecated
  public static ActivityTableHospitalHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return android.databinding.DataBindingUtil.<ActivityTableHospitalHengBinding>inflate(inflater, R.layout.activity_table_hospital_heng, null, false, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Returns the binding for a view already inflated from activity_table_hospital_heng, using the
   * default component.
   */
  public static ActivityTableHospitalHengBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding which binding to look up or build, and the result is cast
   * to this type.
   */
  @Deprecated
  public static ActivityTableHospitalHengBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTableHospitalHengBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_table_hospital_heng);
  }
}
