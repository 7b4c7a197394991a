/*
 * Lets the user pick a place on an AMap map and returns it to the calling activity. On map load it
 * centres on the stored current location, marks it, and pages through keyword POI results within
 * RANGE metres of latLonPoint using a pull-refresh/load-more helper. Tapping a row moves the
 * marker and camera. Choosing a search-dialog tip geocodes its name and re-runs the search around
 * the new point. latLonPoint, selectLocationInfo, keyWord and pageItem are shared by every
 * callback. initMyLocation relies on mPLHelper, which initdata creates at the end of
 * initViewsAndEvents, and the confirm button returns selectLocationInfo.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.ui.adapter.DeviceLocationAdapter;
import com.torsarex.app.helplib.ui.dialog.SearchDialog;
import com.torsarex.app.helplib.ui.widgets.scrlllayoutview.ScrollLayout2;
import com.torsarex.app.userlib.utils.UserAMapUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.service.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the map, POI, geocode and search-dialog callbacks itself, so every asynchronous AMap
 * result arrives on this instance and changes the shared fields below.
 */
public class AskForHelpLocationSignActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, SearchDialog.Builder.SearchDialogDelegate {

    private String TAG = "AskForHelpLocationSignActivity";
    public static final int SELECT_LOCATION = 18;
    /**
     * 初始化地图控制器对象
     */
    private AMap aMap;
    /**
     * Zoom level passed to every moveCamera call here, so selecting a row, recentring or geocoding
     * always snaps the map to this level.
     */
    private float cameraZoom = 19.0F;
    /**
     * Search radius in metres, used both for the POI SearchBound around latLonPoint and in the
     * tips text, so the two stay in step when it changes.
     */
    private static final int RANGE = 1000;

    private Bundle mBundle;
    /**
     * Centre of the POI search and position of the marker; null until initMyLocation or a geocode
     * result sets it, and searchPOI sends no request while it is null.
     */
    public LatLonPoint latLonPoint = null;
    /**
     * Title of the tapped input tip; onListViewClick sets it and reuses it for the geocode query,
     * its retry, and the title of the geocoded selection.
     */
    public String searchData = "";
    public String searchCityCode = "";
    public boolean isCameraChange = true;
    public DeviceLocationAdapter searchDeviceLocationAdapter = null;
    /**
     * Rows behind the main result list; onPoiSearched appends to it and every failure path clears
     * it.
     */
    public List<DeviceLocationModel> deviceLocationListData = new ArrayList<>();
    /**
     * Input-tip rows for the search dialog, refilled by onTextChange.
     */
    public List<DeviceLocationModel> searchDevcieLocationListData = new ArrayList<>();
    /**
     * The location handed back on confirm; it is replaced by initMyLocation, a row tap or a
     * geocode result, and is put at the top of each first results page.
     */
    public DeviceLocationModel selectLocationInfo = new DeviceLocationModel();
    public DeviceLocationModel storageLocationInfo = new DeviceLocationModel();
    /**
     * One options object is reused for every marker; its position is overwritten just before each
     * addMarker.
     */
    MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Keyword for the POI query; empty until the user types a search.
     */
    private String keyWord = "";
    private SearchDialog.Builder ibuilder;
    //****  UI  *********************************************************************************************************************************************************************************/
    public TitleBarView mTitleBarView;
    private EditText quary;
    private ImageView clean_quaretext_iv;
    public RelativeLayout llEdit;
    public MapView bmapView;
    private RelativeLayout rlMapContainer;
    private ScrollLayout2 mScrollLayout;
    private Button btnMapLocation;
    private Button btnMapCenterIcon;
    /**
     * Drives paging of the result list; its loadListData callback forwards each page number to
     * searchPOI.
     */
    PullRefreshAndLoadMoreHelper mPLHelper;
    private MultiStateView multiStateView;
    private RecyclerView rlvLocation;
    private PtrClassicFrameLayout ptrFrame;
    private TextView tv_tips;
    private DeviceLocationAdapter deviceLocationAdapter;
    /**
     * Set when a retry restarts LocationService, so that the next location-success event reruns
     * initMyLocation once and then clears the flag.
     */
    private boolean isReposition = false;
    private ScrollLayout2.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout2.OnScrollChangedListener() {
        @Override
        public void onChildScroll(int top) {

        }

        @Override
        public void onScrollProgressChanged(float currentProgress) {
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout2.Status status) {
            if (status.equals(ScrollLayout2.Status.EXIT)) {
            }
        }
    };

    /**
     * Opens this screen through ARouter for a result, with an empty bundle; the chosen
     * DeviceLocationModel comes back under the "data" extra with RESULT_OK.
     */
    public static void actionStart(Activity activity, int requestCode) {
        Bundle param = new Bundle();
        ARouter.getInstance().build("/HelpLib/AskForHelpLocationSignActivity").with(param).navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras bundle is kept and passed to MapView.onCreate as its saved state.
        mBundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_device_location;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = $(R.id.titlebar);
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_helplib_text_title_color_hei), this);
        initTitleBar(mTitleBarView, "地点微调", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        llEdit = $(R.id.ll_edit, this);
        bmapView = $(R.id.bmap_view);
        tv_tips = $(R.id.tv_tips);
            tv_tips.setText("只显示距离您"+RANGE+"米以内的医院地址");


        //滑动控件 y轴方向滑动画面随动
        mScrollLayout = $(R.id.scroll_down_layout);
        btnMapLocation = $(R.id.btn_map_location, this);
        btnMapCenterIcon = $(R.id.btn_map_center_icon);
        btnMapCenterIcon.setVisibility(View.GONE);
        multiStateView = $(R.id.multi_state_view);
        // The state view is fixed at screen width and 60% of screen height; for a 2000 px tall
        // screen that is 1200 px.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams((int) DeviceUtils.widthScreen, (int) (ScreenUtil.getScreenHeight(this) * 0.6));
        multiStateView.setLayoutParams(llp);
        rlvLocation = $(R.id.rlv_location);
        ptrFrame = $(R.id.ptr_frame);
        //创建地图
        bmapView.onCreate(mBundle);
        //设置recycleview 的布局方式为线性布局
        LinearLayoutManager lmLeft = new LinearLayoutManager(this);
        lmLeft.setOrientation(LinearLayoutManager.VERTICAL);
        rlvLocation.setLayoutManager(lmLeft);

        // This adapter is not attached to rlvLocation; onTextChange notifies it when the tips list
        // changes.
        searchDeviceLocationAdapter = new DeviceLocationAdapter(this, searchDevcieLocationListData);

        deviceLocationAdapter = new DeviceLocationAdapter(this, deviceLocationListData);
        deviceLocationAdapter.onRecylerItemClickListener(new DeviceLocationAdapter.DeviceLocationAdapterDelegate() {
            @Override
            public void onDeviceLocationItemClick(int position) {
                // Writes the tapped row's coordinates into the existing latLonPoint, so later
                // pages and new keyword searches are centred on this place.
                latLonPoint.setLatitude(deviceLocationAdapter.getList().get(position).getLatitude());
                latLonPoint.setLongitude(deviceLocationAdapter.getList().get(position).getLongitude());
                // Every row is cleared before the tapped one is marked, so at most one row stays
                // selected.
                for (int i = 0; i < deviceLocationAdapter.getList().size(); i++) {
                    deviceLocationAdapter.getList().get(i).setSelected(false);
                }
                deviceLocationAdapter.getList().get(position).setSelected(true);
                selectLocationInfo = deviceLocationAdapter.getList().get(position);
                // Passes the same list back in so the adapter redraws the changed selection flags.
                deviceLocationAdapter.setList(deviceLocationAdapter.getList());
                isCameraChange = false;
                mTitleBarView.setRightVisibility(View.VISIBLE);
                // Clearing the map first removes the previous marker, so only the chosen place
                // stays marked.
                aMap.clear();
                markerOptions.position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                Marker marker = aMap.addMarker(markerOptions);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_red_hole_marker));
                marker.showInfoWindow();
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(latLonPoint), cameraZoom));
            }
        });

        rlvLocation.setAdapter(deviceLocationAdapter);
        initMapView();
        quary = $(R.id.quary);
        quary.setHint("地点搜索");
        clean_quaretext_iv = $(R.id.clean_quaretext_iv);
        $(R.id.search_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored, and no search starts.
                if (TextUtils.isEmpty(quary.getText().toString().trim())) {
                    return;
                }
                hideSoft();
                keyWord = quary.getText().toString().trim();
                if (NetUtils.isNetworkConnected(mContext)) {
                        // resetView followed by loadingStart(1) restarts paging at page 1, which
                        // reaches searchPOI through the loadListData callback in initdata.
                        mPLHelper.resetView();
                        mPLHelper.loadingStart(1);
                } else {
                    netErrorLoadingView();
                }
            }
        });

        //监听回车事件
        quary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press starts one search instead of one
                // for the down event and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(quary.getText().toString().trim())) {
                        // Consumes Enter on empty input; in every other case the method returns
                        // false, so the event still reaches the EditText.
                        return true;
                    }
                    keyWord = quary.getText().toString().trim();
                    hideSoft();
                    if (NetUtils.isNetworkConnected(mContext)) {
                            mPLHelper.resetView();
                            mPLHelper.loadingStart(1);
                    } else {
                        netErrorLoadingView();
                    }
                }

                return false;
            }
        });

        // Shows the clear icon only while the trimmed text is non-empty.
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    clean_quaretext_iv.setVisibility(View.VISIBLE);
                } else {
                    clean_quaretext_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit starts a fresh page-1 search, so typing searches on every
                // change as well as on the button and Enter.
                if (TextUtils.isEmpty(quary.getText().toString().trim())) {
                    return;
                }
                keyWord = quary.getText().toString().trim();
                if (NetUtils.isNetworkConnected(mContext)) {
                        mPLHelper.resetView();
                        mPLHelper.loadingStart(1);
                } else {
                    netErrorLoadingView();
                }
            }
        });
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which returns early on empty input,
                // so clearing the box starts no search.
                quary.setText("");
                getFocus();
                openKeybord(quary, mContext);
            }
        });
        initdata();
    }

    /**
     * 初始化AMap对象
     */
    private void initMapView() {
        // The guard keeps the map listeners and UI settings from being applied twice, but the
        // geocoder below is created again on every call.
        if (aMap == null) {
            aMap = bmapView.getMap();
            aMap.setOnMapClickListener(null);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setLogoPosition(0);
            //允许手势缩放
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            //设置拖动地图功能
            aMap.getUiSettings().setScrollGesturesEnabled(true);
            //隐藏缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            //隐藏定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            //不显示定位蓝点
            aMap.setMyLocationEnabled(false);
        }
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 设置当前位置
     */
    private void initMyLocation() {
        // With no stored location or an empty address, the method shows the error state with a
        // retry button and returns without touching the map.
        if (IMPreferences.getMyLocation() == null || IMPreferences.getMyLocation().getAddress().equals("")) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            TextView errorMsg = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg);
            errorMsg.setText(R.string.amap_location_error);
            TextView errorBtn = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry);
            errorBtn.setText(R.string.amap_reposition);
            multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry restarts the location service and sets isReposition, so the success
                    // event that follows calls this method again.
                    Intent intent = new Intent(AskForHelpLocationSignActivity.this, LocationService.class);
                    startService(intent);
                    isReposition = true;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    TextView tvMessage = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1);
                    tvMessage.setText(R.string.amap_location_ing);
                }
            });
            return;
        }
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // A new model replaces the selection, so the first results page shows the stored location
        // as its selected top row.
        selectLocationInfo = new DeviceLocationModel();
        selectLocationInfo.setSelected(true);
        selectLocationInfo.setTitle("[位置]");
        selectLocationInfo.setAddress(IMPreferences.getMyLocation().getAddress());
        selectLocationInfo.setLatitude(IMPreferences.getMyLocation().getLatitude());
        selectLocationInfo.setLongitude(IMPreferences.getMyLocation().getLongitude());
        selectLocationInfo.setCityName(IMPreferences.getMyLocation().getCity());
        selectLocationInfo.setProvinceName(IMPreferences.getMyLocation().getProvince());
        // latLonPoint is rebuilt from the stored coordinates, so the POI search that follows is
        // centred there.
        latLonPoint = new LatLonPoint(selectLocationInfo.getLatitude(), selectLocationInfo.getLongitude());
        isCameraChange = false;
        aMap.clear();
        markerOptions.position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        Marker marker = aMap.addMarker(markerOptions);
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_red_hole_marker));
        marker.showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(latLonPoint), cameraZoom));
        // With no network, the search is skipped and the network-error view with its own retry is
        // shown instead.
        if (NetUtils.isNetworkConnected(this)) {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        } else {
            netErrorLoadingView();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Location success reruns initMyLocation only when isReposition is set. On failure the
        // retry handler is rebound to restart the service and set the flag again, and the view
        // state is left as it is.
        switch (eventCenter.getEventCode()) {
            // 定位成功
            case 111112:
                if (isReposition) {
                    isReposition = false;
                    initMyLocation();
                }
                break;
            // 定位失败
            case 111113:
                TextView errorMsg = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg);
                errorMsg.setText(R.string.amap_location_error);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AskForHelpLocationSignActivity.this, LocationService.class);
                        startService(intent);
                        isReposition = true;
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The location button recentres on the stored location and restarts the search.
        if (v.getId() == R.id.btn_map_location) {
            initMyLocation();
        } else if (v.getId() == R.id.title_right_text) {
            // The confirm button returns selectLocationInfo. That field starts as a new model and
            // is only ever replaced, so the extra is never null.
            if (latLonPoint != null) {
                TLog.e("lat", "lat1:" + latLonPoint.getLongitude());
                TLog.e("lat", "lat2:" + latLonPoint.getLatitude());
            }
            TLog.e("lat", "lat3:" + new Gson().toJson(selectLocationInfo));
            Intent intent = new Intent();
            intent.putExtra("data", selectLocationInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to receive the activity's lifecycle calls to render and release its
        // resources, so each lifecycle method below forwards to it after calling super.
        bmapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bmapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
    }


    public void updateLoadingView() {
        // With rows present, it shows the list and scrolls back to the top. Otherwise it shows the
        // error state with a no-results message and hides the retry button.
        if (deviceLocationListData.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            deviceLocationAdapter.notifyDataSetChanged();
            rlvLocation.getLayoutManager().scrollToPosition(0);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            TextView errorMsg = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg);
            errorMsg.setText("查无地点，请重新搜索");
            TextView errorBtn = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry);
            errorBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the rows and shows the network error. Its retry checks the network again and, if
     * still offline, calls this method to show the error and bind the retry again.
     */
    public void netErrorLoadingView() {
        deviceLocationListData.clear();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        TextView errorMsg = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg);
        errorMsg.setText(R.string.net_load_error);
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkConnected(AskForHelpLocationSignActivity.this)) {
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                } else {
                    netErrorLoadingView();
                }
            }
        });
    }


    /**
     * poi对象
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    private List<PoiItem> poiItems;// poi数据


    public void searchPOI(LatLonPoint latLonPoint, int refreshAndLoadMoreState) {
        // Page 0 from the helper counts as page 1, so onPoiSearched still adds the selection as
        // the top row.
        pageItem = refreshAndLoadMoreState == 0 ? 1 : refreshAndLoadMoreState;
        // 第一个参数表示搜索字符串，

        //第二个参数表示poi搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，
        // 例如地铁站\\...进行搜索

        //第三个参数表示poi搜索区域（空字符串代表全国）

        query = new PoiSearch.Query(keyWord, "", "");

        //设置每页最多返回多少条poiItem
        query.setPageSize(20);
        //设置查询页码
        query.setPageNum(refreshAndLoadMoreState-1);

        // With a null centre, no request is made, so no result reaches the helper for this page.
        if (latLonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            //设置搜索区域为以latLonPoint为圆心，其周围RANGE米范围
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, RANGE, true));
            poiSearch.searchPOIAsyn();
        }
    }

    private void initdata() {

        // These views are looked up by userlib resource ids and handed to the helper as its
        // first-load and failure views.
        MultiStateView mMultiStateView = $(com.torsarex.app.userlib.R.id.multi_state_view);
        PtrFrameLayout ptrFrameLayout = $(com.torsarex.app.userlib.R.id.ptrFrameComm1);
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvLocation, deviceLocationAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int refreshAndLoadMoreState) {
                // latLonPoint is read when each page is requested, so moving it changes where the
                // following pages search.
                searchPOI(latLonPoint, refreshAndLoadMoreState);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });

        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(mMultiStateView);

    }

    @Override
    public void onMapLoaded() {
        initMyLocation();
    }


    /**
     * Camera moves are ignored, so dragging the map changes neither latLonPoint nor the results.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only a success code with a non-null result built from the latest query fills the list. A
        // result from an older query is dropped without telling the helper, and every other
        // outcome reports an empty page with a page count of 1.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;

                    poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {

                        List<DeviceLocationModel> list = new ArrayList<>();
                        // 第一页时将当前选中地址作为第一条信息
                        if(pageItem==1){
                            // Example: page 1 with 20 POIs, 3 of them without a snippet, gives the
                            // helper 1 selection row plus 17 POI rows, 18 rows in all.
                            list.add(selectLocationInfo);
                        }

                            // The confirm button is shown again once results arrive;
                            // onListViewClick hides it while a geocode is pending.
                            mTitleBarView.setRightVisibility(View.VISIBLE);
                            for (int i = 0; i < poiItems.size(); i++) {
                                // 跳过没有地址描述的poi
                                if (poiItems.get(i).getSnippet().length() == 0) {
                                    continue;
                                }
                                DeviceLocationModel jobListModel = new DeviceLocationModel();
                                jobListModel.setSelected(false);
                                jobListModel.setTitle(poiItems.get(i).getTitle());
                                jobListModel.setAddress(poiItems.get(i).getSnippet());
                                jobListModel.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                                jobListModel.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                                jobListModel.setCityCode(poiItems.get(i).getCityCode());
                                jobListModel.setCityName(poiItems.get(i).getCityName());
                                jobListModel.setProvinceName(poiItems.get(i).getProvinceName());
                                deviceLocationListData.add(jobListModel);
                                list.add(jobListModel);
                            }

                        // Each page passes only its own new rows, together with the SDK's page
                        // count, so the helper can tell when no more pages remain.
                        mPLHelper.loadingSuccess(list, poiResult.getPageCount());
                    } else {
                        // An empty POI list clears the rows and ends paging with a page count of
                        // 1.
                        deviceLocationListData.clear();
                        mPLHelper.loadingSuccess(deviceLocationListData, 1);
                    }
                }
            } else {
                deviceLocationListData.clear();
                mPLHelper.loadingSuccess(deviceLocationListData, 1);
            }
        } else if (rCode == 27) {
            deviceLocationListData.clear();
            mPLHelper.loadingSuccess(deviceLocationListData, 1);
        } else if (rCode == 32) {
            deviceLocationListData.clear();
            mPLHelper.loadingSuccess(deviceLocationListData, 1);
        } else {
            deviceLocationListData.clear();
            mPLHelper.loadingSuccess(deviceLocationListData, 1);
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem result, int rCode) {
    }

    private GeocodeSearch geocoderSearch;

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //解析result获取地址描述信息
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {


            selectLocationInfo = new DeviceLocationModel();
            selectLocationInfo.setSelected(true);
            selectLocationInfo.setTitle("[位置]");
            selectLocationInfo.setLongitude(latLonPoint.getLongitude());
            selectLocationInfo.setLatitude(latLonPoint.getLatitude());
            if (result.getRegeocodeAddress().getCity().length() == 0) {
                selectLocationInfo.setCityName(result.getRegeocodeAddress().getProvince());
            } else {
                selectLocationInfo.setCityName(result.getRegeocodeAddress().getCity());
            }
            selectLocationInfo.setCityName(result.getRegeocodeAddress().getCity());
            selectLocationInfo.setProvinceName(result.getRegeocodeAddress().getProvince());
            selectLocationInfo.setCityCode(result.getRegeocodeAddress().getCityCode());
            selectLocationInfo.setAddress(result.getRegeocodeAddress().getFormatAddress());
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        } else {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // The first geocode hit becomes a new latLonPoint, and the selection takes the tapped
        // tip's title and city code. The camera moves there and the loading view shows before page
        // 1 is searched around it.
        if (rCode == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {


            List<GeocodeAddress> address = geocodeResult.getGeocodeAddressList();
            latLonPoint = new LatLonPoint(address.get(0).getLatLonPoint().getLatitude(), address.get(0).getLatLonPoint().getLongitude());

            selectLocationInfo = new DeviceLocationModel();
            selectLocationInfo.setSelected(true);
            selectLocationInfo.setTitle(searchData);
            selectLocationInfo.setLongitude(latLonPoint.getLongitude());
            selectLocationInfo.setLatitude(latLonPoint.getLatitude());
            selectLocationInfo.setCityCode(searchCityCode);
            selectLocationInfo.setCityName(address.get(0).getCity());
            selectLocationInfo.setProvinceName(address.get(0).getProvince());
            selectLocationInfo.setAddress(address.get(0).getFormatAddress());
            isCameraChange = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(latLonPoint), cameraZoom));
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            TextView tvMessage = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1);
            tvMessage.setText(R.string.net_loading);
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        } else {
            // On failure the search still restarts at page 1, around the previous latLonPoint.
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }

    @Override
    public void onTextChange(String content) {
        // Requests input tips for the typed text nationwide. The old tips are cleared only when
        // new ones arrive, so an empty response keeps the old rows while still notifying the
        // adapter.
        Inputtips inputTips = new Inputtips(this, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                if (i == 1000) {
                    if (list != null && list.size() > 0) {
                        searchDevcieLocationListData.clear();
                        for (int index = 0; index < list.size(); index++) {
                            DeviceLocationModel jobListModel = new DeviceLocationModel();
                            jobListModel.setTitle(list.get(index).getName());
                            jobListModel.setAddress(StringUtils.filtrationCity(list.get(index).getDistrict()));
                            // Tip rows get -1 for both coordinates; onListViewClick never reads
                            // them and geocodes the title instead.
                            jobListModel.setLatitude(-1);
                            jobListModel.setLongitude(-1);
                            searchDevcieLocationListData.add(jobListModel);
                        }
                    }
                    searchDeviceLocationAdapter.notifyDataSetChanged();
                }
            }
        });
        try {
            inputTips.requestInputtips(content, "");// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    /*** 关闭界面 ***/
    @Override
    public void onDialogCancel() {
    }

    @Override
    public void onTextClear() {
    }

    @Override
    public void onListViewClick(int position) {
        // A position outside the current tips list is ignored.
        if (searchDevcieLocationListData == null || searchDevcieLocationListData.size() <= position) {
            return;
        }
        // Confirm is hidden and the rows are cleared until the geocode result triggers a new
        // search.
        mTitleBarView.setRightVisibility(View.INVISIBLE);
            deviceLocationListData.clear();
        searchData = searchDevcieLocationListData.get(position).getTitle();
        searchCityCode = searchDevcieLocationListData.get(position).getCityCode();
        if (NetUtils.isNetworkConnected(this)) {
            GeocodeQuery query = new GeocodeQuery(searchData, searchCityCode);
            geocoderSearch.getFromLocationNameAsyn(query);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            TextView errorMsg = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg);
            errorMsg.setText(R.string.net_load_error);
            TextView errorBtn = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry);
            errorBtn.setText(R.string.reload);
            // Offline, the retry sends the geocode request again without checking the network
            // first.
            multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GeocodeQuery query = new GeocodeQuery(searchData, searchCityCode);
                    geocoderSearch.getFromLocationNameAsyn(query);
                }
            });
        }
    }

    // 汉字点击搜索键盘自动弹起,编辑框获取焦点
    public static void openKeybord(EditText mEditText, Context mContext) {
        // Static, so it needs the context passed in; the clear handler calls getFocus first, so
        // the keyboard attaches to the focused box.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A forced show is requested, so the keyboard opens even if an implicit request would be
        // ignored.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Uses the decor view's window token, so it hides the keyboard whichever view holds focus, and
     * does nothing when the input method isn't active.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //	获取焦点
    public void getFocus() {
        // Makes the box focusable and editable again before requesting focus, so the keyboard
        // opened next attaches to it.
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        quary.setCursorVisible(true); // 设置编辑框可编辑光标可见
        quary.requestFocus();
    }

    /**
     * The page last requested by searchPOI; onPoiSearched reads it to decide whether to add the
     * selection as the top row.
     */
    private int pageItem = 1;
}
