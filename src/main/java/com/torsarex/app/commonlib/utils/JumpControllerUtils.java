/*
 * Routes to a personal home page through ARouter, choosing the subscription page or the user page.
 */
package com.torsarex.app.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class JumpControllerUtils {

    /**
     * 打开用户的个人主页。isSubscribe 为 true 时 subscribeId 是订阅号，打开订阅号主页；
     * 否则按 userId 打开个人主页。userId 为空时不跳转。
     */
    public static void jumpUserPage(Context context, String userId, boolean isSubscribe, String subscribeId) {
        // The subscription route wins, but if isSubscribe is true and subscribeId is empty, the
        // code falls through to the user page by userId.
        if (isSubscribe && !TextUtils.isEmpty(subscribeId)) {
            ARouter.getInstance().build("/TechnicianLib/TechPersonalHomePageActivity")
                    .withString("subscribeId", subscribeId).navigation(context);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The user page receives the userId under the extra key "id".
        ARouter.getInstance().build("/MedicalProfessionalsLib/MedicalPersonalHomePageActivity")
                .withString("id", userId).navigation(context);
    }
}
