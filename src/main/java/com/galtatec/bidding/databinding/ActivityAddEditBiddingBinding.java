/*
 * Gives typed access to the views of the activity_add_edit_bidding layout. Each public final field
 * holds one view from that layout and is set once in the protected constructor. The static inflate
 * and bind methods produce an instance either by inflating the layout or by wrapping a view tree
 * already inflated from it. The overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one explicitly. The
 * concrete subclass locates the views and passes them into the constructor, so callers can read
 * fields such as btnSave as soon as inflate or bind returns.
 */
package com.galtatec.bidding.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityAddEditBiddingBinding extends android.databinding.ViewDataBinding {
  /**
   * The subclass casts each found view to the declared type of its field. The layout element with
   * the matching id must therefore be that class or a subclass, or construction throws
   * ClassCastException.
   */
  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.Button btnSend;

  @NonNull
  public final android.widget.Button btnSendNum;

  @NonNull
  public final android.widget.Button btnSet;

  /**
   * Upload widget from the common module. The cast depends on the layout using this exact class
   * for the imageupload id.
   */
  @NonNull
  public final com.galtatec.common.view.imageUpload.ViewImageUploadDown imageupload;

  @NonNull
  public final com.galtatec.bidding.view.LimitedEditText installLocation;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivImg;

  @NonNull
  public final android.widget.LinearLayout llHeaderView;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareLinearLayout llOpen;

  @NonNull
  public final android.widget.LinearLayout llShebei;

  /**
   * Scroll container for the form body, exposed so callers can scroll it directly.
   */
  @NonNull
  public final android.support.v4.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final com.galtatec.bidding.view.LimitedEditText projectCode;

  @NonNull
  public final com.galtatec.bidding.view.LimitedEditText projectName;

  @NonNull
  public final android.support.v7.widget.RecyclerView rvAdd;

  @NonNull
  public final android.support.v7.widget.RecyclerView rvCompany;

  @NonNull
  public final android.support.v7.widget.RecyclerView rvHospital;

  @NonNull
  public final android.support.v7.widget.RecyclerView rvShebei;

  @NonNull
  public final android.widget.TextView statusName;

  @NonNull
  public final com.galtatec.bidding.view.LimitedEditText tenderEmail;

  @NonNull
  public final android.widget.TextView tenderHospitalName;

  @NonNull
  public final com.galtatec.bidding.view.LimitedEditText tenderLocation;

  @NonNull
  public final android.widget.TextView tenderStartTime;

  @NonNull
  public final com.galtatec.bidding.view.LimitedEditText tenderText;

  @NonNull
  public final com.galtatec.bidding.view.LimitedEditText tenderWebsite;

  @NonNull
  public final android.widget.RelativeLayout titlebarView;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareTextView tvAdd;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareTextView tvAddCompanyLinkUser;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareTextView tvAddHospitalLinkUser;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareTextView tvAddProjectBrand;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareTextView tvCopy;

  @NonNull
  public final com.torsarex.app.component.squareview.SquareTextView tvDescribe;

  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvProject;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUrl;

  @NonNull
  public final android.view.View viewAdd;

  /**
   * Parameters arrive in alphabetical field order, not in layout order, and each is stored
   * unchanged. _localFieldCount tells the base class how many observable fields to track; the
   * subclass shown here passes 0. _bindingComponent comes in as Object and is cast here, so null
   * passes but any other type that is not a DataBindingComponent throws ClassCastException.
   */
  protected ActivityAddEditBiddingBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.Button btnSave, android.widget.Button btnSend, android.widget.Button btnSendNum, android.widget.Button btnSet, com.galtatec.common.view.imageUpload.ViewImageUploadDown imageupload, com.galtatec.bidding.view.LimitedEditText installLocation, android.widget.ImageView ivBack, android.widget.ImageView ivImg, android.widget.LinearLayout llHeaderView, com.torsarex.app.component.squareview.SquareLinearLayout llOpen, android.widget.LinearLayout llShebei, android.support.v4.widget.NestedScrollView nestedScrollView, com.galtatec.bidding.view.LimitedEditText projectCode, com.galtatec.bidding.view.LimitedEditText projectName, android.support.v7.widget.RecyclerView rvAdd, android.support.v7.widget.RecyclerView rvCompany, android.support.v7.widget.RecyclerView rvHospital, android.support.v7.widget.RecyclerView rvShebei, android.widget.TextView statusName, com.galtatec.bidding.view.LimitedEditText tenderEmail, 
      android.widget.TextView tenderHospitalName, com.galtatec.bidding.view.LimitedEditText tenderLocation, android.widget.TextView tenderStartTime, com.galtatec.bidding.view.LimitedEditText tenderText, com.galtatec.bidding.view.LimitedEditText tenderWebsite, android.widget.RelativeLayout titlebarView, com.torsarex.app.component.squareview.SquareTextView tvAdd, com.torsarex.app.component.squareview.SquareTextView tvAddCompanyLinkUser, com.torsarex.app.component.squareview.SquareTextView tvAddHospitalLinkUser, com.torsarex.app.component.squareview.SquareTextView tvAddProjectBrand, com.torsarex.app.component.squareview.SquareTextView tvCopy, com.torsarex.app.component.squareview.SquareTextView tvDescribe, android.widget.TextView tvOpen, android.widget.TextView tvProject, android.widget.TextView tvTitle, android.widget.TextView tvUrl, android.view.View viewAdd) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSend = btnSend;
    this.btnSendNum = btnSendNum;
    this.btnSet = btnSet;
    this.imageupload = imageupload;
    this.installLocation = installLocation;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.llHeaderView = llHeaderView;
    this.llOpen = llOpen;
    this.llShebei = llShebei;
    this.nestedScrollView = nestedScrollView;
    this.projectCode = projectCode;
    this.projectName = projectName;
    this.rvAdd = rvAdd;
    this.rvCompany = rvCompany;
    this.rvHospital = rvHospital;
    this.rvShebei = rvShebei;
    this.statusName = statusName;
    this.tenderEmail = tenderEmail;
    this.tenderHospitalName = tenderHospitalName;
    this.tenderLocation = tenderLocation;
    this.tenderStartTime = tenderStartTime;
    this.tenderText = tenderText;
    this.tenderWebsite = tenderWebsite;
    this.titlebarView = titlebarView;
    this.tvAdd = tvAdd;
    this.tvAddCompanyLinkUser = tvAddCompanyLinkUser;
    this.tvAddHospitalLinkUser = tvAddHospitalLinkUser;
    this.tvAddProjectBrand = tvAddProjectBrand;
    this.tvCopy = tvCopy;
    this.tvDescribe = tvDescribe;
    this.tvOpen = tvOpen;
    this.tvProject = tvProject;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.viewAdd = viewAdd;
  }
  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters, as with LayoutInflater. The component comes from DataBindingUtil's default, which
   * is null unless one was set.
   */
  @NonNull
  public static ActivityAddEditBiddingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The library picks the binding class by the layout id, and the result is cast to this abstract
   * type. A non-null bindingComponent that is not a DataBindingComponent fails the cast before
   * inflation starts.
   */
  @Deprecated
  @NonNull
  public static ActivityAddEditBiddingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityAddEditBiddingBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galtatec.bidding.R.layout.activity_add_edit_bidding, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
  }
  /**
   * Inflates with no parent, the same as passing null and false. The caller must attach the
   * returned binding's root view itself, for example through setContentView.
   */
  @NonNull
  public static ActivityAddEditBiddingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityAddEditBiddingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The null parent means the root view gets no layout parameters from a container until it is
    // attached.
    return (ActivityAddEditBiddingBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galtatec.bidding.R.layout.activity_add_edit_bidding, null, false, (android.databinding.DataBindingComponent) bindingComponent);
  }
  /**
   * Wraps an existing view tree. The view must come from activity_add_edit_bidding, because the
   * binding class is chosen by that layout id.
   */
  public static ActivityAddEditBiddingBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityAddEditBiddingBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // Calls the base class's protected static bind with the layout id and casts the result to this
    // type.
    return (ActivityAddEditBiddingBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, com.galtatec.bidding.R.layout.activity_add_edit_bidding);
  }
}
