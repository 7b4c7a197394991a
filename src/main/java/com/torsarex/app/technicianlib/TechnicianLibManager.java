/*
 * Keeps one static listener that init sets and getLibListener returns, so any caller in the
 * process reaches the same callback object. The nested interface groups the callbacks that object
 * must supply: screen jumps, search history, user info refresh and an HttpProxyCacheServer for
 * cached video playback.
 */
package com.torsarex.app.technicianlib;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class TechnicianLibManager {

    /**
     * Static and unsynchronized, so every caller shares one value, and a later init replaces the
     * earlier listener.
     */
    private static TechnicianLibListener libListener;

    /**
     * Only the listener is stored; the application argument is not kept.
     */
    public static void init(Application application, TechnicianLibListener listener) {
        libListener = listener;
    }
    public interface TechnicianLibListener {
        void YiJianBrandJump(Context context, int brandId, String brandName, String brandUrl, String brandTypewbUrl, String brandShopwbUrl);
        void jumpModel(Context context, int param, String parmName);
        void jumpModel(Context context, int param);
        void homeModeljump(Context context,String modelCode,String modelName,Object message);
        void menuModeljump(Context context,String modelCode,String modelName,Object message);
        void scbscribeDirect(Context context,String modelCode,String modelName,Object message);
        void history_Search_Page(Context context, int tag, String name,String page,String... module);
        void setUserInfo();
        void homeModelIdJump(Context context,String id,String name,String modelCode,String modelVersion,String clickId,String clickTitle,String properties,Object message);
        void bannerModeljump(Context context,String modelCode,int direct,String directName,String directUrl);
        HttpProxyCacheServer getProxy(Context applicationContext);
    }

    /**
     * Returns null until init has run, so callers must check or call init first.
     */
    public static TechnicianLibListener getLibListener() {
        return libListener;
    }
}
