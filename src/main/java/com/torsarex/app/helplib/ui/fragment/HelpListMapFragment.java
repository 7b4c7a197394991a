/*
 * Shows repair requests near the user both as a paged pull-to-refresh list and as markers on an
 * AMap 2D map. The user's location is read from IMPreferences, either when the map finishes
 * loading or on an event-bus event. Once it is known, updateMapLocationAndLoadListStart centres
 * the camera, redraws the user's marker and starts a page-1 load, which reaches loadData through
 * the helper's loadListData callback. A page-1 response replaces every request marker, while later
 * pages only extend the list. Reload events that arrive while the fragment is hidden are deferred
 * through needUpdate until it becomes visible again.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.ListRepairModel;
import com.torsarex.app.helplib.model.RepairModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSearchActivity;
import com.torsarex.app.helplib.ui.adapter.HelpListAdapter;
import com.torsarex.app.userlib.utils.UserAMapUtils;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.imlib.service.LocationService;

import java.util.ArrayList;
import java.util.List;

public class HelpListMapFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Read from the arguments in initViewsAndEvents and passed on to both getHelpList and
     * HelpSearchActivity.
     */
    int operflag = 0;//0=全部1=点名2=我维修
    /**
     * Every list request asks the server for this many items per page.
     */
    int pageSize = 20;
    /**
     * Set when a reload event arrives while the fragment is not visible to the user; onUserVisible
     * performs the reload and clears it.
     */
    boolean needUpdate = false;
    RelativeLayout rlMapContainer;
    Button btnMapLocation;
    MapView mapView;
    View linLocationRetry;
    TextView textLocationRetry;
    /**
     * Stores operflag in the arguments Bundle so it survives fragment recreation;
     * initViewsAndEvents reads it back.
     */
    public static HelpListMapFragment newInstance(int operflag){
        HelpListMapFragment fragment = new HelpListMapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operflag", operflag);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_help_qiangxiu;
    }
    @Override
    protected void initViewsAndEvents() {
        // Requires the fragment to be built through newInstance; without arguments getArguments()
        // returns null.
        operflag = getArguments().getInt("operflag");
        /**
         * 初始化View
         */
        rlMapContainer = (RelativeLayout) $(R.id.rl_map_container);
        // Passing this registers the fragment itself as the click listener, so taps land in
        // onClick below.
        btnMapLocation = $(R.id.btn_map_location,this);
        mapView = $(R.id.mapView);
        linLocationRetry = $(R.id.linLocationRetry);
        textLocationRetry = $(R.id.textLocationRetry);
        initRecyclerView();
        // A retry only restarts LocationService; the retry row is hidden or shown again in
        // onEventComming when location events arrive.
        linLocationRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textLocationRetry.setText("定位中");
                actionStartService();
            }
        });
        // Search is blocked until a location is known, because HelpSearchActivity is started with
        // the current latitude and longitude.
        $(R.id.ll_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(myLocation!=null){
                    HelpSearchActivity.actionStart(mContext,operflag,myLocation.getLatitude(),myLocation.getLongitude());
                }
                else{
                    mToast.showMessage("请先进行定位，在进行搜索",1000);
                }
            }
        });

    }
    /**
     * 初始化RecyclerView
     */
    PullRefreshAndLoadMoreHelper mPLHelper;

    /**
     * Must run before any load: loadData and the event handlers all use mPLHelper, which is
     * created only here.
     */
    public void initRecyclerView() {
        MultiStateView multiStateView = $(R.id.multiStateView);
        PtrFrameLayout ptrFrameLayout = $(R.id.ptrFrame);
        RecyclerView recyclerView = $(R.id.recyclerView);
        mAdapter = new HelpListAdapter(mContext);
        mAdapter.setListener(new HelpListAdapter.OnHelpListAdapterListener() {
            public void OnItemClickListener(RepairModel repairModel) {
                if(repairModel.getSolutionid()==null || repairModel.getSolutionid().equals("0")){
                    //此申修报告还没有提交方案
                    AskForHelpPublishFormActivity.actionStart(mContext,1,repairModel.getRaid(),0);
                }
                else{
                    // 已经存在发布方案的方案
                    RepairManagerActivity.actionStart(mContext,repairModel.getRaid());
                }
            }
        });
        // The helper drives paging by calling loadListData with a page number. Because
        // checkCanDoRefresh always returns true, pull-to-refresh is never blocked by this
        // fragment.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }
   public void loadData(int page){
       // Final copy so the asynchronous callback can tell whether this response belongs to page 1.
       final int pageIndex = page;
       // Requests carry the coordinates of myLocation, so loading fails until a location is known.
       if(myLocation==null){
           mPLHelper.loadingFail("请先进行定位");
           return;
       }
       HelpRequestApi.getHelpList(operflag, null, myLocation.getLatitude(), myLocation.getLongitude(), page, pageSize, new BaseRequestApi.ResponseMoldel<ListRepairModel>(){
           @Override
           public void onSuccess(ListRepairModel result) {
               // The list is updated before the markers, so rows appear even when no marker can be
               // drawn.
               mPLHelper.loadingSuccess(result.getRepairApplyList(), result.getPageCount());
               //加载marker
               if(pageIndex==1) {
                   if(listMarker!=null){
                       for(Marker marker:listMarker){
                           marker.remove();
                       }
                       listMarker.clear();
                   }
                   else{
                       // Created on the first first page. addNearMarker relies on
                       // this list existing.
                       listMarker = new ArrayList<>();
                   }
                   // When the first page is empty the map keeps no request markers at all, since
                   // the old ones were already removed above.
                   if(result.getRepairApplyList().size()>0){
                       for(RepairModel repairModel:result.getRepairApplyList()){
                           addNearMarker(repairModel);
                       }
                   }

               }
           }

           @Override
           public void onFailure(int errorCode, String msg) {
               // The server message is handed to the helper, which shows it as the load-failure
               // state.
               mPLHelper.loadingFail(msg);
           }

           @Override
           public void onTokenFail() {

           }
       });

   }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Events 7777 and 7783 are handled identically: reload from page 1 right away if the user
        // can see the fragment, otherwise defer the reload.
        if (eventCenter.getEventCode() == 7777) {
            if (getUserVisibleHint()) {
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
                needUpdate = false;
            } else {
                needUpdate = true;
            }
        }
        else if (eventCenter.getEventCode() == 111112) {
            //成功
            LocationModel locationModel = IMPreferences.getMyLocation();
            // The location comes from preferences, not from the event. mylatLonPoint is set only
            // here, so the locate button stays inert until this path has run at least once.
            if(locationModel!=null){
                myLocation = locationModel;
                mylatLonPoint = new LatLonPoint(myLocation.getLatitude(),myLocation.getLongitude());
                linLocationRetry.setVisibility(View.GONE);
                // updateMapLocationAndLoadListStart dereferences aMap, which exists only after
                // initMap has run on first visibility.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateMapLocationAndLoadListStart();
                    }
                });
            }
        }
        else if (eventCenter.getEventCode() == 111113) {
            // A failed fix only shows the retry row when no earlier location is known; with a
            // previous location, the list and map keep using it.
            if(myLocation!=null){
                linLocationRetry.setVisibility(View.GONE);
            }
            else{
                //没有定位
                linLocationRetry.setVisibility(View.VISIBLE);
                textLocationRetry.setText("定位失败，点击重试");
            }
        }
        else if (eventCenter.getEventCode() == 7783) {
            if (getUserVisibleHint()) {
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
                needUpdate = false;
            } else {
                needUpdate = true;
            }
        }
    }
    @Override
    protected void onFirstUserVisible() {
        // The map is set up before the service starts, so location handling finds aMap already
        // created.
        initMap();//初始化地图
        actionStartService();
    }
    private void actionStartService(){
        // Each call issues a fresh startService request, so every retry tap asks the service to
        // start again.
        Intent service = new Intent(getActivity(), LocationService.class);
        getActivity().startService(service);
    }
    @Override
    protected void onUserVisible() {
        // Performs the reload that onEventComming deferred while the fragment was hidden.
        if (needUpdate) {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
            needUpdate = false;
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // aMap is non-null only once initMap has run, so MapView lifecycle calls are skipped until
        // the map has been created.
        if (aMap != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aMap != null) mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the superclass tears the fragment down.
        if (aMap != null) mapView.onDestroy();
        super.onDestroy();
    }
    HelpListAdapter mAdapter;//列表适配器
    GeocodeSearch mSearch;//地址编码搜索
    AMap aMap;
    /**
     * An empty Bundle is passed to onCreate, so no saved map state is restored. All map listeners
     * are registered here, before the map reports that it has loaded.
     */
    public void initMap() {
        Bundle bundle = new Bundle();
        mapView.onCreate(bundle);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        uiSettings.setZoomGesturesEnabled(true);
        aMap.setOnMapLoadedListener(loadedListener);
        aMap.setOnCameraChangeListener(onCameraChangeListener);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.setOnMarkerClickListener(onMarkerClickListener);
        aMap.setOnMapClickListener(mapClickListener);
        mSearch = new GeocodeSearch(this.getActivity());
        mSearch.setOnGeocodeSearchListener(new MyGeoGeoCoderResultListener());



    }
    /**
     * Only logs forward geocodes that return no result or a non-success code; reverse-geocode
     * results are not acted on.
     */
    private class MyGeoGeoCoderResultListener implements GeocodeSearch.OnGeocodeSearchListener {
        private RegeocodeAddress regeocodeAddress;
        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            if (result == null || rCode !=AMapException.CODE_AMAP_SUCCESS) {
                Log.d(TAG_LOG, "正向地址解析：没有找到检索结果！");
            }

        }
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        }
    }
    /**
     * Every camera move in this class uses this zoom level.
     */
    private float detailCameraZoom = 10.55f;
    /**
     * Tapping bare map closes all request info windows and clears the adapter's selection, undoing
     * what onMarkerClick sets.
     */
    AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            if (listMarker != null) {
                for(Marker marker1:listMarker){
                    marker1.hideInfoWindow();
                }
            }
            mAdapter.setSelectRepairModel(null);
        }
    };
    /**
     * The camera first moves to fixed default coordinates so the map has a view before any
     * location is known. A cached location is then used if one exists; otherwise the retry row is
     * shown and location is requested.
     */
    AMap.OnMapLoadedListener loadedListener = new AMap.OnMapLoadedListener() {
        @Override
        public void onMapLoaded() {
            double longitude = 116.39747619628906;
            double latitude = 39.9087028503418;
            LatLonPoint point = new LatLonPoint(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), detailCameraZoom));
            //首先加载当前定位
            LocationModel locationModel = IMPreferences.getMyLocation();
            if(locationModel!=null){
                myLocation = locationModel;
                updateMapLocationAndLoadListStart();
                linLocationRetry.setVisibility(View.GONE);
            }
            else{
                //定位
                linLocationRetry.setVisibility(View.VISIBLE);
                actionStartService();
            }
        }
    };
    /**
     * Read by the locate button in onClick; it stays null until the success event in
     * onEventComming.
     */
    public LatLonPoint mylatLonPoint = null;
    /**
     * Only one user-location marker exists at a time; addMyLocationMarker removes the previous one
     * before adding the next.
     */
    Marker myMarker;
    LocationModel myLocation;
    /**
     * Returning true consumes the click, so AMap's default marker handling is skipped. The user's
     * own marker carries no object, so tapping it passes null and clears the adapter's selection.
     */
    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            //先把所有infowindown关闭
            if (listMarker != null) {
                for(Marker marker1:listMarker){
                    marker1.hideInfoWindow();
                }
            }
            marker.showInfoWindow();
            RepairModel repairModel = (RepairModel)marker.getObject();
            mAdapter.setSelectRepairModel(repairModel);
            return true;
        }
    };
    /**
     * Only request markers, which carry a RepairModel, get the custom window showing the brand
     * name. The user's marker has no object and gets null here.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            View view = null;
            Object object = marker.getObject();
            if (object != null) {
                RepairModel repairModel = (RepairModel) marker.getObject();
                view = View.inflate(mContext, R.layout.amap_customer_info_window, null);
                ((TextView) view.findViewById(R.id.txt_title)).setText(repairModel.getBrandname());
            }
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };
    AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {

        }
    };
    /**
     * Requires myLocation and aMap to be set. The camera moves before the page-1 reload, and the
     * user marker is redrawn on each call.
     */
    public void updateMapLocationAndLoadListStart(){
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), detailCameraZoom));
        //加载列表
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
        addMyLocationMarker(myLocation.getLatitude(), myLocation.getLongitude());
    }

    @Override
    public void onClick(View v) {
        // btn_map_location is the only view that registers this fragment as its listener, in
        // initViewsAndEvents.
        if (v.getId() == R.id.btn_map_location) {
            if(mylatLonPoint!=null){
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(mylatLonPoint), detailCameraZoom));
            }
        }
    }
    /**
     * A coordinate of exactly 0 counts as missing: for example (0, 116.4) draws no marker, and any
     * earlier marker stays in place.
     */
    private void addMyLocationMarker(double latitude, double longitude) {
        if (latitude != 0 && longitude != 0) {
            if (myMarker != null) myMarker.remove(); // 清除上一次标记点
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(latitude, longitude));
            myMarker = aMap.addMarker(options);
            myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_wodeweizhi));// 自定义设置图片
            myMarker.showInfoWindow();// 当marker被添加到地图时，可默认显示它的infoWindow
        }
    }
    /**
     * Null until the first successful page-1 load creates it; the click listeners check for null
     * before iterating.
     */
    List<Marker> listMarker;
    /**
     * 添加附近标记
     */
    private void addNearMarker(RepairModel repairModel) {
        // Uses the same zero-as-missing rule. setObject ties the marker to its RepairModel, which
        // the info window adapter and onMarkerClick read back.
        if (repairModel.getLatitude() != 0 && repairModel.getLongitude() != 0) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(repairModel.getLatitude(), repairModel.getLongitude()));
            Marker nearMarker = aMap.addMarker(options);
            nearMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.footmark_icon));// 自定义设置图片
            nearMarker.setObject(repairModel);
            nearMarker.setTitle(repairModel.getBrandname());
            listMarker.add(nearMarker);
        }
    }
}
