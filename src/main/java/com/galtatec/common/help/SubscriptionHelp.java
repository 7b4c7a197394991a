/*
 * Static launchers for subscription screens: each builds an ARouter route, attaches String or int
 * extras under fixed keys, and starts the screen without a result. The key names must match what
 * each target reads.
 */
package com.galtatec.common.help;

import com.alibaba.android.arouter.launcher.ARouter;

public class SubscriptionHelp {
    /**
     * 粉丝点赞
     * @param subId
     * @param subTitle
     * @param index
     */
    public static void startFansLikeListActivity(String subId, String subTitle ,int index,String fansNum,String likeNum) {
        // fansNum and likeNum go as Strings while index is an int, so the counts arrive exactly as
        // the caller formatted them.
        ARouter.getInstance()
                .build("/TechnicianLib/FansLikeListActivity")
                .withString("subId", subId)
                .withString("subTitle", subTitle)
                .withString("fansNum", fansNum)
                .withString("likeNum", likeNum)
                .withInt("index", index)
                .navigation();
    }
    /**
     * 公司粉丝
     * @param subId
     * @param subTitle
     * @param cId
     * @param subIndex
     */
    public static void startSubscriptionFansListActivity(String subId, String subTitle,String cId ,String subIndex) {
        // subIndex is a String here, unlike the int index of the fans-and-likes launcher.
        ARouter.getInstance()
                .build("/TechnicianLib/SubscriptionFansListActivity")
                .withString("subId", subId)
                .withString("subTitle", subTitle)
                .withString("cId", cId)
                .withString("subIndex", subIndex)
                .navigation();
    }
    /**
     * 启动老师个人主页
     */
    public static void startTechPersonalHomePageActivity(String subscribeId) {
        // subscribeId is the only extra.
        ARouter.getInstance()
                .build("/TechnicianLib/TechPersonalHomePageActivity")
                .withString("subscribeId", subscribeId)
                .navigation();
    }
}
