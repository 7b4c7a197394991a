/*
 * Opens the researcher zone screen by its ARouter path, with no extras and no result.
 */
package com.galtatec.common.help;

import com.alibaba.android.arouter.launcher.ARouter;

public class ResearcherHelp {
    /**
     * 启动学术主页
     */
    public static void startResearcherZoneActivity() {
        ARouter.getInstance()
                .build("/TechnicianLib/ResearcherZoneActivity")
                .navigation();
    }
}
