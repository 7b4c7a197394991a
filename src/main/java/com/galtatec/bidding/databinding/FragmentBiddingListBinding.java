/*
 * Gives typed access to the views of fragment_bidding_list: an AppBarLayout, three RecyclerViews,
 * two TextViews, a plain View and three LinearLayouts. Every inflate and bind overload resolves to
 * DataBindingUtil or ViewDataBinding with R.layout.fragment_bidding_list. The resulting concrete
 * binding supplies each found view to the protected constructor, which keeps it in a public final
 * field for callers to use directly.
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;

public abstract class FragmentBiddingListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View emptySecond;

  @NonNull
  public final TextView emptyviewLike;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llHeaderLayout;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final RecyclerView primaryRecyclerView;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Stores the ten views after ViewDataBinding records the component, the root and the
   * observed-field count. The Object component is cast, so a value that is not a
   * DataBindingComponent throws ClassCastException.
   */
  protected FragmentBiddingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, View emptySecond, TextView emptyviewLike, LinearLayout llClose,
      LinearLayout llHeaderLayout, LinearLayout llOpen, RecyclerView primaryRecyclerView,
      RecyclerView rvLike, RecyclerView secondaryRecyclerView, TextView tvTitleName) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.emptySecond = emptySecond;
    this.emptyviewLike = emptyviewLike;
    this.llClose = llClose;
    this.llHeaderLayout = llHeaderLayout;
    this.llOpen = llOpen;
    this.primaryRecyclerView = primaryRecyclerView;
    this.rvLike = rvLike;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Uses the default component. A non-null root supplies layout parameters to the inflated root
   * even when attachToRoot is false.
   */
  @NonNull
  public static FragmentBiddingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_bidding_list and builds its binding through DataBindingUtil.
   */
  @NonNull
  @Deprecated
  public static FragmentBiddingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return android.databinding.DataBindingUtil.<FragmentBiddingListBinding>inflate(inflater, R.layout.fragment_bidding_list, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Reaches the overload that inflates without a parent, so the root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentBiddingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBiddingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return android.databinding.DataBindingUtil.<FragmentBiddingListBinding>inflate(inflater, R.layout.fragment_bidding_list, null, false, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_bidding_list, using the default
   * component.
   */
  public static FragmentBiddingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiddingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding ViewDataBinding looks up or creates, and the result is
    // cast to this type.
    return (FragmentBiddingListBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.fragment_bidding_list);
  }
}
