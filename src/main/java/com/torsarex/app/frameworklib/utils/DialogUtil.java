/*
 * Shows one SweetAlertDialog at a time for a Context: a message, retry, confirm, edit-text or
 * loading dialog. Every show method returns without showing anything when isFinishActivity reports
 * the host as finishing or not an Activity. Otherwise it dismisses whatever the shared dialog
 * field still has on screen, builds a new dialog and stores it back in that field. Most button
 * callbacks dismiss the dialog and then hand the caller's Runnable to a new main-thread Handler,
 * so that work runs on a later message-loop pass rather than inside the click. closeDialog uses
 * the same field, so it closes whichever dialog was shown last.
 */
package com.torsarex.app.frameworklib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Handler;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

public class DialogUtil {

    /**
     * Holds the most recent dialog built by any show method; each show call replaces it and
     * closeDialog reads it, so only one dialog is tracked at a time.
     */
    SweetAlertDialog dialog;

    /**
     * Must be an Activity for any dialog to appear, because isFinishActivity sends every other
     * context down its finished path.
     */
    Context mContext;

    public DialogUtil(Context context) {
        this.mContext = context;
    }

    public boolean isFinishActivity() {
        // A null context also ends up in the catch, since calling isFinishing on it throws, so no
        // dialog is shown for it either.
        try {
            return ((Activity) mContext).isFinishing();
        } catch (Exception e) {
            // a context that is not an Activity counts as finished
            return true;
        }
    }

    /**
     * Title-and-text dialog with no cancel button; a null tip leaves the title unset and a null
     * content hides the text area.
     */
    public void showMsgDialog(String tip, String content) {
        if (isFinishActivity()) {
            return;
        }
        // Dismissing the previous dialog before the field is overwritten keeps an older dialog
        // from staying on screen with nothing left referring to it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new SweetAlertDialog(mContext, 0);
        if (tip != null) {
            dialog.setTitleText(tip);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }
        dialog.show();
        // Runs after show() and hides the cancel button on the dialog already on screen.
        dialog.showCancelButton(false);
    }

    /**
     * Retry and cancel labels come from string resources; only the retry button gets a listener
     * here.
     */
    public void showRetryDialog(String tip, String content, final Runnable retry) {
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String ok = mContext.getString(R.string.retry);
        String cancel = mContext.getString(R.string.cancel);
        dialog = new SweetAlertDialog(mContext, 1);
        if (tip != null) {
            dialog.setTitleText(tip);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }
        dialog.setConfirmText(ok);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Dismiss comes first, so if retry opens another dialog through this helper, that
                // call's own dismiss check finds nothing still showing.
                sDialog.dismiss();
                // A Handler built with no Looper binds to the current thread's Looper; click
                // callbacks run on the main thread, so retry is queued there and runs after this
                // click returns.
                Handler handler = new Handler();
                handler.post(retry);
            }
        });
        dialog.setCancelText(cancel);
        dialog.show();
    }

    /**
     * Network-error form of the retry dialog: title and message come from string resources, so the
     * caller supplies only the retry action.
     */
    public void showNetErrorRetryDialog(final Runnable retry) {
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String ok = mContext.getString(R.string.retry);
        String cancel = mContext.getString(R.string.cancel);
        dialog = new SweetAlertDialog(mContext, 1);
        dialog.setTitleText(mContext.getString(R.string.net_error_title));
        dialog.setContentText(mContext.getString(R.string.net_error));
        dialog.setConfirmText(ok);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(retry);
            }
        });
        dialog.setCancelText(cancel);
        dialog.show();
    }

    /**
     * 显示确认弹窗
     *
     * @param tip
     * @param content
     */
    public void showConfirmDialog(String tip, String content,
                                  final Runnable confirmRun) {
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // In this overload both labels come from resources and only confirm gets a listener, so no
        // caller action runs on cancel.
        String ok = mContext.getString(R.string.confirm);
        String cancel = mContext.getString(R.string.cancel);

        dialog = new SweetAlertDialog(mContext, 0);
        if (tip != null) {
            dialog.setTitleText(tip);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }
        dialog.setConfirmText(ok);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(confirmRun);
            }
        });
        dialog.setCancelText(cancel);
        dialog.show();
    }

    /**
     * 显示确认弹窗
     *
     * @param tip
     * @param content
     * @param showCancel:是否显示取消按钮
     */
    public void showConfirmDialog(String tip, String content, boolean showCancel,
                                  final Runnable confirmRun) {
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String ok = mContext.getString(R.string.confirm);
        String cancel = mContext.getString(R.string.cancel);

        dialog = new SweetAlertDialog(mContext, 0);
        if (tip != null) {
            dialog.setTitleText(tip);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }
        dialog.setConfirmText(ok);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(confirmRun);
            }
        });
        dialog.show();
        // showCancel is applied after show(), in the same order showMsgDialog uses; unlike the
        // three-argument overload, no cancel label is set here.
        dialog.showCancelButton(showCancel);

    }


    /**
     * 编辑弹窗
     *
     * @param tip
     * @param confirmText
     * @param cancelText
     * @param listener
     */
    public void showEtConfirmDialog(String tip, String confirmText, String cancelText,
                                    String etContent, String hint, DialogUtilListener listener, final Runnable confirmCancel) {
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SweetAlertDialog(mContext, 0);
        if (tip != null) {
            dialog.setTitleText(tip);
        }
        // A null etContent hides the edit field; otherwise etContent and hint are passed on to the
        // field.
        if (etContent == null) {
            dialog.showEtContentText(false);
        } else {
            dialog.setEtContentText(etContent, hint);
        }

        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // The listener is called directly, before dismiss, with the text read from the
                // edit field; it must be non-null, or the confirm tap throws.
                listener.onConfirmTextClickListener(sDialog.getEtContentText());
                sDialog.dismiss();
            }

        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Cancel defers confirmCancel through a Handler, while confirm above reports to
                // the listener on the spot.
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(confirmCancel);
            }
        });
        dialog.setCancelText(cancelText);
        dialog.show();
    }

    /**
     * 显示确认与取消弹窗
     *
     * @param tip
     * @param confirmText
     * @param cancelText
     * @param confirmRun
     * @param confirmCancel
     */
    public void showConfirmDialog(String tip, String confirmText, String cancelText,
                                  String content, final Runnable confirmRun, final Runnable confirmCancel) {
        // The caller supplies both button labels and both actions; each tap dismisses first and
        // then posts its own Runnable.
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SweetAlertDialog(mContext, 0);
        if (tip != null) {
            dialog.setTitleText(tip);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(confirmRun);
            }

        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(confirmCancel);
            }
        });
        dialog.setCancelText(cancelText);
        dialog.show();
    }

    /**
     * 显示确认与取消弹窗
     *
     * @param tip
     * @param confirmText
     * @param cancelText
     * @param confirmRun
     * @param confirmCancel
     */
    public void showConfirmDialog(String tip, String confirmText, ColorStateList confirmTextColor,
                                  String cancelText, ColorStateList cancelTextColor, String content, final Runnable confirmRun, final Runnable confirmCancel) {
        // Same as the labelled overload above, with a ColorStateList for each button's text so its
        // states can use different colours.
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SweetAlertDialog(mContext, 0);
        if (tip != null) {
            dialog.setTitleText(tip);
        }
        if (content == null) {
            dialog.showContentText(false);
        } else {
            dialog.setContentText(content);
        }
        dialog.setConfirmText(confirmText);
        dialog.setConfirmTextColor(confirmTextColor);
        dialog.setCancelText(cancelText);
        dialog.setCancelTextColor(cancelTextColor);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(confirmRun);
            }

        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Handler handler = new Handler();
                handler.post(confirmCancel);
            }
        });
        dialog.setCancelText(cancelText);
        dialog.show();
    }


    public void showTokenFailDialog() {
    }

    /**
     * loading弹框
     */
    public void showLoadingDialog() {
        // Loading dialog: nothing here closes it; it stays up until closeDialog or a later show
        // call dismisses it.
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SweetAlertDialog(mContext,
                5);
        dialog.setTitleText(mContext.getString(R.string.sweetaLert_dialog_loading));
        dialog.show();
    }

    public void showLoadingDialog(DialogInterface.OnDismissListener onDismissListener) {
        if (isFinishActivity()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SweetAlertDialog(mContext,
                5);
        dialog.setTitleText(mContext.getString(R.string.sweetaLert_dialog_loading));
        dialog.show();
        // The listener is attached to this loading dialog only, so it fires on closeDialog or when
        // the next show call dismisses it to make room for its own dialog.
        dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * 关闭loading弹框
     */
    public void closeDialog() {
        // Dismisses whichever dialog was shown last, not only a loading one; the field keeps its
        // reference afterwards.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Callback for showEtConfirmDialog, which passes it the edit field's text when confirm is
     * tapped.
     */
    public interface DialogUtilListener {
        public void onConfirmTextClickListener(String tip);
    }

}
