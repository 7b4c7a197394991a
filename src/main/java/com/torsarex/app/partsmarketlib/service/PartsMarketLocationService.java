/*
 * Runs a single AMap location fix per start. onStartCommand builds the client once and starts it,
 * and the listener callback turns a successful result into a PartsMarketStorageLocationModel.
 * Either outcome ends the service. Results leave through the default EventBus as EventCenter
 * events, and onBind returns null, so no client can bind.
 */
package com.torsarex.app.partsmarketlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.partsmarketlib.PartsMarketPreferences;
import com.torsarex.app.partsmarketlib.eventbus.PartsMarketEventConstants;
import com.torsarex.app.partsmarketlib.model.PartsMarketStorageLocationModel;

import de.greenrobot.event.EventBus;

/**
 * 配件商城的一次性定位：startService 后定位一次，成功时存进 PartsMarketPreferences 并发
 * 定位成功通知（91000002），失败时发定位失败通知（91000003），然后停止。
 */
public class PartsMarketLocationService extends Service implements AMapLocationListener {

    private AMapLocationClient mLocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The client is created only on the first start; later starts while the service is alive
        // reuse it and simply start it again.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Needed for the address, province, city, district and ad code copied into the model
            // below.
            option.setNeedAddress(true);
            // Makes the client deliver one fix and stop, matching the single callback handled in
            // onLocationChanged.
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
        }
        mLocationClient.startLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 is AMap's success value; a null location or any other code counts as
        // failure and only the fail event is sent.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            PartsMarketStorageLocationModel model = new PartsMarketStorageLocationModel();
            model.setLatitude(amapLocation.getLatitude());
            model.setLongitude(amapLocation.getLongitude());
            model.setAddress(amapLocation.getAddress());
            model.setProvince(amapLocation.getProvince());
            model.setCity(amapLocation.getCity());
            model.setDistrict(amapLocation.getDistrict());
            model.setDistrictCode(amapLocation.getAdCode());
            // The location is saved before the success event is posted, so a subscriber reacting
            // to the event can already read it from PartsMarketPreferences.
            PartsMarketPreferences.setMyLocation(model);
            EventBus.getDefault().post(new EventCenter<Object>(PartsMarketEventConstants.EVENTCODE_PARTS_MARKET_LOCATION_SUCCESS));
        } else {
            EventBus.getDefault().post(new EventCenter<Object>(PartsMarketEventConstants.EVENTCODE_PARTS_MARKET_LOCATION_FAIL));
        }
        // Runs after both outcomes; stopSelf leads to onDestroy, which releases the client through
        // its own onDestroy.
        mLocationClient.stopLocation();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
