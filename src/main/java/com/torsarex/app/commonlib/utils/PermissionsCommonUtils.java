/*
 * Shows an alert dialog explaining that a permission was refused, with a button that opens this
 * app's page in system settings.
 */
package com.torsarex.app.commonlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionsCommonUtils {

    /**
     * 权限被拒绝且不再询问时，提示去系统设置里打开。permissionsType：1 定位，2 相机，3 存储和相机，
     * 其它为通用提示。
     */
    public static void showNormalDialog(final Activity activity, int permissionsType) {
        // A dialog is not shown for a null activity or for one that is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String what;
        // The type only chooses the permission name inside the message, and any number other than
        // 1, 2 or 3 gives the generic wording.
        switch (permissionsType) {
            case 1:
                what = "定位";
                break;
            case 2:
                what = "相机";
                break;
            case 3:
                what = "存储和相机";
                break;
            default:
                what = "所需";
                break;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("您已拒绝" + what + "权限，请到“设置-应用-权限”中开启后再使用该功能。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package" URI carrying this app's package name makes the settings
                        // screen open this app's details.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // The settings screen is started from the same activity that showed the
                        // dialog.
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
