/*
 * Gives typed access to the views of the activity_bidding_company layout. It holds 21 public final
 * fields, set once by the protected constructor. The static inflate and bind methods create an
 * instance from a fresh inflation or from an existing view tree. Overloads without a component
 * argument use DataBindingUtil's default component and forward to the deprecated overloads, which
 * cast the component and the returned binding. Views nested inside other views, such as emptyIcon
 * and emptyMsg, get their own fields, so callers reach them without calling findViewById.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityBiddingCompanyBinding extends android.databinding.ViewDataBinding {
  /**
   * The subclass casts each found view to the declared type of its field. A layout element of
   * another class under the same id makes construction throw ClassCastException.
   */
  @NonNull
  public final android.widget.Button btnRecord;

  @NonNull
  public final android.widget.Button btnSel;

  @NonNull
  public final android.widget.ImageView emptyIcon;

  @NonNull
  public final android.widget.TextView emptyMsg;

  @NonNull
  public final android.widget.TextView emptyviewLike;

  @NonNull
  public final android.widget.RelativeLayout emptyviewOther;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.LinearLayout llBtn;

  /**
   * Declared as the support ConstraintLayout, so the layout must use that class for ll_pop.
   */
  @NonNull
  public final android.support.constraint.ConstraintLayout llPop;

  @NonNull
  public final android.support.v4.widget.NestedScrollView nsv;

  @NonNull
  public final android.support.v7.widget.RecyclerView rlvLike;

  @NonNull
  public final android.support.v7.widget.RecyclerView rlvOther;

  @NonNull
  public final android.support.constraint.ConstraintLayout sclAdd;

  @NonNull
  public final android.widget.TextView tvAddUserInfo;

  @NonNull
  public final android.widget.TextView tvData;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.TextView tvSort;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTitleLike;

  @NonNull
  public final android.widget.TextView tvTitleOther;

  /**
   * Parameters come in alphabetical field order and are stored unchanged. _bindingComponent is
   * cast from Object, so only null or a DataBindingComponent is accepted without a
   * ClassCastException.
   */
  protected ActivityBiddingCompanyBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.Button btnRecord, android.widget.Button btnSel, android.widget.ImageView emptyIcon, android.widget.TextView emptyMsg, android.widget.TextView emptyviewLike, android.widget.RelativeLayout emptyviewOther, android.widget.ImageView ivBack, android.widget.ImageView ivSearch, android.widget.LinearLayout llBtn, android.support.constraint.ConstraintLayout llPop, android.support.v4.widget.NestedScrollView nsv, android.support.v7.widget.RecyclerView rlvLike, android.support.v7.widget.RecyclerView rlvOther, android.support.constraint.ConstraintLayout sclAdd, android.widget.TextView tvAddUserInfo, android.widget.TextView tvData, android.widget.TextView tvInfo, android.widget.TextView tvSort, android.widget.TextView tvTitle, android.widget.TextView tvTitleLike, android.widget.TextView tvTitleOther) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnRecord = btnRecord;
    this.btnSel = btnSel;
    this.emptyIcon = emptyIcon;
    this.emptyMsg = emptyMsg;
    this.emptyviewLike = emptyviewLike;
    this.emptyviewOther = emptyviewOther;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llBtn = llBtn;
    this.llPop = llPop;
    this.nsv = nsv;
    this.rlvLike = rlvLike;
    this.rlvOther = rlvOther;
    this.sclAdd = sclAdd;
    this.tvAddUserInfo = tvAddUserInfo;
    this.tvData = tvData;
    this.tvInfo = tvInfo;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
    this.tvTitleLike = tvTitleLike;
    this.tvTitleOther = tvTitleOther;
  }
  /**
   * attachToRoot decides whether the tree is added to root or root only supplies layout
   * parameters. The default component is null unless one was set on DataBindingUtil.
   */
  @NonNull
  public static ActivityBiddingCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The library picks the binding class by the layout id, so the cast to this type holds for this
   * layout.
   */
  @Deprecated
  @NonNull
  public static ActivityBiddingCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityBiddingCompanyBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galtatec.bidding.R.layout.activity_bidding_company, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
  }
  /**
   * Inflates with no parent and without attaching. The caller must place the root view, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityBiddingCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBiddingCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityBiddingCompanyBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galtatec.bidding.R.layout.activity_bidding_company, null, false, (android.databinding.DataBindingComponent) bindingComponent);
  }
  /**
   * The view must come from activity_bidding_company, because the implementation is chosen by that
   * layout id.
   */
  public static ActivityBiddingCompanyBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityBiddingCompanyBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // Delegates to the base class's protected static bind and casts its result.
    return (ActivityBiddingCompanyBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, com.galtatec.bidding.R.layout.activity_bidding_company);
  }
}
