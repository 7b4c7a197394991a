package com.torsarex.app;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.devicelib.DeviceLibManager;
import com.torsarex.app.utils.ShareLibManager;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * 设备管理组件的应用侧监听：邀请加入设备协作发到微信好友（图片是本地保存的二维码图），设备分享弹出分享面板，
 * 个人主页走 IM 的好友资料页路由（与维修求助的用户主页相同）。
 */
public class AppDeviceLibListener implements DeviceLibManager.DeviceLibListener {

    @Override
    public void shareWeChat(Context context, String activiTitle, String activiContent, String activiUrl, String phoneNumber, String id) {
        // activiUrl is the saved picture, phoneNumber the invitation link (as the screens pass them)
        ShareLibManager.getInstance().OneKeyShare((Activity) context, Wechat.NAME, id, activiTitle, activiContent, activiUrl, phoneNumber, null);
    }

    @Override
    public void shareDevice(Activity context, String deviceId, int shareType, String deviceName, String deviceContent, String devicePhoneNumber, String deviceQrcodeUrl) {
        // devicePhoneNumber is the device's picture, deviceQrcodeUrl the device page's link
        ShareLibManager.getInstance().OneKeyShare(context, null, deviceId, deviceName, deviceContent, devicePhoneNumber, deviceQrcodeUrl, null);
    }

    @Override
    public void personalHomepage(Context context, String userID) {
        ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", userID).navigation(context);
    }
}
