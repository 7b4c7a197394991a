/*
 * Runs the check-in screen: it shows an AMap 2D map with a marker at the location stored in
 * IMPreferences, loads the server clock time, allowed range and today's check-in count, and opens
 * the record, detail and location-adjust screens. initViewsAndEvents binds the views, sets up the
 * map, starts LocationService, queries the server and requests fine-location permission. Location
 * results arrive as EventBus events: 6003 stores a PoiItem as the new location and redraws, 111112
 * redraws, and 111113 re-posts request 8001 at most three times and schedules a LocationService
 * restart. Each activity lifecycle step is forwarded to the MapView.
 */
package com.torsarex.app.userlib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.component.extensionFun.DelayedUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserQueryDateModel;
import com.torsarex.app.userlib.utils.UserAMapUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户签到中心页
 */
public class UserSignActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener {

    /**
     * Intent extras saved by getBundleExtras and later handed to bmapView.onCreate.
     */
    private Bundle mBundle;
    private ImageView ivBack;
    public MapView bmapView;
    private RelativeLayout rlRecord;
    private RelativeLayout rlSign;
    private TextView txtPlaceAdjust;
    private TextView txtSignCount;//签到次数
    private TextView txtCurrentTime;
    private TextView txtCurrentStace;
    private TextView txtSignTimeValue;
    private AMap aMap;
    /**
     * Set by initDeviceLocation from the stored location and used to place the marker and camera.
     */
    public LatLonPoint mylatLonPoint = null;
    /**
     * Zoom level passed to moveCamera whenever the marker is redrawn.
     */
    private float cameraZoom = 19;//地图镜头距离

    private DelayedUtils delayedUtils;
    /**
     * While true, the next onResume skips restarting LocationService and then clears the flag. It
     * starts true because initMapView already started the service, and the adjust click sets it
     * again.
     */
    boolean isFristResume=true;
    /**
     * Kept at 50 unless the server returns a positive range, then passed to
     * UserPlaceAdjustActivity.
     */
    private int range=50;//默认50米  接口地方获得

    /**
     * Raw clock time string from the last successful queryDate response.
     */
    private String time="";
    private UserInfoModel userInfoModel;
    /**
     * Captured once in initViewsAndEvents; its year-month is what the record screen receives.
     */
    private Date date;

    /**
     * 启动出入口
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserSignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mBundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_sign_layout;
    }

    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);  //状态栏字体变黑色
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        ivBack = $(R.id.iv_back, this);
        bmapView = $(R.id.bmap_view);
        // Must run before initMapView calls bmapView.getMap, which is why the map setup comes
        // after the view binding.
        bmapView.onCreate(mBundle);
        txtPlaceAdjust = $(R.id.txt_place_adjust, this);

        rlRecord = $(R.id.rl_recoed, this);
        rlSign = $(R.id.rl_sign, this);

        txtSignCount = $(R.id.txt_sign_count);

        txtCurrentTime = $(R.id.txt_current_time);
        txtCurrentStace = $(R.id.txt_current_stace);
        // Device date and time fill the labels until queryDate succeeds and overwrites them with
        // the server clock time.
        txtCurrentTime.setText(TimeUtils.getDate4Y2M2D(TimeUtils.getCurrentTime()));
        txtSignTimeValue = $(R.id.txt_sign_time_value);
        txtSignTimeValue.setText(TimeUtils.getCurrentTime2H2M());

        userInfoModel = UserPreferences.getUserInfo();
        //地图初始化
        initMapView();
        // Asynchronous; the labels and range change only when onSuccess runs.
        queryDate();

        date = new Date(System.currentTimeMillis());
        // Type 4 means a grant calls initMapView again; aMap is already set by then, so that call
        // only restarts LocationService.
        testRequestEach(4, Manifest.permission.ACCESS_FINE_LOCATION);

        // After 3000 ms LocationService is restarted. startDelayed(true) is called on location
        // failure (111113) and startDelayed(false) in onStop.
        delayedUtils = new DelayedUtils(this, 3000L, new DelayedUtils.OnDelayedOverListener() {
            @Override
            public void onDelayedOver() {//3秒后重新定位
                Intent intent=new Intent(UserSignActivity.this, LocationService.class);
                startService(intent);
            }

            @Override
            public void onDelayedCancel() {

            }
        });
    }

    /**
     * Formats with the "yyyy-MM" pattern in the default locale and time zone, giving a year-month
     * string; a null date yields an empty string.
     */
    public static String getDate4YTime(Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            return sdf.format(date);
        } else {
            return "";
        }
    }

    /**
     * 2.高德地图API-1初始化地图控制器对象
     */
    private void initMapView() {
        //地图点击监听
        if (aMap == null) {
            // The aMap null check keeps listener and UI setup to the first call, while the service
            // start below runs on every call.
            aMap = bmapView.getMap();
            aMap.setOnMapClickListener(null);
            aMap.setOnMapLoadedListener(this);
            //设置logo位置
            aMap.getUiSettings().setLogoPosition(0);
            aMap.getUiSettings().setZoomGesturesEnabled(true);//设置地图默认的缩放是否可以手势缩放
            aMap.getUiSettings().setScrollGesturesEnabled(true);//设置地图默认的是否可以手势滑动

            aMap.getUiSettings().setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
            aMap.setOnCameraChangeListener(this);

            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }

        TLog.e("经纬度", "经纬度333：");

        //启动定位服务
        Intent intent=new Intent(UserSignActivity.this, LocationService.class);
        // The service reports back through EventBus, handled in onEventComming.
        startService(intent);

    }

    /**
     * 网络查询日期
     */
    private void queryDate() {
        // With no stored user info the request is skipped and the device-time labels stay.
        if (userInfoModel != null) {
            UserRequestApi.queryDate(userInfoModel.getJtoaUserId(), new BaseRequestApi.ResponseMoldel<UserQueryDateModel>() {
                @Override
                public void onSuccess(UserQueryDateModel userQueryDateModel) {
                    Log.e("1234", "--:" + new Gson().toJson(userQueryDateModel));
                    // The same clock time string is parsed twice, once for the date label and once
                    // for the hour label.
                    txtCurrentTime.setText(TimeUtils.getDate4YBarTime(TimeUtils.StringTo4YDate(userQueryDateModel.getClockTime()).getTime()));
                    txtSignTimeValue.setText(TimeUtils.DateToHourString(TimeUtils.StringToDate4StrikeTime(userQueryDateModel.getClockTime())));
                    time=userQueryDateModel.getClockTime();
                    // A zero or negative range from the server is ignored, so range keeps its
                    // previous value.
                    if(userQueryDateModel.getRange()>0){
                        range=userQueryDateModel.getRange();
                    }
                    // total arrives as a string. "3" shows the signed-three-times text, while "0"
                    // or a negative value shows the not-yet text. A non-numeric value throws, the
                    // exception is swallowed, and the label is left unchanged.
                    try {
                        int total = Integer.parseInt(userQueryDateModel.getTotal());
                        if (total > 0)
                            txtSignCount.setText("今天你已签到" + total + "次");
                        else
                            txtSignCount.setText("今天你还未签到");
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onTokenFail() {

                }
            });


        }


    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Setting the flag stops the onResume after returning from the adjust screen from
        // restarting LocationService. Permission type 5 opens UserPlaceAdjustActivity with the
        // current range on grant.
        if (vId == R.id.txt_place_adjust) {
            isFristResume=true;
            //位置校准
            testRequestEach(5, Manifest.permission.ACCESS_FINE_LOCATION);

        } else if (vId == R.id.rl_recoed) {
            //签到记录  月 日期传值（2018-11）
            SignInRecordActivity.actionStart(mContext,getDate4YTime(date));

        } else if (vId == R.id.rl_sign) {
            //立即签到 (地址)
            SignInDetailsActivity.actionStart(mContext, IMPreferences.getMyLocation());
        }else if (vId == R.id.iv_back) {
            //返回
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
        // The first resume is skipped because initMapView has just started the service.
        if(!isFristResume){
            Intent intent=new Intent(UserSignActivity.this, LocationService.class);
            startService(intent);
        }
        isFristResume=false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapLoaded() {
        // Also invoked directly from the 6003 event handler to redraw after a new location is
        // stored.
        initDeviceLocation();
    }


    private void initDeviceLocation() {

        // Each getMyLocation call reads the stored location again rather than reusing one value.
        if (IMPreferences.getMyLocation() != null)
            TLog.e("经纬度", "经纬度：" + IMPreferences.getMyLocation().getLatitude() + "===" + IMPreferences.getMyLocation().getLongitude());

        // A marker is drawn only when a stored location exists with a non-empty address. Otherwise
        // LocationService is started again, and its result comes back as an event that leads here.
        if (IMPreferences.getMyLocation() != null && !IMPreferences.getMyLocation().getAddress().equals("")) {
            mylatLonPoint = new LatLonPoint(IMPreferences.getMyLocation().getLatitude(), IMPreferences.getMyLocation().getLongitude());
            txtCurrentStace.setText(IMPreferences.getMyLocation().getAddress());

            // Clearing first keeps a single marker on the map after repeated redraws.
            aMap.clear();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(mylatLonPoint.getLatitude(), mylatLonPoint.getLongitude()));
            Marker mLocMarker = aMap.addMarker(markerOptions);
            mLocMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ding_sing));

            // Centers the camera on the marker at cameraZoom (19).
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(mylatLonPoint), cameraZoom));
        }else {
            Intent intent=new Intent(UserSignActivity.this, LocationService.class);
            startService(intent);
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 6003:
                // The 6003 payload is cast to PoiItem, so any other data type under this code
                // would throw ClassCastException.
                PoiItem poiItem = (PoiItem) eventCenter.getData();
                LocationModel locationModel = new LocationModel();
                locationModel.setAddress(poiItem.getTitle());
                locationModel.setCity(poiItem.getCityName());
                locationModel.setCityCode(poiItem.getCityCode());
                locationModel.setLatitude(poiItem.getLatLonPoint().getLatitude());
                locationModel.setLongitude(poiItem.getLatLonPoint().getLongitude());
                locationModel.setProvince(poiItem.getProvinceName());
                locationModel.setDistrict(poiItem.getAdName());
                // The stored location must be written before onMapLoaded, because
                // initDeviceLocation reads it back from IMPreferences.
                IMPreferences.setMyLocation(locationModel);//设置当前最新的位置
                onMapLoaded();
                TLog.e("经纬度", "经纬度222：" +poiItem.getLatLonPoint().getLatitude()+"==="+poiItem.getLatLonPoint().getLongitude());

                break;
            // Location failure. Request 8001 is re-posted only while countFail is below 3, and
            // countFail is never reset in this class. A dot is added to the address once as a
            // retry hint, so "Main St" becomes "Main St." and stays that way. A 3-second restart
            // is scheduled on every failure, and any exception in this branch is swallowed.
            case 111113:
                //位置查询失败（报错，不断刷新）
                try {
                    //最多重发3次定位请求
                    if (countFail < 3) {
                        EventBus.getDefault().post(new EventCenter<>(8001, eventCenter.getData()));
                        countFail++;
                    }
                    String address = txtCurrentStace.getText().toString().trim();
                    if (!TextUtils.isEmpty(address) && !address.contains(".")) {
                        txtCurrentStace.setText(address + ".");
                    }
                    delayedUtils.startDelayed(true);
                } catch (Exception e) {

                }
                break;
            case 111112:
                // Redraws from the location already stored in IMPreferences.
                initDeviceLocation();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending restart from the failure branch is switched off when the screen stops.
        delayedUtils.startDelayed(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // AMap's MapView needs its pause, save and destroy calls forwarded, as done here and in
        // the two methods below.
        bmapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bmapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
    }

    /**
     * Counts re-posted location requests for this activity instance, capped at 3 by the 111113
     * branch.
     */
    int countFail=0;//失败记数

    /**
     * requestEach emits one Permission result per requested permission. On a grant, type 4 sets up
     * the map and any other type opens the adjust screen. If the user denied but can still be
     * asked, the activity finishes. If the user denied and chose never ask again,
     * PermissionsCommonUtils shows a dialog for the given type.
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        if (permission.granted) {
                            //代表已经同意了
                            if (permissionsType == 4) {
                                //实例化定位
                                initMapView();
                            } else {
                                //进入距离校准界面
                                UserPlaceAdjustActivity.actionStart(mContext,range);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，但没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Log.e("permissionsType", "permissionsType2");
                            finish();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Log.e("permissionsType", "permissionsType");
                            PermissionsCommonUtils.showNormalDialog((Activity) mContext, permissionsType);
                        }

                    }

                });
    }

}
