/*
 * Shows a hospital's position on an AMap map next to the user's last stored location, and hands
 * the trip off to an installed external map app. actionStart packs the destination into string
 * extras for the routed activity, getBundleExtras parses them back, and initViewsAndEvents wires
 * the views and the map. Once the map reports it has loaded, initDeviceLocation reads the stored
 * location: if it is available it places both markers; otherwise it shows an error state whose
 * retry starts LocationService. Event 111112 redraws only after such a retry. The navigation
 * buttons build app-specific URIs, converting coordinates with GCJ2BD where the target URI
 * declares bd09ll.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.commonlib.utils.CommonFileUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.ActionSheetDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.widgets.VideoLongDialog;
import com.torsarex.app.userlib.utils.UserAMapUtils;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.service.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 医院导航
 */
public class AskForHelpNavigationLocationActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, AMap.InfoWindowAdapter {
    public TitleBarView mTitleBarView;
    public MultiStateView multiStateView;
    public RelativeLayout rlMapContainer;

    /***
     * 地图导航
     */
    public MapView bmapView;
    public Button btnMapLocation;
    /**
     * Zoom level used by every camera move in this class, for both the initial centering and the
     * toggle button.
     */
    private float cameraZoom = 15.0F;
    /**
     * Set only by a retry click, so that event 111112 redraws the markers only after the user
     * asked for a new location fix.
     */
    private boolean isReposition = false;
    /**
     * Coordinates travel as strings, for example 30.5 becomes "30.5", and getBundleExtras parses
     * them back with Double.parseDouble, so both sides must keep these four keys in step.
     */
    public static void actionStart(Activity context, double doubleLatitude, double doubleLongitude, String title, String
            address) {
        Bundle mBundle = new Bundle();
        mBundle.putString("doubleLatitude", doubleLatitude + "");
        mBundle.putString("doubleLongitude", doubleLongitude + "");
        mBundle.putString("title", title);
        mBundle.putString("address", address);
        ARouter.getInstance().build(
                "/HelpLib/AskForHelpNavigationLocationActivity")
                .with(mBundle)
                .navigation();
    }

    private double doubleLatitude = 0;
    private double doubleLongitude = 0;
    private String title;
    private String address;
    private TextView tv_address_content;
    /**
     * Kept so initViewsAndEvents can pass the same extras bundle to MapView.onCreate.
     */
    private Bundle mBundle;

    @Override
    protected void getBundleExtras(Bundle mBundle) {
        // Double.parseDouble throws if the key is missing (null) or the text is not a number, so
        // callers must come through actionStart or supply the same string keys.
        doubleLatitude = Double.parseDouble(mBundle.getString("doubleLatitude"));
        doubleLongitude = Double.parseDouble(mBundle.getString("doubleLongitude"));
        title = mBundle.getString("title");
        address = mBundle.getString("address");
        this.mBundle = mBundle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_navigation_location;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = $(R.id.titlebar);
        initTitleBar(mTitleBarView, "医院地址", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        multiStateView = $(R.id.multi_state_view);
        rlMapContainer = $(R.id.rl_map_container);
        bmapView = $(R.id.bmap_view);
        tv_address_content = $(R.id.tv_address_content);
        btnMapLocation = $(R.id.btn_map_location, this);
        // The MapView's own lifecycle must start before initMapView calls getMap. It receives the
        // extras bundle stored by getBundleExtras, or null if that was never set.
        bmapView.onCreate(mBundle);
        initMapView();
        // The visible label shows the title extra; the address extra is only shown in the
        // destination marker's info window.
        tv_address_content.setText(title);
        $(R.id.tv_address_navigation, this);
    }

    /**
     * Created once by initMapView and used by initDeviceLocation and the toggle button, both of
     * which run only after the map view exists.
     */
    private AMap aMap;

    private void initMapView() {
        // The null check keeps listeners and UI settings from being applied twice if this is
        // called again.
        if (aMap == null) {
            aMap = bmapView.getMap();
            aMap.setOnMapClickListener(null);
            // Marker placement is deferred to onMapLoaded, so nothing is drawn until the map
            // signals it is ready.
            aMap.setOnMapLoadedListener(this);
            aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            aMap.getUiSettings().setScrollGesturesEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Routes info-window rendering through getInfoWindow and render below, which is how
            // the destination marker shows its address.
            aMap.setInfoWindowAdapter(this);
            aMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // Acts only when isReposition is set. The flag is cleared before redrawing, so
            // repeated 111112 events after one retry trigger a single redraw.
            case 111112:
                if (isReposition) {
                    isReposition = false;
                    initDeviceLocation();
                }
                break;
            case 111113:
                ((TextView) multiStateView.getView(1).findViewById(R.id.errorMsg)).setText(R.string.amap_location_error);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //启动定位服务
                        Intent intent = new Intent(AskForHelpNavigationLocationActivity.this, LocationService.class);
                        startService(intent);
                        isReposition = true;
                    }
                });
                break;
        }
    }

    /**
     * Tracks which point the location button moves to next; it starts true because
     * initDeviceLocation first centers on the destination.
     */
    private boolean isToMyLocation = true;

    /*****
     * ActionSheetDialog 是否展示
     */
    private boolean isActionSheetShow = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            // Stops a second sheet from stacking while one is open. Cancel, the cancel button and
            // picking the item all clear the flag.
            if (isActionSheetShow) return;
            //ActionSheetDialog的使用
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isActionSheetShow = false;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isActionSheetShow = false;
                }
            });
            dialog.addSheetItem("高德地图导航", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    isActionSheetShow = false;
                    if (CommonFileUtils.isInstallDesApp("com.autonavi.minimap")) {
                        // Starting a route needs the stored location with a non-empty address.
                        // Otherwise the user is told the GPS fix failed and no app is launched.
                        if (IMPreferences.getMyLocation() != null && !IMPreferences.getMyLocation().getAddress().equals("")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("androidamap://route?" +
                                            "sourceApplication=" + "com.example.navi" +
                                            "&slat=" + IMPreferences.getMyLocation().getLatitude() + "&slon=" + IMPreferences.getMyLocation().getLongitude() + "&sname=我的位置" +
                                            "&dlat=" + doubleLatitude +
                                            "&dlon=" + doubleLongitude +
                                            "&dname=目的地" +
                                            "&dev=0&m=0&t=2&showType=1"));
                            // Pinning the package makes the intent go to that app instead of any
                            // handler of the URI scheme.
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } else {
                            mToast.showMessage("当前GPS坐标获取失败！", 1000);
                        }
                    } else {
                        mToast.showMessage("你的手机尚未安装高德手机客户端", 1000);
                    }
                }
            });
            dialog.show();
            isActionSheetShow = true;
        } else if (v.getId() == R.id.btn_map_location) {
            // Each press alternates targets: the first press moves to the user's point and the
            // next back to the destination. The flag flips even when the chosen point is still
            // null, in which case the camera does not move.
            if (isToMyLocation) {
                isToMyLocation = false;
                if (mylatLonPoint != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(mylatLonPoint), cameraZoom));
                }
            } else {
                isToMyLocation = true;
                if (destinationLatLonPoint != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(destinationLatLonPoint), cameraZoom));
                }
            }
        } else if (v.getId() == R.id.tv_address_navigation) {
            showMapList();
        }
    }

    @Override
    public void onMapLoaded() {
        // The map only triggers marker placement once it reports it has loaded, so aMap is ready
        // here.
        initDeviceLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the base class teardown runs.
        bmapView.onDestroy();
        super.onDestroy();
    }

    /****
     * 初始化设备定位到我的坐标以及目的地坐标
     */
    public LatLonPoint mylatLonPoint = null;
    public LatLonPoint destinationLatLonPoint = null;

    private void initDeviceLocation() {
        // Success requires the stored location to exist with a non-empty address. Otherwise the
        // error state is shown and no marker is added.
        if (IMPreferences.getMyLocation() != null && !IMPreferences.getMyLocation().getAddress().equals("")) {
            multiStateView.setViewState(0);
            //我的坐标
            mylatLonPoint = new LatLonPoint(IMPreferences.getMyLocation().getLatitude(),
                    IMPreferences.getMyLocation().getLongitude());
            //实例化一个 Marker 对象
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(mylatLonPoint.getLatitude(), mylatLonPoint.getLongitude()));
            // Each successful call adds a fresh pair of markers to the map.
            Marker marker = aMap.addMarker(markerOptions);
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_wodeweizhi));

            destinationLatLonPoint = new LatLonPoint(doubleLatitude, doubleLongitude);
            MarkerOptions markerOptionsDestination = new MarkerOptions();
            markerOptionsDestination.position(new LatLng(destinationLatLonPoint.getLatitude(), destinationLatLonPoint.getLongitude()));
            Marker markerDestination = aMap.addMarker(markerOptionsDestination);
            // The address stored as the marker object becomes the info-window snippet in render; a
            // null or empty address hides that line.
            markerDestination.setObject(address);
            markerDestination.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_red_hole_marker2));
            // Only the destination marker opens its info window here.
            markerDestination.showInfoWindow();
            //地图定位到目标位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(destinationLatLonPoint), cameraZoom));
        } else {
            // The error view is view 1, which holds errorMsg and retry. Its retry starts
            // LocationService, sets isReposition so event 111112 redraws, and switches to view 3
            // with a locating message.
            multiStateView.setViewState(1);
            ((TextView) multiStateView.getView(1).findViewById(R.id.errorMsg)).setText(R.string.amap_location_error);
            ((TextView) multiStateView.getView(1).findViewById(R.id.retry)).setText(R.string.amap_reposition);
            multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //启动定位服务
                    Intent intent = new Intent(AskForHelpNavigationLocationActivity.this, LocationService.class);
                    startService(intent);
                    isReposition = true;
                    multiStateView.setViewState(3);
                    ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.amap_location_ing);
                }
            });
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new layout is inflated for each call and filled by render. Because a non-null view is
        // returned, getInfoContents is not used.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.amap_costomer_location_infor_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    private void render(Marker marker, View view) {
        if (marker == null) return;
        if (view == null) return;
        TextView titleUi = ((TextView) view.findViewById(R.id.txt_title));
        // No marker added in this class sets a title, so this text comes from whatever the marker
        // holds, possibly nothing.
        titleUi.setText(marker.getTitle());
        TextView snippetUi = ((TextView) view.findViewById(R.id.txt_address));
        // The snippet line is shown only when the marker carries a non-empty object; for the
        // destination marker this is the address extra.
        if (marker.getObject() == null || TextUtils.isEmpty(marker.getObject().toString())) {
            snippetUi.setVisibility(View.GONE);
        } else {
            snippetUi.setVisibility(View.VISIBLE);
            snippetUi.setText(marker.getObject().toString());
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        return;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mylatLonPoint != null && destinationLatLonPoint != null) {
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null is acceptable because getInfoWindow already supplies the whole window.
        return null;
    }

    private void showMapList(){
        String[] items = new String[]{"百度地图", "高德地图", "腾讯地图"};
        List<String> mapList = new ArrayList<>();
        // mapList only decides whether any of the three apps is present. Each isInstalled call
        // scans the whole installed-package list again.
        if (isInstalled("com.baidu.BaiduMap")) {
            mapList.add("百度地图");
        }
        if (isInstalled("com.autonavi.minimap")) {
            mapList.add("高德地图");
        }
        if (isInstalled("com.tencent.map")) {
            mapList.add("腾讯地图");
        }

        Log.e("adfasdfa", "asdfasdfasd:" + isInstalled("com.baidu.BaiduMap"));
        Log.e("adfasdfa", "asdfasdfasd:" + isInstalled("com.autonavi.minimap"));
        Log.e("adfasdfa", "asdfasdfasd:" + isInstalled("com.tencent.map"));

        Log.e("adfasdfa", "asdfasdfasd:" + new Gson().toJson(mapList));




        boolean isBaiduNav = isInstalled("com.baidu.BaiduMap");
        boolean isGdNav = isInstalled("com.autonavi.minimap");
        boolean isTencentNav = isInstalled("com.tencent.map");

        if (mapList.size() > 0) {
            // The dialog gets one flag per app. The index it reports maps 1, 2 and 3 to
            // gotoBaiDuMap, gotoGaoDeMap and gotoTencentMap; any other index just dismisses.
            VideoLongDialog.showDialogMap(mContext, isBaiduNav, isGdNav, isTencentNav, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    switch (which) {
                        case 1:
                            gotoBaiDuMap();
                            break;
                        case 2:
                            gotoGaoDeMap();
                            break;
                        case 3:
                            gotoTencentMap();
                            break;
                    }
                }
            });
        } else {
            // With none of the three packages found, only an information dialog is shown, and both
            // of its buttons simply dismiss it.
            UnifiedAlertDialog.showDialog(mContext, "友情提示", "手机内未安装地图软件，暂不能支持导航功能。", 15, "", "", 1, "#4285F5", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void gotoBaiDuMap() {
        // mylatLonPoint is set only when initDeviceLocation succeeded, so without a stored
        // location no route is attempted.
        if (mylatLonPoint == null) {
            mToast.showMessage("当前GPS坐标获取失败！", 1000);
            return;
        }
        // Both ends are converted because the URI declares coord_type=bd09ll, while the points
        // here are in AMap's GCJ-02 coordinates.
        LatLng originLoc = GCJ2BD(new LatLng(mylatLonPoint.getLatitude(), mylatLonPoint.getLongitude()));
        LatLng desLoc = GCJ2BD(new LatLng(doubleLatitude, doubleLongitude));

        // Built as "lat,lon". For example, a converted destination of 30.5006, 114.3065 becomes
        // "30.5006,114.3065".
        String startPos = originLoc.latitude + "," + originLoc.longitude;
        String endPos = desLoc.latitude + "," + desLoc.longitude;
        String s = "baidumap://map/direction?" +
                "origin=" + startPos +
                "&destination=" + endPos +
                "&coord_type=bd09ll" +
                "&src=andr.baidu.openAPIdemo";
        Intent intent = new Intent();
        intent.setData(Uri.parse(s));
        startActivity(intent);
    }

    /**
     * 打开高德地图导航到目的地
     */
    private void gotoGaoDeMap() {
        // Only the destination is sent, so no origin check is needed. Unlike the other two apps,
        // it works even when no location is stored.
        LatLng desLoc = new LatLng(doubleLatitude, doubleLongitude);
        StringBuffer stringBuffer = new StringBuffer("androidamap://" + "navi")
                .append("?sourceApplication=").append(getString(R.string.app_name))
                .append("&lat=").append(desLoc.latitude)
                .append("&lon=").append(desLoc.longitude)
                .append("&dev=0").append("&t=0");
        Intent intent = new Intent();
        // The explicit package and default category send the URI straight to com.autonavi.minimap.
        // If that app is missing, startActivity has no target.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    /**
     * 打开腾讯地图驾车路线规划页面
     */
    private void gotoTencentMap() {
        if (mylatLonPoint == null) {
            mToast.showMessage("当前GPS坐标获取失败！", 1000);
            return;
        }
        // Coordinates are passed without conversion, in the same GCJ-02 form AMap uses.
        LatLng myLoc = new LatLng(mylatLonPoint.getLatitude(), mylatLonPoint.getLongitude());
        LatLng desLoc = new LatLng(doubleLatitude, doubleLongitude);
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan").append("?type=drive")
                .append("&fromcoord=").append(myLoc.latitude).append(",").append(myLoc.longitude)
                .append("&tocoord=").append(desLoc.latitude).append(",").append(desLoc.longitude)
                .append("&referer=你的key");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    private boolean isInstalled(String packageName) {
        PackageManager manager = getPackageManager();
        // Flag 0 asks for basic package info only. A linear scan then compares each package name
        // exactly.
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (info.packageName.equals(packageName))
                    return true;
            }
        }
        return false;

    }

    /**
     * Equals pi times 3000/180, about 52.36. gd2bd multiplies its sine and cosine arguments by it,
     * while GCJ2BD and BD2GCJ use pi.
     */
    private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Same shape as GCJ2BD but takes a LatLonPoint and uses x_pi inside the trigonometric terms.
     * It therefore gives a slightly different result for the same point.
     */
    public static LatLng gd2bd(LatLonPoint latLonPoint) {
        double gd_lon = latLonPoint.getLongitude();
        double gd_lat = latLonPoint.getLatitude();
        double x = gd_lon, y = gd_lat;
        // Treats (lon, lat) as a plane point. z is its distance from the origin plus a small sine
        // term, and theta is its angle plus a small cosine term; the result is then shifted by
        // fixed offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    // 百度坐标系 (BD-09) 、gcj02 与百度坐标系的转换算法
    public static LatLng BD2GCJ(LatLng bdLoc) {
        // Reverses GCJ2BD's steps in opposite order: the fixed offsets are removed first, then the
        // small radius and angle terms are subtracted.
        double x = bdLoc.longitude - 0.0065D;
        double y = bdLoc.latitude - 0.006D;
        double z = Math.sqrt(x * x + y * y) - 2.0E-5D * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 3.0E-6D * Math.cos(x * pi);
        double gcj_lon = z * Math.cos(theta);
        double gcj_lat = z * Math.sin(theta);
        return new LatLng(gcj_lat, gcj_lon);
    }

    /**
     * Static field initialization order does not matter here, because BD2GCJ above reads pi only
     * when called.
     */
    private static final double pi = 3.1415926535897932384626;

    public static LatLng GCJ2BD(LatLng gcjLoc) {
        double x = gcjLoc.longitude, y = gcjLoc.latitude;
        // Worked case: for lon 0, lat 0, z is 0 and theta is 0.000003, so the result is lat 0.006,
        // lon 0.0065. These are the fixed offsets alone.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }
}
