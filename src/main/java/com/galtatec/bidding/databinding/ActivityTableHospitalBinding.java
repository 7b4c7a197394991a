/*
 * Gives typed access to the views of the activity_table_hospital layout, created either from a
 * LayoutInflater or from a View that is already inflated. Every inflate and bind overload ends in
 * a DataBindingUtil or ViewDataBinding call keyed on R.layout.activity_table_hospital. That call
 * returns a concrete subclass, which finds each view and hands it to the protected constructor.
 * The constructor stores each view in a public final field, so callers read fields such as btnSave
 * or recyclerview instead of calling findViewById. No bound variables are declared here, so the
 * class carries only view references.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.view.ExpandButtonView;
import com.galtatec.bidding.view.ExpandableItemView;
import com.galtatec.bidding.view.RedDotTextView;

public abstract class ActivityTableHospitalBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null. It is assigned once in the constructor from the
   * view the subclass found for the matching layout id.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSaveOut;

  @NonNull
  public final ExpandButtonView ebvView;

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
   * This field is typed as FrameLayout. The cast that fills it must match the view type in the
   * layout, or construction fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout llTableTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlHeaderView;

  @NonNull
  public final RelativeLayout titlebarView;

  @NonNull
  public final RedDotTextView tvRed1;

  @NonNull
  public final RedDotTextView tvRed2;

  @NonNull
  public final RedDotTextView tvRed3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Passes the component, the root view and the count of observed fields to ViewDataBinding, then
   * stores each view. The component arrives as Object and is cast, so a non-null argument that is
   * not a DataBindingComponent throws ClassCastException here.
   */
  protected ActivityTableHospitalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, Button btnSaveOut, ExpandButtonView ebvView,
      ExpandableItemView expandableItem1, ExpandableItemView expandableItem2,
      ExpandableItemView expandableItem3, ExpandableItemView expandableItem4, ImageView ivBack,
      ImageView ivBack2, ImageView ivLandscapeMode, LinearLayout llBottom,
      LinearLayout llHeaderView, LinearLayout llHeaderView2, FrameLayout llTableTitle,
      LinearLayout llTop, NestedScrollView nestedScrollView, RecyclerView recyclerview,
      RelativeLayout rlHeaderView, RelativeLayout titlebarView, RedDotTextView tvRed1,
      RedDotTextView tvRed2, RedDotTextView tvRed3, TextView tvTitle) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSaveOut = btnSaveOut;
    this.ebvView = ebvView;
    this.expandableItem1 = expandableItem1;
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
    this.recyclerview = recyclerview;
    this.rlHeaderView = rlHeaderView;
    this.titlebarView = titlebarView;
    this.tvRed1 = tvRed1;
    this.tvRed2 = tvRed2;
    this.tvRed3 = tvRed3;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with the default component. As with LayoutInflater, attachToRoot true with a
   * non-null root adds the inflated view to root.
   */
  @NonNull
  public static ActivityTableHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_table_hospital through DataBindingUtil, which builds the binding
   * for the new root. The explicit type argument gives callers this type without a cast. It is
   * marked deprecated, and the overloads without a component reach it with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityTableHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return android.databinding.DataBindingUtil.<ActivityTableHospitalBinding>inflate(inflater, R.layout.activity_table_hospital, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Goes through the two-argument overload, which inflates with a null parent and no attachment.
   */
  @NonNull
  public static ActivityTableHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, layout parameters declared on the layout's root are not resolved against
   * any container, and the returned view has no parent until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static ActivityTableHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return android.databinding.DataBindingUtil.<ActivityTableHospitalBinding>inflate(inflater, R.layout.activity_table_hospital, null, false, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Wraps a view already inflated from this layout, for example one passed to setContentView,
   * using the default component.
   */
  public static ActivityTableHospitalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for view by the layout id and casts it to this type, so view
   * should come from activity_table_hospital.
   */
  @Deprecated
  public static ActivityTableHospitalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTableHospitalBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_table_hospital);
  }
}
