/*
 * Entry point of the device library: init sets up LitePal with the application, stores the host's
 * callback listener, and calls DeviceUtils.getDisplayMetrics with the application. Through the
 * listener, library screens ask the host to share to WeChat, share a device, or open a user's
 * homepage.
 */
package com.torsarex.app.devicelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torsarex.app.devicelib.utils.DeviceUtils;

import org.litepal.LitePalApplication;

public class DeviceLibManager {
    /**
     * Stays null until init runs, so getLibListener returns null before that.
     */
    private static DeviceLibListener libListener;

    public interface DeviceLibListener {

        /**
         * 微信分享
         *
         */
        void shareWeChat(Context context, String activiTitle, String activiContent, String activiUrl, String phoneNumber, String id);

        /**
         * 设备分享
         */
        void shareDevice(Activity context, String deviceId, int shareType, String deviceName, String deviceContent, String devicePhoneNumber, String deviceQrcodeUrl);

         /*
         * 接口回调
         */
        void personalHomepage(Context context, String userID);  // 访问个人主页
    }

    public static void init(Application application, DeviceLibListener listener) {
        LitePalApplication.initialize(application);
         libListener = listener;
        DeviceUtils.getDisplayMetrics(application);
    }

    public static DeviceLibListener getLibListener() {
        return libListener;
    }
}
