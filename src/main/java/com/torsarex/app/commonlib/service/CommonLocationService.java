/*
 * Runs a single AMap location fix as a started service. onStartCommand builds the client and its
 * options once, then starts locating, and the SDK reports the result to onLocationChanged. A
 * usable fix is written to CommonPreferences and an EventCenter with code 85000008 is posted. A
 * null or error result posts code 85000009 instead. In both of those cases the service stops
 * locating and then stops itself.
 */
package com.torsarex.app.commonlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torsarex.app.commonlib.CommonPreferences;
import com.torsarex.app.commonlib.model.CommonStorageLocationModel;
import com.torsarex.app.frameworklib.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

public class CommonLocationService extends Service implements AMapLocationListener {

    private String TAG = "LocationService";

    /**
     * Created lazily in onStartCommand and released in onDestroy; stopScanLocation needs it to be
     * non-null.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;//高德地图API的两步骤

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }


    /**
     * 当通过startService()的方式启动Service后，这个生命周期方法会被调用。这里，我们初始化定位以及必要的参数
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The client is built only on the first start, so later starts reuse it with the same
        // options and simply call startLocation again.
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(this);
            //回调监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置只定位一次
            mLocationOption.setOnceLocation(true);
            //已开启获取最新定位结果时，保持开启
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            //设置强制刷新WIFI
            mLocationOption.setWifiActiveScan(true);

            //设置不允许模拟位置
            mLocationOption.setMockEnable(false);
            //定位间隔，单位是毫秒
            mLocationOption.setInterval(2000);
            // Options are applied before the first startLocation below, so the first fix already
            // uses high accuracy, address lookup and single-shot mode.
            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.startLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 停止扫描
     */

    public void stopScanLocation() {
        // Dereferences the client without a check, so it must only run after onStartCommand has
        // created it.
        mLocationClient.stopLocation();
    }

    /**
     * 当Service不再使用了，这个生命周期方法会被调用
     */
    @Override
    public void onDestroy() {
        // Guarded because onDestroy can run before any start command has created the client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }


    /**
     * 地图定位回调方法。定位成功时保存定位的相关信息，失败时通知定位失败
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        //定位成功回调信息，设置相关消息
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // Reached only when the SDK reports error code 0, which is the success path here.
            double lat = amapLocation.getLatitude();
            double lng = amapLocation.getLongitude();
            // If either coordinate is exactly 0, nothing is stored or posted and neither stop call
            // below runs.
            if (lat != 0 && lng != 0) {
                Log.v(TAG, amapLocation.getCity() + " 0 " + amapLocation.getDistrict() + " 1 "
                        + amapLocation.getStreet() + " 2 " + amapLocation.getProvince() + " 3 " + amapLocation.getProvider()
                        + " 4 " + amapLocation.getAddress());
                CommonStorageLocationModel commonStorageLocationModel = new CommonStorageLocationModel();
                commonStorageLocationModel.setLatitude(lat);
                commonStorageLocationModel.setLongitude(lng);
                commonStorageLocationModel.setAddress(amapLocation.getAddress());
                commonStorageLocationModel.setDistrict(amapLocation.getDistrict());
                commonStorageLocationModel.setCity(amapLocation.getCity());
                commonStorageLocationModel.setCityCode(amapLocation.getCityCode());
                commonStorageLocationModel.setProvince(amapLocation.getProvince());
                // The stored model holds only coordinates plus address, district, city, city code
                // and province; street and provider are logged but not kept.
                CommonPreferences.setMyLocation(commonStorageLocationModel);

                EventBus.getDefault().post(new EventCenter<Object>(85000008));
                stopScanLocation();
                stopSelf();
            }
        } else {
            // Also taken when amapLocation is null, so receivers of code 85000009 get no location
            // data.
            EventBus.getDefault().post(new EventCenter<Object>(85000009));
            stopScanLocation();
            stopSelf();
        }

    }

}
