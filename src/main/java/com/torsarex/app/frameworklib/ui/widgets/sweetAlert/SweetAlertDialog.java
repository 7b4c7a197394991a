package com.torsarex.app.frameworklib.ui.widgets.sweetAlert;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert dialog: the served SweetAlertDialog (types NORMAL 0, ERROR 1, SUCCESS 2,
 * WARNING 3, CUSTOM_IMAGE 4, PROGRESS 5) with the app's click listener type, button text colours
 * and an optional edit field under the content text.
 */
public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    private EditText mEtContent;
    private boolean mShowEtContent = false;
    private String mEtContentText;
    private String mEtHint;
    private ColorStateList mConfirmTextColor;
    private ColorStateList mCancelTextColor;

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = (TextView) findViewById(cn.pedant.SweetAlert.R.id.content_text);
        if (content != null && content.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) content.getParent();
            mEtContent = new EditText(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(mEtContent, parent.indexOfChild(content) + 1, lp);
        }
        applyEtContent();
        applyButtonColors();
    }

    private void applyEtContent() {
        if (mEtContent == null) {
            return;
        }
        mEtContent.setVisibility(mShowEtContent ? View.VISIBLE : View.GONE);
        if (mEtContentText != null) {
            mEtContent.setText(mEtContentText);
            mEtContent.setSelection(mEtContentText.length());
        }
        mEtContent.setHint(mEtHint);
    }

    private void applyButtonColors() {
        Button confirm = (Button) findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        Button cancel = (Button) findViewById(cn.pedant.SweetAlert.R.id.cancel_button);
        if (confirm != null && mConfirmTextColor != null) {
            confirm.setTextColor(mConfirmTextColor);
        }
        if (cancel != null && mCancelTextColor != null) {
            cancel.setTextColor(mCancelTextColor);
        }
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog showContentText(boolean isShow) {
        super.showContentText(isShow);
        return this;
    }

    @Override
    public SweetAlertDialog showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(final OnSweetClickListener listener) {
        super.setConfirmClickListener(listener == null ? null : new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }

    public SweetAlertDialog setCancelClickListener(final OnSweetClickListener listener) {
        super.setCancelClickListener(listener == null ? null : new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }

    public SweetAlertDialog setConfirmTextColor(ColorStateList color) {
        mConfirmTextColor = color;
        applyButtonColors();
        return this;
    }

    public SweetAlertDialog setCancelTextColor(ColorStateList color) {
        mCancelTextColor = color;
        applyButtonColors();
        return this;
    }

    /**
     * Shows the edit field filled with text and given the hint.
     */
    public SweetAlertDialog setEtContentText(String text, String hint) {
        mEtContentText = text;
        mEtHint = hint;
        mShowEtContent = true;
        applyEtContent();
        return this;
    }

    public SweetAlertDialog showEtContentText(boolean isShow) {
        mShowEtContent = isShow;
        applyEtContent();
        return this;
    }

    public String getEtContentText() {
        return mEtContent != null ? mEtContent.getText().toString() : mEtContentText;
    }
}
