/*
 * Declares the typed view holder for the activity_record_lzyq5 layout. Eight final fields give
 * callers direct access to the layout's views that have ids, so no findViewById lookups are
 * needed. A subclass locates those views and passes them through the protected constructor, which
 * is the only place the fields are assigned. The static inflate overloads build a new view tree
 * from the layout, and bind wraps a tree that already exists. Each overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;

public abstract class ActivityRecordLzyq5Binding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed RecyclerView; the name follows the view id relativeLayout that the subclass maps to this
   * field.
   */
  @NonNull
  public final RecyclerView relativeLayout;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final TextView tvLujing;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount sizes the base class's table of observed-field listeners, and the subclass
   * passes 0. The component arrives as Object and is cast here, so a non-null argument of another
   * type throws ClassCastException.
   */
  protected ActivityRecordLzyq5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, TextView emptyMsg, ImageView ivBack, RecyclerView relativeLayout,
      RelativeLayout rlEmpty, RelativeLayout rlList, TextView tvLujing, TextView tvTitle) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyMsg = emptyMsg;
    this.ivBack = ivBack;
    this.relativeLayout = relativeLayout;
    this.rlEmpty = rlEmpty;
    this.rlList = rlList;
    this.tvLujing = tvLujing;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRecordLzyq5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless one has been set on DataBindingUtil, and a null
    // component is accepted by the overload it calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordLzyq5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: root supplies layout parameters, and with attachToRoot true
    // the inflated tree is also added to root as a child.
    return android.databinding.DataBindingUtil.<ActivityRecordLzyq5Binding>inflate(inflater, R.layout.activity_record_lzyq5, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  @NonNull
  public static ActivityRecordLzyq5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordLzyq5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root view has no layout parameters until a
    // caller adds it to a parent.
    return android.databinding.DataBindingUtil.<ActivityRecordLzyq5Binding>inflate(inflater, R.layout.activity_record_lzyq5, null, false, (android.databinding.DataBindingComponent) component);
  }

  public static ActivityRecordLzyq5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordLzyq5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create, so the cast holds only for a
    // view inflated from activity_record_lzyq5.
    return (ActivityRecordLzyq5Binding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_record_lzyq5);
  }
}
