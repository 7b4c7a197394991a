/*
 * Lets the user pick a parts store by product category or by brand, with a location filter shared
 * by both lists. Two fragments sit in fixed order in fragmentList and are paged by a ViewPager;
 * the two tab labels and the page change listener keep the highlighted tab and the visible page in
 * step. The province and city are kept in provinceName and cityName. They change through location
 * events or the stored location, and initLocationData pushes them to both fragments after each
 * change.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketPreferences;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketLocationMessageEvent;
import com.torsarex.app.partsmarketlib.runtimepermissions.PartsMarketPermissionsManager;
import com.torsarex.app.partsmarketlib.service.PartsMarketLocationService;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketFindStoreByBrandFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketFindStoreByProductCategoryFragment;
import com.torsarex.app.partsmarketlib.utils.PartsMarketPermissionManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketChooseStoreActivity extends PartsMarketBaseActivity implements View.OnClickListener {
    private ImageView ivTitleSearch;
    private TextView txtProductCategory;
    private TextView txtBrand;
    private ViewPager viewPagerFilter;
    /**
     * Order matters: index 0 must be the product-category fragment and index 1 the brand fragment,
     * because the tab handlers and the casts in initLocationData assume it.
     */
    private List<BaseLazyFragment> fragmentList = new ArrayList<>();
    private LinearLayout llLocation;
    private TextView txtLocation;
    /**
     * Starts as "全国" for both province and city; when both are equal only one is shown in
     * txtLocation.
     */
    private String provinceName;
    private String cityName;
    private PartsMarketFindStoreByProductCategoryFragment partsMarketFindStoreByProductCategoryFragment;
    private PartsMarketFindStoreByBrandFragment partsMarketFindStoreByBrandFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_choose_store;
    }

    /**
     * No extras are read; actionStart sends none.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.setTransparentStatusBar(this, null);
        $(R.id.iv_title_back, this);
        ivTitleSearch = (ImageView) $(R.id.iv_title_search, this);
        txtProductCategory = (TextView) $(R.id.txt_product_category, this);
        txtBrand = (TextView) $(R.id.txt_brand, this);
        viewPagerFilter = (ViewPager) $(R.id.view_pager_filter);
        llLocation = (LinearLayout) $(R.id.ll_location, this);
        txtLocation = (TextView) $(R.id.txt_location);

        // Clearing first keeps the list at exactly the two fragments added below, so indexes 0 and
        // 1 line up with the tabs.
        fragmentList.clear();

        partsMarketFindStoreByProductCategoryFragment = PartsMarketFindStoreByProductCategoryFragment.newInstance();
        partsMarketFindStoreByBrandFragment = PartsMarketFindStoreByBrandFragment.newInstance();
        fragmentList.add(partsMarketFindStoreByProductCategoryFragment);
        fragmentList.add(partsMarketFindStoreByBrandFragment);
        viewPagerFilter.setAdapter(new ChooseFileterPagerAdapter(getSupportFragmentManager()));
        viewPagerFilter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeSelectItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the initial page, so the first tab is highlighted by
        // hand.
        changeSelectItem(0);
        provinceName = "全国";
        cityName = "全国";
        txtLocation.setText(provinceName);

        txtLocation.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

        // Sends the default province and city ("全国", "全国") to both fragments before any location
        // event arrives.
        initLocationData();
    }

    @Override
    public void onClick(View v) {

        // Tab clicks restyle the tabs and move the pager. setCurrentItem then fires
        // onPageSelected, which calls changeSelectItem again; the repeat has no further effect.
        if (v.getId() == R.id.txt_product_category) {
            changeSelectItem(0);
            viewPagerFilter.setCurrentItem(0);
        } else if (v.getId() == R.id.txt_brand) {
            changeSelectItem(1);
            viewPagerFilter.setCurrentItem(1);
        } else if (v.getId() == R.id.iv_title_back) {
            finish();
        } else if (v.getId() == R.id.ll_location) {
            // Passes the current city to the chooser, or null when it is empty, so the chooser
            // gets no blank preselection.
            if (!StringUtils.isStringEmpty(cityName))
                PartsMarketChooseLocationActivity.actionStart(PartsMarketChooseStoreActivity.this, cityName);
            else
                PartsMarketChooseLocationActivity.actionStart(PartsMarketChooseStoreActivity.this, null);
        } else if (v.getId() == R.id.iv_title_search) {
            //搜索
            PartsMarketSearchActivity.actionStart(mContext);
        }
    }

    private void initMyLocation() {
        if (PartsMarketPreferences.getMyLocation() != null && !PartsMarketPreferences.getMyLocation().getAddress().equals("")) {
            handleLocationView();

        } else {
            Intent intent = new Intent(PartsMarketChooseStoreActivity.this, PartsMarketLocationService.class);
            startService(intent);
        }
    }

    /**
     * Rebuilds the location label and re-sends the location to the fragments. With GPS or
     * fine-location permission missing and no city set, it shows an "unable to get location" text,
     * pushes null parameters and stops. Otherwise the stored location fills in only when cityName
     * is empty. A non-empty city is shown as "province city", or just the province when both names
     * match.
     */
    private void handleLocationView() {
        if (!checkPermission()) {
            if (StringUtils.isStringEmpty(cityName)) {
                txtLocation.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

                txtLocation.setText("暂无法获取定位");
                initLocationData();
                return;
            }
        }
        if (PartsMarketPreferences.getMyLocation() != null && !StringUtils.isStringEmpty(PartsMarketPreferences.getMyLocation().getCity())
                && StringUtils.isStringEmpty(cityName)) {
            txtLocation.setText(PartsMarketPreferences.getMyLocation().getProvince() + " " + PartsMarketPreferences.getMyLocation().getCity());
            provinceName = PartsMarketPreferences.getMyLocation().getProvince();
            cityName = PartsMarketPreferences.getMyLocation().getCity();

        } else if (!StringUtils.isStringEmpty(cityName)) {
            if (provinceName.equals(cityName)) {
                txtLocation.setText(provinceName);
            } else {
                txtLocation.setText(provinceName + " " + cityName);
            }
        }
        txtLocation.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

        initLocationData();
    }

    /**
     * The size check guards the two casts at indexes 0 and 1. If either name is empty, both
     * fragments get null, null instead of a half-filled pair.
     */
    private void initLocationData() {
        if (fragmentList != null && fragmentList.size() > 1) {
            if (!StringUtils.isStringEmpty(provinceName) && !StringUtils.isStringEmpty(cityName)) {
                ((PartsMarketFindStoreByProductCategoryFragment) fragmentList.get(0)).setLocationParams(provinceName, cityName);
                ((PartsMarketFindStoreByBrandFragment) fragmentList.get(1)).setLocationParams(provinceName, cityName);
            } else {
                ((PartsMarketFindStoreByProductCategoryFragment) fragmentList.get(0)).setLocationParams(null, null);
                ((PartsMarketFindStoreByBrandFragment) fragmentList.get(1)).setLocationParams(null, null);
            }
        }
    }

    /**
     * True only when GPS is on and ACCESS_FINE_LOCATION is granted; either one missing counts as
     * no permission.
     */
    private boolean checkPermission() {
        if (!PartsMarketPermissionManagerUtils.isOpenGPS(this)) {
            return false;
        }
        if (!PartsMarketPermissionsManager.getInstance()
                .hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The base class handles the event first; only the two location codes below are handled
        // here.
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // 91000001: selected location changed
            case 91000001:
                // An event whose city is empty is ignored, so a blank choice keeps the previous
                // province, city and label.
                if (eventCenter.getData() != null) {
                    PartsMarketLocationMessageEvent partsMarketLocationMessageEvent = (PartsMarketLocationMessageEvent) eventCenter.getData();
                    if (!StringUtils.isStringEmpty(partsMarketLocationMessageEvent.getCity())) {
                        provinceName = partsMarketLocationMessageEvent.getProvince();
                        cityName = partsMarketLocationMessageEvent.getCity();
                        if (provinceName.equals(cityName)) {
                            txtLocation.setText(provinceName);
                        } else {
                            txtLocation.setText(provinceName + " " + cityName);
                        }
                        initLocationData();
                    }
                }
                break;
            // Recomputes the label from the stored location and current permission state.
            case 91000002:
                handleLocationView();
                break;
        }
    }

    /**
     * Serves the pages straight from fragmentList, so the page count follows the list size (two).
     */
    private class ChooseFileterPagerAdapter extends FragmentStatePagerAdapter {

        public ChooseFileterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseLazyFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may hand back a fragment other than the one getItem built, for example one
            // restored by the FragmentManager. Writing it back into fragmentList makes later
            // setLocationParams calls reach the fragment that is actually shown.
            BaseLazyFragment fragment = (BaseLazyFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * The selected tab gets the white rectangle drawable, red text and 16sp. The other tab gets
     * the transparent drawable, the haoyigong_partsmarketlib_while_color text and 13sp. Positions
     * other than 0 and 1 leave both tabs unchanged.
     */
    public void changeSelectItem(int position) {
        // Fresh drawables are loaded on every call, so the two tabs never share a drawable object
        // within one call.
        Drawable drawable_select = getResources().getDrawable(R.drawable.parts_market_rec_white_drawable);
        Drawable drawable_normal = getResources().getDrawable(R.drawable.parts_market_rec_transparency_drawable);

        if (position == 0) {
            txtProductCategory.setBackgroundDrawable(drawable_select);
            txtProductCategory.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            txtProductCategory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


            txtBrand.setBackgroundDrawable(drawable_normal);
            txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));
            txtBrand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        } else if (position == 1) {
            txtProductCategory.setBackgroundDrawable(drawable_normal);
            txtProductCategory.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));
            txtProductCategory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            txtBrand.setBackgroundDrawable(drawable_select);
            txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            txtBrand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        }
    }

    /**
     * Starts this screen from any activity without extras.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, PartsMarketChooseStoreActivity.class));
    }
}
