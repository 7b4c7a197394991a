/*
 * Runs a three-step province, city and county picker inside a view pager whose pages are three
 * fragments, and serves as the delegate each fragment calls back when the user picks an item. Each
 * pick stores the chosen model, recolors the three header tabs and hands the next fragment its
 * data before moving the pager forward. The header tabs let the user jump back, but the city and
 * county tabs open only once a province or a city is held. The result leaves the screen as a
 * DeviceLocationMessageEvent posted on the default EventBus under code 1008, and the activity then
 * finishes; in province-only mode this happens right after the province pick.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.eventbus.DeviceLocationMessageEvent;
import com.torsarex.app.devicelib.model.DeviceCityModel;
import com.torsarex.app.devicelib.model.DeviceCountryModel;
import com.torsarex.app.devicelib.model.DeviceProvinceModel;
import com.torsarex.app.devicelib.ui.adapter.DeviceChooseLocationAdapter;
import com.torsarex.app.devicelib.ui.fragment.DeviceChooseCityFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceChooseCountryFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceChooseProvinceFragment;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @file DeviceLocationActivity
 * @brief 选择设备地理位置的统一入口
 */

public class DeviceLocationActivity extends BaseActivity implements View.OnClickListener,
        DeviceChooseProvinceFragment.delegateDeviceChooseProvinceFragment,
        DeviceChooseCityFragment.delegateDeviceChooseCityFragment,
        DeviceChooseCountryFragment.delegateDeviceChooseCountryFragment {

    /**
     * Header tab rows, bound with this activity as click listener so taps reach onClick.
     */
    private RelativeLayout rlChooseProvince,
            rlChooseCity,
            rlChooseCounty;

    private TextView txtDeviceProvince,
            txtDeviceCity,
            txtDeviceCounty;

    /**
     * Underlines below each tab label; after every update exactly one is VISIBLE for the active
     * step and the rest are INVISIBLE, which keeps their layout space.
     */
    private View txtDeviceProvinceVLine,
            txtDeviceCityVLine,
            txtDeviceCountyVLine;

    private CanScrollViewPager canScrollViewPager;

    /**
     * Page order is fixed as 0 province, 1 city, 2 county; the flags of showProvinceAndCity and
     * the casts in the select callbacks rely on these indices.
     */
    private List<Fragment> mFragmentList;

    private DeviceChooseLocationAdapter deviceChooseLocationAdapter;

    /**
     * Last province picked; being non-null is what unlocks the city tab in onClick.
     */
    private DeviceProvinceModel deviceProvinceModel;

    /**
     * Cleared whenever a new province is picked, so the county tab stays locked until a city under
     * that province is chosen.
     */
    private DeviceCityModel deviceCityModel;

    /**
     * Read from the launch Intent; when true the city and county tabs are hidden and the first
     * province pick ends the screen.
     */
    private boolean onlyShowProvince = false;

    private String cityName;

    /**
     * Set only in the county callback, just before the result is posted.
     */
    private DeviceCountryModel deviceCountryModel;

    /**
     * Starts without the extra, so getBundleExtras falls back to false and the full three-level
     * flow runs.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, DeviceLocationActivity.class));
    }

    public static void actionStart(Context context, boolean onlyShowProvince) {
        Intent intent = new Intent(context, DeviceLocationActivity.class);
        // This key must match the one read back in getBundleExtras.
        intent.putExtra("onlyShowProvince", onlyShowProvince);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The default of false covers an Intent that lacks the key.
        this.onlyShowProvince = extras.getBoolean("onlyShowProvince", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_location_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择位置", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        canScrollViewPager = $(R.id.cs_view_pager);
        // A limit of 3 covers all three pages, so the ViewPager keeps each created fragment
        // retained instead of destroying it while the user moves between steps.
        canScrollViewPager.setOffscreenPageLimit(3);
        canScrollViewPager.setCanScroll(false);
        // The order of these adds defines the page indices used everywhere else in this class.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(DeviceChooseProvinceFragment.newInstance());
        mFragmentList.add(DeviceChooseCityFragment.newInstance());
        mFragmentList.add(DeviceChooseCountryFragment.newInstance());

        deviceChooseLocationAdapter = new DeviceChooseLocationAdapter(getSupportFragmentManager(), mFragmentList);
        canScrollViewPager.setAdapter(deviceChooseLocationAdapter);

        rlChooseProvince = $(R.id.rl_choose_province, this);
        txtDeviceProvince = $(R.id.txt_device_province);
        txtDeviceProvinceVLine = $(R.id.txt_device_province_v_line);

        rlChooseCity = $(R.id.rl_choose_city, this);
        txtDeviceCity = $(R.id.txt_device_city);
        txtDeviceCityVLine = $(R.id.txt_device_city_v_line);

        rlChooseCounty = $(R.id.rl_choose_county, this);
        txtDeviceCounty = $(R.id.txt_device_county);
        txtDeviceCountyVLine = $(R.id.txt_device_county_v_line);

        // GONE removes the two tabs from the layout, leaving the province step as the only one
        // reachable.
        if (onlyShowProvince) {
            rlChooseCity.setVisibility(View.GONE);
            rlChooseCounty.setVisibility(View.GONE);
        }

        // Header state and pager position are set together because both use the same 0-based step
        // numbering.
        showProvinceAndCity(0);
        canScrollViewPager.setCurrentItem(0);
    }

    /**
     * 根据状态位显示相应的UI界面
     *
     * @param flag 状态位
     */
    private void showProvinceAndCity(int flag) {
        // Flag 0 highlights province, 1 highlights city, and any other value, such as 2 from the
        // county tab, falls to the else branch and highlights county; the active tab gets blue
        // text and a visible underline, the others grey text and a hidden one.
        if (flag == 0) {
            txtDeviceProvince.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_blue_color));
            txtDeviceProvinceVLine.setVisibility(View.VISIBLE);

            txtDeviceCity.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_text_color_999));
            txtDeviceCityVLine.setVisibility(View.INVISIBLE);

            txtDeviceCounty.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_text_color_999));
            txtDeviceCountyVLine.setVisibility(View.INVISIBLE);
        } else if (flag == 1) {
            txtDeviceProvince.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_text_color_999));
            txtDeviceProvinceVLine.setVisibility(View.INVISIBLE);

            txtDeviceCity.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_blue_color));
            txtDeviceCityVLine.setVisibility(View.VISIBLE);

            txtDeviceCounty.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_text_color_999));
            txtDeviceCountyVLine.setVisibility(View.INVISIBLE);
        } else {
            txtDeviceProvince.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_text_color_999));
            txtDeviceProvinceVLine.setVisibility(View.INVISIBLE);

            txtDeviceCity.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_text_color_999));
            txtDeviceCityVLine.setVisibility(View.INVISIBLE);

            txtDeviceCounty.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_blue_color));
            txtDeviceCountyVLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Province is always reachable; city and county need the previous step's model, otherwise
        // a toast is shown and the pager stays where it is.
        if (view.getId() == R.id.rl_choose_province) {
            showProvinceAndCity(0);
            canScrollViewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.rl_choose_city) {
            if (this.deviceProvinceModel != null) {
                showProvinceAndCity(1);
                canScrollViewPager.setCurrentItem(1);
            } else {
                mToast.showMessage("请先选择省", 0);
            }
        } else if (view.getId() == R.id.rl_choose_county) {
            if (this.deviceCityModel != null) {
                showProvinceAndCity(2);
                canScrollViewPager.setCurrentItem(2);
            } else {
                mToast.showMessage("请先选择市", 0);
            }
        }
    }

    @Override
    public void onSelectProvince(DeviceProvinceModel deviceProvinceModel) {
        //选择城市
        if (deviceProvinceModel != null) {
            // In province-only mode the event carries just the province name and id, leaving the
            // city and county fields unset.
            if (this.onlyShowProvince) {
                DeviceLocationMessageEvent deviceLocationMessageEvent = new DeviceLocationMessageEvent();
                deviceLocationMessageEvent.setProvinceName(deviceProvinceModel.getName());
                deviceLocationMessageEvent.setProvinceId(deviceProvinceModel.getId());
                EventBus.getDefault().post(new EventCenter<>(1008, deviceLocationMessageEvent));
                finish();
            } else {
                this.deviceProvinceModel = deviceProvinceModel;
                // Dropping the old city keeps a county from being paired with a city outside the
                // newly chosen province.
                this.deviceCityModel = null;
                txtDeviceProvince.setText(this.deviceProvinceModel.getName());
                // The picked province's name is shown in black while the city tab becomes the
                // active, highlighted step.
                txtDeviceProvince.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
                txtDeviceProvinceVLine.setVisibility(View.INVISIBLE);

                txtDeviceCity.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_blue_color));
                txtDeviceCityVLine.setVisibility(View.VISIBLE);

                txtDeviceCounty.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_text_color_999));
                txtDeviceCountyVLine.setVisibility(View.INVISIBLE);

                ((DeviceChooseCityFragment) mFragmentList.get(1)).onRefreshUI(this.deviceProvinceModel.getCityList());
                // The city page was refreshed with this province's city list just above, so the
                // pager lands on a page already holding the right data.
                canScrollViewPager.setCurrentItem(1);
            }
        }

    }

    @Override
    public void onSelectCity(DeviceCityModel deviceCityModel) {
        //选择县/区
        if (deviceCityModel != null) {
            // The province stays as it was; only the city is replaced, and the county page is then
            // refreshed with this city's id.
            this.deviceCityModel = deviceCityModel;
            txtDeviceProvince.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            txtDeviceProvinceVLine.setVisibility(View.INVISIBLE);

            txtDeviceCity.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            txtDeviceCityVLine.setVisibility(View.INVISIBLE);

            txtDeviceCounty.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_blue_color));
            txtDeviceCountyVLine.setVisibility(View.VISIBLE);

            ((DeviceChooseCountryFragment) mFragmentList.get(2)).onRefreshUI(this.deviceCityModel.getId());
            // Moving to page 2 after the refresh shows the county list that belongs to the chosen
            // city.
            canScrollViewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onSelectProvince(DeviceCountryModel deviceCountryModel) {
        //选择县/区后发送完整位置并关闭
        if (deviceCountryModel != null) {
            // The model arrives through the delegate method of the county fragment, which shares
            // the onSelectProvince name with the province callback but takes a DeviceCountryModel.
            this.deviceCountryModel = deviceCountryModel;
            DeviceLocationMessageEvent deviceLocationMessageEvent = new DeviceLocationMessageEvent();
            // All three fields are filled only when province and city are also held; otherwise the
            // event is still posted and the screen still closes, but without location fields.
            if (this.deviceProvinceModel != null && this.deviceCityModel != null && this.deviceCountryModel != null) {
                deviceLocationMessageEvent.setProvinceName(this.deviceProvinceModel.getName());
                deviceLocationMessageEvent.setProvinceId(this.deviceProvinceModel.getId());

                deviceLocationMessageEvent.setCityName(this.deviceCityModel.getName());
                deviceLocationMessageEvent.setCityId(this.deviceCityModel.getId());

                deviceLocationMessageEvent.setCountyName(this.deviceCountryModel.getName());
                deviceLocationMessageEvent.setCountyId(this.deviceCountryModel.getId());
            }
            // Uses the same code 1008 as the province-only path, and finish runs right after the
            // post, so the picker closes as soon as the result is sent.
            EventBus.getDefault().post(new EventCenter<>(1008, deviceLocationMessageEvent));
            finish();
        }
    }
}
