/*
 * Opens the series live-broadcast room list through a fixed ARouter path, with no extras.
 */
package com.galtatec.common.help;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 视频直播
 */
public class LiveHelp {

    //系列直播页面
    public static void startSeriesBroadcastRoomListActivity() {
        ARouter.getInstance().build("/LiveStreamLib/SeriesBroadcastRoomListActivity").navigation();
    }

}
