/*
 * Shows a normal-type SweetAlertDialog with the caller's message and two buttons. The confirm
 * listener dismisses the dialog and then starts the system app-details settings screen for the
 * package of the activity that was passed in.
 */
package com.torsarex.app.frameworklib.ui.widgets.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

/**
 * Tells the user why a permission is needed and offers to open the app's system settings page.
 */
public class OpenAppSetting {

    public static void openAppDetailsForCamera(final Activity activity, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("权限申请");
        dialog.setContentText(message);
        dialog.setCancelText("取消");
        dialog.setConfirmText("去设置");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The app-details settings action expects a package: URI that names the app whose
                // settings page to open.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        dialog.show();
    }
}
