/*
 * Shows confirm and message dialogs, keeping at most one open per instance. Each show method first
 * closes the dialog held in mDialog, then builds a new one whose buttons run the given callbacks,
 * and stores it. dismiss closes the current dialog and can be called at any time.
 */
package com.torsarex.app.coinmarketlib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 金币商城的确认框和提示框
 */
public class MyDialogUtil {

    private final Context mContext;
    /**
     * The dialog shown last. It stays here after it closes, which dismiss handles by checking
     * isShowing.
     */
    private AlertDialog mDialog;

    public MyDialogUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 确认框：确定执行 onConfirm，取消执行 onCancel（可为 null）
     */
    public void showMyConfirmDialog(String msg, String title, final Runnable onConfirm, final Runnable onCancel) {
        dismiss();
        // The dialog is not cancelable, so the back key and outside taps do not close it; the user
        // leaves only through a button, and that button's callback runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onCancel != null) {
                            onCancel.run();
                        }
                    }
                });
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        mDialog = builder.show();
    }

    /**
     * 提示框：只有确定，确定后执行 onConfirm（可为 null）
     */
    public void showMyMsgDialog(String msg, String title, final Runnable onConfirm) {
        // The same replacement rule as the confirm dialog applies: any open dialog closes before
        // this one opens.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        mDialog = builder.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
