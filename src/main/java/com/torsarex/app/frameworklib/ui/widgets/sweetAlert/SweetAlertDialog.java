/*
 * Alert dialog that keeps its settings in fields and shows them through apply(). Chained setters
 * store a value and call apply, which does nothing until onCreate has found the views, and
 * onCreate then calls apply once itself. Setters can therefore run before show() and again while
 * the dialog is showing. The alert type is fixed at construction, and onCreate uses it only to
 * choose between the spinner and the button row. A button tap goes to that button's listener, or
 * dismisses the dialog when that listener is null.
 */
package com.torsarex.app.frameworklib.ui.widgets.sweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

/**
 * The app's alert dialog (types NORMAL 0, ERROR 1, SUCCESS 2, WARNING 3, CUSTOM_IMAGE 4,
 * PROGRESS 5): title, content, an optional edit field, and confirm/cancel buttons; a progress
 * dialog shows a spinner instead of the buttons. It has a layout of its own, since the app's
 * alert_dialog layout is a different dialog's.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    /**
     * Final, so a different type needs a new dialog instance.
     */
    private final int mAlertType;
    private String mTitleText;
    private String mContentText;
    /**
     * Visibility also requires non-null text; see apply.
     */
    private boolean mShowContent = true;
    private boolean mShowCancel;
    private String mConfirmText;
    private String mCancelText;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;
    private ColorStateList mConfirmTextColor;
    private ColorStateList mCancelTextColor;
    private boolean mShowEtContent;
    private String mEtContentText;
    private String mEtHint;

    private TextView mTitleTextView;
    private TextView mContentTextView;
    private EditText mEtContent;
    private Button mConfirmButton;
    private Button mCancelButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        mAlertType = alertType;
        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.framework_sweet_alert_dialog);
        mTitleTextView = (TextView) findViewById(R.id.sweet_title_text);
        mContentTextView = (TextView) findViewById(R.id.sweet_content_text);
        mEtContent = (EditText) findViewById(R.id.sweet_et_content);
        mConfirmButton = (Button) findViewById(R.id.sweet_confirm_button);
        mCancelButton = (Button) findViewById(R.id.sweet_cancel_button);
        ProgressBar progress = (ProgressBar) findViewById(R.id.sweet_progress);
        boolean isProgress = mAlertType == PROGRESS_TYPE;
        progress.setVisibility(isProgress ? View.VISIBLE : View.GONE);
        findViewById(R.id.sweet_buttons).setVisibility(isProgress ? View.GONE : View.VISIBLE);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        apply();
    }

    private void apply() {
        // Null until onCreate runs; until then the fields hold every value.
        if (mTitleTextView == null) {
            return;
        }
        mTitleTextView.setText(mTitleText);
        mTitleTextView.setVisibility(mTitleText == null ? View.GONE : View.VISIBLE);
        mContentTextView.setText(mContentText);
        // So showContentText(true) with null text still hides the content view.
        mContentTextView.setVisibility(mShowContent && mContentText != null ? View.VISIBLE : View.GONE);
        // A null text keeps the label from the layout.
        if (mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        if (mCancelText != null) {
            mCancelButton.setText(mCancelText);
        }
        mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        if (mConfirmTextColor != null) {
            mConfirmButton.setTextColor(mConfirmTextColor);
        }
        if (mCancelTextColor != null) {
            mCancelButton.setTextColor(mCancelTextColor);
        }
        mEtContent.setVisibility(mShowEtContent ? View.VISIBLE : View.GONE);
        // A null hint clears any hint.
        mEtContent.setHint(mEtHint);
        if (mEtContentText != null) {
            mEtContent.setText(mEtContentText);
            mEtContent.setSelection(mEtContentText.length());
            // Cleared once copied in, so later apply calls from other setters do not overwrite
            // what the user has typed.
            mEtContentText = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel.
        OnSweetClickListener listener = v == mConfirmButton ? mConfirmClickListener : mCancelClickListener;
        // A listener replaces the default dismiss, so the listener must dismiss the dialog itself
        // if it should close.
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public int getAlerType() {
        return mAlertType;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        apply();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        mShowContent = text != null;
        apply();
        return this;
    }

    public SweetAlertDialog showContentText(boolean isShow) {
        mShowContent = isShow;
        apply();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        apply();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        apply();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        // The cancel button's visibility follows the text, and a later showCancelButton overrides
        // it, so call order decides.
        mShowCancel = text != null;
        apply();
        return this;
    }

    /**
     * No apply call is needed, because onClick reads the listener fields at tap time.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmTextColor(ColorStateList color) {
        mConfirmTextColor = color;
        apply();
        return this;
    }

    public SweetAlertDialog setCancelTextColor(ColorStateList color) {
        mCancelTextColor = color;
        apply();
        return this;
    }

    /**
     * Shows the edit field filled with text and given the hint.
     */
    public SweetAlertDialog setEtContentText(String text, String hint) {
        mEtContentText = text;
        mEtHint = hint;
        // Setting text always shows the field; call showEtContentText(false) afterwards to hide
        // it.
        mShowEtContent = true;
        apply();
        return this;
    }

    public SweetAlertDialog showEtContentText(boolean isShow) {
        mShowEtContent = isShow;
        apply();
        return this;
    }

    public String getEtContentText() {
        // Before onCreate this returns the pending text; afterwards it returns whatever the field
        // holds, including the user's edits.
        return mEtContent != null ? mEtContent.getText().toString() : mEtContentText;
    }
}
