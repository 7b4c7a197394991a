/*
 * Lets the user choose a city, either by stepping from a province page to a city page or by taking
 * the device's cached current location. The choice is posted on EventBus as a
 * SquareLocationMessageEvent under code 9006, and then the screen finishes. A non-swipeable
 * two-page pager holds a province fragment and a city fragment, and the activity implements both
 * fragments' delegate interfaces. onSelectProvince fills the city fragment with that province's
 * cities, and onSelectCity posts the result. The GPS row is refreshed on each resume. The relocate
 * control checks GPS, asks for fine-location permission, and then either posts the cached city or
 * starts CommonLocationService. The event's location flag is false for a manual pick and true for
 * a located city.
 */
package com.torsarex.app.squarelib.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.partsmarketlib.runtimepermissions.PartsMarketPermissionsManager;
import com.torsarex.app.partsmarketlib.runtimepermissions.PartsMarketPermissionsResultAction;
import com.torsarex.app.commonlib.CommonPreferences;
import com.torsarex.app.commonlib.service.CommonLocationService;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.eventbus.SquareLocationMessageEvent;
import com.torsarex.app.squarelib.model.SquareCityModel;
import com.torsarex.app.squarelib.model.SquareProvinceModel;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicChooseLocationAdapter;
import com.torsarex.app.squarelib.ui.fragment.SquareChooseCityFragment;
import com.torsarex.app.squarelib.ui.fragment.SquareChooseProvinceFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.refreshlocation.RefreshLocationView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopicChooseLocationActivity extends BaseActivity implements View.OnClickListener, SquareChooseProvinceFragment.delegateChooseProvinceFragment, SquareChooseCityFragment.delegateChooseCityFragment {

    private RefreshLocationView refreshLocationView;
    private CanScrollViewPager canScrollViewPager;
    private SquareTopicChooseLocationAdapter squareTopicChooseLocationAdapter;
    /**
     * Index 0 is the province fragment and index 1 the city fragment, and onSelectProvince casts
     * index 1, so this order must not change.
     */
    private List<Fragment> mFragmentList;
    private RelativeLayout rlChooseProvince;
    private TextView txtSquareProvince;
    private View txtSquareProvinceVLine;
    private RelativeLayout rlChooseCity;
    private TextView txtSquareCity;
    private View txtSquareCityVLine;
    /**
     * This is set only by onSelectProvince, and while it is null the city tab refuses to open.
     */
    private SquareProvinceModel squareProvinceModel;
    private SquareCityModel squareCityModel;
    /**
     * The city name handed in through actionStart, shown in the header, or an empty string when
     * none was given.
     */
    private String cityName;
    private TextView txtCity;

    private TextView txtGpsStatus;
    private TextView txtSwitchOnOff;
    private RelativeLayout rlOpenGps;

    /**
     * 通用
     *
     * @param context  上下文
     * @param cityName 当前城市
     */
    public static void actionStart(Context context, String cityName) {
        // cityName travels as an ARouter string extra and is read back in getBundleExtras.
        ARouter.getInstance().build("/SquareLib/TopicChooseLocationActivity")
                .withString("cityName", cityName)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The default applies both when the key is missing and when its value is null, so later
        // checks never see null.
        cityName = extras.getString("cityName", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_choose_location;
    }

    @Override
    protected void initViewsAndEvents() {
        /* 设置状态栏字体黑色 */
        StatusBarUtil.setStatusBarColor(TopicChooseLocationActivity.this, R.color.haoyigong_square_while_color, R.color.haoyigong_square_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(TopicChooseLocationActivity.this);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_square_while_color);

        // Going back just finishes without posting an event, so listeners receive no selection.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /* initView */
        txtCity = $(R.id.txt_city);

        refreshLocationView = $(R.id.rl_re_location, this);
        canScrollViewPager = $(R.id.cs_view_pager);
        txtGpsStatus = $(R.id.txt_gps_status);
        txtSwitchOnOff = $(R.id.txt_switch_on_off);
        rlOpenGps = $(R.id.rl_open_gps, this);
        /* 设置viewpager */
        canScrollViewPager.setOffscreenPageLimit(3);// 展示数量
        // Swiping is off, so pages change only through the tab clicks and onSelectProvince, which
        // keep the tab highlight in step with the page.
        canScrollViewPager.setCanScroll(false);
        /* 填充数据 */
        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(SquareChooseProvinceFragment.newInstance());
        mFragmentList.add(SquareChooseCityFragment.newInstance());
        squareTopicChooseLocationAdapter = new SquareTopicChooseLocationAdapter(getSupportFragmentManager(), mFragmentList);
        canScrollViewPager.setAdapter(squareTopicChooseLocationAdapter);

        rlChooseProvince = $(R.id.rl_choose_province, this);
        txtSquareProvince = $(R.id.txt_square_province);
        txtSquareProvinceVLine = $(R.id.txt_square_province_v_line);

        rlChooseCity = $(R.id.rl_choose_city, this);
        txtSquareCity = $(R.id.txt_square_city);
        txtSquareCityVLine = $(R.id.txt_square_city_v_line);

        // Highlights the province tab to match page 0, which is selected just below.
        showProvinceAndCity(0);

        canScrollViewPager.setCurrentItem(0);

        // 获取当前位置定位
        initMyLocation();
        // Only the caller-supplied city is shown here, and with none a fixed failure text appears
        // instead.
        if (!StringUtils.isStringEmpty(cityName)) {
            txtCity.setText(cityName);
        } else {
            txtCity.setText("定位失败");
        }

    }

    /**
     * Index 0 highlights the province tab and its underline and greys out the city tab, and any
     * other index does the reverse.
     */
    private void showProvinceAndCity(int currentItem) {
        if (currentItem == 0) {
            txtSquareProvince.setTextColor(getResources().getColor(R.color.haoyigong_square_color_lan));
            txtSquareProvinceVLine.setVisibility(View.VISIBLE);
            txtSquareCity.setTextColor(getResources().getColor(R.color.haoyigong_square_text_assist_color));
            txtSquareCityVLine.setVisibility(View.INVISIBLE);

        } else {
            txtSquareProvince.setTextColor(getResources().getColor(R.color.haoyigong_square_text_assist_color));
            txtSquareProvinceVLine.setVisibility(View.INVISIBLE);
            txtSquareCity.setTextColor(getResources().getColor(R.color.haoyigong_square_color_lan));
            txtSquareCityVLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so the row reflects GPS changes made in the system settings
        // screen, which the settings intents below open.
        handleIsOpenGPS();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_choose_province) {
            showProvinceAndCity(0);
            canScrollViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.rl_choose_city) {
            // The city page needs a province first, because the city fragment is filled from that
            // province's city list.
            if (squareProvinceModel != null) {
                showProvinceAndCity(1);
                canScrollViewPager.setCurrentItem(1);
            } else {
                mToast.showMessage("请先选择省份", Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.rl_re_location) {
            refreshLocationView.onReLocation(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With GPS on, fine-location permission is requested, and only a grant leads
                    // to initReMyLocation. With GPS off, the system location settings open
                    // instead, and returning here runs onResume, which re-reads the GPS state.
                    if (PermissionManagerUtils.isOpenGPS(TopicChooseLocationActivity.this)) {
                        PartsMarketPermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(TopicChooseLocationActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                new PartsMarketPermissionsResultAction() {
                                    @Override
                                    public void onGranted() {
                                        // 更新定位
                                        initReMyLocation();
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        Log.v("PermissionsManager", "用户授权关闭GPS");
                                    }
                                }
                        );
                    } else {
                        // 开启定位
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }
            });
        } else if (v.getId() == R.id.rl_open_gps) {
            // This opens the same settings screen as the GPS-off branch above.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onSelectProvince(SquareProvinceModel squareProvinceModel) {
        // A null province is ignored. Otherwise the tab shows the province name, the highlight
        // moves to the city tab, and the pager moves to page 1.
        if (squareProvinceModel != null) {
            this.squareProvinceModel = squareProvinceModel;
            txtSquareProvince.setText(this.squareProvinceModel.getProvince());
            txtSquareProvince.setTextColor(getResources().getColor(R.color.haoyigong_square_text_title_color_hei));
            txtSquareProvinceVLine.setVisibility(View.INVISIBLE);
            txtSquareCity.setTextColor(getResources().getColor(R.color.haoyigong_square_color_lan));
            txtSquareCityVLine.setVisibility(View.VISIBLE);
            ((SquareChooseCityFragment) mFragmentList.get(1)).onRefreshUI(this.squareProvinceModel.getCityList());
            canScrollViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onSelectCity(SquareCityModel squareProvinceCityModel) {
        // Posts the picked city with location set to false under code 9006 and closes, while a
        // null city does nothing and leaves the screen open.
        if (squareProvinceCityModel != null) {
            this.squareCityModel = squareProvinceCityModel;
            SquareLocationMessageEvent locationMessageEvent = new SquareLocationMessageEvent();
            if (squareCityModel != null) {
                locationMessageEvent.setCity(squareCityModel.getCityName());
                locationMessageEvent.setLocation(false);
            }
            EventBus.getDefault().post(new EventCenter<SquareLocationMessageEvent>(9006, locationMessageEvent));
            finish();
        }
    }

    private void initMyLocation() {
        // Without a cached location, or with one whose address is empty, CommonLocationService is
        // started. With a cached location this method neither posts nor finishes, unlike
        // initReMyLocation.
        if (CommonPreferences.getMyLocation() == null || CommonPreferences.getMyLocation().getAddress().equals("")) {
            /*运行定位服务 */
            startService(new Intent(this, CommonLocationService.class));
        } else {
            CommonPreferences.getMyLocation().getAddress();
            CommonPreferences.getMyLocation().getLatitude();
            CommonPreferences.getMyLocation().getLongitude();
            CommonPreferences.getMyLocation().getCity();
            CommonPreferences.getMyLocation().getProvince();
            CommonPreferences.getMyLocation().getDistrictCode();
            CommonPreferences.getMyLocation().getDistrict();
        }
    }
    private void initReMyLocation() {
        // This uses the same cache test as initMyLocation. Without a cached location it only
        // starts the service, and the completion event handled below calls initMyLocation, not
        // this method, so nothing is posted until relocate runs again.
        if (CommonPreferences.getMyLocation() == null || CommonPreferences.getMyLocation().getAddress().equals("")) {
            /*运行定位服务 */
            startService(new Intent(this, CommonLocationService.class));
        } else {
            CommonPreferences.getMyLocation().getAddress();
            CommonPreferences.getMyLocation().getLatitude();
            CommonPreferences.getMyLocation().getLongitude();
            CommonPreferences.getMyLocation().getCity();
            CommonPreferences.getMyLocation().getProvince();
            CommonPreferences.getMyLocation().getDistrictCode();
            CommonPreferences.getMyLocation().getDistrict();
            SquareLocationMessageEvent locationMessageEvent = new SquareLocationMessageEvent();
            // The cached city is sent with location set to true, which marks it as located rather
            // than picked.
            locationMessageEvent.setCity(CommonPreferences.getMyLocation().getCity());
            locationMessageEvent.setLocation(true);
            EventBus.getDefault().post(new EventCenter<SquareLocationMessageEvent>(9006, locationMessageEvent));
            finish();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 85000008: // 定位完成
                // A finished fix goes through initMyLocation, so this screen does not post or
                // close on its own at that point.
                initMyLocation();
                break;
            case 85000009: // 单次定位触发
                startService(new Intent(this, CommonLocationService.class));
                break;
            default:
                break;
        }

    }

    /**
     * Sets the GPS row's texts and colours from the current GPS state and returns that state. When
     * GPS is on it also calls initMyLocation, so each resume with GPS on either finds the cache or
     * starts the location service.
     */
    private boolean handleIsOpenGPS() {
        if (PermissionManagerUtils.isOpenGPS(this)) {
            txtGpsStatus.setText("GPS定位已开启");
            txtGpsStatus.setTextColor(getResources().getColor(R.color.haoyigong_square_color_lan));
            txtSwitchOnOff.setText("关闭");
            txtSwitchOnOff.setTextColor(getResources().getColor(R.color.haoyigong_square_text_assist_color));
            initMyLocation();
            return true;
        } else {
            txtGpsStatus.setText("GPS定位已关闭");
            txtGpsStatus.setTextColor(getResources().getColor(R.color.haoyigong_square_text_assist_color));
            txtSwitchOnOff.setText("开启");
            txtSwitchOnOff.setTextColor(getResources().getColor(R.color.haoyigong_square_color_lan));
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the outcome to PartsMarketPermissionsManager, where onClick registered its
        // PartsMarketPermissionsResultAction.
        PartsMarketPermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
