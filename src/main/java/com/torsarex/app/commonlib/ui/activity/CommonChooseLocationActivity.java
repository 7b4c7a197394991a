/*
 * Lets the user pick a place on an AMap map and returns it to the caller as a CommonLocationModel
 * under the "data" extra with RESULT_OK. The list under the map is filled in the same way each
 * time: a POI search within 1000 m of the shared point latLonPoint, with selectLocationInfo placed
 * as the first, selected row. That search is reached three ways: loading the saved location from
 * CommonPreferences once the map has loaded, reverse geocoding the new centre after a user drag,
 * or geocoding the name of a tip picked in the search dialog. The isCameraChange flag stops camera
 * moves made by code from starting another reverse geocode, and the confirm text is hidden while a
 * lookup is running.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torsarex.app.commonlib.CommonPreferences;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonLocationModel;
import com.torsarex.app.commonlib.service.CommonLocationService;
import com.torsarex.app.commonlib.ui.adapter.CommonLocationAdapter;
import com.torsarex.app.commonlib.ui.dialog.CommonSearchDialog;
import com.torsarex.app.commonlib.utils.CommonAMapUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图PoiSearch
 */
@Route(path = "/CommonLib/CommonChooseLocationActivity")
public class CommonChooseLocationActivity extends BaseActivity implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, CommonSearchDialog.Builder.SearchDialogDelegate {

    public MapView bmapView;
    public RelativeLayout llEdit;
    private RelativeLayout rlMapContainer;
    private Button btnMapLocation;
    private Button btnMapCenterIcon;
    private RecyclerView rlvLocation;
    private MultiStateView multiStateView;
    public static final int SELECT_LOCATION = 0x12;
    /**
     * Zoom level passed to every moveCamera call here. It starts at 19 and takes the map's zoom
     * after each user-driven camera move, so later jumps keep the zoom the user chose.
     */
    private float baiduMapZoom = 19;
    private Bundle mBundle;
    /**
     * Kept so initViewsAndEvents can hand it to bmapView.onCreate.
     */
    private Bundle mSavedInstanceState;
    /**
     * Null until initMyLocation or a geocode result sets it. While it is null,
     * onCameraChangeFinish ignores drags and searchPOI starts nothing. Row clicks and drags change
     * this object in place rather than replacing it.
     */
    public LatLonPoint latLonPoint = null;  //当前地图中心点
    public String searchData = ""; //监听搜索框中输入的地址
    public String searchCityCode  = ""; //点击item的时候，获取对应的区域id

    /**
     * Radius in metres, used both for the reverse geocode of the map centre and for the circular
     * bound of the POI search.
     */
    private static final int RANGE = 1000;//Poi搜索半径1000m
    private AMap aMap;
    /**
     * Set to false just before each moveCamera made by code, so the onCameraChangeFinish that
     * follows skips its reverse geocode once. onCameraChangeFinish sets it back to true at its
     * end, so the next user drag is handled.
     */
    public  boolean isCameraChange = true;

    /**
     * Holds the input tips shown in the search dialog. It is handed to CommonSearchDialog.Builder
     * in onClick and is never attached to rlvLocation.
     */
    public CommonLocationAdapter searchDeviceLocationAdapter = null; //获取区域adapter
    private CommonLocationAdapter deviceLocationAdapter;
    /**
     * Rows under the map. After a POI search with results, index 0 is selectLocationInfo and the
     * nearby POIs follow it.
     */
    public  List<CommonLocationModel> deviceLocationListData = new ArrayList<>();
    public  List<CommonLocationModel> searchDevcieLocationListData = new ArrayList<>();
    /**
     * What confirm returns. It is replaced by initMyLocation, by reverse and name geocoding, and
     * by row clicks. Until one of these succeeds it is the empty model created here.
     */
    public CommonLocationModel selectLocationInfo = new CommonLocationModel();  //选中位置
    public CommonLocationModel storageLocationInfo = new CommonLocationModel();
    private String title = "";
    /**
     * The latest POI query. onPoiSearched compares each result's query with it, so only the most
     * recent search reaches the list.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    private GeocodeSearch geocoderSearch;
    private List<PoiItem> poiItems;// poi数据

    /**
     * Set when a retry starts CommonLocationService, so that the next event 85000008 reruns
     * initMyLocation. Events of that code that arrive while it is false are ignored.
     */
    private boolean isReposition = false;
    private CommonSearchDialog.Builder ibuilder;

    /**
     * Opens this screen through its ARouter path, with the title in the "title" extra. The caller
     * receives the chosen place in onActivityResult under requestCode.
     */
    public static void actionStart(Activity activity, String title, int requestCode) {
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        ARouter.getInstance()
                .build("/CommonLib/CommonChooseLocationActivity")
                .with(mBundle)
                .navigation(activity,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set if that call reaches
        // initViewsAndEvents, which passes it to bmapView.onCreate.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mBundle = extras;
        // Reads the key written by actionStart.
        title = mBundle.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_choose_location;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        // 自定义标题栏
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The right-hand title text acts as the confirm button. onClick matches it by
        // R.id.title_right_text.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), this);
        mTitleBarView.setRightVisibility(View.VISIBLE);

        llEdit = $(R.id.ll_edit, this);
        bmapView = $(R.id.bmap_view);
        rlMapContainer = $(R.id.rl_map_container);
        // The map area's height is the screen width divided by 1.8. For example, a 1080 px wide
        // screen gives a map 1080 px wide and 600 px high.
        rlMapContainer.setLayoutParams(new LinearLayout.LayoutParams((int) DeviceUtils.widthScreen, (int) (DeviceUtils.widthScreen / 1.8)));

        btnMapLocation = $(R.id.btn_map_location, this);
        btnMapCenterIcon = $(R.id.btn_map_center_icon);
        multiStateView = $(R.id.multi_state_view);
        rlvLocation = $(R.id.rlv_location);

        // The MapView must get its own onCreate before initMapView calls getMap. The lifecycle
        // overrides further down forward resume, pause, save and destroy.
        bmapView.onCreate(mSavedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CommonChooseLocationActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvLocation.setLayoutManager(linearLayoutManager);
        searchDeviceLocationAdapter = new CommonLocationAdapter(CommonChooseLocationActivity.this, searchDevcieLocationListData);
        deviceLocationAdapter = new CommonLocationAdapter(CommonChooseLocationActivity.this, deviceLocationListData);
        // A row click selects that row and moves the map to it without starting a new search, so
        // the list stays as it is.
        deviceLocationAdapter.onRecylerItemClickListener(new CommonLocationAdapter.CommonLocationAdapterDelegate() {
            @Override
            public void onDeviceLocationItemClick(int position) {
                // Writes into the existing latLonPoint instead of creating a new one, so any later
                // drag or retry works from the clicked coordinates.
                latLonPoint.setLatitude(deviceLocationListData.get(position).getLatitude());
                latLonPoint.setLongitude(deviceLocationListData.get(position).getLongitude());
                // Clears every row's flag and then sets the clicked one, so exactly one row is
                // marked selected.
                for (int j = 0; j < deviceLocationListData.size(); j++) {
                    deviceLocationListData.get(j).setSelected(false);
                }
                deviceLocationListData.get(position).setSelected(true);
                selectLocationInfo = deviceLocationListData.get(position);
                deviceLocationAdapter.notifyDataSetChanged();
                // Skips the reverse geocode for the move below. Without this, onCameraChangeFinish
                // would empty the list and search again around the clicked place.
                isCameraChange = false;
                mTitleBarView.setRightVisibility(View.VISIBLE);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CommonAMapUtils.convertToLatLng(latLonPoint), baiduMapZoom));
            }
        });
        rlvLocation.setAdapter(deviceLocationAdapter);
        initMapView();
    }

    // 初始化地图视图
    private void initMapView() {
        // getMap and the listener setup run only once, but a new GeocodeSearch is built on every
        // call.
        if (aMap == null) {
            aMap = bmapView.getMap();
            aMap.setOnMapClickListener(null);
            // onMapLoaded starts the first location lookup, which moves the camera and so must
            // wait for the map.
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);//  设置logo位置
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            aMap.getUiSettings().setScrollGesturesEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(false);// 可触发定位并显示定位层
        }
        geocoderSearch = new GeocodeSearch(this);
        // Results of both reverse geocoding (onRegeocodeSearched) and name geocoding
        // (onGeocodeSearched) come back to this activity.
        geocoderSearch.setOnGeocodeSearchListener(CommonChooseLocationActivity.this);
    }

    private void initMyLocation() {
        // Needs a saved location with a non-empty address. Otherwise it shows an error page whose
        // retry starts the location service.
        if (CommonPreferences.getMyLocation() != null && !CommonPreferences.getMyLocation().getAddress().equals("")) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            selectLocationInfo = new CommonLocationModel();
            selectLocationInfo.setSelected(true);
            selectLocationInfo.setTitle("[位置]");
            selectLocationInfo.setAddress(CommonPreferences.getMyLocation().getAddress());
            selectLocationInfo.setLatitude(CommonPreferences.getMyLocation().getLatitude());
            selectLocationInfo.setLongitude(CommonPreferences.getMyLocation().getLongitude());
            selectLocationInfo.setCityName(CommonPreferences.getMyLocation().getCity());
            selectLocationInfo.setProvinceName(CommonPreferences.getMyLocation().getProvince());
            selectLocationInfo.setDistrictCode(CommonPreferences.getMyLocation().getDistrictCode());
            selectLocationInfo.setDistrict(CommonPreferences.getMyLocation().getDistrict());
            // Builds a new point from the saved coordinates. The camera move and the POI search
            // below are both centred on it.
            latLonPoint = new LatLonPoint(selectLocationInfo.getLatitude(), selectLocationInfo.getLongitude());
            // Suppresses the reverse geocode for this move, so the list comes from searchPOI
            // alone, headed by the saved address.
            isCameraChange = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CommonAMapUtils.convertToLatLng(latLonPoint), baiduMapZoom));
            if (NetUtils.isNetworkConnected(CommonChooseLocationActivity.this)) {
                searchPOI(latLonPoint);
            } else {
                netErrorLoadingView();
            }
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.common_amap_location_error);
            ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)).setText(R.string.common_amap_reposition);
            multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setVisibility(View.VISIBLE);
            multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts CommonLocationService and then waits for event 85000008 through
                    // isReposition, instead of reading the preferences again at once.
                    Intent intent=new Intent(CommonChooseLocationActivity.this,CommonLocationService.class);
                    startService(intent);
                    isReposition = true;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.common_amap_location_ing);
                }
            });
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only the two codes below are handled here; every event is first passed to the
        // superclass.
        switch (eventCenter.getEventCode()) {
            case 85000008:
                // Only a retry started on this screen reruns initMyLocation. The flag is cleared
                // first, so one event causes at most one rerun.
                if(isReposition){
                    isReposition = false;
                    initMyLocation();
                }
                break;
            case 85000009:
                // 定位失败
                ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.common_amap_location_error);
                // Replaces the retry handler. Unlike the one set in initMyLocation, this one does
                // not switch the page to loading.
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(CommonChooseLocationActivity.this,CommonLocationService.class);
                        startService(intent);
                        isReposition = true;
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The locate button, the search bar and the confirm text all share this listener and are
        // told apart by view id.
        if (v.getId() == R.id.btn_map_location) {
            // 当前位置
             initMyLocation();
        } else if (v.getId() == R.id.ll_edit) {
            // 区域搜索
            searchDevcieLocationListData.clear();
            // The builder is created once and reused, so every opening of the dialog shares the
            // same adapter and tips list.
            if(ibuilder == null){
                ibuilder = new CommonSearchDialog.Builder(CommonChooseLocationActivity.this, searchDeviceLocationAdapter);
                ibuilder.setClickItemClose(true);
            }
            ibuilder.create().show();
        } else if (v.getId() == R.id.title_right_text) {
            // 右上角确定
            Intent intent = new Intent();
            // Returns whatever selectLocationInfo holds at this moment. The confirm text is
            // visible from the start, so this can be the empty model if no lookup has completed
            // yet.
            intent.putExtra("data", selectLocationInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Acts only on user-driven moves, and only once a point exists.
        if (isCameraChange && latLonPoint != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_loading);
            // Keeps the user's zoom for later moves made by code.
            baiduMapZoom = cameraPosition.zoom;
            latLonPoint.setLatitude(cameraPosition.target.latitude);
            latLonPoint.setLongitude(cameraPosition.target.longitude);
            // The list is emptied and confirm is hidden until the reverse geocode and then the POI
            // search refill them.
            deviceLocationListData.clear();
            mTitleBarView.setRightVisibility(View.INVISIBLE);
            if (NetUtils.isNetworkConnected(CommonChooseLocationActivity.this)) {
                // 根据中心点获取当前位置
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, RANGE, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                // The answer arrives in onRegeocodeSearched, which then calls searchPOI.
                geocoderSearch.getFromLocationAsyn(query);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setVisibility(View.VISIBLE);
                // The offline retry sends the same reverse geocode for the current point without
                // checking the network again.
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 根据中心点获取当前位置
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, RANGE, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                });
            }
        }
        // Reset on every call, including calls that were skipped, so a false value covers exactly
        // one camera move.
        isCameraChange = true;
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
     * 更新数据
     */
    public void updateLoadingView() {
        // After a POI search with results, the list holds at least selectLocationInfo. The empty
        // branch is therefore reached mainly through the paths that clear the list first.
        if (deviceLocationListData.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            deviceLocationAdapter.notifyDataSetChanged();
            rlvLocation.getLayoutManager().scrollToPosition(0);
        } else {
            // The empty-result page hides retry, so the user has to drag the map or search again.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText("查无地点，请重新搜索");
            ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)).setVisibility(View.GONE);
        }
    }

    /**
     * 网络错误界面
     */
    public void netErrorLoadingView() {
        // Drops stale rows. Its retry reruns searchPOI at the current point if the network is up,
        // and otherwise shows this page again.
        deviceLocationListData.clear();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setVisibility(View.VISIBLE);
        ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.common_net_load_error);
        ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkConnected(CommonChooseLocationActivity.this)) {
                    searchPOI(latLonPoint);
                } else {
                    netErrorLoadingView();
                }
            }
        });
    }

    /**
     * poi搜索
     */
    public void searchPOI(LatLonPoint latLonPoint) {
        // Uses an empty keyword, a "|"-separated list of POI types, and an empty region. The
        // circular bound set below is what limits the area.
        query = new PoiSearch.Query("",
                "综合医院|专科医院|诊所|急救中心|疾病预防机构|综合酒楼|公司企业|知名企业|公司" +
                        "|西餐厅|肯德基|麦当劳|必胜客|永和豆浆|咖啡厅|甜品店|购物中心|普通商场|国美|大中|苏宁|超级市场" +
                        "|步行街|运动场所|高尔夫相关|夜总会|KTV|迪厅|酒吧|游戏厅|度假村|电影院|音乐厅|剧场|宾馆酒店|青年旅舍|" +
                        "公园|动物园|植物园|水族馆|城市广场|世界遗产|国家级景点|纪念馆|教堂|海滩|观景点|" +
                        "产业园区|商务写字楼|商住两用楼宇|住宅区|国家级机关及事业单位|省直辖市级政府及事业单位|地市级政府及事业单位|外国使领馆|" +
                        "博物馆|展览馆|会展中心|美术馆|图书馆|科技馆|天文馆|文化宫|电视台|高等院校|中学|" +
                        "飞机场|火车站|港口码头|长途汽车站|地铁站|轻轨站|" +
                        "普通地名|自然地名|标志性建筑物|热点地名",
                ""); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // Only page 0, with at most 100 items, is fetched; no further pages are ever requested.
        query.setPageSize(100);// 设置每页最多返回多少条poi item
        query.setPageNum(0);// 设置查询页码
        // With no point, no search starts and the page keeps its current state.
        if (latLonPoint != null) {
            // A new PoiSearch is made for each call. The query field is replaced just above, so
            // onPoiSearched can discard answers to earlier queries.
            poiSearch = new PoiSearch(CommonChooseLocationActivity.this, query);
            poiSearch.setOnPoiSearchListener(CommonChooseLocationActivity.this);
            // 设置搜索区域为以中心点为圆心、RANGE为半径的圆形区域
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, RANGE, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    @Override
    public void onMapLoaded() {
        // 加载完初始化我当前位置获取逻辑
        initMyLocation();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Answers to an older query are dropped without any view change, leaving the
                // loading page until the latest query answers.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        deviceLocationListData.clear();
                        // The chosen place always heads the list, even when every nearby POI is
                        // skipped below. A success with items therefore always shows content.
                        deviceLocationListData.add(selectLocationInfo);
                        mTitleBarView.setRightVisibility(View.VISIBLE);
                        for(int i = 0; i< poiItems.size(); i++){
                            // POIs with an empty snippet are left out. For example, 100 POIs of
                            // which 4 have empty snippets give 97 rows: the head row plus 96 POIs.
                            if(poiItems.get(i).getSnippet().length() == 0) continue;
                            CommonLocationModel deviceLocationModel = new CommonLocationModel();
                            deviceLocationModel.setSelected(false);
                            deviceLocationModel.setTitle(poiItems.get(i).getTitle());
                            deviceLocationModel.setAddress(poiItems.get(i).getSnippet());
                            deviceLocationModel.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                            deviceLocationModel.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                            deviceLocationModel.setCityCode(poiItems.get(i).getCityCode());
                            deviceLocationModel.setCityName(poiItems.get(i).getCityName());
                            deviceLocationModel.setProvinceName(poiItems.get(i).getProvinceName());
                            deviceLocationModel.setDistrict(poiItems.get(i).getAdName());
                            deviceLocationModel.setDistrictCode(poiItems.get(i).getAdCode());
                            deviceLocationListData.add(deviceLocationModel);
                        }
                        updateLoadingView();
                    } else {
                        deviceLocationListData.clear();
                        updateLoadingView();
                    }
                } 
            } else {
                deviceLocationListData.clear();
                updateLoadingView();
            }
        } else if (rCode == 27) {
            // Code 27 leads to the network error page with its retry, while code 32 below empties
            // the list.
            netErrorLoadingView();
        } else if (rCode == 32) {
            // 验证错误
            deviceLocationListData.clear();
            updateLoadingView();
        } else {
            // 搜索失败
            updateLoadingView();
        }
    }

    // 逆经纬度
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Needs a formatted address. Any lesser result falls through to updateLoadingView with the
        // list that onCameraChangeFinish already emptied.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            selectLocationInfo = new CommonLocationModel();
            selectLocationInfo.setSelected(true);
            selectLocationInfo.setTitle("[位置]");
            // The coordinates come from latLonPoint, the queried map centre, not from the
            // geocoder's answer.
            selectLocationInfo.setLongitude(latLonPoint.getLongitude());
            selectLocationInfo.setLatitude(latLonPoint.getLatitude());
            String cityName;
            // An empty city is filled with the province name.
            if(result.getRegeocodeAddress().getCity().length() == 0) {
                cityName = result.getRegeocodeAddress().getProvince();
            }else {
                cityName = result.getRegeocodeAddress().getCity();
            }
            selectLocationInfo.setCityName(cityName);
            selectLocationInfo.setProvinceName(result.getRegeocodeAddress().getProvince());
            selectLocationInfo.setDistrict(result.getRegeocodeAddress().getDistrict());
            selectLocationInfo.setDistrictCode(result.getRegeocodeAddress().getAdCode());
            selectLocationInfo.setCityCode(result.getRegeocodeAddress().getCityCode());
            selectLocationInfo.setAddress(result.getRegeocodeAddress().getFormatAddress());

            // Continues the chain with a POI search around the same centre, whose results are
            // listed under this row.
            searchPOI(latLonPoint);
            return;
        }
        // 搜索失败
        updateLoadingView();
    }

    // 地名获取经纬度
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getGeocodeAddressList() != null &&
                result.getGeocodeAddressList().size() > 0) {
            List<GeocodeAddress> address = result.getGeocodeAddressList();
            // Only the first match is used, and a new point object replaces latLonPoint.
            latLonPoint  = new LatLonPoint(address.get(0).getLatLonPoint().getLatitude(), address.get(0).getLatLonPoint().getLongitude());
            selectLocationInfo = new CommonLocationModel();

            selectLocationInfo.setSelected(true);
            // The title is the tip name the user picked, and the city code is the tip's area code
            // rather than a value from the geocoder.
            selectLocationInfo.setTitle(searchData);
            selectLocationInfo.setLongitude(latLonPoint.getLongitude());
            selectLocationInfo.setLatitude(latLonPoint.getLatitude());
            selectLocationInfo.setCityCode(searchCityCode);
            selectLocationInfo.setCityName(address.get(0).getCity());
            selectLocationInfo.setProvinceName(address.get(0).getProvince());
            selectLocationInfo.setAddress(address.get(0).getFormatAddress());
            selectLocationInfo.setDistrictCode(address.get(0).getAdcode());
            selectLocationInfo.setDistrict(address.get(0).getDistrict());
            // Skips the reverse geocode, so this row, titled with the tip name, stays at the head
            // instead of being replaced by a formatted-address row.
            isCameraChange = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CommonAMapUtils.convertToLatLng(latLonPoint), baiduMapZoom));
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_loading);
            searchPOI(latLonPoint);
            return;
        }
        // 搜索失败
        updateLoadingView();
    }

    @Override
    public void onTextChange(String editText) {
        // Each text change sends a new request. The tips list is replaced only on success with at
        // least one tip; otherwise the old tips stay.
        Inputtips inputtips = new Inputtips(CommonChooseLocationActivity.this, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (list != null && list.size() > 0) {
                        searchDevcieLocationListData.clear();
                        for (int j = 0; j < list.size(); j++) {
                            CommonLocationModel deviceLocationModel = new CommonLocationModel();
                            deviceLocationModel.setTitle(list.get(j).getName());
                            // The address column shows the tip's district after
                            // StringUtils.filtrationCity.
                            deviceLocationModel.setAddress(StringUtils.filtrationCity(list.get(j).getDistrict()));
                            // The tip's area code is the region its title is geocoded in.
                            deviceLocationModel.setCityCode(list.get(j).getAdcode());
                            // The coordinates here are -1. onListViewClick geocodes the title
                            // instead of reading them.
                            deviceLocationModel.setLatitude(-1);
                            deviceLocationModel.setLongitude(-1);
                            searchDevcieLocationListData.add(deviceLocationModel);
                        }
                    }
                    // Runs on every successful reply, including an empty one, which leaves the
                    // previous tips on screen.
                    searchDeviceLocationAdapter.notifyDataSetChanged();
                }
            }
        });
        try {
            inputtips.requestInputtips(editText, "");// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号

        } catch (AMapException e) {
            // A request error is only logged, and the dialog keeps its previous tips.
            e.printStackTrace();
        }
    }

    @Override
    public void onListViewClick(int position) {
        // Ignores positions outside the tips list.
        if(searchDevcieLocationListData != null && searchDevcieLocationListData.size() > position){
            mTitleBarView.setRightVisibility(View.INVISIBLE);
            // The main list is emptied and confirm is hidden until the geocode and then the POI
            // search refill them.
            deviceLocationListData.clear();
            deviceLocationAdapter.notifyDataSetChanged();
            // Stored in fields so that the offline retry and onGeocodeSearched use the same name
            // and area code.
            searchData = searchDevcieLocationListData.get(position).getTitle();
            searchCityCode = searchDevcieLocationListData.get(position).getCityCode();
            if (NetUtils.isNetworkConnected(CommonChooseLocationActivity.this)) {
                // 根据地名获取经纬度
                GeocodeQuery query = new GeocodeQuery(searchData, searchCityCode);
                geocoderSearch.getFromLocationNameAsyn(query);

            } else {
                // Offline, this shows an error page whose retry sends the geocode without checking
                // the network again.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.common_net_load_error);
                ((TextView)multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)).setText(R.string.common_reload);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setVisibility(View.VISIBLE);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 根据地名获取经纬度
                        GeocodeQuery query = new GeocodeQuery(searchData, searchCityCode);
                        geocoderSearch.getFromLocationNameAsyn(query);
                    }
                });
            }
        }
    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onTextClear() {

    }
}
