/*
 * Opens the phone dialer with a number filled in.
 */
package com.galtatec.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PermissionFunctionUtil {

    /**
     * 打开拨号界面并填入号码（不直接拨出，不需要电话权限）；号码为空时不做事。
     */
    public static void phone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK is required when the context is not an Activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
