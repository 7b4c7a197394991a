/*
 * Declares typed handles to the views of the setting-state bidding layout, plus the static entry
 * points that produce them. Every inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding with R.layout.activity_setting_state_bidding, so callers receive a subclass
 * instance whose constructor has already filled these fields. Overloads without a component
 * argument forward to their deprecated twins with DataBindingUtil.getDefaultComponent(), and those
 * twins cast the Object component to DataBindingComponent. The fields are public, final and marked
 * non-null, each set once in the protected constructor.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.common.view.imageUpload.ViewImageUploadDown;
import com.torsarex.app.component.squareview.SquareLinearLayout;
import com.torsarex.app.component.squareview.SquareTextView;

/**
 * Abstract because view lookup and rebinding live in a subclass; this type only fixes the field
 * set and the factory methods.
 */
public abstract class ActivitySettingStateBiddingBinding extends ViewDataBinding {
  /**
   * Each field holds the view whose id matches its name in the layout; for example, btnSave is the
   * btn_save view.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ViewImageUploadDown imageupload;

  @NonNull
  public final ImageView ivAbandon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivNoOpen;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivUn;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final LinearLayout llAbandon;

  @NonNull
  public final LinearLayout llAddUser;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llNoOpen;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llUn;

  @NonNull
  public final LinearLayout llVisible;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SquareLinearLayout sllFinish;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SquareTextView tvAddUser;

  @NonNull
  public final SquareTextView tvCopy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  /**
   * Views arrive in the same order as the fields are declared. _localFieldCount goes up to
   * ViewDataBinding and tells it how many observable fields this binding tracks.
   */
  protected ActivitySettingStateBiddingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, ViewImageUploadDown imageupload, ImageView ivAbandon,
      ImageView ivBack, ImageView ivFinish, ImageView ivNoOpen, ImageView ivOpen, ImageView ivPause,
      ImageView ivUn, ImageView ivVisible, LinearLayout llAbandon, LinearLayout llAddUser,
      LinearLayout llFinish, LinearLayout llNoOpen, LinearLayout llOpen, LinearLayout llPause,
      LinearLayout llUn, LinearLayout llVisible, RecyclerView recyclerview, RelativeLayout rlTitle,
      SquareLinearLayout sllFinish, TextView textView, SquareTextView tvAddUser,
      SquareTextView tvCopy, TextView tvTitle, TextView tvUrl) {
    // A non-null component that is not a DataBindingComponent fails this cast with
    // ClassCastException, while null passes through.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imageupload = imageupload;
    this.ivAbandon = ivAbandon;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.ivNoOpen = ivNoOpen;
    this.ivOpen = ivOpen;
    this.ivPause = ivPause;
    this.ivUn = ivUn;
    this.ivVisible = ivVisible;
    this.llAbandon = llAbandon;
    this.llAddUser = llAddUser;
    this.llFinish = llFinish;
    this.llNoOpen = llNoOpen;
    this.llOpen = llOpen;
    this.llPause = llPause;
    this.llUn = llUn;
    this.llVisible = llVisible;
    this.recyclerview = recyclerview;
    this.rlTitle = rlTitle;
    this.sllFinish = sllFinish;
    this.textView = textView;
    this.tvAddUser = tvAddUser;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true, and uses the default component.
   */
  @NonNull
  public static ActivitySettingStateBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingStateBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil chooses the binding class for this layout id, and its result is cast to this
    // abstract type.
    return (ActivitySettingStateBiddingBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_setting_state_bidding, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to add the returned root view
   * somewhere.
   */
  @NonNull
  public static ActivitySettingStateBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingStateBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    return (ActivitySettingStateBiddingBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_setting_state_bidding, null, false, (android.databinding.DataBindingComponent) component);
  }

  /**
   * Binds views already inflated from this layout, using the default component.
   */
  public static ActivitySettingStateBiddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivitySettingStateBiddingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and layout id to ViewDataBinding.bind and casts the binding it returns to
    // this type.
    return (ActivitySettingStateBiddingBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.activity_setting_state_bidding);
  }
}
