/*
 * Gives typed access to the eight views of the activity_bidding_list layout. The protected
 * constructor stores each view once in a public final field. The static inflate and bind methods
 * build an instance from a fresh inflation or from an existing tree. Overloads without a component
 * use DataBindingUtil's default and forward to the deprecated overloads, which cast the component
 * and the returned binding.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityBiddingListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.galtatec.common.view.tab.MagicIndicator allTab;

  @NonNull
  public final android.support.v4.view.ViewPager bidViewPager;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llTitle;

  /**
   * Multi-state container from the framework library. The layout must use this class under the
   * msv_result_load id for the subclass cast to succeed.
   */
  @NonNull
  public final com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoad;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareTextView stvSearch;

  @NonNull
  public final android.widget.ImageView tv1Lzqd;

  @NonNull
  public final android.widget.TextView tvInfo;

  /**
   * Views arrive in alphabetical field order and are stored unchanged. The component cast accepts
   * only null or a DataBindingComponent.
   */
  protected ActivityBiddingListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , com.galtatec.common.view.tab.MagicIndicator allTab, android.support.v4.view.ViewPager bidViewPager, android.widget.ImageView ivBack, android.widget.LinearLayout llTitle, com.torsarex.app.frameworklib.ui.widgets.MultiStateView msvResultLoad, com.torsarex.app.component.squareview.SquareTextView stvSearch, android.widget.ImageView tv1Lzqd, android.widget.TextView tvInfo) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.allTab = allTab;
    this.bidViewPager = bidViewPager;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.msvResultLoad = msvResultLoad;
    this.stvSearch = stvSearch;
    this.tv1Lzqd = tv1Lzqd;
    this.tvInfo = tvInfo;
  }
  /**
   * With attachToRoot false, root only supplies layout parameters. The default component is null
   * unless one was set.
   */
  @NonNull
  public static ActivityBiddingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBiddingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The binding class is chosen by the layout id, which lets the cast to this type hold.
    return (ActivityBiddingListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galtatec.bidding.R.layout.activity_bidding_list, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
  }
  /**
   * Inflates without a parent. The caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityBiddingListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBiddingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityBiddingListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galtatec.bidding.R.layout.activity_bidding_list, null, false, (android.databinding.DataBindingComponent) bindingComponent);
  }
  /**
   * The view must have been inflated from activity_bidding_list.
   */
  public static ActivityBiddingListBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityBiddingListBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // Forwards to the base class's protected static bind and casts the result.
    return (ActivityBiddingListBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, com.galtatec.bidding.R.layout.activity_bidding_list);
  }
}
