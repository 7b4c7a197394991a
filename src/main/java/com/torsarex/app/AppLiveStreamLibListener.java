/*
 * Bridges the live-stream module to app screens. Banner taps dispatch by link type, and live
 * courses and series rooms open H5 pages built on BASE_SERVER_H5, the same addresses the
 * technician listener reaches. A successful subscription shows a one-button dialog, and each
 * search entry opens the common search page with its own search type.
 */
package com.torsarex.app;

import android.content.Context;
import android.text.TextUtils;

import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.ui.activity.SeriesBroadcastRoomListActivity;

/**
 * 直播组件的应用侧监听：直播详情、系列直播间是 H5 页（与首页 banner 的直播跳转同一地址），
 * 订阅提醒弹框，系列直播间列表与搜索。
 */
public class AppLiveStreamLibListener implements LiveStreamLibManager.LiveStreamLibListener {

    /** banner 跳转：29 直播课程，30 系列直播，其余带网页地址的打开网页 */
    @Override
    public void bannerJump(Context context, String linkedId, int linkedType, String linkedUrl, String name) {
        // For example, type 29 with id "12" opens BASE_SERVER_H5 + "pay/liveDetail.html?id=12".
        // Any other type with an empty linkedUrl does nothing.
        if (linkedType == 29) {
            liveDetailsJump(context, linkedId);
        } else if (linkedType == 30) {
            liveSeriesRoomJump(context, linkedId);
        } else if (!TextUtils.isEmpty(linkedUrl)) {
            WebActivity.actionStart(context, linkedUrl);
        }
    }

    /** 订阅成功后的提醒 */
    @Override
    public void liveAlrtDiaglogJump(Context context, String content) {
        // A new dialog is built on every call and only shown, with no reference kept, so the
        // confirm button is its only control.
        final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("订阅成功").setContentText(content).setConfirmText("知道了");
        dialog.show();
    }

    @Override
    public void liveBroadcastJump(Context context) {
        SeriesBroadcastRoomListActivity.actionStart(context);
    }

    @Override
    public void liveDetailsJump(Context context, String liveId) {
        // liveId is appended without encoding, so it must already be a plain query value.
        WebActivity.actionStart(context, BaseRequestConst.BASE_SERVER_H5 + "pay/liveDetail.html?id=" + liveId);
    }

    /** 直播搜索入口：全局搜索页 */
    @Override
    public void liveSerachJump(Context context) {
        // The two overloads differ only in search type and keyword: "live_home" with an empty
        // keyword here, and "live_broadcast" with the current name below.
        CommonLibManager.getLibListener().targetOnlySearchPage(context, "live_home", "", null);
    }

    /** 系列直播间结果页的搜索按钮：搜索页，带上当前关键字 */
    @Override
    public void liveSerachJump(Context context, String name) {
        CommonLibManager.getLibListener().targetOnlySearchPage(context, "live_broadcast", name, null);
    }

    @Override
    public void liveSeriesRoomJump(Context context, String liveSerialId) {
        WebActivity.actionStart(context, BaseRequestConst.BASE_SERVER_H5 + "pay/seriesLive.html?id=" + liveSerialId);
    }
}
