/*
 * Two static launchers open the sign-in home and sign-in list screens by ARouter path, passing no
 * extras and expecting no result.
 */
package com.galtatec.common.help;

import com.alibaba.android.arouter.launcher.ARouter;

public class SignHelp {
    /**
     * 启动签到主页
     */
    public static void startSignHomeActivity() {
        ARouter.getInstance()
                .build("/TechnicianLib/SignHomeActivity")
                .navigation();
    }
    /**
     * 启动签到列表
     */
    public static void startSignListActivity() {
        ARouter.getInstance()
                .build("/TechnicianLib/SignListActivity")
                .navigation();
    }
}
