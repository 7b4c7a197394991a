/*
 * Drives a map screen with two tabs: a filterable, paged user list tied to the map camera, and a
 * "nearby" list built from the device location. In the first tab, finishing a camera move starts a
 * reverse-geocode request. The result, read against the zoom level, picks a province or city
 * filter and reloads the list. The nearby tab uses the stored or profile coordinates, a started
 * location service that reports back through events, and a location-sharing flag (positionType)
 * that is toggled on the server, saved in preferences and broadcast back to this fragment. Views
 * are bound in initViewsAndEvents. Map and list helpers are built in onFirstUserVisible, so that
 * has to run before any callback that uses them.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.county.CityModel;
import com.torsarex.app.frameworklib.model.county.ProvinceModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.imlib.ui.activity.MapActivity;
import com.torsarex.app.imlib.ui.adapter.MapUserAdapter;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the map's load, camera and info-window callback target, so all three AMap hooks
 * registered in initMap end up in this fragment.
 */
public class MapFragment extends BaseLazyFragment implements
        AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener,
        AMap.InfoWindowAdapter{

    /**
     * Obtained from the system at the end of initViewsAndEvents; GPS checks in this class go
     * through PermissionManagerUtils instead.
     */
    private LocationManager mLocationManager;

    RelativeLayout ll_near;
    LinearLayout ll_hospital;
    RadioGroup rg_map;
    EditText et_keyword;
    TextView tt_city;
    ImageView iv_city_arrow;

    TextView textMyAddr;
    Button wanglaiCenterIcon;
    TextView txtInformationBubble;
    MultiStateView multiStateViewMap;
    MultiStateView multiStateViewNear;
    PtrClassicFrameLayout ptrFrameMap;
    RecyclerView recyclerViewMap;
    PullRefreshAndLoadMoreHelper mapPtrHelper;
    MapUserAdapter mapUserAdapter;
    RadioButton rb_hospital;
    RadioButton rb_near;
    LinearLayout ll_map;

    /**
     * Holds the last zoom reported by onCameraChangeFinish. The reverse-geocode callback reads it
     * to pick between the nationwide, province and city filter levels, and moveToDefaultLocation
     * uses it as the target zoom.
     */
    private float cameraZoom = 4.0f;  //当前地图视图层级，默认全国，用于显示气泡
    /**
     * 附近模式下的地图缩放级别
     */
    private float detailCameraZoom = 14.55f;
    /**
     * Zoom values at or below this one count as "whole country": the geocode callback then clears
     * the province and city filter.
     */
    private float chinaZoom = 4.0f;  //全国级别的缩放上限
    /**
     * Zoom values above chinaZoom and up to this one select only a province; anything above
     * selects a province and a city. Example: 6.0 gives a province filter, 9.0 gives province plus
     * city.
     */
    private float provinceZoom = 7.0f;

    /**
     * Location-sharing flag from the user profile. "1" is shown as sharing off ("已关闭");
     * openOrcloseLocation swaps it between "1" and "2" after a successful server call.
     */
    String positionType;
    private GeocodeSearch mSearch;

    LinearLayout lin_gps_eror_view;
    LinearLayout linLocationRetry;
    TextView textLocationRetry;
    TextView tv_main;
    ImageView isOpenLocation;
    DialogUtil dialogUtil;

    //附近列表
    LatLonPoint myPoint;
    PtrClassicFrameLayout ptrFrameNear;
    RecyclerView recyclerViewNear;
    MapUserAdapter nearUserAdapter;
    PullRefreshAndLoadMoreHelper nearPtrHelper;

    /**
     * Fixed center that moveToDefaultLocation moves the camera to whenever the nationwide view is
     * restored.
     */
    public LatLonPoint defLatLonPoint = new LatLonPoint(37.8650016784668,105.16000366210938);
    MapView bmapView;

    AMap aMap;

    BroadcastReceiver receiver;
    /**
     * Kept so addMyLocationMarker can remove the previous marker before adding a new one, leaving
     * at most one position marker on the map.
     */
    Marker myMarker;
    /**
     * Total count from the last nearby-list response; updateMyAddrText shows it in the marker's
     * info window while the nearby tab is checked.
     */
    int nearCount = 0;
    View linHospital;
    View linNear;
    @Override
    protected void onFirstUserVisible() {
        // initMap runs first because the later steps and the map callbacks depend on aMap and
        // mSearch existing.
        initMap();
        actionStartService();
        // Uses a cached city list, if there is one, so the picker works at once. loadCityData then
        // fetches a fresh list from the server and rebuilds province_list when it arrives.
        ListCityModel citysInfo = UserPreferences.getCitysInfo();
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        positionType = userInfoModel.getPositionType();
        if(citysInfo != null) {
            buildProvinceList(citysInfo.getProvinceList());
        }
        loadCityData();
        // Both paging helpers are built before loadingStart(1), which starts the first map-list
        // request through loadMapUserList.
        initRecyclerViewMap();
        initRecyclerViewNear();
        mapPtrHelper.loadingStart(1);
    }
    /**
     * Wires the filtered user list to a paging helper. Each page the helper asks for, by
     * pull-to-refresh or load-more, goes to loadMapUserList with its page number.
     */
    public void initRecyclerViewMap() {
        mapUserAdapter = new MapUserAdapter(mContext);
        mapPtrHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerViewMap, mapUserAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int page) {
                loadMapUserList(page);
            }
        });
        // Attaches pull-to-refresh and load-more. Loading and failure states are then shown in
        // multiStateViewMap.
        mapPtrHelper.addPullToRefrensh(ptrFrameMap);
        mapPtrHelper.addLoadMoreView();
        mapPtrHelper.setFirstLoadingAndFailViewDefault(multiStateViewMap);
    }

    /**
     * Shared click handler for the sharing toggle, the city selector and the left map icon. The
     * first check is a separate if, so the city check after it is still evaluated for every click.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_IsOpenLocation) {
                // If GPS is off, the user is sent to the location settings dialog (type 2) rather
                // than asked for the permission.
                if(PermissionManagerUtils.isOpenGPS( mContext )) {

                    // With the fine-location permission granted, the user is asked to confirm
                    // toggling location sharing. If it is refused, a dialog sends them to the
                    // system settings.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    IsOpenLocation();
                                }

                                @Override
                                public void onDenied(String permission) {
                                    showPositionDialog(1, "获取您的位置");
                                    Log.v("PermissionsManager", "用户授权关闭GPS");
                                }
                            });
                } else {
                    showPositionDialog(2, "去开启GPS");
                }

            }
            if( view.getId() == R.id.linCity) {
                // No city data yet, for example because the earlier request failed and the label
                // shows "重试": tapping retries the download instead of opening the picker.
                if(province_list == null) {
                    loadCityData();
                } else {
                    // Converts province_list into a two-level picker tree. Every province already
                    // carries a leading "全部" city with id "-1", added by buildCityList.
                    List<CustomPickerItem> customPickerItems = new ArrayList<>();
                    for(ProvinceModel provinceModel : province_list) {
                        CustomPickerItem item = new CustomPickerItem( provinceModel.getId() , provinceModel.getName());
                        List<CustomPickerItem> items = new ArrayList<>();
                        for(CityModel cityModel  : provinceModel.getCityList()  ) {
                            items.add(new CustomPickerItem( cityModel.getId() , cityModel.getName()));
                        }
                        item.items = items;
                        customPickerItems.add(item);
                    }
                    ((MapActivity)getActivity()).showCustom2PickersData(customPickerItems, currentCustomPickerItem, new Custom2Pickers.On2PickerSelectItemListener() {
                        @Override
                        public void OnSelect(CustomPickerItem provinceItem, CustomPickerItem cityItem) {
                            // Picking the "全部" province clears both filters, so the next request
                            // sends null ids and gets nationwide results. The remembered picker
                            // choice is reset to the "全部"/"全部" pair with ids "-1".
                            if (provinceItem.name.contains("全部")) {
                                tt_city.setText(provinceItem.name);
                                provinceModel = null;
                                cityModel = null;
                                //设置默认值
                                currentCustomPickerItem = new CustomPickerItem("-1", "全部");
                                List<CustomPickerItem> items = new ArrayList<>();
                                items.add(new CustomPickerItem("-1", "全部"));
                                currentCustomPickerItem.items = items;

                            } else {
                                // City id "-1" is the synthetic "全部" entry, so only the province
                                // name is shown. cityModel still becomes that "全部" city, and
                                // loadMapUserList then sends id "-1" as the city.
                                if (cityItem.id.equals("-1")) {
                                    tt_city.setText(provinceItem.name);
                                } else {
                                    tt_city.setText(provinceItem.name + " " + cityItem.name);
                                }
                                // Resolves the picked ids back to model objects, matching by id
                                // and stopping at the first match.
                                for (ProvinceModel pModel : province_list) {
                                    if (pModel.getId().equals(provinceItem.id)) {
                                        provinceModel = pModel;
                                        break;
                                    }
                                }
                                for (CityModel cModel : provinceModel.getCityList()) {
                                    if (cModel.getId().equals(cityItem.id)) {
                                        cityModel = cModel;
                                        break;
                                    }
                                }
                                // The picker choice is remembered only when both lookups
                                // succeeded, so the picker reopens on that province and city.
                                if (provinceModel != null && cityModel != null) {
                                    currentCustomPickerItem = new CustomPickerItem(provinceModel.getId(), provinceModel.getName());
                                    List<CustomPickerItem> items = new ArrayList<>();
                                    items.add(new CustomPickerItem(cityModel.getId(), cityModel.getName()));
                                    currentCustomPickerItem.items = items;
                                }
                            }
                            // Any new filter clears the list and requests page 1 again.
                            mapPtrHelper.resetView();
                            mapPtrHelper.loadingStart(1);
                        }
                    });
                }
            } else if( view.getId() == R.id.location_map_view_left_icon ){
                // In the nearby tab the icon re-centers on the stored device location at the
                // detail zoom. In the other tab it restores the nationwide view.
                if(rg_map.getCheckedRadioButtonId() == R.id.rb_near) {
                    //点击之提示我当前位置
                    if(aMap != null) {
                        LocationModel myLocation = IMPreferences.getMyLocation();
                        if (myLocation != null) {
                            // Copies the stored coordinates into a point and then into a LatLng.
                            // The bubble and center icon are hidden because they belong to the
                            // filtered-list view.
                            LatLonPoint latLonPoint = new LatLonPoint(0.0, 0.0);
                            latLonPoint.setLatitude(myLocation.getLatitude());
                            latLonPoint.setLongitude(myLocation.getLongitude());
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), detailCameraZoom));
                            txtInformationBubble.setVisibility(View.INVISIBLE);
                            wanglaiCenterIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    txtInformationBubble.setVisibility(View.VISIBLE);
                    wanglaiCenterIcon.setVisibility(View.VISIBLE);
                    // Resets the remembered zoom to the nationwide level before moving, so
                    // moveToDefaultLocation zooms all the way out instead of reusing the last
                    // zoom.
                    cameraZoom = 4.0f;
                    moveToDefaultLocation();
                }
            }
        }
    };

    /**
     * Picker and filter state. province_list stays null until city data has been built.
     * provinceModel and cityModel are the current filter, where null means "all"; the picker, the
     * geocode callback and loadMapUserList all read and write them.
     */
    List<ProvinceModel> province_list;
    ProvinceModel provinceModel;
    CityModel cityModel;

    /**
     * Copies the incoming provinces, moves the entry named "全国" to index 0 and renames it "全部",
     * and gives every province a leading "全部" city. Example: [A, 全国, B] becomes [全部, A, B]. The
     * city lists of the incoming models are changed in place.
     */
    public void buildProvinceList( List<ProvinceModel>  _province_list) {
        province_list = new ArrayList<>();
        ProvinceModel temp = new ProvinceModel();
        temp.setId("-1");
        temp.setName("全部");
        province_list.addAll(_province_list);
        // Walks the incoming list, not the copy, so removing and re-inserting into province_list
        // does not disturb this loop.
        for( ProvinceModel model: _province_list){
            if(model.getName().equals("全国")) {
                province_list.remove(model);
                model.setName("全部");
                province_list.add(0,model);
            }
            buildCityList(model);
        }
        // The label is reset to "全部" (the text of temp) and the dropdown arrow is shown once data
        // exists.
        tt_city.setText(temp.getName()); //默认全部
        iv_city_arrow.setVisibility(View.VISIBLE);
    }
    /**
     * Replaces the province's city list with a new list headed by a synthetic "全部" city with id
     * "-1". A null city list becomes a list holding only that entry.
     */
    public void buildCityList(ProvinceModel provinceModel) {
        List<CityModel> cityModels = provinceModel.getCityList();
        List<CityModel> temp = new ArrayList<>();
        CityModel cityModel1 = new CityModel();
        cityModel1.setId("-1");
        cityModel1.setName("全部");
        temp.add(cityModel1);
        if(provinceModel.getCityList() != null) {
            temp.addAll(provinceModel.getCityList());
        }
        provinceModel.setCityList(temp);
    }
    /**
     * Shows "加载中" only while no data exists, so a refresh over a cached list leaves the current
     * label alone. On failure the label becomes "重试", which the click handler treats as a retry
     * prompt.
     */
    public void loadCityData() {
        if(province_list == null){
            tt_city.setText("加载中");
        }
        UserRequestApi.getCityList(new BaseRequestApi.ResponseMoldel<ListCityModel>() {
            @Override
            public void onTokenFail() {
            }
            @Override
            public void onFailure(int code, String msg) {
                tt_city.setText("重试");
            }
            @Override
            public void onSuccess(final ListCityModel model) {
                buildProvinceList(model.getProvinceList());
            }
        });
    }
    /**
     * Requests one page of 20 users filtered by the keyword box and the current province and city
     * ids, where null means no filter. Page 1 also resets the bubble text to "加载中".
     */
    public void loadMapUserList(int page) {
        String tempProvinceId = null;
        if (provinceModel != null) {
            tempProvinceId = provinceModel.getId();
        }
        String tempCityId = null;
        if (cityModel != null) {
            tempCityId = cityModel.getId();
        }
        String keyword = et_keyword.getText().toString();
        if(page == 1) {
            txtInformationBubble.setText("加载中");
        }

        // Copies the filter ids into final locals so the response can be checked against the
        // filter that was active when it was sent.
        final String finalTempProvinceId = tempProvinceId;
        final String finalTempCityId = tempCityId;
        IMRequestApi.getMapUserList(keyword, tempProvinceId, tempCityId, page, 20, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String msg) {
                mapPtrHelper.loadingFail(msg);
                txtInformationBubble.setText("加载失败");
            }

            @Override
            public void onSuccess(final ListUserInfoModel model) {
                //由于请求比较频繁，需要验证是否能够显示
                String tempProvinceId2 = null;
                if (provinceModel != null) {
                    tempProvinceId2 = provinceModel.getId();
                }
                String tempCityId2 = null;
                if (cityModel != null) {
                    tempCityId2 = cityModel.getId();
                }
                // Camera moves and picker choices can start overlapping requests. A response is
                // applied only if the filter is unchanged. Example: a request sent for province P
                // that returns after the user switched to Q has provinceValidate false and is
                // dropped, list and bubble included.
                boolean provinceValidate = ValidateUtil.validatesEqual(tempProvinceId2, finalTempProvinceId);
                boolean cityValidate = ValidateUtil.validatesEqual(tempCityId2, finalTempCityId);
                if (provinceValidate && cityValidate) {
                    mapPtrHelper.loadingSuccess(model.getList(), model.getPageCount());
                    // Chooses the bubble label: no ids means the nationwide total. A city id with
                    // the synthetic "全部" city names the province; a real city names the city; a
                    // province id alone names the province. Each label ends with the total from
                    // model.getAmount().
                    if (finalTempProvinceId == null && finalTempCityId == null) {
                        txtInformationBubble.setText("全国好医工 " + model.getAmount() + "位");
                    } else if (finalTempCityId != null) {
                        if ( cityModel.getName().equals("全部") && finalTempProvinceId != null) {
                            txtInformationBubble.setText(provinceModel.getName() + "好医工 " + model.getAmount() + "位");
                        } else {
                            txtInformationBubble.setText(cityModel.getName() + "好医工 " + model.getAmount() + "位");
                        }
                    } else if (finalTempProvinceId != null) {
                        txtInformationBubble.setText(provinceModel.getName() + "好医工 " + model.getAmount() + "位");
                    }
                }
            }
        });
    }

    /**
     * Does nothing until initMap has set aMap; otherwise centers on defLatLonPoint at the current
     * cameraZoom.
     */
    private void moveToDefaultLocation(){
        if(aMap != null){
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defLatLonPoint.getLatitude(),defLatLonPoint.getLongitude()), cameraZoom));
        }
    }
    /**
     * Sets up the map, registers this fragment for load, camera and info-window callbacks, hides
     * the zoom buttons, and creates the geocoder whose results go to MyGeoGeoCoderResultListener.
     */
    public void initMap() {
        aMap = bmapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setOnMapLoadedListener(this);  //地图加载完成后回调
        aMap.setOnCameraChangeListener(this);  //监听缩放,拖拽事件
        aMap.setInfoWindowAdapter(this); //自定义pop

        mSearch = new GeocodeSearch(getActivity());
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mSearch.setOnGeocodeSearchListener(new MyGeoGeoCoderResultListener());
    }

    /**
     * The first camera placement waits until the map has loaded.
     */
    @Override
    public void onMapLoaded() {
        moveToDefaultLocation();
    }

    /**
     * Starts LocationService for a position fix. The fix comes back as an event (see
     * onEventComming), which stops the service again.
     */
    private void actionStartService() {
        /*--------------------地图定位初始化---------------------*/
        Intent intent = new Intent(getActivity(), LocationService.class);
        getActivity().startService(intent);
    }
    /**
     * Called after a fix arrives and from onDestroy.
     */
    private void actionStopService() {
        Intent intent = new Intent(getActivity(), LocationService.class);
        getActivity().stopService(intent);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.v(TAG_LOG,"onCameraChange");
    }

    /**
     * Records the new zoom, which the geocode callback compares with the thresholds. In the list
     * tab it reverse-geocodes the camera center, so panning or zooming changes the filter once the
     * result arrives.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.v(TAG_LOG,"onCaneraChangeFinish");
        cameraZoom = cameraPosition.zoom;
        if(rg_map.getCheckedRadioButtonId() == R.id.rb_hospital) {
            Log.v(TAG_LOG,"onCaneraChangeFinish---执行搜索位置命令");
            LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
            mSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    /**
     * Draws the single "我的位置" marker at myPoint and replaces any earlier one. A null point or a
     * zero coordinate draws nothing. showInfoWindow makes the map call getInfoWindow, which binds
     * textMyAddr.
     */
    private void addMyLocationMarker() {
        if(myPoint != null) {
            if(myPoint.getLatitude() !=0 && myPoint.getLongitude() != 0) {
                if (myMarker != null) {
                    myMarker.remove();
                }
                MarkerOptions mMarkerOptions = new MarkerOptions();
                mMarkerOptions.position(
                        new LatLng(myPoint.getLatitude(),
                                myPoint.getLongitude()));
                myMarker = aMap.addMarker(mMarkerOptions);
                myMarker.setTitle("我的位置");
                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_wodeweizhi));
                myMarker.showInfoWindow();
            }
        }
    }
    /**
     * Turns a reverse-geocode result into a province/city filter choice, and reloads the list when
     * the choice changes.
     */
    private class MyGeoGeoCoderResultListener implements GeocodeSearch.OnGeocodeSearchListener {

        /**
         * Stored on the listener so the Runnable posted to the UI thread can read it.
         */
        private RegeocodeAddress regeocodeAddress;
        @Override
        public void onRegeocodeSearched(final RegeocodeResult result, int rCode) {
            // The fragment may already be detached when the async result arrives; without an
            // activity nothing can be posted.
            if (getActivity() == null) {
                return;
            }
            if (result != null && rCode == AMapException.CODE_AMAP_SUCCESS) {
                regeocodeAddress = result.getRegeocodeAddress();

                // All view and filter changes are done on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    /*行政区名称：regeocodeAddress.getProvince()*/
                        String province = regeocodeAddress.getProvince();
                        String city = regeocodeAddress.getCity();
                        // Normalizes the province to the short form used for matching: names
                        // containing "内蒙古" or "黑龙江" keep those three characters, and others longer
                        // than two characters keep the first two. Example: "广东省" becomes "广东".
                        if(!province.contains("内蒙古")) {
                            if( province.contains("黑龙江")){
                                province = "黑龙江";
                            } else if (province.length() > 2) {
                                province = province.substring(0, 2);
                            }
                        } else {
                            province = "内蒙古";
                        }
                        // City names are cut to two characters the same way. Example: "深圳市"
                        // becomes "深圳", which is then matched with contains against the city list.
                        if(city.length() > 2) {
                            city = city.substring(0, 2);
                        }
                        //如果小于一个级别，则显示市
                        if( cameraZoom <= chinaZoom) {
                            // Nationwide zoom (at most chinaZoom): if no filter is set there is
                            // nothing to change, so the method returns before the keyword reset
                            // and bubble animation below. Otherwise the filter is cleared and page
                            // 1 reloads.
                            if(provinceModel == null && cityModel == null) {
                                return;
                            }
                            tt_city.setText("全部");
                            provinceModel = null;
                            cityModel = null;
                            mapPtrHelper.resetView();
                            mapPtrHelper.loadingStart(1);
                        } else if (province_list == null) {
                            return;
                        } else if(cameraZoom >chinaZoom && cameraZoom <= provinceZoom){
                            if(provinceModel != null && cityModel == null) {
                                if(provinceModel.getName().contains(province)) {
                                    return;
                                }
                            }
                            // Takes the first province whose name contains the short form.
                            // Example: "广东" matches "广东省". If none matches, the filter stays as it
                            // is.
                            int selectIndex = -1;
                            for(int i = 0 ;i<province_list.size(); i++) {
                                if( province_list.get(i).getName().contains(province)){
                                    selectIndex = i;
                                    break;
                                }
                            }
                            if(selectIndex != -1) {
                                provinceModel = province_list.get(selectIndex);
                                cityModel = null;
                                tt_city.setText(provinceModel.getName());
                                mapPtrHelper.resetView();
                                mapPtrHelper.loadingStart(1);
                            }
                        } else {
                            // City zoom: returns early if the current province and city already
                            // contain the geocoded names.
                            if(provinceModel != null && cityModel != null) {
                                if(provinceModel.getName().contains(province)&&cityModel.getName().contains(city)) {
                                    return;
                                }
                            }
                            // Looks up the province first, then the first city containing the
                            // short city name. The filter is applied and reloaded only when both
                            // are found, though provinceModel is reassigned even if the city
                            // lookup fails.
                            int selectIndex = -1;
                            for(int i = 0 ;i<province_list.size(); i++) {
                                if( province_list.get(i).getName().contains(province)){
                                    selectIndex = i;
                                    break;
                                }
                            }
                            if(selectIndex != -1) {
                                provinceModel = province_list.get(selectIndex);
                                List<CityModel> cityModels = provinceModel.getCityList();
                                int selectIndex2 = -1;
                                for(int i = 0 ;i<cityModels.size(); i++) {
                                    if( cityModels.get(i).getName().contains(city)){
                                        selectIndex2 = i;
                                        break;
                                    }
                                }
                                if(selectIndex2 != -1) {
                                    cityModel = cityModels.get(selectIndex2);
                                    tt_city.setText(provinceModel.getName() + " " +cityModel.getName());
                                    mapPtrHelper.resetView();
                                    mapPtrHelper.loadingStart(1);
                                }
                            }
                        }

                        // After a map-driven filter change the keyword is cleared so that it does
                        // not narrow the new results. The bubble is then animated back to full
                        // size.
                        et_keyword.setText("");
                        et_keyword.clearFocus();
                        System.out.println("地理位置信息:"+regeocodeAddress.getCity() + "----" + regeocodeAddress.getDistrict() + "----" + regeocodeAddress.getProvince());
                        showPromptView(txtInformationBubble);
                    }
                });
            } else {
                // A failed or empty reverse geocode only logs a message; the filter stays
                // unchanged.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG_LOG, "反向地址解析：没有找到检索结果！");
                    }
                });
            }
        }

        /**
         * Forward geocoding is never requested here; this callback only logs a failure.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            if (geocodeResult != null && rCode == AMapException.CODE_AMAP_SUCCESS) {
                return;
            }
            Log.v(TAG_LOG, "正向地址解析：没有找到检索结果！");
        }
    }

    /**
     * Picker selection to show again the next time the picker opens; null until a choice has been
     * made.
     */
    private CustomPickerItem currentCustomPickerItem = null;
    /**
     * Scales the view from its current scale to full size with an overshoot over 500 ms.
     */
    private void showPromptView(View view) {
        view.animate().scaleX(1.0f).scaleY(1.0f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(500).start();
    }

    /**
     * Counterpart of showPromptView: scales the view down to nothing over 500 ms.
     */
    private void hidePromptView(View view) {
        view.animate().scaleX(0.0f).scaleY(0.0f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(500).start();
    }

    /**
     * Builds the info-window view for a marker. For a marker with no attached object, such as the
     * one added by addMyLocationMarker, its title view is kept in textMyAddr so updateMyAddrText
     * can change that text later.
     */
    @Override
    public View getInfoWindow( final Marker marker) {
        View infoWindow = null;
        if(marker.getObject() == null) {
            infoWindow = View.inflate(mContext, R.layout.amap_customer_info_window, null);
            textMyAddr = (TextView) infoWindow.findViewById(R.id.txt_title);
            render(marker, infoWindow);
        } else {
            infoWindow = View.inflate(mContext, R.layout.amap_customer_info_window, null);
            render(marker, infoWindow);
        }
        return infoWindow;
    }
    /**
     * getInfoWindow always supplies a full view, so no separate contents view is provided.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
    /**
     * 自定义infowinfow窗口
     */
    private void render(Marker marker, View view) {
        // Copies the marker's title into the window's title view.
        if(marker != null && view != null) {
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_title.setText(marker.getTitle());
        }
    }

    /**
     * MapView needs its lifecycle calls forwarded. The GPS state is checked again on each resume,
     * so returning from the location settings screen refreshes the nearby view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(bmapView != null) {
            bmapView.onResume();
        }
        handleIsOpenGPS();
    }

    /**
     * Pauses the map view together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(bmapView != null) {
            bmapView.onPause();
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_map;
    }

    /**
     * Binds the views, sets the starting tab and registers the listeners. isOpenLocation and
     * tv_main are bound before initIsOpenPositon because it sets their image and text.
     */
    @Override
    protected void initViewsAndEvents() {
        TAG_LOG = "测试";
        isOpenLocation = (ImageView)$(R.id.tv_IsOpenLocation, onClick);
        tv_main = (TextView) $(R.id.main_tv);
        initLoadingDialog();
        initIsOpenPositon();
        $(R.id.location_map_view_left_icon, onClick);
        $(R.id.linCity, onClick);
        linHospital = $(R.id.linHospital);
        linNear = $(R.id.linNear);

        multiStateViewMap = (MultiStateView) $(R.id.multiStateViewMap);
        lin_gps_eror_view = (LinearLayout) $(R.id.line_gps_eror_view);
        ptrFrameMap = (PtrClassicFrameLayout) $(R.id.ptrFrameMap);
        recyclerViewMap = (RecyclerView) $(R.id.recyclerViewMap);

        multiStateViewNear = (MultiStateView) $(R.id.multiStateViewNear);
        ptrFrameNear = (PtrClassicFrameLayout) $(R.id.ptrFrameNear);
        recyclerViewNear = (RecyclerView) $(R.id.recyclerViewNear);

        tt_city = (TextView) $(R.id.tt_city);
        iv_city_arrow = (ImageView) $(R.id.iv_city_arrow);

        linLocationRetry = (LinearLayout) $(R.id.linLocationRetry);
        textLocationRetry = (TextView) $(R.id.textLocationRetry);

        // MapView is created here with an empty bundle, so no saved map state is restored.
        bmapView = (MapView) getView().findViewById(R.id.bmapView);
        bmapView.onCreate(new Bundle());

        txtInformationBubble = (TextView) getView().findViewById(R.id.txtInformationBubble);
        wanglaiCenterIcon = (Button) getView().findViewById(R.id.wanglai_center_icon);
        et_keyword = (EditText) getView().findViewById(R.id.et_keyword);
        rg_map = (RadioGroup)getView().findViewById(R.id.rg_map);
        rb_hospital = (RadioButton) getView().findViewById(R.id.rb_hospital);
        rb_near = (RadioButton) getView().findViewById(R.id.rb_near);
        ll_map = (LinearLayout) getView().findViewById(R.id.ll_map);
        ll_hospital = (LinearLayout) getView().findViewById(R.id.ll_hospital);
        ll_near = (RelativeLayout) getView().findViewById(R.id.ll_near);

        // Starts in the list tab with the nearby panel hidden.
        rb_hospital.setChecked(true);
        linHospital.setVisibility(View.VISIBLE);
        linNear.setVisibility(View.GONE);
        ll_near.setVisibility(View.INVISIBLE);
        // Registers the "openLocation" receiver; onDestroy unregisters it.
        initIsOpenBrodercast();

        // Switches the visible panels and radio state. The list tab goes back to the nationwide
        // view; its camera callback then reverse-geocodes and clears any filter. The nearby tab
        // hides the keyboard and centers on myPoint at the detail zoom when a fix exists.
        rg_map.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hospital) {
                    ll_hospital.setVisibility(View.VISIBLE);
                    ll_near.setVisibility(View.INVISIBLE);
                    rb_hospital.setChecked(true);
                    rb_near.setChecked(false);
                    linHospital.setVisibility(View.VISIBLE);
                    linNear.setVisibility(View.GONE);

                    txtInformationBubble.setVisibility(View.VISIBLE);
                    wanglaiCenterIcon.setVisibility(View.VISIBLE);
                    // Resets the zoom so moveToDefaultLocation shows the whole country, the same
                    // as the left icon does.
                    cameraZoom = 4.0f;
                    moveToDefaultLocation();
                    updateMyAddrText();
                } else if (R.id.rb_near == checkedId) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
                    imm.hideSoftInputFromWindow( et_keyword.getWindowToken(), 0 );
                    ll_hospital.setVisibility(View.INVISIBLE);
                    ll_near.setVisibility(View.VISIBLE);
                    rb_near.setChecked(true);
                    rb_hospital.setChecked(false);
                    linHospital.setVisibility(View.GONE);
                    linNear.setVisibility(View.VISIBLE);
                    updateMyAddrText();

                    //更新一下位置
                    if(aMap != null) {
                        if(myPoint != null && myPoint.getLatitude() != 0 && myPoint.getLongitude() != 0){
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myPoint.getLatitude(),  myPoint.getLongitude()), detailCameraZoom));
                            txtInformationBubble.setVisibility(View.INVISIBLE);
                            wanglaiCenterIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Re-checks GPS, which also redraws the marker and reloads page 1 of the
                    // nearby list when GPS is on.
                    handleIsOpenGPS();

                }
            }
        });

        // The keyboard's search action resets the list and reloads page 1 with the current
        // keyword. Other actions are not consumed.
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
                    imm.hideSoftInputFromWindow( et_keyword.getWindowToken(), 0 );
                    mapPtrHelper.resetView();
                    mapPtrHelper.loadingStart(1);
                    return true;
                }
                return false;
            }
        });

        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

    }

    /**
     * Reacts to the "openLocation" broadcast sent by changeOpenStatus: it re-reads the sharing
     * flag from the saved profile and reloads the nearby list from page 1.
     */
    public void initIsOpenBrodercast() {
         receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UserInfoModel userModel = UserPreferences.getUserInfo();
                positionType = userModel.getPositionType();
                nearPtrHelper.resetView();
                nearPtrHelper.loadingStart(1);
            }
        };
        // Registered on mContext and paired with unregisterReceiver in onDestroy.
        mContext.registerReceiver(receiver, new IntentFilter("openLocation"));
    }


    /**
     * Updates the marker info-window text, which exists only after getInfoWindow has run. With
     * sharing off ("1") the text is hidden; otherwise it shows the nearby count in the nearby tab,
     * or "我的位置".
     */
    public void updateMyAddrText() {
        if(textMyAddr == null) {
            return;
        }
        if(positionType.equals("1")){
            textMyAddr.setVisibility(View.INVISIBLE);
        } else {
            textMyAddr.setVisibility(View.VISIBLE);
            if(rb_near.isChecked()) {
                textMyAddr.setText("附近好医工 " + nearCount + "位");
            } else {
                textMyAddr.setText("我的位置");
            }
        }
    }

    /**
     * With a valid fix it hides the retry row, stops the location service and, in the nearby tab,
     * rebuilds the nearby helper and loads page 1. Without a fix it shows "定位失败，点击重试".
     */
    public  void updateLocationStateView() {
        if(myPoint != null && myPoint.getLongitude() != 0 && myPoint.getLatitude() != 0) {
            linLocationRetry.setVisibility(View.GONE);
            textLocationRetry.setText("");
            actionStopService();
            if(rb_near.isChecked()) {
                // A new helper and adapter replace the old ones, so the nearby list starts empty.
                initRecyclerViewNear();
                nearPtrHelper.resetView();
                nearPtrHelper.loadingStart(1);
            }
        } else {
            linLocationRetry.setVisibility(View.VISIBLE);
            textLocationRetry.setText("定位失败，点击重试");
        }
    }
   //连接服务器，修改状态
    private void IsOpenLocation() {
        // Both branches show the same confirm dialog but describe the opposite change: turning
        // sharing on when the flag is "1", and off otherwise. Confirming calls
        // openOrcloseLocation.
        if(positionType.equals("1")) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext,SweetAlertDialog.NORMAL_TYPE);
            sweetAlertDialog.setCancelText("取消").setConfirmText("确认");
            sweetAlertDialog.setContentText("开启位置共享，将在列表中显示你的信息，且其他用户也可见你的信息。");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    openOrcloseLocation();
                }
            });
            sweetAlertDialog.show();
        } else {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext,SweetAlertDialog.NORMAL_TYPE);
            sweetAlertDialog.setCancelText("取消").setConfirmText("确认");
            sweetAlertDialog.setContentText("关闭位置共享，将在列表中隐藏你的信息，且其他用户看不到你的信息。");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    openOrcloseLocation();
                }
            });
            sweetAlertDialog.show();
        }

    }

    /**
     * The loading dialog is shown while the sharing toggle request runs.
     */
    public void initLoadingDialog() {
       dialogUtil = new DialogUtil(mContext);
    }

    /**
     * Sends the current flag, along with myPoint and page 1 of 20, to the nearby-list endpoint.
     * Only a successful response flips the flag locally; token or network failures leave it
     * unchanged and show a toast.
     */
    public void openOrcloseLocation(){
        dialogUtil.showLoadingDialog();
        // The double coordinates are turned into floats through their string form.
        IMRequestApi.getNearUserList(Float.valueOf(""+myPoint.getLongitude()), Float.valueOf("" + myPoint.getLatitude()), 1, 20, positionType, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
                mToast.showMessage( "操作失败,稍后重试--Token失效", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialogUtil.closeDialog();
                mToast.showMessage( "操作失败,稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(ListUserInfoModel model) {
                dialogUtil.closeDialog();
                mToast.showMessage("操作成功", Toast.LENGTH_SHORT);
                // Flips "1" to "2" (shown as on) or back to "1" (shown as off), and updates the
                // toggle image and text to match.
                if (positionType.equals("1")) {
                    positionType = "2";
                    isOpenLocation.setImageResource(R.drawable.open_location1);
                    tv_main.setText("已开启");
                } else {
                    positionType = "1";
                    isOpenLocation.setImageResource(R.drawable.close_location1);
                    tv_main.setText("已关闭");
                }
                // Saves the new flag and broadcasts it, which also reaches this fragment's own
                // receiver and reloads the nearby list.
                changeOpenStatus();
            }
        });
    }

    /**
     * Writes positionType into the saved user profile before broadcasting "openLocation", so
     * receivers that re-read the profile get the new value.
     */
    public void changeOpenStatus() {
        UserInfoModel userModel = UserPreferences.getUserInfo();
        userModel.setPositionType(positionType);
        UserPreferences.setUserInfo(userModel);

        Intent intent = new Intent("openLocation");
        mContext.sendBroadcast(intent);
    }
    /**
     * Seeds myPoint from the stored location if one exists, otherwise from the profile's string
     * coordinates, and shows the toggle state for the profile's sharing flag.
     */
    public void initIsOpenPositon() {
        LocationModel myLocation = IMPreferences.getMyLocation();
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (myLocation != null) {
           myPoint = new LatLonPoint(0.0, 0.0);
           myPoint.setLatitude(myLocation.getLatitude());
           myPoint.setLongitude(myLocation.getLongitude());
        } else if(userInfoModel != null) { //没有定位信息的位置
            myPoint = new LatLonPoint(0.0, 0.0);
            myPoint.setLatitude(Float.parseFloat(userInfoModel.getLatitude()));
            myPoint.setLongitude(Float.parseFloat(userInfoModel.getLongitude()));
        }
        if(userInfoModel != null) {
            positionType = userInfoModel.getPositionType();
        }

        // "1" shows the closed icon and "已关闭"; any other value shows the open state.
        if (positionType.equals("1")) {
            isOpenLocation.setImageResource(R.drawable.close_location1);
            tv_main.setText("已关闭");
        } else {
            isOpenLocation.setImageResource(R.drawable.open_location1);
            tv_main.setText("已开启");
        }
    }

    /**
     * Creates the nearby list's paging helper, which sends page requests to loadNearMapUserList,
     * and wires the retry row.
     */
    public void initRecyclerViewNear() {
        nearUserAdapter = new MapUserAdapter(mContext);
        nearPtrHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerViewNear, nearUserAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int page) {
                loadNearMapUserList(page);
            }
        });
        nearPtrHelper.addPullToRefrensh(ptrFrameNear);
        nearPtrHelper.addLoadMoreView();
        nearPtrHelper.setFirstLoadingAndFailViewDefault(multiStateViewNear);
        // Tapping retry asks for the fine-location permission and restarts the location service. A
        // refusal shows the settings dialog and restores the failure text.
        linLocationRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(MapFragment.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                textLocationRetry.setText("定位中");
                                actionStartService();
                            }

                            @Override
                            public void onDenied(String permission) {
                                showPositionDialog(1, "获取您的位置");
                                textLocationRetry.setText("定位失败，点击重试");
                            }
                        });
            }
        });

    }

    /**
     * Picks the coordinates for the request: myPoint if both parts are non-zero, (0, 0) if either
     * is zero, and the profile's coordinates when myPoint is null, which are then also stored in a
     * new myPoint.
     */
    public void loadNearMapUserList(int page) {
        float latitude = 0;
        float longitude = 0;
        if (myPoint != null) {
            if (myPoint.getLatitude() == 0 || myPoint.getLongitude() == 0) {
                latitude = 0;
                longitude = 0;
            } else {
                latitude = Float.valueOf(myPoint.getLatitude() + "");
                longitude = Float.valueOf(myPoint.getLongitude() + "");
            }
        } else {
            myPoint = new LatLonPoint(0.0, 0.0);
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            if (userInfoModel == null) {
                latitude = 0;
                longitude = 0;
            } else {
                latitude = Float.valueOf(userInfoModel.getLatitude());
                longitude = Float.valueOf(userInfoModel.getLongitude());
                myPoint.setLatitude(latitude);
                myPoint.setLongitude(longitude);
            }
        }

        // Requests 20 users per page around the chosen point, passing the sharing flag.
        IMRequestApi.getNearUserList( longitude, latitude, page, 20, positionType, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String msg) {
                nearPtrHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(ListUserInfoModel model) {
                // With sharing off ("1") an empty page with page count 0 is shown whatever the
                // server returned. The total is still stored and shown in the marker text.
                if( positionType.equals("1")) {
                    List arrayList = new ArrayList<>();
                    nearPtrHelper.loadingSuccess(arrayList, 0);
                } else {
                    nearPtrHelper.loadingSuccess(model.getList(), model.getPageCount());
                }
                nearCount = model.getAmount();
                updateMyAddrText();
            }
        });
    }


    /**
     * Returns whether GPS is on. When on, it hides the GPS error view, shows the nearby list,
     * redraws the marker and loads nearby page 1. When off, it hides the marker text and retry row
     * and shows the error view, whose button opens the location settings.
     */
    private boolean handleIsOpenGPS() {
        if(PermissionManagerUtils.isOpenGPS( getActivity() )) {
            lin_gps_eror_view.setVisibility(View.GONE);
            multiStateViewNear.setVisibility(View.VISIBLE);
            addMyLocationMarker();
            loadNearMapUserList(1);
            return true;
        } else {
            if(textMyAddr != null) {
                textMyAddr.setVisibility(View.INVISIBLE);
            }
            lin_gps_eror_view.setVisibility(View.VISIBLE);
            multiStateViewNear.setVisibility(View.GONE);
            linLocationRetry.setVisibility(View.GONE);
            lin_gps_eror_view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            });
            return false;
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // Event 111112: re-reads the stored location into myPoint, redraws the marker, centers
            // on it in the nearby tab, stops the location service and refreshes the retry row and
            // nearby list through updateLocationStateView.
            case 111112: {
                LocationModel myLocation = IMPreferences.getMyLocation();
                if (myLocation != null) {
                    myPoint = new LatLonPoint(0.0, 0.0);
                    myPoint.setLatitude(myLocation.getLatitude());
                    myPoint.setLongitude(myLocation.getLongitude());
                }
                addMyLocationMarker();
                //附近模式，则直接转到当前位置
                if(myPoint != null ) {
                    if(rb_near.isChecked()) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myPoint.getLatitude(), myPoint.getLongitude()), detailCameraZoom));
                        txtInformationBubble.setVisibility(View.INVISIBLE);
                        wanglaiCenterIcon.setVisibility(View.INVISIBLE);
                    }
                }
                actionStopService();
                updateLocationStateView();
            }
            break;
            // Event 111113: shows the retry row only when there is no valid fix and the GPS error
            // view is not already visible, so the two prompts never show together.
            case 111113 : {
                if(myPoint != null && myPoint.getLongitude() != 0 && myPoint.getLatitude() != 0) {
                    linLocationRetry.setVisibility(View.GONE);
                } else {
                    if(lin_gps_eror_view.getVisibility() == View.VISIBLE){
                        linLocationRetry.setVisibility(View.GONE);
                    } else {
                        linLocationRetry.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }



    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {
        Log.v("aaaaa","走过 onUserVisible");

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops the location service and unregisters the receiver registered in initViewsAndEvents,
     * along with destroying the map view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        actionStopService();
        mContext.unregisterReceiver(receiver);  //取消广播接收
    }

    /**
     * Passes the bundle to MapView so it can save its own state.
     */
    @Override
    public void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        bmapView.onSaveInstanceState(outState);
    }

    /**
     * 弹出是否授权给GPS
     */
    public void showPositionDialog(final int type, String content) {
        // Type 1 prefixes the content with an instruction to allow the permission in the system
        // settings and shows only the confirm button. Any other type shows the content as given
        // with a cancel button.
        SweetAlertDialog alertDialog = new SweetAlertDialog(mContext);
        if (type == 1) {
            alertDialog.setContentText("请在手机的“设置”中允许好医工APP" + content);
            alertDialog.showCancelButton(false);
        } else {

            alertDialog.setContentText(content);
            alertDialog.showCancelButton(true);
        }
        alertDialog.setConfirmText("确定");
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Only type 2 (the GPS prompt) opens the location settings when confirmed. Type 1
                // just closes the dialog.
                if( type == 2) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            }
        });
        alertDialog.show();
    }
}
