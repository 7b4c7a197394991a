/*
 * Shows help requests ("求助单") near the user, both as markers on a 2D AMap and in a list inside a
 * sliding bottom panel. Event 111112 runs renderView, which centers on the cached location, draws
 * the own-location marker and starts newLoadData at page 1. Page 1 fills the list. Further pages
 * are chained in the background only to add map markers, and isLoopState and isOpeningNewTasks
 * make sure only one chain runs at a time. The nationwide/province tabs, the province picker and
 * four showFlag filters all either restart that chain or redraw markers from wholeRepairApplyList.
 * The MapView lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package com.torsarex.app.helplib.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseBrandAdapter;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseBrandFilterAdapter;
import com.torsarex.app.commonlib.ui.widgets.CommonSidebar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AllRepairApplyModel;
import com.torsarex.app.helplib.model.ProvinceListModel;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.RepairApplyModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailV3Activity;
import com.torsarex.app.helplib.ui.widgets.CurrencyTableView;
import com.torsarex.app.helplib.ui.widgets.generallist.GeneralListAdapter;
import com.torsarex.app.helplib.ui.widgets.scrlllayoutview.ContentRecyclerView;
import com.torsarex.app.helplib.ui.widgets.scrlllayoutview.ScrollLayout;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的活动
 */
public class NearbyMapActivity extends BaseActivity implements
        View.OnClickListener,
        CurrencyTableView.CurrencyTableViewListener,
        ScrollLayout.OnExitOrOpenListener,
        AMap.OnMapClickListener,
        CommonChooseBrandAdapter.delegateCommonChooseBrandAdapter,
        CommonChooseBrandFilterAdapter.delegateCommonChooseBrandFilterAdapter {

    private CurrencyTableView currencytableview;
    /**
     * List adapter used only by the older loadData(int, int, boolean) path; newLoadData feeds
     * newAdapter instead.
     */
    private CurrencyTableView.CurrencyListAdapter adapter;
    /**
     * Every request fetched since the last successful page 1, from page 1 and from marker-chain
     * pages. The filter redraw in handler rebuilds all markers from this list without a new
     * request. Pages appended by list scrolling are not added here.
     */
    private List<RepairApplyModel> wholeRepairApplyList;

    /**
     * near_tv shows the nationwide count and near_tv1 the province count; both are also kept in
     * textViewList so selectView can highlight one of them.
     */
    private TextView near_tv, near_tv1;
    /**
     * The four filter toggles. Each maps to one showFlag value in onClick, and at most one is
     * selected at a time because setOtherViewbg clears the rest.
     */
    private View bg_lay, a_week_in_expertise_lay, a_week_out_expertise_lay, a_week_in_notexpertise_lay,
            a_week_out_notexpertise_lay;
    private View provinceView;
    private MultiStateView multi_state_view;
    private TextView foot_state_tv;
    private View iv_jantou;

    /**
     * True while the bottom panel is collapsed (exit state). changeViewState reads it to decide
     * which way to toggle, and onLayoutExit and onLayoutOpen keep it in step when the panel is
     * dragged.
     */
    private Boolean viewStateflg = true;
    /**
     * Inflated once on first use and then reused for every marker's info window, so its texts and
     * visibilities are reset on each call.
     */
    private View infoWindow;
    private ArrayList<View> viewList;
    private ArrayList<TextView> textViewList;

    private CommonSidebar commonSidebar;
    private ListView absListView;
    private CommonChooseBrandAdapter commonChooseBrandAdapter;

    /**
     * After addMyLocationMarker returns, this always refers to the own-location marker; request
     * markers only pass through it briefly.
     */
    private Marker myMarker;
    /**
     * Last marker the user tapped; onMapClick hides its info window.
     */
    private Marker currentMarker;

    /**
     * Cached location read from IMPreferences. While null, newLoadData sends 0,0 as coordinates
     * and no own marker is drawn.
     */
    private LocationModel myLocation;
    private LatLonPoint mylatLonPoint;

    /**
     * A new empty Bundle, not the one passed to the activity, so the MapView never restores
     * earlier state.
     */
    private Bundle savedInstanceState;

    /**
     * Zoom level used whenever the camera is centered on the user's own position.
     */
    private float detailCameraZoom = 5;

    private ScrollLayout mScrollLayout;
    private MapView mMapView;



    private LinearLayout foot_linearlay;
    private ContentRecyclerView listView;
    private GeneralListAdapter newAdapter;


    /**
     * Only onScrollFinished has an effect: when the panel settles in EXIT it shows the footer bar
     * again.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        public void onScrollProgressChanged(float progress) {
            if (progress >= 0) {
                float precent = 255 * progress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
            }
        }

        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {// 关闭状态
                foot_linearlay.setVisibility(View.VISIBLE);
            }
        }

        public void onChildScroll(int top) {

        }
    };
    /**
     * provinceId and curProvinceName are the filter sent to getRepairApplyListByDistanceV28; both
     * empty means nationwide. zoomToSpan uses the same test to choose between centering on the
     * user and fitting all markers.
     */
    private String provinceId = "";
    private String curProvinceName = "";
    /**
     * Last province picked in the province list. It is kept apart from provinceId so that
     * switching back from the nationwide tab can restore it.
     */
    private String selectedProvinceId = "";
    private String selectedCurProvinceName = "";
    /**
     * True while a newLoadData chain (page 1 plus its marker pages) is in flight. Reload triggers
     * check it and queue through isOpeningNewTasks instead of starting a second chain.
     */
    private boolean isLoopState = false;
    /**
     * Set when a reload was asked for during a running chain. The chain checks it after each
     * response and restarts from page 1 instead of going on.
     */
    private boolean isOpeningNewTasks = false;
    /**
     * Page size for every newLoadData call, both list pages and marker pages.
     */
    private int countPerPage = 50;
    /**
     * Active marker filter: -1 shows all markers, and 0 to 3 shows only requests whose
     * getShowFlag() equals it.
     */
    private int mShowFlag = -1;
    /**
     * Coordinates of the request markers drawn since the last clearMark. zoomToSpan fits the
     * camera to them in province mode.
     */
    private List<LatLng> pointList=new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nearby_map;
    }

    /**
     * Code 111112 redraws the screen and reloads; code 111113 only starts the location service.
     * The base class still receives every event afterwards.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 111112:
                renderView();
                break;
            case 111113:
                actionStartService();
                break;
            default:
                break;
        }
        super.onEventComming(eventCenter);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Navigates through the ARouter path for this screen; the context argument is not used.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/HelpLib/NearbyMapActivity").navigation();
    }

    /**
     * Binds views and builds the two lists used by selectView and setOtherViewbg. It creates the
     * map before initView, because initView reads aMap's UI settings and getGPS may center the
     * camera.
     */
    @Override
    protected void initViewsAndEvents() {
        wholeRepairApplyList=new ArrayList<>();
        viewList = new ArrayList<>();
        near_tv = $(R.id.near_tv, this);
        a_week_in_expertise_lay = $(R.id.a_week_in_expertise_lay, this);
        a_week_out_expertise_lay = $(R.id.a_week_out_expertise_lay, this);
        a_week_in_notexpertise_lay = $(R.id.a_week_in_notexpertise_lay, this);
        a_week_out_notexpertise_lay = $(R.id.a_week_out_notexpertise_lay, this);
        viewList.add(a_week_in_expertise_lay);
        viewList.add(a_week_out_expertise_lay);
        viewList.add(a_week_in_notexpertise_lay);
        viewList.add(a_week_out_notexpertise_lay);
        near_tv1 = $(R.id.near_tv1, this);
        textViewList = new ArrayList<>();
        textViewList.add(near_tv);
        textViewList.add(near_tv1);
        provinceView = $(R.id.province_view);
        bg_lay = $(R.id.bg_lay, this);
        multi_state_view = $(R.id.multi_state_view_v);
        iv_jantou = $(R.id.iv_jantou);
        // A 1 ms flip to 180 degrees puts the arrow in its collapsed orientation at once, to match
        // the panel starting in the exit state.
        ObjectAnimator.ofFloat(iv_jantou, "rotationX", 0.0F, 180.0F).setDuration(1).start();
        foot_state_tv = $(R.id.foot_state_tv);
        $(R.id.back_iv, this);
        commonSidebar = $(R.id.commonSideBar);
        absListView = $(R.id.abs_list_view);
        mMapView = (MapView) findViewById(R.id.mapView);
        savedInstanceState = new Bundle();
        mMapView.onCreate(savedInstanceState);
        // aMap is only fetched if unset, so one map instance serves all later marker and camera
        // calls.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        aMap.setOnMapClickListener(this);

        initView();
    }

    public void setMultiPoint(double lat, double lng) {
    }

    /**
     * Configures the sliding panel and the list, then asks for location permission and loads the
     * province list. Both finish asynchronously, and the panel must be set up before them because
     * renderView returns early while mScrollLayout is null.
     */
    private void initView() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.root);
        mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        foot_linearlay = (LinearLayout) findViewById(R.id.foot_linearlay);
        listView = (ContentRecyclerView) findViewById(R.id.list_view);

        newAdapter = new GeneralListAdapter(mContext);
        newAdapter.setOnItemClickListener(mItemClickListener);
        newAdapter.setAutomaticLoading();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(newAdapter);

        multi_state_view.getView(1).findViewById(R.id.retry).setOnClickListener(this);

        // The panel's three stops: 160 px minimum, half the screen height at most, and 60 dp when
        // collapsed. On a 1920 px screen the maximum offset is 960 px.
        mScrollLayout.setMinOffset(160);
        mScrollLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight(this) * 0.5));
        mScrollLayout.setExitOffset(ScreenUtil.dip2px(this, 60));
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        mScrollLayout.setOnExitOrOpen(this);
        // The panel starts collapsed, so the dimming background starts fully transparent;
        // changeViewState and the open/exit callbacks later switch its alpha between 0 and 255.
        mScrollLayout.setToExit();
        bg_lay.getBackground().setAlpha(0);
        // A tap on the root layout collapses the panel. The footer below toggles it through
        // changeViewState.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mScrollLayout.scrollToExit();
            }
        });
        foot_linearlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeViewState();

            }
        });

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);

        // getGPS may call renderView once permission is granted, and renderView starts the request
        // chain.
        getGPS();

        getProvinceList();
    }

    /**
     * Starts LocationService; renderView calls it when no cached location exists yet.
     */
    private void actionStartService() {
        Intent service = new Intent(this, LocationService.class);
        startService(service);
    }

    /**
     * Does nothing until initView has run (mScrollLayout non-null). With a cached location it
     * resets provinceId and uses the location's province name, so the first load is filtered by
     * the user's own province rather than nationwide.
     */
    private void renderView() {
        if (mScrollLayout != null) {

            myLocation = IMPreferences.getMyLocation();

            setMapCenter();

            if (myLocation != null) {
                provinceId = "";
                curProvinceName = myLocation.getProvince();

                mylatLonPoint = new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude());
                addMyLocationMarker(0, myLocation.getLatitude(), myLocation.getLongitude(), "我的位置", "", 0);
            } else {
                //没有拿到自己的位置
                actionStartService();
            }

            // 设置监听
            aMap.setInfoWindowAdapter(infoWindowAdapter);
            aMap.setOnMarkerClickListener(markerClickListener);

            // Starts a fresh page-1 load, or queues one if a chain is running; the running chain
            // picks up the queued reload when its current response arrives.
            if (!isLoopState){
                newLoadData(1, true, countPerPage, false);
            }else{
                isOpeningNewTasks = true;
            }
        }
    }

    /**
     * Skips a missing location and any position with latitude or longitude exactly 0, which is how
     * an unset location shows up here.
     */
    private void setMapCenter() {
        if (aMap != null && myLocation != null
                && myLocation.getLatitude() != 0
                && myLocation.getLongitude() != 0) {

            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), detailCameraZoom));

        }
    }

    /**
     * Toggles the panel between fully open and collapsed, keeping the footer text, the arrow
     * rotation, the background alpha and viewStateflg in step. The same updates also come from
     * onLayoutOpen and onLayoutExit when the user drags the panel.
     */
    private void changeViewState() {
        if (viewStateflg == true) {
            mScrollLayout.scrollToAllOpen();
            foot_state_tv.setText("收起");
            ObjectAnimator.ofFloat(iv_jantou, "rotationX", 0.0F, 0.0F).setDuration(200).start();
            if (bg_lay != null) {
                bg_lay.getBackground().setAlpha(255);
            }
            viewStateflg = false;
        } else {

            mScrollLayout.scrollToExit();
            foot_state_tv.setText("展开");
            viewStateflg = true;
            ObjectAnimator.ofFloat(iv_jantou, "rotationX", 0.0F, 180.0F).setDuration(200).start();
            if (bg_lay != null) {
                bg_lay.getBackground().setAlpha(0);
            }
        }
        // Each toggle scrolls the list back to its first item.
        if (listView != null) {
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }



    // multi state view states: 0 content, 1 error, 2 empty, 3 loading
    private void loadData(final int pageNow, final int pageSize, final boolean isLoadMarker) {

        // Older loader that pages through getRepairApplyListByDistance. Page 1 shows the loading
        // state before the location check, so with no location the loading view stays up.
        if (pageNow == 1) {
            multi_state_view.getBackground().mutate().setAlpha(255);
            multi_state_view.setViewState(3);
        }

        // No request is sent without a location, because the coordinates are required in the
        // query.
        if (myLocation == null) {
            return;
        }

        // Longitude is passed before latitude, both as strings.
        HelpRequestApi.getRepairApplyListByDistance(1, myLocation.getLongitude() + "", myLocation.getLatitude() + ""
                , pageNow, pageSize, new BaseRequestApi.ResponseMoldel<AllRepairApplyModel>() {
                    @Override
                    public void onSuccess(AllRepairApplyModel allRepairApplyModel) {

                        // List updates run only for list requests. A later page with no items sets
                        // load-end on the adapter instead of appending anything.
                        if (!isLoadMarker){
                            if (pageNow == 1) {
                                multi_state_view.getBackground().mutate().setAlpha(0);
                                multi_state_view.setViewState(0);
                            }
                            adapter.setCurrentPage(allRepairApplyModel.getCurrentPage());

                            if (pageNow == 1) {
                                adapter.setList(allRepairApplyModel.getRepairApplyList());
                                adapter.notifyDataSetChanged();
                            } else {
                                List<AllRepairApplyModel.RepairApplyModel> info = adapter.getList();
                                if (allRepairApplyModel.getRepairApplyList().isEmpty()) {
                                    adapter.setLoadEnd(true);
                                } else {
                                    info.addAll(allRepairApplyModel.getRepairApplyList());
                                    adapter.setList(info);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            // The span starts at index 4, just after "求助单:", so the rest of the
                            // label is drawn grey. For an amount of 12 that is " 附近 (12) ".
                            SpannableString spannableString = new SpannableString("求助单: 附近" + " (" + allRepairApplyModel.getAmount() + ") ");
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.argb(255, 204, 204, 204));//设置颜色
                            spannableString.setSpan(foregroundColorSpan, 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            near_tv.setText(spannableString);
                        }

                        // Page 1, or a marker page with items, adds markers and then requests the
                        // next page with size 120 as a marker page. The recursion stops at the
                        // first marker page that comes back empty; titles are built as in
                        // setPosition.
                        if (pageNow == 1 || (isLoadMarker && !allRepairApplyModel.getRepairApplyList().isEmpty())){
                            for (AllRepairApplyModel.RepairApplyModel repairApplyModel : allRepairApplyModel.getRepairApplyList()) {
                                if (!TextUtils.isEmpty(repairApplyModel.getLatitude())
                                        && !TextUtils.isEmpty(repairApplyModel.getLongitude())) {
                                    String title = "";
                                    if (!TextUtils.isEmpty(repairApplyModel.getProductlinename())) {
                                        title = repairApplyModel.getProductlinename();
                                    }
                                    if (!TextUtils.isEmpty(repairApplyModel.getBrandname()) && !TextUtils.isEmpty(title)) {
                                        title = title + "/" + repairApplyModel.getBrandname();
                                    } else if (!TextUtils.isEmpty(repairApplyModel.getBrandname())) {
                                        title = title + repairApplyModel.getBrandname();
                                    }
                                    if (!TextUtils.isEmpty(repairApplyModel.getBrandmodel()) && !TextUtils.isEmpty(title)) {
                                        title = title + "/" + repairApplyModel.getBrandmodel();
                                    } else if (!TextUtils.isEmpty(repairApplyModel.getBrandmodel())) {
                                        title = title + repairApplyModel.getBrandmodel();
                                    }

                                    addMyLocationMarker(1, Double.valueOf(repairApplyModel.getLatitude()),
                                            Double.valueOf(repairApplyModel.getLongitude()), repairApplyModel.getRaid(), title, repairApplyModel.getShowFlag());
                                }
                            }
                            //加载其他页
                            loadData(allRepairApplyModel.getCurrentPage() + 1,120,true);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only a failed page 1 shows the error state; failed later pages are
                        // ignored.
                        if (pageNow == 1) {
                            multi_state_view.getBackground().mutate().setAlpha(255);
                            multi_state_view.setViewState(1);
                        }
                    }

                    @Override
                    public void onTokenFail() {
                    }

                });

    }


    /**
     * The AMap MapView has to receive the activity's resume, pause and destroy calls to manage its
     * rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Forwards saved state to the MapView from the two-argument overload of onSaveInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Dispatches by view id. The back, retry and tab ids are handled first; the four filter ids
     * then go through the separate check below.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both this back button and the hardware back key in onKeyDown report the visit through
        // saveUserAccess.
        if (i == R.id.back_iv) {
            finish();
            saveUserAccess();

        } else if (i == R.id.retry) {
            // Retry uses the same reload-or-queue rule as renderView.
            if (!isLoopState){
                newLoadData(1, true, countPerPage, false);
            }else{
                isOpeningNewTasks = true;
            }

        } else if (i == R.id.near_tv) {
            selectView(0);
        } else if (i == R.id.near_tv1) {
            selectView(1);
        }
        // Tapping the selected filter clears it (mShowFlag -1). Tapping another selects it:
        // in-expertise 0, in-notexpertise 1, out-expertise 2, out-notexpertise 3.
        if (v.getId() == R.id.a_week_in_expertise_lay
                || v.getId() == R.id.a_week_out_expertise_lay
                || v.getId() == R.id.a_week_in_notexpertise_lay
                || v.getId() == R.id.a_week_out_notexpertise_lay) {
            if (v.getId() == R.id.a_week_in_expertise_lay){
                if (v.isSelected()) {
                    setSelectedWithbg(v, false);
                    mShowFlag = -1;
                } else {
                    setSelectedWithbg(v, true);
                    mShowFlag = 0;
                }
            }
            else if (v.getId() == R.id.a_week_out_expertise_lay){
                if (v.isSelected()) {
                    setSelectedWithbg1(v, false);
                    mShowFlag = -1;
                } else {
                    setSelectedWithbg1(v, true);
                    mShowFlag = 2;
                }
            }
            else if (v.getId() == R.id.a_week_in_notexpertise_lay){
                if (v.isSelected()) {
                    setSelectedWithbg(v, false);
                    mShowFlag = -1;
                } else {
                    setSelectedWithbg(v, true);
                    mShowFlag = 1;
                }
            }
            else if (v.getId() == R.id.a_week_out_notexpertise_lay){
                if (v.isSelected()) {
                    setSelectedWithbg1(v, false);
                    mShowFlag = -1;
                } else {
                    setSelectedWithbg1(v, true);
                    mShowFlag = 3;
                }
            }
            // Message 0 clears the map and redraws from wholeRepairApplyList with the new
            // mShowFlag, without a network request.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Background pair for the two "in" filters: bg0 when selected, bg1 when not. setOtherViewbg
     * then resets every other filter.
     */
    private void setSelectedWithbg(View v, boolean selected) {
        if (selected){
            v.setSelected(selected);
            v.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_expertise_bg0));
        }else{
            v.setSelected(selected);
            v.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_expertise_bg1));
        }
        setOtherViewbg(v);
    }
    /**
     * Background pair for the two "out" filters: bg3 when selected, bg2 when not.
     */
    private void setSelectedWithbg1(View v, boolean selected) {
        if (selected){
            v.setSelected(selected);
            v.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_expertise_bg3));
        }else{
            v.setSelected(selected);
            v.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_expertise_bg2));
        }
        setOtherViewbg(v);
    }


    /**
     * Table callback that forwards to the older loader with page size 20, as a list page and not a
     * marker page.
     */
    @Override
    public void loadData(String typeId, String name, int pageCount, int pageId) {
        loadData(pageId, 20, false);
    }

    /**
     * Opens the request detail screen for the tapped item's raid.
     */
    @Override
    public void OnItemClickListener(AllRepairApplyModel.RepairApplyModel repairApplyModel) {
        AskForHelpOrderDetailV3Activity.actionStart(NearbyMapActivity.this, repairApplyModel.getRaid());
    }

    @Override
    public void OnFilterConditionChangeListener(int position, CurrencyTableView.SelectModel selectModel) {

    }

    @Override
    public void OnItemLongClickListener(int position, AllRepairApplyModel.RepairApplyModel repairApplyModel) {

    }

    @Override
    public void loadData(String typeId, String name, int pageCount, int pageId, int type) {
    }

    /**
     * Panel reached the exit state by dragging, so the footer, arrow and background are updated as
     * in changeViewState's collapse branch.
     */
    @Override
    public void onLayoutExit() {
        foot_state_tv.setText("展开");
        viewStateflg = true;
        ObjectAnimator.ofFloat(iv_jantou, "rotationX", 0.0F, 180.0F).setDuration(200).start();
        if (bg_lay != null) {
            bg_lay.getBackground().setAlpha(0);
        }
    }

    /**
     * Panel opened by dragging, so the same updates as changeViewState's open branch are applied.
     */
    @Override
    public void onLayoutOpen() {
        foot_state_tv.setText("收起");
        ObjectAnimator.ofFloat(iv_jantou, "rotationX", 0.0F, 0.0F).setDuration(200).start();
        if (bg_lay != null) {
            bg_lay.getBackground().setAlpha(255);
        }
        viewStateflg = false;
    }

    /**
     * With GPS on, asks for fine-location permission and, once granted, centers on the cached
     * location and renders. With GPS off it shows the settings dialog. The return value is always
     * true.
     */
    public boolean getGPS() {
        if (PermissionManagerUtils.isOpenGPS(mContext)) {
            // The PermissionsManager calls onGranted at once if the permission is already held, so
            // renderView can run on every entry.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    LocationModel locationModel = IMPreferences.getMyLocation();
                    myLocation = locationModel;
                    setMapCenter();
                    renderView();
                }

                @Override
                public void onDenied(String permission) {
                    showPositionDialog(1, "获取您的位置");
                    Log.v("PermissionsManager", "用户授权关闭GPS");
                }
            });
        } else {
            // Type 2 dialog: its confirm button opens the system location settings with request
            // code 200.
            showPositionDialog(2, "去开启GPS");
        }
        return true;
    }

    /**
     * Type 1 wraps the title in a go-to-settings sentence and hides the cancel button. Any other
     * type shows the title as it is, with a cancel button. Only type 2 does anything on confirm
     * beyond dismissing.
     */
    public void showPositionDialog(final int type, String title) {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext);
        if (type == 1)
            dialog.setContentText("请在手机的“设置”中允许好医工APP" + title);
        else {
            dialog.setContentText(title);
        }

        if (type == 1) {
            dialog.showCancelButton(false);
        } else
            dialog.showCancelButton(true);
        dialog.setConfirmText("确定");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
                // Only the GPS-off dialog jumps to location settings; onActivityResult re-checks
                // when the user returns.
                if (type == 2) {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 200);
                }
            }
        });
        dialog.show();

    }



    /**
     * Request 200 comes back from the location settings screen. getGPS runs again whatever the
     * result code, so it either proceeds or shows the dialog again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            getGPS();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A tap on empty map hides the info window of the last tapped marker.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    /**
     * Resets every filter except the given one to unselected, using bg1 for the "in" views and bg2
     * for the "out" views.
     */
    public void setOtherViewbg(View _view) {
        for (View v : viewList) {
            if (v == _view)
                continue;
            v.setSelected(false);
            if (v == a_week_in_expertise_lay || v == a_week_in_notexpertise_lay) {
                v.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.selector_expertise_bg1));
            } else {
                v.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.selector_expertise_bg2));
            }
        }
    }

    /**
     * 按省份和距离分页加载求助单，并在地图上标注
     */
    private void newLoadData(final int pageNow, final boolean isShowLoading, int pageSize, final boolean isLoadMarker) {
        // 说明是初次加载
        if (isLoadMarker || pageNow == 1){
            // List pages loaded by scrolling (page > 1 and not a marker page) do not mark a chain
            // as running.
            isLoopState = true;
        }
        // Page 1 shows the full loading overlay only when asked; selectView's province switch
        // passes false and reloads without it.
        if (pageNow == 1 && isShowLoading) {
            multi_state_view.getBackground().mutate().setAlpha(255);
            multi_state_view.setViewState(3);
        }
        // The filter is captured when the request is sent, so later province changes do not affect
        // this response.
        String provinceID = provinceId;
        String provinceName = curProvinceName;
        // A missing location is sent as 0,0.
        HelpRequestApi.getRepairApplyListByDistanceV28(provinceID, provinceName, myLocation != null ? myLocation.getLatitude() : 0,
                myLocation != null ? myLocation.getLongitude() : 0,
                pageNow, pageSize, new BaseRequestApi.ResponseMoldel<RepairApplyListModel>() {
                    @Override
                    public void onSuccess(RepairApplyListModel allRepairApplyModel) {
                        // 完成刷新
                        if (pageNow == 1) {
                            // A page-1 response clears the old markers and the accumulated list
                            // first, then redraws the own marker through clearMark.
                            clearMark();
                            wholeRepairApplyList.clear();
                            multi_state_view.getBackground().mutate().setAlpha(0);
                            multi_state_view.setViewState(0);
                            near_tv.setText("全国" + "(" + allRepairApplyModel.getQuanguoAmount() + ")");
                            // near_tv1 is filled from the response only while no province has been
                            // picked; once one is picked, onItemClick owns that label.
                            if (TextUtils.isEmpty(selectedCurProvinceName) && !TextUtils.isEmpty(curProvinceName)){
                                near_tv1.setText(myLocation != null
                                        ? myLocation.getProvince() + "(" + allRepairApplyModel.getAmount() + ")"
                                        : "全国" + "(" + allRepairApplyModel.getQuanguoAmount() + ")");
                            }
                            // An empty first page clears the list and shows the empty state (2)
                            // over the map.
                            if (!allRepairApplyModel.getRepairApplyList().isEmpty()) {
                                newAdapter.setData(allRepairApplyModel);
                            }else{
                                newAdapter.getList().clear();
                                newAdapter.notifyDataSetChanged();
                                multi_state_view.getBackground().mutate().setAlpha(255);
                                multi_state_view.setViewState(2);
                            }
                        }else{
                            // Scroll-loaded pages only extend the list; marker pages never touch
                            // it.
                            if (!isLoadMarker)
                                newAdapter.addData(allRepairApplyModel);
                        }

                        // Only page 1, or a marker page with items, feeds the map. Such a response
                        // adds to wholeRepairApplyList, draws markers and decides whether to fetch
                        // the next page. An empty marker page ends the chain.
                        if (pageNow == 1 || (isLoadMarker && !allRepairApplyModel.getRepairApplyList().isEmpty())) {
                            // Accumulated before drawing, so a later filter redraw has every
                            // marker-page item, including ones hidden by the current filter.
                            wholeRepairApplyList.addAll(allRepairApplyModel.getRepairApplyList());
                            setPosition(allRepairApplyModel.getRepairApplyList());

                            // 加载完毕，判断是否需要再加载后面的页（结合其他逻辑肯定只允许首次进入的页超出一页）
                            if (allRepairApplyModel.getCurrentPage() < allRepairApplyModel.getPageCount()){

                                // A reload queued during the chain replaces the next page: the
                                // chain restarts at page 1 and the pending pages are dropped.
                                if (isOpeningNewTasks){
                                    isOpeningNewTasks = false;
                                    newLoadData(1, true, countPerPage, false);
                                }else{
                                    // 当前循环加载肯定是在首次数据加载完毕之后再进行，此时默认首次加载完后自然将loop此等于true
                                    newLoadData(allRepairApplyModel.getCurrentPage() + 1, false, countPerPage, true);
                                }
                            }else{
                                // After the last page, a queued reload is run now; otherwise the
                                // chain ends and new reloads may start directly.
                                if (isOpeningNewTasks){
                                    isOpeningNewTasks = false;
                                    newLoadData(1, true, countPerPage, false);
                                }else{
                                    isLoopState = false;
                                }
                            }
                        }else if (isLoadMarker){
                            isLoopState = false;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed chain request ends the chain unless a queued reload restarts
                        // it; only a failed page 1 shows the error view.
                        if (isOpeningNewTasks && (pageNow == 1 || isLoadMarker)) {
                            isOpeningNewTasks = false;
                            newLoadData(1, true, countPerPage, false);
                            return;
                        }
                        // Chain requests that fail end the chain. List-scroll failures leave
                        // isLoopState as it is.
                        if (pageNow == 1 || isLoadMarker) {
                            isLoopState = false;
                        }
                        if (pageNow == 1) {
                            newAdapter.getList().clear();
                            multi_state_view.getBackground().mutate().setAlpha(255);
                            multi_state_view.setViewState(1);
                        }
                    }

                    @Override
                    public void onTokenFail() {
                        // An expired token ends the chain like a failure, but a queued reload is
                        // not started here.
                        if (pageNow == 1 || isLoadMarker) {
                            isLoopState = false;
                        }
                        if (pageNow == 1) {
                            multi_state_view.getBackground().mutate().setAlpha(255);
                            multi_state_view.setViewState(1);
                        }
                    }
                });
    }

    /**
     * aMap.clear() removes every marker, including the own-location marker, so that marker is
     * redrawn when a location exists.
     */
    private void clearMark() {
        aMap.clear();
        pointList.clear();
        if (myLocation != null) {
            mylatLonPoint = new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude());
            addMyLocationMarker(0, myLocation.getLatitude(), myLocation.getLongitude(), "我的位置", "", 0);
        }
    }

    /**
     * Draws markers for requests that have both coordinates and match mShowFlag, records their
     * positions in pointList, and then moves the camera. Since pointList is cleared only in
     * clearMark, the camera fits everything drawn so far.
     */
    private void setPosition(List<RepairApplyModel> repairApplyList) {
        for (RepairApplyModel repairApplyModel : repairApplyList) {
            if (!TextUtils.isEmpty(repairApplyModel.getLatitude())
                    && !TextUtils.isEmpty(repairApplyModel.getLongitude())) {
                // Builds a label from product line, brand and model, joining the non-empty parts
                // with "/". For example "CT", "", "M1" gives "CT/M1", and "", "GE", "M1" gives
                // "GE/M1".
                String title = "";
                if (!TextUtils.isEmpty(repairApplyModel.getProductlinename())) {
                    title = repairApplyModel.getProductlinename();
                }
                if (!TextUtils.isEmpty(repairApplyModel.getBrandname()) && !TextUtils.isEmpty(title)) {
                    title = title + "/" + repairApplyModel.getBrandname();
                } else if (!TextUtils.isEmpty(repairApplyModel.getBrandname())) {
                    title = title + repairApplyModel.getBrandname();
                }
                if (!TextUtils.isEmpty(repairApplyModel.getBrandmodel()) && !TextUtils.isEmpty(title)) {
                    title = title + "/" + repairApplyModel.getBrandmodel();
                } else if (!TextUtils.isEmpty(repairApplyModel.getBrandmodel())) {
                    title = title + repairApplyModel.getBrandmodel();
                }

                // Filter -1 lets every request through; otherwise only the matching showFlag is
                // drawn.
                if (repairApplyModel.getShowFlag() == mShowFlag || mShowFlag == -1) {
                    addMyLocationMarker(1, Double.valueOf(repairApplyModel.getLatitude()),
                            Double.valueOf(repairApplyModel.getLongitude()),
                            repairApplyModel.getRaid(), title, repairApplyModel.getShowFlag());

                    pointList.add(new LatLng(Double.valueOf(repairApplyModel.getLatitude()),
                            Double.valueOf(repairApplyModel.getLongitude())));
                }
            }
        }
        // Runs after each page, so in province mode the camera widens as marker pages arrive.
        zoomToSpan();

    }

    /**
     * Adds one marker, skipping any point with a 0 latitude or longitude. isMiddle 0 is the
     * own-location marker; any other value is a request marker, with the raid passed as title and
     * the built label as snippet.
     */
    private void addMyLocationMarker(int isMiddle, double latitude, double longitude, String title, String repairName, int showFlag) {
        if (latitude != 0
                && longitude != 0) {
            // Only one own-location marker exists at a time: the old one is removed before a new
            // one is added.
            if (isMiddle == 0 && myMarker != null) {
                myMarker.remove();
            }

            MarkerOptions mOverlayOption = new MarkerOptions();
            mOverlayOption.position(new LatLng(latitude, longitude));
            // myMarker is reused as scratch for request markers; the old reference is saved so it
            // can be restored afterwards.
            Marker ownMarker = myMarker;
            myMarker = aMap.addMarker(mOverlayOption);
            if (isMiddle == 0) {
                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_wodeweizhi3));
            } else {
                // Icon by showFlag: 0 lanse, 1 lanse_f, 2 huangse_z, 3 huangse. Any other flag
                // keeps the map's default marker icon.
                switch (showFlag) {
                    case 0:
                        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.lanse));
                        break;
                    case 1:
                        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.lanse_f));
                        break;
                    case 2:
                        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.huangse_z));
                        break;
                    case 3:
                        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.huangse));
                        break;
                }
            }

            // For request markers the title holds the raid and the snippet the visible label; the
            // info window and its detail button depend on this split.
            myMarker.setTitle(title);
            myMarker.setSnippet(repairName);
            // Restores myMarker to the own-location marker, so the next own-marker call removes
            // the right one.
            if (isMiddle != 0) {
                myMarker = ownMarker;
            }
        }
    }

    /**
     * Item taps open the detail of the request at that list position, and load-more requests go to
     * newLoadData.
     */
    GeneralListAdapter.ItemClickListener mItemClickListener = new GeneralListAdapter.ItemClickListener() {

        @Override
        public void onItemClick(int position) {
            AskForHelpOrderDetailV3Activity.actionStart(mContext, newAdapter.getList().get(position).getRaid());
        }

        @Override
        public void onItemLongClick(int position, RepairApplyModel data) {
        }

        // Scroll paging: no loading overlay and not a marker page, so the result is only appended
        // to the list.
        @Override
        public void loadMore(int pageNow) {
            newLoadData(pageNow, false, countPerPage, false);
        }
    };

    /**
     * Message 0 is the only case: it redraws markers for the current filter from the cached list.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    clearMark();
                    setPosition(wholeRepairApplyList);
                    break;
            }
        }

    };

    /**
     * Fits the camera, with 150 px padding, around every marker currently on screen.
     */
    private void showAllMarker() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
            builder.include(aMap.getMapScreenMarkers().get(i).getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
    }

    /**
     * Builds the whole info window from one reused view: the snippet is the main text, and the
     * line and detail button show for request markers.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(final Marker marker) {
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(NearbyMapActivity.this).inflate(R.layout.marker_layout, null);
            }
            TextView tv_title = ((TextView) infoWindow.findViewById(R.id.title_tv));
            tv_title.setText(marker.getSnippet());

            // The own marker is recognised by its title "我的位置" and shows that title instead of its
            // empty snippet, without a detail button.
            if (marker.getTitle().equals("我的位置")) {
                ((TextView) infoWindow.findViewById(R.id.title_tv)).setText(marker.getTitle());
                infoWindow.findViewById(R.id.line).setVisibility(View.GONE);
                infoWindow.findViewById(R.id.let_me_have_a_look).setVisibility(View.GONE);
            } else {
                infoWindow.findViewById(R.id.line).setVisibility(View.VISIBLE);
                infoWindow.findViewById(R.id.let_me_have_a_look).setVisibility(View.VISIBLE);
            }

            // The detail button opens the request whose raid is stored in the marker's title.
            infoWindow.findViewById(R.id.let_me_have_a_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AskForHelpOrderDetailV3Activity.actionStart(NearbyMapActivity.this, marker.getTitle());
                }
            });
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };

    /**
     * Remembers the tapped marker for onMapClick and returns false, so the map's default marker
     * handling still runs and shows the info window.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            currentMarker = marker;
            return false;
        }
    };
    UiSettings mUiSettings;

    AMap aMap;

    /**
     * Nationwide (both province fields empty) centers on the user at detailCameraZoom. Province
     * mode fits all drawn points with 50 px padding. With an empty pointList in province mode the
     * camera stays where it is.
     */
    public void zoomToSpan() {
        if (TextUtils.isEmpty(provinceId) && TextUtils.isEmpty(curProvinceName)) {
            if (myLocation != null
                    && myLocation.getLatitude() != 0
                    && myLocation.getLongitude() != 0) {
                aMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), detailCameraZoom));
            }
        } else {
            if (pointList != null && pointList.size() > 0) {
                if (aMap == null) {
                    return;
                }
                LatLngBounds bounds = getLatLngBounds(pointList);
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            }
        }
    }

    /**
     * Builds bounds containing every point in the list; callers pass it only when it is non-empty.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            b.include(pointList.get(i));
        }
        return b.build();
    }


    /**
     * Fills the sidebar-indexed province list with counts and no preselection. A failure leaves
     * the list empty.
     */
    private void getProvinceList() {
        HelpRequestApi.getProvinceList(new BaseRequestApi.ResponseMoldel<ProvinceListModel>() {

            @Override
            public void onSuccess(ProvinceListModel model) {
                commonChooseBrandAdapter = new CommonChooseBrandAdapter(NearbyMapActivity.this, model.getProvinceList());
                commonChooseBrandAdapter.showNumber(true);
                commonChooseBrandAdapter.cancelSelected(true);
                absListView.setAdapter(commonChooseBrandAdapter);
                commonChooseBrandAdapter.setSelectedItem(null);
                commonSidebar.setListView(absListView);
                commonChooseBrandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    @Override
    public void onFilterItemClick(int position, CommonProductLineBean brandModel, boolean isRefresh) {
    }

    /**
     * Picking a province updates the tab label from the item's name and count, closes the list,
     * stores the choice both as selected and as current filter, and reloads or queues.
     */
    @Override
    public void onItemClick(int position, CommonProductLineBean brandModel, boolean isRefresh) {

        near_tv1.setText(brandModel.getName()+"("+brandModel.getCount()+")");

        showProvince(false);

        selectedProvinceId = brandModel.getId();
        provinceId = selectedProvinceId;
        selectedCurProvinceName = brandModel.getName();
        curProvinceName = selectedCurProvinceName;
        if (!isLoopState){
            newLoadData(1, true, countPerPage, false);
        }else{
            isOpeningNewTasks = true;
        }
    }

    /**
     * Highlights the chosen tab. Tab 0 switches to nationwide and reloads. Tab 1 opens or closes
     * the province list and, if no province filter is set, fills one in and reloads.
     */
    private void selectView(int i) {
        for (TextView tv : textViewList) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_title_color_hei));
        }
        textViewList.get(i).setTextColor(
                ContextCompat.getColor(mContext, R.color.color_select));

        // Clearing both province fields makes the next load nationwide and makes zoomToSpan center
        // on the user.
        if (i == 0) {// 全国

            showProvince(false);
            provinceId = "";
            curProvinceName = "";

            if (!isLoopState){
                newLoadData(1, true, countPerPage, false);
            }else{
                isOpeningNewTasks = true;
            }
        } else {// 本省
            // With the list open, a tap closes it and shows the empty overlay if no items are
            // loaded. With it closed, a tap hides that overlay and opens the list only when a
            // province filter is already set.
            if (provinceView.getVisibility() == View.VISIBLE) {
                if (newAdapter.getList().isEmpty()){
                    multi_state_view.setViewState(2);
                    multi_state_view.getBackground().mutate().setAlpha(255);
                }
                showProvince(false);

            } else {
                if (newAdapter.getList().isEmpty()){
                    multi_state_view.setViewState(0);
                    multi_state_view.getBackground().mutate().setAlpha(0);
                }
                if (!TextUtils.isEmpty(provinceId) || !TextUtils.isEmpty(curProvinceName))
                    showProvince(true);
            }
            // Runs only right after switching from nationwide. With no province ever picked the id
            // stays empty and the name is the own location's province; otherwise the last picked
            // province comes back.
            if (TextUtils.isEmpty(provinceId) && TextUtils.isEmpty(curProvinceName)) {
                if (TextUtils.isEmpty(selectedProvinceId)){
                    provinceId = selectedProvinceId;
                    curProvinceName = myLocation != null ? myLocation.getProvince() : "";

                }else{
                    provinceId = selectedProvinceId;
                    curProvinceName = selectedCurProvinceName;
                }
                if (!isLoopState){
                    newLoadData(1, false, countPerPage, false);
                }else{
                    isOpeningNewTasks = true;
                }
            }
        }

    }
    /**
     * The province list and the request list share the panel. While the province list shows, the
     * panel cannot be dragged.
     */
    public void showProvince(boolean show) {
        if (!show) {
            provinceView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            mScrollLayout.setEnable(true);
        } else {
            listView.setVisibility(View.GONE);
            provinceView.setVisibility(View.VISIBLE);
            mScrollLayout.setEnable(false);
        }
    }
    /**
     * Reports the visit as status type 1; the response and any error are ignored.
     */
    private void saveUserAccess() {
        HelpRequestApi.updataStatusByUserIdType(1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * The back key sends the status update and then falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveUserAccess();
        }
        return super.onKeyDown(keyCode, event);
    }
}
