/*
 * Wraps three ARouter navigations into industry library screens. One opens the data home page with
 * no extras; the other two each pass one string extra, a coupon template id or an item id.
 */
package com.galtatec.common.help;

import com.alibaba.android.arouter.launcher.ARouter;

public class IndustryHelp {
    /**
     * 行业数据首页
     */
    public static void startFansLikeListActivity() {
        // This opens the industry data home page route.
        ARouter.getInstance()
                .build("/IndustryLib/IndustryDataHomepageActivity")
                .navigation();
    }

    /**
     * 可参与产品列表
     */
    public static void starAvailableGoodsActivity(String couponProTemplateId) {
        ARouter.getInstance()
                .build("/IndustryLib/AvailableGoodsActivity")
                .withString("couponProTemplateId", couponProTemplateId)
                .navigation();
    }

    /**
     * 行业数据首页-行业详细首页
     */
    public static void starIndustryDetailsPageActivity(String id) {
        ARouter.getInstance()
                .build("/IndustryLib/IndustryDetailsPageActivity")
                .withString("id", id)
                .navigation();
    }
}
