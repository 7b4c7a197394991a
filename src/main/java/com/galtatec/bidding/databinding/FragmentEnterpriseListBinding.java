/*
 * Gives typed access to three views of fragment_enterprise_list: a LinearLayout, a RecyclerView
 * and a SquareTextView. The inflate and bind overloads resolve through DataBindingUtil or
 * ViewDataBinding with R.layout.fragment_enterprise_list. The binding they return holds those
 * views in public final fields set by the protected constructor.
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
import android.widget.LinearLayout;

import com.galtatec.bidding.R;
import com.torsarex.app.component.squareview.SquareTextView;

public abstract class FragmentEnterpriseListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SquareTextView tvAdd;

  /**
   * Keeps the three views after ViewDataBinding stores the component, the root and the
   * observed-field count. A non-null component of the wrong type throws ClassCastException at the
   * cast.
   */
  protected FragmentEnterpriseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llRoot, RecyclerView recyclerView, SquareTextView tvAdd) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
  }

  /**
   * Uses the default component and follows LayoutInflater's handling of root and attachToRoot.
   */
  @NonNull
  public static FragmentEnterpriseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterpriseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_enterprise_list through DataBindingUtil, which creates the
    // binding for the new root.
    return android.databinding.DataBindingUtil.<FragmentEnterpriseListBinding>inflate(inflater, R.layout.fragment_enterprise_list, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Reaches the overload that inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentEnterpriseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterpriseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return android.databinding.DataBindingUtil.<FragmentEnterpriseListBinding>inflate(inflater, R.layout.fragment_enterprise_list, null, false, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Binds a view already inflated from fragment_enterprise_list, using the default component.
   */
  public static FragmentEnterpriseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterpriseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding looks up or creates, and the result is
    // cast to this type.
    return (FragmentEnterpriseListBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.fragment_enterprise_list);
  }
}
