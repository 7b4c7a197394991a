/*
 * Shows a "+N金币" message dialog for a gold amount, skipping empty input and "0".
 */
package com.torsarex.app.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torsarex.app.commonlib.ui.widgets.frameanimation.ToastDialog;

public class GoldGifUtils {

    /**
     * 播放金币动画并显示获得的金币数；数为空或 "0" 时不显示。
     */
    public static void showGoldAnimationList(Context context, String goldNum) {
        // Only the exact string "0" is skipped, so "0.0" or "00" still shows.
        if (TextUtils.isEmpty(goldNum) || "0".equals(goldNum)) {
            return;
        }
        ToastDialog.newInstance(context).setMsg("+" + goldNum + "金币").show();
    }
}
