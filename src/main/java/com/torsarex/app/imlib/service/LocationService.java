/*
 * Gets one AMap location fix, saves it and reports the outcome, then shuts itself down. The
 * service is started, not bound. onStartCommand builds the location client and its options once,
 * then starts locating on every start request. The SDK calls back into onLocationChanged, which
 * saves a good result to IMPreferences or posts a failure event, then stops scanning and calls
 * stopSelf. onDestroy then releases the client.
 */
package com.torsarex.app.imlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;

import de.greenrobot.event.EventBus;

public class LocationService extends Service implements AMapLocationListener {

    private String TAG = "LocationService";
    /**
     * Created lazily on the first start command and set back to null in onDestroy. onStartCommand,
     * stopScanLocation and onDestroy all share it.
     */
    public AMapLocationClient mLocationClient = null; //定位发起端
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later startService calls reuse the same client and options, but startLocation below
        // still runs on each call, so each call asks for a new fix.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);//初始化AMapLocationClient
            mLocationClient.setLocationListener(this);

            mLocationOption = new AMapLocationClientOption();//初始化AMapLocationClientOption对象
            //高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            //关闭定位缓存
            if (mLocationOption.isLocationCacheEnable()) {
                // Caching is turned off so each run asks for a fresh position instead of a stored
                // one.
                mLocationOption.setLocationCacheEnable(false);
            }
            if (mLocationOption.isOnceLocationLatest()) {
                mLocationOption.setOnceLocationLatest(true);
            }
            //设置是否强制刷新WIFI
            mLocationOption.setWifiActiveScan(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(false);
            //单位是毫秒
            mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        mLocationClient.startLocation();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 停止扫描
     */
    public void stopScanLocation() {
        // Assumes the client exists. It is only called from onLocationChanged, which the SDK fires
        // after onStartCommand has created the client.
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            // Setting the field to null lets a later start command build a new client.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A non-null result with error code 0 counts as success. Every other case, including a
        // null result, goes to the failure branch.
        if (null != location
                && location.getErrorCode() == 0) {
            //有了经纬度信息
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // A fix whose latitude or longitude is exactly zero is ignored. Nothing is saved, no
            // event is posted, and the service keeps running.
            if(latitude!=0&&longitude!=0) {
                Log.v(TAG, location.getCity() + " 0 "
                        + location.getDistrict() + " 1 "
                        + location.getStreet() + " 2 "
                        + location.getProvince() + " 3 "
                        + location.getProvider() + " 4 "
                        + location.getAddress());
                // The fix is stored in IMPreferences before the success event is posted, so
                // subscribers can read it at once.
                LocationModel myLocation = new LocationModel();
                myLocation.setLatitude(latitude);
                myLocation.setLongitude(longitude);
                myLocation.setAddress(location.getAddress());
                myLocation.setDistrict(location.getDistrict());
                myLocation.setCity(location.getCity());
                myLocation.setCityCode(location.getCityCode());
                myLocation.setProvince(location.getProvince());
                //保存定位数据
                IMPreferences.setMyLocation(myLocation);
                //保存完毕之后，发送定位成功事件
                EventBus.getDefault().post(new EventCenter(111112, location));
                //停止扫描
                stopScanLocation();
                //自我销毁
                stopSelf();
            }
        }else{//定位失败，发送消息
            // The failure event carries the raw result, which may be null, so subscribers must
            // check it.
            EventBus.getDefault().post(new EventCenter(111113, location));
            //停止扫描
            stopScanLocation();
            //自我销毁
            stopSelf();
        }
    }
}
