/*
 * Declares the typed view holder for the activity_search_classification layout. It exposes eleven
 * views as final fields, among them a title bar, a swipe-refresh container, a multi-state view, a
 * RecyclerView and an AutoCompleteListView. Several field types come from imported library
 * packages rather than the platform or support libraries. A subclass locates the views and passes
 * them to the protected constructor, the only place the fields are assigned, and callers then read
 * them directly. The static inflate overloads create a fresh view tree from the layout and bind
 * wraps one that already exists. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.galtatec.bidding.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.torsarex.app.component.autoComplete.AutoCompleteListView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;

public abstract class ActivitySearchClassificationBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteListView aclv;

  /**
   * Typed ConstraintLayout; the subclass maps the view id ll_pop to this field.
   */
  @NonNull
  public final ConstraintLayout llPop;

  @NonNull
  public final MultiStateView msvResultLoadView;

  @NonNull
  public final PtrClassicNestCustomFrameLayout pflResultPtrView;

  /**
   * Typed RecyclerView; the subclass fills it from the view id rlv_result_list_view.
   */
  @NonNull
  public final RecyclerView rlvResultListView;

  @NonNull
  public final SwipeRefreshLayout srlHomeRefresh;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order, which is alphabetical by field name, so a subclass must place
   * each view at the matching position. _localFieldCount sizes the base class's listener table. A
   * component of the wrong type fails the cast with ClassCastException.
   */
  protected ActivitySearchClassificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteListView aclv, ConstraintLayout llPop,
      MultiStateView msvResultLoadView, PtrClassicNestCustomFrameLayout pflResultPtrView,
      RecyclerView rlvResultListView, SwipeRefreshLayout srlHomeRefresh, ImageView titleBackIv,
      TitleBarView titlebar, TextView tvBrand, TextView tvSort, TextView tvTitle) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.aclv = aclv;
    this.llPop = llPop;
    this.msvResultLoadView = msvResultLoadView;
    this.pflResultPtrView = pflResultPtrView;
    this.rlvResultListView = rlvResultListView;
    this.srlHomeRefresh = srlHomeRefresh;
    this.titleBackIv = titleBackIv;
    this.titlebar = titlebar;
    this.tvBrand = tvBrand;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySearchClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil, and null is accepted by
    // the overload called here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, root supplies layout parameters and, with attachToRoot true,
    // becomes the parent of the inflated tree.
    return android.databinding.DataBindingUtil.<ActivitySearchClassificationBinding>inflate(inflater, R.layout.activity_search_classification, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  @NonNull
  public static ActivitySearchClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root carries no layout parameters until the caller adds
    // it to a parent.
    return android.databinding.DataBindingUtil.<ActivitySearchClassificationBinding>inflate(inflater, R.layout.activity_search_classification, null, false, (android.databinding.DataBindingComponent) component);
  }

  public static ActivitySearchClassificationBinding bind(@NonNull View view) {
    // Shortcut for wrapping an existing tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchClassificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class the library creates, so the cast only holds for a
    // view inflated from activity_search_classification.
    return (ActivitySearchClassificationBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_search_classification);
  }
}
