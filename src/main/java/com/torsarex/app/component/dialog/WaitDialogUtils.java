/*
 * Shows a LoadingDialog only through a DelayedTask, so a request to show can be withdrawn before
 * the dialog appears; hiding cancels any pending show and dismisses the dialog.
 */
package com.torsarex.app.component.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torsarex.app.component.extensionFun.DelayedTask;

import kotlin.Unit;

public class WaitDialogUtils {

    private LoadingDialog waitDialog;

    @NonNull
    private final DelayedTask delayedTask;

    public WaitDialogUtils(@NonNull Context context) {
        waitDialog = new LoadingDialog(context);
        delayedTask = new DelayedTask();
    }

    public WaitDialogUtils(@NonNull Context context, @NonNull Long delayed) {
        waitDialog = new LoadingDialog(context);
        // delayed is handed to DelayedTask as its delay.
        delayedTask = new DelayedTask(delayed);
    }

    /**
     * isLoading must not be null, because it is unboxed. The lambda returns Unit.INSTANCE because
     * DelayedTask takes a Kotlin function returning Unit.
     */
    public void showLoading(@NonNull Boolean isLoading) {
        if (null != waitDialog) {
            if (isLoading) {
                delayedTask.startDelayedTask(() -> {
                    waitDialog.show();
                    return Unit.INSTANCE;
                });
            } else {
                delayedTask.cancelDelayedTask();
                waitDialog.dismiss();
            }
        }
    }
}
