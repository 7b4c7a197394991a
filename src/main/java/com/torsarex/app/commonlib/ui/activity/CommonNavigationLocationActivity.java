/*
 * Shows a destination on an AMap 2D map next to the user's last stored position, and can hand a
 * route to the AMap navigation app. actionStart packs the coordinates as strings into a bundle,
 * and getBundleExtras parses them back. initViewsAndEvents creates the MapView from that bundle
 * and configures the map once. When the map reports it has loaded, initMyLocation reads the
 * location stored in CommonPreferences. If that location is usable, it places both markers and
 * centres on the destination; otherwise it shows an error state whose retry starts
 * CommonLocationService. Later location results arrive as EventBus events, and isReposition
 * decides whether a success redraws the map.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.torsarex.app.commonlib.CommonPreferences;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.service.CommonLocationService;
import com.torsarex.app.commonlib.utils.CommonAMapUtils;
import com.torsarex.app.commonlib.utils.CommonFileUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.ActionSheetDialog;

/**
 * 页面功能描述：高德导航 位置定位
 */

public class CommonNavigationLocationActivity extends BaseActivity implements View.OnClickListener,AMap.OnMapLoadedListener,AMap.OnCameraChangeListener,AMap.InfoWindowAdapter {
    public TitleBarView mTitleBarView;
    public MultiStateView multiStateView;//地图容器，网络加载容器
    public RelativeLayout rlMapContainer;//地图容器
    public MapView bmapView;//地图
    public Button btnMapLocation;//地图当前位置按钮
    /**
     * Zoom level used for every camera move: the initial centring in initMyLocation and each press
     * of the location button.
     */
    private float cameraZoom=19;//地图默认放大级别
    private Bundle mBundle;
    private AMap aMap;
    /**
     * Set true only by the retry handlers. While it is true, a location success event redraws the
     * map and a failure event switches to the error view.
     */
    private boolean isReposition = false;//是否在定位
    private double doubleLatitude = 0; // 纬度
    private double doubleLongitude = 0; // 经度
    private String title;
    private String address;
    /**
     * Stays null until initMyLocation succeeds. The location button and onCameraChangeFinish test
     * for null before using it, as they do for destinationLatLonPoint.
     */
    public  LatLonPoint mylatLonPoint=null;
    public LatLonPoint destinationLatLonPoint=null;
    private TextView tv_address_title;
    private RelativeLayout rl_daohang_btn;
    /**
     * Chooses where the next press of the location button goes: true means the user's position,
     * false means the destination. It starts true because the camera first opens on the
     * destination.
     */
    private boolean isToMyLocation=true;
    /**
     * Stops a second action sheet from stacking on the first. It is set after show() and cleared
     * when the sheet is cancelled or an item is chosen.
     */
    private boolean isActionSheetShow= false;// ActionSheet是否显示


    /**
     * Coordinates travel as strings built by concatenation, so 31.23 becomes "31.23", and
     * getBundleExtras turns them back into doubles. The route is opened by its ARouter path.
     */
    public static void actionStart(Activity activity,double doubleLatitude,double doubleLongitude,String title,String address) {
        Bundle b = new Bundle();
        b.putString("doubleLatitude", doubleLatitude+"");
        b.putString("doubleLongitude", doubleLongitude+"");
        b.putString("title", title);
        b.putString("address", address);
        ARouter.getInstance().build("/CommonLib/CommonNavigationLocationActivity").with(b).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The bundle must carry both coordinate keys. A missing key yields null, and
        // Double.parseDouble then throws.
        doubleLatitude = Double.parseDouble(extras.getString("doubleLatitude"));
        doubleLongitude = Double.parseDouble(extras.getString("doubleLongitude"));
        title = extras.getString("title");
        address = extras.getString("address");
        // Kept so initViewsAndEvents can pass the same bundle to bmapView.onCreate.
        mBundle=extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_navigation_location;
    }



    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = (TitleBarView) $(R.id.titlebar);
        tv_address_title=(TextView)$(R.id.tv_address_title);
        rl_daohang_btn=(RelativeLayout)$(R.id.rl_daohang_btn);
        mTitleBarView.setRightVisibility(View.VISIBLE);

        initTitleBar(mTitleBarView, "会议地址", true);
        multiStateView =(MultiStateView)$(R.id.multi_state_view);
        rlMapContainer=(RelativeLayout)$(R.id.rl_map_container);
        bmapView =(MapView)$(R.id.bmap_view);
        btnMapLocation =$(R.id.btn_map_location,this);
        // The MapView gets its onCreate call here, before initMapView asks it for the map.
        bmapView.onCreate(mBundle);
        rl_daohang_btn.setOnClickListener(this);
        tv_address_title.setText(address);
        initMapView();
    }


    /**
     * The null check makes the setup run once. The built-in zoom controls and my-location layer
     * are turned off because positions come from the stored location and the custom button. The
     * activity registers itself as the load, camera and info-window listener.
     */
    private void initMapView(){
        if (aMap==null) {
            aMap =bmapView.getMap();
            aMap.setOnMapClickListener(null);
            aMap.setOnMapLoadedListener(this);//地图监听
            aMap.getUiSettings().setLogoPosition(0);
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            aMap.getUiSettings().setScrollGesturesEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // With the activity as adapter, getInfoWindow supplies the whole window for each
            // marker.
            aMap.setInfoWindowAdapter(CommonNavigationLocationActivity.this);
            aMap.setMyLocationEnabled(false);
        }
    }

    /**
     * EventBus分发值
     * @param event
     */
    @Override
    protected void onEventComming(EventCenter event) {
        super.onEventComming(event);
        // The codes follow the labels in their comments. On success the map is redrawn only while
        // a retry is pending, and the flag is cleared first so one retry gives one redraw.
        switch (event.getEventCode()){
            case 85000008://定位成功
                if(isReposition){//在定位状态
                    isReposition=false;
                    initMyLocation();
                }
                break;
            case 85000009://定位失败
                if(isReposition){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
                ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.common_amap_location_error);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(CommonNavigationLocationActivity.this, CommonLocationService.class);//定位服务
                        startService(intent);
                        // Arms the success branch above so the next location event redraws the
                        // map.
                        isReposition=true;
                    }
                });
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_daohang_btn){//导航
            // Repeat taps are ignored while the sheet is open.
            if(isActionSheetShow){
                return;
            }
            ActionSheetDialog dialog=null;
            dialog= new ActionSheetDialog(this).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            // Both callbacks passed here clear the flag, so the sheet can be opened again after it
            // is dismissed.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    isActionSheetShow=false;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isActionSheetShow=false;
                }
            });


            dialog.addSheetItem("高德地图导航", ActionSheetDialog.SheetItemColor.Blue , new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    isActionSheetShow=false;
                    // The AMap app must be installed. The start point is the stored location and
                    // is accepted only if its address is non-empty, the same test initMyLocation
                    // uses.
                    if(CommonFileUtils.isInstallDesApp("com.autonavi.minimap")){//安装高德导航客户端
                        if(CommonPreferences.getMyLocation()!=null&&!CommonPreferences.getMyLocation().getAddress().equals("")){
                            // The start point comes from CommonPreferences and the end point from
                            // this screen's extras. setPackage pins the intent to the AMap app so
                            // no other handler receives it.
                            Intent intent = new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("androidamap://route?sourceApplication=com.lottoxinyu.triphare&" + "slat="
                                            + CommonPreferences.getMyLocation().getLatitude() + "&slon="
                                            + CommonPreferences.getMyLocation().getLongitude() + "&sname="
                                            + "我的位置" + "&dlat="
                                            + doubleLatitude + "&dlon="
                                            + doubleLongitude + "&dname="
                                            + "目的地" + "&dev=" + 0
                                            + "&m=" + 0 + "&t=" + 2+"&showType=1"));
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        }else{
                            mToast.showMessage("当前GPS坐标获取失败！",1000);
                        }

                    }else{
                        mToast.showMessage("你的手机尚未安装高德手机客户端",1000);
                    }
                }
            });
            dialog.show();
            // Set after show() so taps that arrive while the sheet is open hit the guard above.
            isActionSheetShow=true;
        }else if(v.getId()==R.id.btn_map_location){
            // The toggle flips even when the target point is still null. In that case the camera
            // stays put, and the next press tries the other point.
            if(isToMyLocation){//当前位置
                isToMyLocation=false;
                if(mylatLonPoint!=null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CommonAMapUtils.convertToLatLng(mylatLonPoint), cameraZoom));
                }
            }else{//会议地址
                isToMyLocation=true;
                if(destinationLatLonPoint!=null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CommonAMapUtils.convertToLatLng(destinationLatLonPoint), cameraZoom));
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if(mylatLonPoint!=null&&destinationLatLonPoint!=null){//已经定位到地址
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each call and filled by render.
        View infoWindow = getLayoutInflater().inflate(R.layout.common_amap_costomer_location_infor_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowindow视窗
     */
    private void render(Marker marker, View view) {
        if(marker!=null&&view!=null) {
            TextView tvTitle = ((TextView) view.findViewById(R.id.txt_title));
            tvTitle.setText(marker.getTitle());
            TextView tvAddress = ((TextView) view.findViewById(R.id.txt_address));
            // The destination marker carries the address as its object. Markers without an object,
            // such as the user's marker, show an empty address line.
            tvAddress.setText(marker.getObject()!=null?marker.getObject().toString():"");
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapLoaded() {
        // The first placement of markers waits until the map has finished loading.
        initMyLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded to it, here and in the
        // overrides below.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
     * 初始化我的位置
     */
    private void initMyLocation(){
        // A stored location whose address is empty is treated as no fix and takes the error
        // branch.
        if(CommonPreferences.getMyLocation()!=null&&!CommonPreferences.getMyLocation().getAddress().equals("")){//定位成功
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mylatLonPoint=new LatLonPoint(CommonPreferences.getMyLocation().getLatitude(), CommonPreferences.getMyLocation().getLongitude());
            MarkerOptions options=new MarkerOptions();
            options.position(new LatLng(mylatLonPoint.getLatitude(),mylatLonPoint.getLongitude()));
            Marker myPosition=aMap.addMarker(options);
            // The icon is set on the marker after it has been added, rather than through the
            // options.
            myPosition.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.common_map_wodeweizhi));

            destinationLatLonPoint=new LatLonPoint(doubleLatitude, doubleLongitude);
            MarkerOptions options2=new MarkerOptions();
            options2.position(new LatLng(destinationLatLonPoint.getLatitude(),destinationLatLonPoint.getLongitude()));
            Marker myDestination=aMap.addMarker(options2);
            myDestination.setTitle(title);
            myDestination.setObject(address);
            myDestination.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.common_amap_red_hole_marker));
            // Opens the destination's info window right away, which calls getInfoWindow and render
            // to show the title and address.
            myDestination.showInfoWindow();
            // The camera opens on the destination rather than on the user, which matches
            // isToMyLocation starting true.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CommonAMapUtils.convertToLatLng(destinationLatLonPoint), cameraZoom));
        }else{//定位失败
            // Error state with its retry button relabelled as a reposition action. The retry
            // listener below restarts the location service.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.common_amap_location_error);
            ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)).setText(R.string.common_amap_reposition);
            multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(CommonNavigationLocationActivity.this, CommonLocationService.class);//定位服务
                    startService(intent);
                    isReposition=true;
                    // Shows the loading state with a locating message until onEventComming
                    // receives a success or failure event.
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.common_amap_location_ing);
                }
            });
        }
    }

}
