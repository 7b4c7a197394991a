/*
 * Lets the user pick a place on an AMap 2D map and returns it to the caller as the "data" extra of
 * a RESULT_OK result. The map centre is kept in latLonPoint and the chosen place in
 * selectLocationInfo. When the user stops dragging the map, the centre is reverse geocoded into a
 * new selection. A paged nearby POI search (20 per page, 50000 m radius) then reloads the list
 * through PullRefreshAndLoadMoreHelper, with the selection as the first row of page one. Tapping a
 * row, or picking a search-dialog tip that is then geocoded, moves the camera with isCameraChange
 * cleared so that move does not reverse geocode again. The start point comes from coordinates in
 * the extras, else from the location cached in IMPreferences, else LocationService is started and
 * the screen waits for its event.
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
 * 位置搜索
 */
public class AskForHelpDeviceLocationActivity extends BaseActivity
        implements View.OnClickListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, SearchDialog.Builder.SearchDialogDelegate {
    public static final int SELECT_LOCATION = 18;
    private String TAG = AskForHelpDeviceLocationActivity.class.getSimpleName();
    public TitleBarView mTitleBarView;
    public RelativeLayout llEdit;

    public MapView bmapView;

    private Button btnMapLocation; //我的定位
    private Button btnMapCenterIcon; //地图中间的红星

    private MultiStateView multiStateView;
    private RecyclerView rlvLocation;
    private PtrClassicFrameLayout ptrFrame;

    private RelativeLayout rlMapContainer;
    /**
     * Extras kept from getBundleExtras and handed to MapView.onCreate as its saved-state bundle.
     */
    private Bundle mBundle;
    /**
     * Radius in metres of the nearby POI search bound drawn around latLonPoint in searchPOI.
     */
    private static final int RANGE = 50000;
    /**
     * Zoom used for every programmatic camera move; replaced by the user's zoom each time a drag
     * finishes with isCameraChange set.
     */
    private float cameraZoom = 19;
    /**
     * Centre used for POI searches and reverse geocoding. It is null until initMyLocation or a
     * geocode result sets it; onCameraChangeFinish skips its work while it is null, and searchPOI
     * sends no request for a null point.
     */
    public LatLonPoint latLonPoint = null;
    /**
     * Title of the tip picked in the search dialog; used both as the geocode query and as the
     * title of the resulting selection.
     */
    public String searchData = "";
    public String searchCityCode = "";

    /**
     * Gate read by onCameraChangeFinish, which then always resets it to true. Clear it right
     * before a programmatic moveCamera so that move keeps the current selection instead of reverse
     * geocoding the new centre.
     */
    public boolean isCameraChange = true;

    private DeviceLocationAdapter deviceLocationAdapter;
    public DeviceLocationAdapter searchDeviceLocationAdapter = null;
    /**
     * POI rows from search results; the list adapter is built on this list. The page-one selection
     * row is never appended here, only POI rows.
     */
    public List<DeviceLocationModel> deviceLocationListData = new ArrayList<>();
    /**
     * Input-tip rows behind the search dialog adapter, filled by onTextChange and read by
     * onListViewClick.
     */
    public List<DeviceLocationModel> searchDevcieLocationListData = new ArrayList<>();
    /**
     * The place returned on confirm. A successful reverse geocode, geocode or cached location
     * replaces it with a new object, and a list tap points it at the tapped row's object.
     */
    public DeviceLocationModel selectLocationInfo = new DeviceLocationModel();//选中地址
    public DeviceLocationModel storageLocationInfo = new DeviceLocationModel();//历史地址
    private SearchDialog.Builder ibuilder;
    private EditText quary;
    private ImageView clean_quaretext_iv;
    /**
     * Keyword for every POI query; only ever set to non-empty trimmed text, so clearing the box
     * leaves the last keyword in place.
     */
    private String keyWord = "";

    /**
     * Starting coordinates from the extras; both 0 means none were given.
     */
    private double doubleLatitude = 0;
    private double doubleLongitude = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing or empty extra becomes "0", so the first actionStart, which puts no
        // coordinates, yields 0 and 0; text that is not a number makes parseDouble throw
        // NumberFormatException.
        doubleLatitude = Double.parseDouble(TextUtils.isEmpty(extras.getString("doubleLatitude")) ? "0" : extras.getString("doubleLatitude"));
        doubleLongitude = Double.parseDouble(TextUtils.isEmpty(extras.getString("doubleLongitude")) ? "0" : extras.getString("doubleLongitude"));
        mBundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_device_location;
    }

    /**
     * @param iFrom    请求码
     */
    public static void actionStart(Activity iContext, int iFrom) {
        // An empty bundle makes getBundleExtras read 0 for both coordinates, so the screen starts
        // from the cached location. The screen is started for a result with iFrom as the request
        // code.
        Bundle bundle = new Bundle();
        ARouter.getInstance()
                .build("/HelpLib/AskForHelpDeviceLocationActivity")
                .with(bundle)
                .navigation(iContext, iFrom);
    }

    /**
     * @param iFrom    请求码
     */
    public static void actionStart(Activity iContext, String iLatitude,String iLongitude, int iFrom) {
        // Coordinates travel as strings and are parsed in getBundleExtras; for example "30.5" and
        // "114.3" open the map centred there and reverse geocode that point into the first
        // selection.
        Bundle bundle = new Bundle();
        bundle.putString("doubleLatitude",iLatitude);
        bundle.putString("doubleLongitude",iLongitude);
        ARouter.getInstance()
                .build("/HelpLib/AskForHelpDeviceLocationActivity")
                .with(bundle)
                .navigation(iContext, iFrom);
    }

    @Override
    protected void initViewsAndEvents() {
        //标题部分
        mTitleBarView = $(R.id.titlebar);
        // This activity is passed as the listener; onClick treats R.id.title_right_text as the
        // confirm action.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_helplib_text_title_color_hei), this);
        initTitleBar(mTitleBarView, "选择医院地址", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        llEdit = $(R.id.ll_edit, this);
        bmapView = $(R.id.bmap_view);
        btnMapLocation = $(R.id.btn_map_location, this);
        btnMapCenterIcon = $(R.id.btn_map_center_icon);
        multiStateView = $(R.id.multi_state_view);
        // The status view takes 60% of the screen height at full screen width; on a 2000 px tall
        // screen that is 1200 px.
        multiStateView.setLayoutParams(new LinearLayout.LayoutParams((int) DeviceUtils.widthScreen, ((int) (ScreenUtil.getScreenHeight(this) * 0.6))));

        rlvLocation = $(R.id.rlv_location);
        ptrFrame = $(R.id.ptr_frame);

        // MapView.onCreate runs here, before initMapView calls getMap on it.
        bmapView.onCreate(mBundle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvLocation.setLayoutManager(layoutManager);
        // The search adapter shares searchDevcieLocationListData, so onTextChange refreshes it by
        // editing that list and notifying.
        searchDeviceLocationAdapter = new DeviceLocationAdapter(this, searchDevcieLocationListData);
        deviceLocationAdapter = new DeviceLocationAdapter(this, deviceLocationListData);
        deviceLocationAdapter.onRecylerItemClickListener(new DeviceLocationAdapter.DeviceLocationAdapterDelegate() {
            @Override
            public void onDeviceLocationItemClick(int iPos) {

                // The row's coordinates are copied into the existing latLonPoint, so the next
                // searchPOI page uses the tapped place as its centre.
                latLonPoint.setLatitude(deviceLocationAdapter.getList().get(iPos).getLatitude());
                latLonPoint.setLongitude(deviceLocationAdapter.getList().get(iPos).getLongitude());
                // All flags are cleared first so exactly one row ends up selected.
                for (int i = 0; i < deviceLocationAdapter.getList().size(); i++) {
                    deviceLocationAdapter.getList().get(i).setSelected(false);
                }
                deviceLocationAdapter.getList().get(iPos).setSelected(true);
                selectLocationInfo = deviceLocationAdapter.getList().get(iPos);
                deviceLocationAdapter.setList(deviceLocationAdapter.getList());
                // Cleared so the camera move below does not reverse geocode and replace the row
                // just chosen.
                isCameraChange = false;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(latLonPoint), cameraZoom));
            }
        });
        rlvLocation.setAdapter(deviceLocationAdapter);
        initMapView();
        quary = $(R.id.quary);
        clean_quaretext_iv = $(R.id.clean_quaretext_iv);
        $(R.id.search_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(quary.getText().toString().trim())) {
                    return;
                }
                hideSoft();
                keyWord = quary.getText().toString().trim();
                // Paging restarts from page one with the new keyword; loadingStart(1) leads to
                // searchPOI(latLonPoint, 1).
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        });
        quary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled. An empty box consumes the key and
                // does nothing; otherwise false is returned so the key event still reaches the
                // view.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(quary.getText().toString().trim())) {
                        return true;
                    }
                    keyWord = quary.getText().toString().trim();
                    hideSoft();
                    // Unlike the search button, Enter checks the network first and shows the error
                    // view when offline.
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

        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clean_quaretext_iv.setVisibility(View.GONE);
                } else {
                    clean_quaretext_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves non-empty text restarts the POI search from page one, so
                // typing letter by letter sends one query per letter; onPoiSearched drops answers
                // whose query is no longer the latest.
                if (TextUtils.isEmpty(quary.getText().toString().trim())) {
                    return;
                }
                keyWord = quary.getText().toString().trim();
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        });
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which returns early, so keyWord and
                // the list stay as they were.
                quary.setText("");
                getFocus();
                openKeybord(quary, mContext);
            }
        });
        // initdata creates mPLHelper, which initMyLocation uses next, so this order is required.
        initdata();

        // Runs again from onMapLoaded once the map is ready.
        initMyLocation();
    }

    /**
     * 打开键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides only when an input method is active; the decor view's window token covers
        // whichever view has focus.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 清除焦点
     */
    public void clearFocus() {
        quary.clearFocus();
        quary.setFocusable(false);
    }

    /**
     * 获取焦点
     */
    public void getFocus() {
        // Re-enables what clearFocus turned off; setFocusable(false) also drops focus in touch
        // mode, so both are restored before requesting focus.
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        quary.setCursorVisible(true);
        quary.requestFocus();
    }

    private ScrollLayout2 mScrollLayout;

    private void initMapView() {
        // The map and its listeners are set up once; the geocoder below is rebuilt on each call.
        if (aMap == null) {
            aMap = bmapView.getMap();
            aMap.setOnMapClickListener(null);
            // Map loaded triggers initMyLocation; camera changes drive the centre icon and reverse
            // geocoding.
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setLogoPosition(0);//设置地图logo显示在左下方
            aMap.getUiSettings().setZoomGesturesEnabled(true);// 设置地图是否可以手势缩放大小
            aMap.getUiSettings().setScrollGesturesEnabled(true); // 设置地图是否可以手势滑动
            aMap.getUiSettings().setZoomControlsEnabled(false); //设置地图缩放控件是否显示
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(false);
        }
        // Results in both directions come back to onGeocodeSearched and onRegeocodeSearched on
        // this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void initMyLocation() {
        // Uses the location cached in IMPreferences when it has a non-empty address; otherwise the
        // else branch asks LocationService for a fix.
        if (IMPreferences.getMyLocation() != null && !IMPreferences.getMyLocation().getAddress().equals("")) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            selectLocationInfo = new DeviceLocationModel();
            selectLocationInfo.setSelected(true);
            // The cached place becomes the first row of page one and the value returned if the
            // user confirms without moving the map.
            selectLocationInfo.setTitle("[位置]");
            selectLocationInfo.setAddress(IMPreferences.getMyLocation().getAddress());
            selectLocationInfo.setLatitude(IMPreferences.getMyLocation().getLatitude());
            selectLocationInfo.setLongitude(IMPreferences.getMyLocation().getLongitude());
            selectLocationInfo.setCityName(IMPreferences.getMyLocation().getCity());
            selectLocationInfo.setProvinceName(IMPreferences.getMyLocation().getProvince());
            // A new point object replaces the old one. The list item click and
            // onCameraChangeFinish change this object in place, and searchPOI reads it on every
            // page load.
            // Starting coordinates given by the caller centre the map in place of the cached
            // location.
            boolean isGivenPoint = doubleLatitude != 0 || doubleLongitude != 0;
            latLonPoint = isGivenPoint ? new LatLonPoint(doubleLatitude, doubleLongitude) : new LatLonPoint(selectLocationInfo.getLatitude(), selectLocationInfo.getLongitude());
            // This prevents the move below from triggering a reverse geocode that would overwrite
            // the selection built here; a given point is looked up so it becomes the selection.
            isCameraChange = isGivenPoint;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(latLonPoint), cameraZoom));

            // Page one of the POI search runs around latLonPoint; offline, the error view offers a
            // retry.
            if (NetUtils.isNetworkConnected(this)) {
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            } else {
                netErrorLoadingView();
            }
        } else {
            // No usable cached location: start LocationService and set isReposition so the next
            // location event from it runs this method again.
            startService(new Intent(this, LocationService.class));
            isReposition = true;
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.amap_location_ing);
        }
        // Later error paths install their own retry listeners on this same button, replacing this
        // one.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent service = new Intent(AskForHelpDeviceLocationActivity.this, LocationService.class);
                startService(service);
                isReposition = true;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.amap_location_ing);
            }
        });
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // Only the two codes below are handled; any other event code does nothing here.
        switch (eventCenter.getEventCode()) {
            // Acts only while this screen waits for LocationService; the flag is cleared first so
            // repeats are ignored, and initMyLocation reads the cached location again.
            case 111112:
                if (isReposition) {
                    isReposition = false;
                    initMyLocation();
                }
                break;
            // The error text is set on every such event, but the error view is shown only while
            // waiting. The retry installed here restarts the service and sets the flag without
            // switching to the loading view.
            case 111113:
                TextView errorMsg = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg);
                errorMsg.setText(R.string.amap_location_error);
                if (isReposition) {
                    isReposition = false;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent service = new Intent(AskForHelpDeviceLocationActivity.this, LocationService.class);
                        startService(service);
                        isReposition = true;
                    }
                });
                break;
        }
    }

    /**
     * True from starting LocationService until the first location event handled in onEventComming.
     */
    private boolean isReposition = false;

    @Override
    public void onClick(View v) {
        // Goes back to the given coordinates if any, else to the cached location, just as when the
        // screen opened.
        if (v.getId() == R.id.btn_map_location) {
            initMyLocation();
        } else if (v.getId() == R.id.title_right_text) {
            // Returns selectLocationInfo under the key "data"; if nothing ever replaced it, this
            // is the empty model created with the field.
            Intent mIntent = new Intent();
            mIntent.putExtra("data", selectLocationInfo);
            // 设置结果，并进行传送
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While the camera moves the centre icon shows the moving drawable; onCameraChangeFinish
        // puts the marker back.
        btnMapCenterIcon.setBackground(mContext.getResources().getDrawable(R.drawable.loactioning));

    }

    /**
     * The latest POI query; onPoiSearched ignores answers for any other query, so results of
     * superseded searches are dropped.
     */
    private PoiSearch.Query query;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        btnMapCenterIcon.setBackground(mContext.getResources().getDrawable(R.drawable.amap_red_hole_marker2));

        // When the flag is set, the new centre becomes the search point; moves made with the flag
        // cleared only update the icon.
        if (isCameraChange && latLonPoint != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_loading);

            // Keeps the user's zoom for later programmatic moves; zooming out to 15 makes a later
            // row tap move the camera to zoom 15.
            cameraZoom = cameraPosition.zoom;
            // latLonPoint is edited in place, so both the reverse geocode and the next searchPOI
            // use the new centre.
            latLonPoint.setLatitude(cameraPosition.target.latitude);
            latLonPoint.setLongitude(cameraPosition.target.longitude);
            deviceLocationListData.clear();

            if (NetUtils.isNetworkConnected(this)) {
                //定位后获取到经纬度数据，调用获取地址接口
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50000, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The retry repeats the reverse geocode for whatever latLonPoint holds at tap
                // time.
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //定位后获取到经纬度数据，调用获取地址接口
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50000, GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                });
            }
        }
        // Reset after every camera stop, so a cleared flag suppresses only the one move it was set
        // for.
        isCameraChange = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView receives the same lifecycle calls as the activity.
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

    private ScrollLayout2.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout2.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float progress) {
            if (progress >= 0) {
                int bg = (int) (progress * 255);
                if (bg > 255) {
                } else if (bg < 0) {
                    bg = -1;
                } else if (bg == 0) {
                    bg = 0;
                }
            }
        }

        @Override
        public void onChildScroll(int top) {
        }

        @Override
        public void onScrollFinished(ScrollLayout2.Status currentStatus) {
            if (currentStatus.equals(ScrollLayout2.Status.EXIT)) {
            }
        }
    };


    private AMap aMap;
    private GeocodeSearch geocoderSearch;

    PullRefreshAndLoadMoreHelper mPLHelper;

    private int pageItem = 1;

    private void initdata() {
        // Looked up with userlib resource ids and given to the helper as its first-load and
        // pull-to-refresh views.
        MultiStateView multiStateView = $(com.torsarex.app.userlib.R.id.multi_state_view);
        PtrFrameLayout ptrFrameCommonGz = $(com.torsarex.app.userlib.R.id.ptrFrameComm1);
        // The helper owns paging: loadingStart(n) calls loadListData(n), which searches around the
        // current latLonPoint, and onPoiSearched later hands the rows back through loadingSuccess.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvLocation, deviceLocationAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                searchPOI(latLonPoint, pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is refused, so loads start only from loadingStart calls and
                // load-more.
                return false;

            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameCommonGz);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * 更新加载状态
     */
    public void updateLoadingView() {
        // Chooses the content or empty view from deviceLocationListData alone, and scrolls back to
        // the top row when there is content.
        if (deviceLocationListData.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            deviceLocationAdapter.notifyDataSetChanged();
            rlvLocation.getLayoutManager().scrollToPosition(0);

        } else {
            //无数据的情况
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    /**
     * 网络错误状态
     */
    public void netErrorLoadingView() {
        // Rows are cleared so the error view never sits over stale results; the retry checks the
        // network again and lands back here while still offline.
        deviceLocationListData.clear();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.net_load_error);
        ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtils.isNetworkConnected(AskForHelpDeviceLocationActivity.this)) {
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                } else {
                    netErrorLoadingView();
                }
            }
        });
    }

    public void searchPOI(LatLonPoint latLonPoint, int pageIndex) {
        // pageItem records the requested page for onPoiSearched; a 0 is recorded as 1.
        pageItem = (pageIndex == 0 ? 1 : pageIndex);
        query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(20);
        // The helper counts pages from 1 and the query from 0: page 1 asks for query page 0, page
        // 3 for page 2, which at 20 per page is results 41 to 60.
        query.setPageNum(pageIndex - 1);//设置查询页码
        // With no centre yet, no request is sent.
        if (latLonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The bound is a circle of RANGE metres around the point; the true argument asks for
            // results sorted by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, RANGE, true));//设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn();
        }
    }

    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;
    private PoiResult poiResult;

    /**
     * Second call of initMyLocation, after the one at the end of initViewsAndEvents.
     */
    @Override
    public void onMapLoaded() {
        //进行定位
        initMyLocation();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Answers for any query other than the latest are dropped without telling the
                // helper.
                if (poiResult.getQuery().equals(query)) {
                    if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {

                        List<DeviceLocationModel> deviceLocationModelListTmp = new ArrayList<>();
                        // Page one starts with the current selection, so the chosen place heads
                        // the list; later pages hold only POIs.
                        if (pageItem == 1) {
                            deviceLocationModelListTmp.add(selectLocationInfo);
                        }
                        for (int i = 0; i < poiResult.getPois().size(); i++) {
                            TLog.e("poiItems", "poiItems:" + poiResult.getPois().get(i).getTitle());
                            DeviceLocationModel deviceLocationModel = new DeviceLocationModel();
                            deviceLocationModel.setSelected(false);
                            deviceLocationModel.setTitle(poiResult.getPois().get(i).getTitle());
                            deviceLocationModel.setAddress(poiResult.getPois().get(i).getSnippet());
                            deviceLocationModel.setLatitude(poiResult.getPois().get(i).getLatLonPoint().getLatitude());
                            deviceLocationModel.setLongitude(poiResult.getPois().get(i).getLatLonPoint().getLongitude());
                            deviceLocationModel.setCityCode(poiResult.getPois().get(i).getCityCode());
                            deviceLocationModel.setCityName(poiResult.getPois().get(i).getCityName());
                            deviceLocationModel.setProvinceName(poiResult.getPois().get(i).getProvinceName());
                            // POI rows are also appended to deviceLocationListData, which
                            // updateLoadingView uses to choose content or empty.
                            deviceLocationListData.add(deviceLocationModel);
                            deviceLocationModelListTmp.add(deviceLocationModel);
                        }

                        // The helper receives this page's rows and the total page count from the
                        // result.
                        mPLHelper.loadingSuccess(deviceLocationModelListTmp, poiResult.getPageCount());
                    } else {
                        // A successful answer with no POIs clears the rows and reports an empty
                        // list with a page count of 1.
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

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 逆向地理编码查询结果回调函数
     *
     * @param regeocodeResult
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // On every outcome the list reloads from page one; only code 1000 with a formatted address
        // replaces the selection, otherwise the previous selection stays as the first row.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                // The new selection takes its coordinates from the camera centre in latLonPoint,
                // not from the answer.
                selectLocationInfo = new DeviceLocationModel();
                selectLocationInfo.setSelected(true);
                selectLocationInfo.setTitle("[位置]");
                selectLocationInfo.setLongitude(latLonPoint.getLongitude());
                selectLocationInfo.setLatitude(latLonPoint.getLatitude());
                if (regeocodeResult.getRegeocodeAddress().getCity().length() == 0) {
                    regeocodeResult.getRegeocodeAddress().getProvince();
                } else {
                    regeocodeResult.getRegeocodeAddress().getCity();
                }
                selectLocationInfo.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                selectLocationInfo.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
                selectLocationInfo.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
                selectLocationInfo.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }else {
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        }else {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }

    }

    /**
     * 地理编码查询结果回调函数
     *
     * @param geocodeResult 返回结果
     * @param rCode         返回码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first geocode match is used.
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
                double latitude = addressList.get(0).getLatLonPoint().getLatitude();
                double longitude = addressList.get(0).getLatLonPoint().getLongitude();
                // A new point object replaces latLonPoint, so later row taps and drags edit this
                // one in place.
                latLonPoint = new LatLonPoint(latitude,longitude);
                selectLocationInfo = new DeviceLocationModel();
                selectLocationInfo.setSelected(true);
                // The title is the tip's name chosen in the dialog; the city code is the one
                // stored from that tip.
                selectLocationInfo.setTitle(searchData);
                selectLocationInfo.setLongitude(latLonPoint.getLongitude());
                selectLocationInfo.setLatitude(latLonPoint.getLatitude());
                selectLocationInfo.setCityCode(searchCityCode);
                selectLocationInfo.setCityName(addressList.get(0).getCity());
                selectLocationInfo.setProvinceName(addressList.get(0).getProvince());
                selectLocationInfo.setAddress(addressList.get(0).getFormatAddress());
                // Cleared so the camera move keeps this selection rather than reverse geocoding it
                // away.
                isCameraChange = false;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserAMapUtils.convertToLatLng(latLonPoint), cameraZoom));

                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_loading);

                // Reloads page one around the geocoded point; the failure branches below reload
                // around the unchanged point.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }else {
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        }else {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }

    /**
     * 输入提示信息
     * @param val
     */
    @Override
    public void onTextChange(String val) {
        // Tips arrive asynchronously; only code 1000 with a non-empty list replaces
        // searchDevcieLocationListData, and the adapter is notified on any code-1000 answer.
        Inputtips inputTips = new Inputtips(this, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                if (i == 1000) {
                    if (list != null && list.size() > 0) {
                        searchDevcieLocationListData.clear();
                        for (int j = 0; j < list.size(); j++) {
                            DeviceLocationModel deviceLocationModel = new DeviceLocationModel();
                            deviceLocationModel.setTitle(list.get(j).getName());
                            deviceLocationModel.setAddress(StringUtils.filtrationCity(list.get(j).getDistrict()));
                            // Tips carry no coordinates here; the position is found later by
                            // geocoding the title in onListViewClick.
                            deviceLocationModel.setLatitude(-1);
                            deviceLocationModel.setLongitude(-1);
                            searchDevcieLocationListData.add(deviceLocationModel);
                        }
                    }
                    searchDeviceLocationAdapter.notifyDataSetChanged();
                }

            }
        });
        try {
            inputTips.requestInputtips(val, "");// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
        } catch (AMapException e) {
            // A failed request is only logged, and the previous tips stay on screen.
            e.printStackTrace();
        }
    }

    /**
     * 列表点击
     * @param postion
     */
    @Override
    public void onListViewClick(int postion) {
        // Positions past the end of the tip list are ignored.
        if (searchDevcieLocationListData != null && searchDevcieLocationListData.size() > postion) {
            // Old POI rows are cleared before the geocode; the list reloads in onGeocodeSearched.
            deviceLocationListData.clear();
            searchData = searchDevcieLocationListData.get(postion).getTitle();
            searchCityCode = searchDevcieLocationListData.get(postion).getCityCode();
            if (NetUtils.isNetworkConnected(this)) {
                // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                GeocodeQuery query = new GeocodeQuery(searchData,searchCityCode);
                //是一个异步方法
                geocoderSearch.getFromLocationNameAsyn(query);
            } else {
                // Offline: the retry repeats the geocode with the title and city code stored at
                // tap time.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.errorMsg)).setText(R.string.net_load_error);
                ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry)).setText(R.string.reload);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                        GeocodeQuery query = new GeocodeQuery(searchData,searchCityCode);
                        //是一个异步方法
                        geocoderSearch.getFromLocationNameAsyn(query);
                    }
                });
            }

        }
    }

    @Override
    public void onTextClear() {

    }

    @Override
    public void onDialogCancel() {

    }



}
