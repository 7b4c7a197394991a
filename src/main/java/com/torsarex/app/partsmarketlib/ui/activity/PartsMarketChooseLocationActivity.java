/*
 * Lets the user choose a province and then a city on a two-page pager, or reuse the device
 * location kept in PartsMarketPreferences, and reports the result on the default EventBus before
 * finishing. Choosing a province stores it, loads its default cities into the city page and
 * switches to that page; the city tab refuses to open until a province is stored. Each onResume
 * re-reads the GPS state into the status labels, and whenever no stored address is available the
 * location service is started. Re-location sends the user to system location settings while GPS is
 * off, otherwise asks for fine-location permission, with the system's answer forwarded to the
 * permissions manager.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketPreferences;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCityModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketLocationMessageEvent;
import com.torsarex.app.partsmarketlib.model.PartsMarketProvinceModel;
import com.torsarex.app.partsmarketlib.runtimepermissions.PartsMarketPermissionsManager;
import com.torsarex.app.partsmarketlib.runtimepermissions.PartsMarketPermissionsResultAction;
import com.torsarex.app.partsmarketlib.service.PartsMarketLocationService;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketChooseLocationAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketChooseCityFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketChooseProvineFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.refreshlocation.RefreshLocationView;
import com.torsarex.app.partsmarketlib.utils.PartsMarketPermissionManagerUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketChooseLocationActivity extends PartsMarketBaseActivity implements View.OnClickListener, PartsMarketChooseProvineFragment.delegatePartsMarketChooseProvinceFragment, PartsMarketChooseCityFragment.delegatePartsMarketChooseCityFragment {
    private TextView txtCity;
    /**
     * Filled from the "cityName" extra; an empty value makes the header show the fixed fallback
     * text instead.
     */
    private String cityName;
    private RefreshLocationView refreshLocationView;
    private CanScrollViewPager canScrollViewPager;
    /**
     * Order matters: index 0 is the province page and index 1 the city page, and onSelectProvince
     * casts index 1 to the city fragment.
     */
    private List<Fragment> mFragmentList;
    private PartsMarketChooseLocationAdapter squareTopicChooseLocationAdapter;
    private RelativeLayout rlChooseProvince;
    private TextView txtSquareProvince;
    private View txtSquareProvinceVLine;
    private RelativeLayout rlChooseCity;
    private TextView txtSquareCity;
    private View txtSquareCityVLine;
    /**
     * Stays null until onSelectProvince runs; the city tab checks it, and onSelectCity reads its
     * name for the event.
     */
    private PartsMarketProvinceModel squareProvinceModel;
    private PartsMarketCityModel squareCityModel;
    private TextView txtGpsStatus;
    private TextView txtSwitchOnOff;
    private RelativeLayout rlOpenGps;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_choose_location;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString with a default returns "" both when the key is missing and when a null
        // was stored, so a caller passing null also ends up with the fallback text.
        cityName = extras.getString("cityName", "");
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtCity = (TextView) $(R.id.txt_city);

        refreshLocationView = (RefreshLocationView) $(R.id.rl_re_location, this);
        canScrollViewPager = (CanScrollViewPager) $(R.id.cs_view_pager);
        txtGpsStatus = (TextView) $(R.id.txt_gps_status);
        txtSwitchOnOff = (TextView) $(R.id.txt_switch_on_off);
        rlOpenGps = (RelativeLayout) $(R.id.rl_open_gps, this);
        // With only two pages, a limit of 3 keeps both fragments alive, so the city fragment still
        // exists when onSelectProvince pushes cities into it.
        canScrollViewPager.setOffscreenPageLimit(3);
        canScrollViewPager.setCanScroll(false);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(PartsMarketChooseProvineFragment.newInstance());
        mFragmentList.add(PartsMarketChooseCityFragment.newInstance());
        squareTopicChooseLocationAdapter = new PartsMarketChooseLocationAdapter(getSupportFragmentManager(), mFragmentList);
        canScrollViewPager.setAdapter(squareTopicChooseLocationAdapter);
        rlChooseProvince = (RelativeLayout) $(R.id.rl_choose_province, this);
        txtSquareProvince = (TextView) $(R.id.txt_square_province);
        txtSquareProvinceVLine = $(R.id.txt_square_province_v_line);
        rlChooseCity = (RelativeLayout) $(R.id.rl_choose_city, this);
        txtSquareCity = (TextView) $(R.id.txt_square_city);
        txtSquareCityVLine = $(R.id.txt_square_city_v_line);
        // Start on the province page, with the tab highlight set to match it.
        showProvinceAndCity(0);
        canScrollViewPager.setCurrentItem(0);
        initMyLocation();

        if (!StringUtils.isStringEmpty(cityName)) {
            txtCity.setText(cityName);
        } else {
            txtCity.setText("暂无法获取定位");
        }
    }

    /**
     * Index 0 highlights the province tab and its underline; any other value, for example 1,
     * highlights the city tab instead, so the two tabs never look selected together.
     */
    private void showProvinceAndCity(int index) {
        if (index == 0) {
            txtSquareProvince.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            txtSquareProvinceVLine.setVisibility(View.VISIBLE);
            txtSquareCity.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_assist_color));
            txtSquareCityVLine.setVisibility(View.INVISIBLE);
        } else {
            txtSquareProvince.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_assist_color));
            txtSquareProvinceVLine.setVisibility(View.INVISIBLE);
            txtSquareCity.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            txtSquareCityVLine.setVisibility(View.VISIBLE);
        }


    }


    /**
     * When nothing is stored, or the stored address is empty, the location service is started to
     * obtain a location; a stored location leaves the screen as it is.
     */
    private void initMyLocation() {
        if (PartsMarketPreferences.getMyLocation() != null && !PartsMarketPreferences.getMyLocation().getAddress().equals("")) {
            PartsMarketPreferences.getMyLocation().getAddress();

            PartsMarketPreferences.getMyLocation().getLatitude();
            PartsMarketPreferences.getMyLocation().getLongitude();
            PartsMarketPreferences.getMyLocation().getCity();
            PartsMarketPreferences.getMyLocation().getProvince();
            PartsMarketPreferences.getMyLocation().getDistrictCode();
            PartsMarketPreferences.getMyLocation().getDistrict();

        } else {
            Intent intent = new Intent(PartsMarketChooseLocationActivity.this, PartsMarketLocationService.class);
            startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the system location settings refreshes the GPS
        // labels and may start the location service.
        handleIsOpenGPS();
    }

    /**
     * Returns whether GPS is on. When it is on, initMyLocation also runs, which starts the service
     * if no stored address exists yet.
     */
    private boolean handleIsOpenGPS() {

        if (PartsMarketPermissionManagerUtils.isOpenGPS(PartsMarketChooseLocationActivity.this)) {
            txtGpsStatus.setText("GPS定位已开启");
            txtGpsStatus.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            txtSwitchOnOff.setText("关闭");
            txtSwitchOnOff.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_assist_color));

            initMyLocation();
            return true;
        } else {
            txtGpsStatus.setText("GPS定位已关闭");
            txtGpsStatus.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_assist_color));
            txtSwitchOnOff.setText("开启");
            txtSwitchOnOff.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_choose_province) {
            showProvinceAndCity(0);
            canScrollViewPager.setCurrentItem(0);

        } else if (v.getId() == R.id.rl_choose_city) {
            // The city page needs a chosen province for its data, so without one only a short
            // toast is shown.
            if (squareProvinceModel != null) {
                showProvinceAndCity(1);
                canScrollViewPager.setCurrentItem(1);
            } else {
                mToast.showMessage("请先选择省份", Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.rl_re_location) {
            // The re-location steps are handed to the refresh view as a listener, not run directly
            // here.
            refreshLocationView.onReLocation(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GPS off: open system location settings and stop; the new state is picked up
                    // by onResume when the user comes back.
                    if (!PartsMarketPermissionManagerUtils.isOpenGPS(PartsMarketChooseLocationActivity.this)) {
                        Intent jumpToSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(jumpToSetting, 0);
                        return;
                    }
                    // Only a granted fine-location permission leads on to initReMyLocation; a
                    // denial just logs and leaves the screen open.
                    PartsMarketPermissionsManager.getInstance()
                            .requestPermissionsIfNecessaryForResult(PartsMarketChooseLocationActivity.this, new String[]{
                                            Manifest.permission.ACCESS_FINE_LOCATION},
                                    new PartsMarketPermissionsResultAction() {
                                        @Override
                                        public void onGranted() {
                                            initReMyLocation();
                                        }

                                        @Override
                                        public void onDenied(String permission) {
                                            Log.v("PermissionsManager",
                                                    "用户授权关闭GPS");

                                        }
                                    });

                }
            });
        } else if (v.getId() == R.id.rl_open_gps) {
            Intent jumpToSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(jumpToSetting, 0);
        }
    }

    /**
     * Unlike initMyLocation, a stored location here is published as the chosen place, marked as
     * coming from location, and the screen closes. Without one, the service starts and the screen
     * stays open.
     */
    private void initReMyLocation() {
        if (PartsMarketPreferences.getMyLocation() != null && !PartsMarketPreferences.getMyLocation().getAddress().equals("")) {
            PartsMarketPreferences.getMyLocation().getAddress();

            PartsMarketPreferences.getMyLocation().getLatitude();
            PartsMarketPreferences.getMyLocation().getLongitude();
            PartsMarketPreferences.getMyLocation().getCity();
            PartsMarketPreferences.getMyLocation().getProvince();
            PartsMarketPreferences.getMyLocation().getDistrictCode();
            PartsMarketPreferences.getMyLocation().getDistrict();

            PartsMarketLocationMessageEvent partsMarketLocationMessageEvent = new PartsMarketLocationMessageEvent();
            partsMarketLocationMessageEvent.setCity(PartsMarketPreferences.getMyLocation().getCity());
            partsMarketLocationMessageEvent.setProvince(PartsMarketPreferences.getMyLocation().getProvince());
            partsMarketLocationMessageEvent.setLocation(true);
            // 91000001: selected location changed
            EventBus.getDefault().post(new EventCenter(91000001, partsMarketLocationMessageEvent));
            finish();

        } else {
            Intent intent = new Intent(PartsMarketChooseLocationActivity.this, PartsMarketLocationService.class);
            startService(intent);
        }

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // 91000002 re-checks the stored location, and 91000003 starts the location service again;
        // other codes fall through to the base handling only.
        switch (eventCenter.getEventCode()) {
            case 91000002:
                initMyLocation();
                break;
            case 91000003:
                Intent intent = new Intent(PartsMarketChooseLocationActivity.this, PartsMarketLocationService.class);
                startService(intent);

                break;
        }
    }


    /**
     * The city name travels as the "cityName" extra read in getBundleExtras.
     */
    public static void actionStart(Activity activity, String cityName) {
        Intent intent = new Intent(activity, PartsMarketChooseLocationActivity.class);
        intent.putExtra("cityName", cityName);
        activity.startActivity(intent);
    }

    @Override
    public void onSelectCity(PartsMarketCityModel squareCityModel) {
        // A null city is ignored. The event takes its province name from the stored province, so
        // this relies on onSelectProvince having run first; it is marked as not coming from
        // location before the screen closes.
        if (squareCityModel != null) {
            this.squareCityModel = squareCityModel;
            PartsMarketLocationMessageEvent partsMarketLocationMessageEvent = new PartsMarketLocationMessageEvent();
            if (this.squareCityModel != null) {
                partsMarketLocationMessageEvent.setProvince(squareProvinceModel.getName());
                partsMarketLocationMessageEvent.setCity(this.squareCityModel.getName());
                partsMarketLocationMessageEvent.setLocation(false);
            }
            EventBus.getDefault().post(new EventCenter(91000001, partsMarketLocationMessageEvent));
            finish();
        }

    }

    @Override
    public void onSelectProvince(PartsMarketProvinceModel squareProvinceModel) {
        // The chosen name replaces the province tab label, which turns to the title colour while
        // the highlight moves to the city tab; the city page then receives this province's default
        // cities and is shown.
        if (squareProvinceModel != null) {
            this.squareProvinceModel = squareProvinceModel;
            txtSquareProvince.setText(this.squareProvinceModel.getName());
            txtSquareProvince.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
            txtSquareProvinceVLine.setVisibility(View.INVISIBLE);
            txtSquareCity.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            txtSquareCityVLine.setVisibility(View.VISIBLE);
            ((PartsMarketChooseCityFragment) mFragmentList.get(1)).onRefreshUI(this.squareProvinceModel.getDefaultCityData());
            canScrollViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission request made during re-location depends on this forwarding to deliver its
        // onGranted or onDenied callback.
        PartsMarketPermissionsManager.getInstance()
                .notifyPermissionsChange(permissions, grantResults);
    }
}
