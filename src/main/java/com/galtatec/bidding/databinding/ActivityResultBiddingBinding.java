/*
 * Declares the typed view holder for the activity_result_bidding layout. It exposes the layout's
 * button, back icon, header, scroll container, RecyclerView, title bar and two text views as final
 * fields. A subclass finds the views and hands them to the protected constructor, the only place
 * the fields are assigned, after which callers read them directly. The static factories either
 * inflate a fresh tree from the layout or bind a tree already inflated from it. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to those that take one.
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

public abstract class ActivityResultBiddingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHeaderView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvAdd;

  @NonNull
  public final RelativeLayout titlebarView;

  @NonNull
  public final TextView tvAddEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in the same order as the fields, so a subclass must pass each view at its
   * matching position. _localFieldCount sizes the base class's listener table, and a component of
   * the wrong type fails the cast with ClassCastException.
   */
  protected ActivityResultBiddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, ImageView ivBack, LinearLayout llHeaderView, NestedScrollView nestedScrollView,
      RecyclerView rvAdd, RelativeLayout titlebarView, TextView tvAddEmpty, TextView tvTitle) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivBack = ivBack;
    this.llHeaderView = llHeaderView;
    this.nestedScrollView = nestedScrollView;
    this.rvAdd = rvAdd;
    this.titlebarView = titlebarView;
    this.tvAddEmpty = tvAddEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityResultBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, which the four-argument overload accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters and, when attachToRoot is true, also receives the inflated
    // tree as a child.
    return android.databinding.DataBindingUtil.<ActivityResultBiddingBinding>inflate(inflater, R.layout.activity_result_bidding, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  @NonNull
  public static ActivityResultBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters stay unset until a caller attaches it
    // somewhere.
    return android.databinding.DataBindingUtil.<ActivityResultBiddingBinding>inflate(inflater, R.layout.activity_result_bidding, null, false, (android.databinding.DataBindingComponent) component);
  }

  public static ActivityResultBiddingBinding bind(@NonNull View view) {
    // Shortcut for wrapping an existing tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResultBiddingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library returns, so the cast succeeds only for
    // a view inflated from activity_result_bidding.
    return (ActivityResultBiddingBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_result_bidding);
  }
}
