/*
 * Lets the user pick a nearby place from an AMap 2D map and a paged list of POI search results
 * around the stored location. query sends each page request, and its callback appends results to
 * poiItems (the list the adapter shows), reports them to PullRefreshAndLoadMoreHelper and selects
 * the first item. Tapping a row or receiving event 111112 moves the single marker through
 * onMapLoaded. The commit button posts the chosen PoiItem on EventBus with code 6003 and closes
 * the screen. The MapView lifecycle calls are forwarded from the activity's own lifecycle.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.adapter.UserPlaceAdjustAdapter;
import com.torsarex.app.userlib.utils.UserAMapUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserPlaceAdjustActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener {
    private MapView bmapView;
    private AMap aMap;
    private Bundle mBundle;
    /**
     * The point the marker is drawn at. It is replaced by event 111112, by the first result of
     * each non-empty search, and by a row tap. It stays null if reading the stored location in
     * initViewsAndEvents throws.
     */
    public LatLonPoint mylatLonPoint = null;
    /**
     * The zoom level used each time initDeviceLocation moves the camera.
     */
    private float cameraZoom = 19;
    PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * The same list instance is given to the adapter, so each successful page appended here shows
     * up in the list.
     */
    List<PoiItem> poiItems = new ArrayList<>();// poi数据
    /**
     * The selected place. It is null until a search returns items or a row is tapped, and the
     * commit button refuses to post while it is null.
     */
    private PoiItem poiItem;// poi数据
    private EditText et_text_world;

    //高德地图
    public static void actionStart(Context context, int range) {
        Intent intent = new Intent(context, UserPlaceAdjustActivity.class);
        intent.putExtra("range", range);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Kept so it can be handed to bmapView.onCreate later, in initViewsAndEvents.
        this.mBundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_place_adjust;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs its onResume, onPause and onDestroy called from the matching activity
        // callbacks.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
    }

    private UserPlaceAdjustAdapter userPlaceAdjustAdapter;
    private int range = 500;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("地点微调", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Read from the intent itself; mBundle is kept only for the map's onCreate.
        range = getIntent().getIntExtra("range", 500);
        bmapView = $(R.id.bmap_view);
        $(R.id.btn_map_location, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only starts LocationService; the re-centring and the new search happen in
                // onEventComming, not here.
                Intent intent = new Intent(UserPlaceAdjustActivity.this, LocationService.class);
                startService(intent);
            }
        });
        et_text_world = $(R.id.et_text_world);
        // Must run before initMapView, because getMap is called there.
        bmapView.onCreate(mBundle);
        // Any exception leaves mylatLonPoint null, and initialisation continues.
        try {
            mylatLonPoint = new LatLonPoint(IMPreferences.getMyLocation().getLatitude(), IMPreferences.getMyLocation().getLongitude());
        } catch (Exception e) {
        }
        initMapView();
        $(R.id.textCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poiItem == null) {
                    mToast.showMessage("请选择位置", 1000);
                    return;
                }
                // Code 6003 carries the selected PoiItem to subscribers before the screen closes.
                EventBus.getDefault().post(new EventCenter<>(6003, poiItem));
                finish();
            }
        });
        // initdata has to come first, because the search callback uses mPLHelper and
        // userPlaceAdjustAdapter.
        initdata();
        query(0);
        $(R.id.tv_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty trimmed entry becomes searchKey, and a blank one falls back to the
                // default key string. Either way the search restarts from page 0.
                String chioceStr = et_text_world.getText().toString().trim();
                if (!TextUtils.isEmpty(chioceStr)) {
                    et_text_world.clearFocus();
                    searchKey = chioceStr;
                    query(0);
                } else {//模糊关键字
                    searchKey = key;
                    query(0);
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }

            }
        });

    }

    private String key = "医疗传媒|杂志社|医疗设备";
    private String searchKey = key;
    private PoiSearch poiSearch;

    /**
     * pageNum is zero-based and sized 10 per page. The helper's page 1 arrives here as 0 through
     * loadListData. Without a stored location the query is built but never sent, since the bound
     * needs a centre.
     */
    private void query(int pageNum) {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(searchKey, "", "");
        // 设置每页最多返回多少条poiitem
        query.setPageSize(10);
        // 设置查询页码
        query.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, query);
        if (IMPreferences.getMyLocation() == null) {
            return;
        }
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(IMPreferences.getMyLocation().getLatitude(), IMPreferences.getMyLocation().getLongitude()), range));
        //开始搜索
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // 1000: 搜索成功
                if (result != null && code == 1000) {
                    // Every successful page is appended, and the page count lets the helper decide
                    // whether more pages can load.
                    poiItems.addAll(result.getPois());
                    mPLHelper.loadingSuccess(result.getPois(), result.getPageCount());
                    // flag stays false until the first non-empty result. That result also redraws
                    // the marker through onMapLoaded, while later results only change the point
                    // and the selection without moving the map.
                    if (!flag) {//首次默认
                        if (result.getPois() != null && result.getPois().size() > 0) {
                            mylatLonPoint = result.getPois().get(0).getLatLonPoint();
                            // Highlights row 0 so that it matches poiItem, which is set below.
                            userPlaceAdjustAdapter.setPos(0);
                            Log.i(">>>>>", "initDeviceLocation-首次查询成功: " + mylatLonPoint.toString());
                            onMapLoaded();
                            poiItem = result.getPois().get(0);
                            flag = true;
                        }
                    } else {//手动
                        if (result.getPois() != null && result.getPois().size() > 0) {
                            mylatLonPoint = result.getPois().get(0).getLatLonPoint();
                            userPlaceAdjustAdapter.setPos(0);//默认选择第一项
                            Log.i(">>>>>", "initDeviceLocation-手动查询成功: " + mylatLonPoint.toString());
                            poiItem = result.getPois().get(0);
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
    }


    /**
     * The aMap null check keeps the listeners and UI settings from being applied more than once.
     * The camera-change callbacks registered here do nothing.
     */
    private void initMapView() {
        if (aMap == null) {
            aMap = bmapView.getMap();
            aMap.setOnMapClickListener(null);
            aMap.setOnMapLoadedListener(this);
            aMap.getUiSettings().setLogoPosition(0);
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            aMap.getUiSettings().setScrollGesturesEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onEventComming(EventCenter center) {
        super.onEventComming(center);
        // 111112: 定位完成事件
        if (center.getEventCode() == 111112) {
            // Reads the stored location directly, unlike initViewsAndEvents, which wraps the same
            // read in a try block.
            mylatLonPoint = new LatLonPoint(IMPreferences.getMyLocation().getLatitude(), IMPreferences.getMyLocation().getLongitude());
            onMapLoaded();
            Log.i(">>>>>", "initDeviceLocation-定位成功: " + mylatLonPoint.toString());
            //需要请求位置列表
            query(0);
        }
    }

    /**
     * 在当前坐标处添加标记并移动地图
     */
    private void initDeviceLocation() {
        // Returns without drawing when there is no stored location or its address is empty.
        // Otherwise it clears every overlay, so the new marker is the only one, and centres the
        // camera on mylatLonPoint.
        Log.i(">>>>>", "initDeviceLocation-标记成功: " + mylatLonPoint);
        if (null == IMPreferences.getMyLocation() || IMPreferences.getMyLocation().getAddress().equals("")) {
            return;
        }
        aMap.clear();
        //标记当前坐标
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(mylatLonPoint.getLatitude(),mylatLonPoint.getLongitude()));
        Marker marker = aMap.addMarker(markerOptions);
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ding_sing));
        //位于屏幕中心
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(mylatLonPoint), cameraZoom));
    }


    /**
     * 地图加载完成时标记当前坐标。
     */
    @Override
    public void onMapLoaded() {
        // Also called directly by the search callback, event 111112 and row taps, as the shared
        // way to redraw the marker.
        initDeviceLocation();
    }


    /**
     * 此接口的实现类需要实现其onCameraChange方法实现相机位置正在改变中的监听。
     */

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * 此接口的实现类需要实现其onCameraChangeFinish方法实现相机位置改变后的监听。
     */

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    /**
     * Builds the adapter over poiItems and the paging helper. The adapter's RefreshList resets the
     * helper and loads page 1, which becomes query(0).
     */
    private void initdata() {
        final MultiStateView multiStateViewRefreshAndLoad = $(R.id.multiStateViewComm1);
        PtrFrameLayout ptrFrameRefreshAndLoad = (PtrFrameLayout) $(R.id.ptrFrameComm1);
        RecyclerView recyclerViewRefreshAndLoad = (RecyclerView) $(R.id.recyclerViewComm1);
        userPlaceAdjustAdapter = new UserPlaceAdjustAdapter(mContext, poiItems) {
            public void RefreshList() {
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        };
        userPlaceAdjustAdapter.setListener(new UserPlaceAdjustAdapter.onSelectedItemClickListener() {
            @Override
            public void onSelectedItemClick(int pos, LatLonPoint mylatLonPoint) {
                //设置选中
                userPlaceAdjustAdapter.setList(userPlaceAdjustAdapter.getList());
                userPlaceAdjustAdapter.setPos(pos);
                UserPlaceAdjustActivity.this.mylatLonPoint = mylatLonPoint;
                // The selection is taken from the adapter's list at pos, so poiItem and the
                // highlighted row refer to the same entry.
                poiItem = (PoiItem) userPlaceAdjustAdapter.getList().get(pos);
                Log.i(">>>>>", "initDeviceLocation-选择pio: " + UserPlaceAdjustActivity.this.mylatLonPoint.toString());
                onMapLoaded();
            }
        });
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerViewRefreshAndLoad, userPlaceAdjustAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                // Pull-down refresh is turned off, so pages arrive only through load-more.
                return false; //不需要下拉刷新,使用加载
            }

            @Override
            public void loadListData(int page) {
                // Converts the helper's one-based page to the zero-based page query expects; for
                // example, page 2 becomes pageNum 1.
                query(page - 1);
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameRefreshAndLoad);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateViewRefreshAndLoad);
    }

    /**
     * Set once by the first non-empty search result and never cleared, so only that first result
     * moves the map.
     */
    private boolean flag = false;

}
