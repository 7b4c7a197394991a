/*
 * Shows one SweetAlertDialog at a time for a given context. Each show call first dismisses the
 * dialog still on screen, builds a new one, stores it in the dialog field and shows it, and
 * closeDialog dismisses whatever that field holds. Both show methods return early when the context
 * is not a live Activity. Both dialogs ignore back presses and outside touches, so they close only
 * through a button or closeDialog.
 */
package com.torsarex.app.pdflib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

public class DialogUtil {
    Context mContext;
    SweetAlertDialog dialog;

    public DialogUtil(Context context) {
        mContext = context;
    }

    /**
     * Returns true when the context is not an Activity, because the failed cast is caught, or when
     * the Activity is finishing; either way the show methods skip creating a window.
     */
    public boolean isFinishActivity() {
        try {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * 信息提示框
     */
    public SweetAlertDialog showMsgDialog(String title, String content) {
        if (isFinishActivity()) return null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Type 5 with the cancel button hidden, so the caller dismisses it through the returned
        // reference or closeDialog.
        dialog = new SweetAlertDialog(mContext, 5);
        // A null title keeps the dialog's default title, while a null content hides the content
        // text entirely.
        if (title != null) {
            dialog.setTitleText(title);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }
        dialog.showCancelButton(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    /**
     * 确定取消对话框
     */
    public void showConfirmDialog(String title, String content, final Runnable confirmRun, final Runnable cancelRun) {
        if (isFinishActivity()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SweetAlertDialog(mContext, 0);
        if (title != null) {
            dialog.setTitleText(title);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }

        dialog.setConfirmText("确定");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                // The callback is posted rather than run directly, so it runs on a later pass of
                // the click thread's looper, after the dismiss call has returned.
                new Handler().post(confirmRun);
            }
        });
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                new Handler().post(cancelRun);
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
