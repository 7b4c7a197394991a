/*
 * Launchers for the micro-class home and special pages, each an ARouter jump by fixed path.
 */
package com.galtatec.common.help;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 微课
 */
public class MicroClassHelp {

    //微课主页
    public static void startFansLikeListActivity() {
        ARouter.getInstance().build("/ClassroomLib/MicroClassHomeActivity").navigation();
    }

    //微课特色
    public static void startMicroClassSpecialActivity(Context context, String level, String productLine, String parentId, String name) {
        // Sends level, productLine, parentId and name as string extras, each under its own
        // parameter name.
        ARouter.getInstance().build("/ClassroomLib/MicroClassSpecialActivity").withString("level", level).withString("productLine", productLine).withString("parentId", parentId).withString("name", name).navigation();
    }
}
