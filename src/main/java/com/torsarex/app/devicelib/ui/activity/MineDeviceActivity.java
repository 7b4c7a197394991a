/*
 * Hosts three device-list fragments in a swipeable ViewPager, with a RadioGroup of tabs above it
 * and an underline indicator that slides under the selected tab. A tab click moves the pager. Each
 * page change checks the matching radio button and calls setViewPagerIndex, which animates the
 * indicator from currentIndex to the new page, then recolors the tabs and toggles the add icon.
 * The add icon, shown only on the MINE_DEVICE_FRAGMENT page, logs an analytics event carrying the
 * user id and opens MineCreateDeviceActivity.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.ui.fragment.MineDeviceFragment;
import com.torsarex.app.devicelib.ui.fragment.MineFocusControlDeviceFragment;
import com.torsarex.app.devicelib.ui.fragment.MineHospitalDeviceFragment;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page indexes; each must equal its fragment's position in mFragmentList, because the tab and
     * page handlers switch on these values.
     */
    public static final int MINE_DEVICE_FRAGMENT                    = 0;
    public static final int MINE_HOSPITAL_DEVICE_FRAGMENT           = 1;
    public static final int MINE_FOCUS_CONTROL_DEVICE_FRAGMENT      = 2;


    public TitleBarView mTitleBarView;
    public ImageView mImageAdd;
    public CanScrollViewPager mViewPager;
    public RadioGroup mRadioGroup;
    //下划线
    public View vCurrentIndicator;
    public RadioButton mRbMineHospitalDevice;
    public RadioButton mRbMineDevice;
    public RadioButton mRbMineFocusControlDevice;
    List<Fragment> mFragmentList;
    public MineHospitalDeviceFragment mFragmentMineHospitalDevice;
    public MineDeviceFragment mFragmentMineDevice;
    public MineFocusControlDeviceFragment mFragmentMineFocusControlDevice;
    /**
     * Width of one tab's underline, and also the distance it moves per page index.
     */
    private float indexLineWidth = 0;
    /**
     * Page the indicator currently sits at; the next animation starts from here.
     */
    private int currentIndex = 0;     //当前所在的ViewPager分页

    public static void actionStart(Context context) {
        IdentificationActivity.actionStart(context);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_device;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = (TitleBarView) $(R.id.titlebar);
        mImageAdd = (ImageView) $(R.id.imageAdd);
        mViewPager = (CanScrollViewPager) $(R.id.cs_viewpager);
        mRadioGroup = (RadioGroup) $(R.id.rg_choice);
        vCurrentIndicator = $(R.id.v_current_indicator);
        mRbMineHospitalDevice = (RadioButton) $(R.id.rb_mine_hospital_device);
        mRbMineDevice = (RadioButton) $(R.id.rb_mine_device);
        mRbMineFocusControlDevice = (RadioButton) $(R.id.rb_mine_focus_control_device);

        initTitleBar(mTitleBarView, "我的设备", true);

        mImageAdd.setOnClickListener(this);
        // Hidden at first, but setViewPagerIndex(0) at the end of this method makes it visible
        // through changeSelecteItem.
        mImageAdd.setVisibility(View.INVISIBLE);

        mFragmentMineHospitalDevice = new MineHospitalDeviceFragment();
        mFragmentMineDevice = new MineDeviceFragment();
        mFragmentMineFocusControlDevice = new MineFocusControlDeviceFragment();

        mFragmentList = new ArrayList<Fragment>();
        // This order fixes the page positions: 0 mine, 1 hospital, 2 focus control.
        mFragmentList.add(mFragmentMineDevice);
        mFragmentList.add(mFragmentMineHospitalDevice);
        mFragmentList.add(mFragmentMineFocusControlDevice);

        // For example, a widthScreen of 1080 gives 360 px per tab. The height is densityScreen ×
        // 1.8, so a density of 3 gives 5.4, cast to 5 px.
        indexLineWidth = DeviceUtils.widthScreen / 3.0f;
        vCurrentIndicator.setLayoutParams(new LinearLayout.LayoutParams((int) indexLineWidth,
                (int) (DeviceUtils.densityScreen * 1.8f)));
        vCurrentIndicator.setTranslationX(indexLineWidth * currentIndex);
        // With only three pages, a limit of 3 keeps every fragment once it is created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCanScroll(true);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and setCurrentItem calls from the tabs arrive here, so the indicator
                // and tab colors follow either kind of change.
                setViewPagerIndex(position);
                if (position == MINE_DEVICE_FRAGMENT) {
                    // When the change came from a tab click, the button is already checked, so the
                    // RadioGroup sees no new change and the handlers do not loop.
                    mRbMineDevice.setChecked(true);
                } else if (position == MINE_HOSPITAL_DEVICE_FRAGMENT) {
                    mRbMineHospitalDevice.setChecked(true);
                } else if (position == MINE_FOCUS_CONTROL_DEVICE_FRAGMENT) {
                    mRbMineFocusControlDevice.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Icon visibility is set here and again by changeSelecteItem once the page is
                // selected.
                if (checkedId == R.id.rb_mine_hospital_device) {
                    mImageAdd.setVisibility(View.INVISIBLE);
                    mViewPager.setCurrentItem(MINE_HOSPITAL_DEVICE_FRAGMENT);
                } else if (checkedId == R.id.rb_mine_device) {
                    mImageAdd.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(MINE_DEVICE_FRAGMENT);
                } else if (checkedId == R.id.rb_mine_focus_control_device) {
                    mImageAdd.setVisibility(View.INVISIBLE);
                    mViewPager.setCurrentItem(MINE_FOCUS_CONTROL_DEVICE_FRAGMENT);
                }
            }
        });
        // Animates from 0 to 0, which in effect only applies the initial tab colors and makes the
        // add icon visible.
        setViewPagerIndex(0);
    }

    /**
     * 下划线随页面动画
     *
     * @param index
     */
    private void setViewPagerIndex(int index) {
        // For example, going from page 0 to page 2 with a 360 px width animates translationX from
        // 0 to 720 over 400 ms.
        float oldIndex = indexLineWidth * currentIndex;
        float newIndex = indexLineWidth * index;
        ValueAnimator va = ValueAnimator.ofFloat(oldIndex, newIndex).setDuration(400);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                vCurrentIndicator.setTranslationX(value);
            }
        });
        va.start();
        // currentIndex is updated right after the animation starts, not when it ends, so a quick
        // second change animates from the new target rather than from the visible position.
        currentIndex = index;
        changeSelecteItem(currentIndex);
    }

    /**
     * The selected tab's text gets global_color and the others get black; the add icon is visible
     * only on MINE_DEVICE_FRAGMENT. Any other index changes nothing.
     */
    public void changeSelecteItem(int index) {
        switch (index) {
            case MINE_DEVICE_FRAGMENT:
                mImageAdd.setVisibility(View.VISIBLE);
                mRbMineHospitalDevice.setTextColor(Color.BLACK);
                mRbMineDevice.setTextColor(getResources().getColor(R.color.global_color));
                mRbMineFocusControlDevice.setTextColor(Color.BLACK);
                break;
            case MINE_HOSPITAL_DEVICE_FRAGMENT:
                mImageAdd.setVisibility(View.INVISIBLE);
                mRbMineHospitalDevice.setTextColor(getResources().getColor(R.color.global_color));
                mRbMineDevice.setTextColor(Color.BLACK);
                mRbMineFocusControlDevice.setTextColor(Color.BLACK);
                break;
            case MINE_FOCUS_CONTROL_DEVICE_FRAGMENT:
                mImageAdd.setVisibility(View.INVISIBLE);
                mRbMineHospitalDevice.setTextColor(Color.BLACK);
                mRbMineDevice.setTextColor(Color.BLACK);
                mRbMineFocusControlDevice.setTextColor(getResources().getColor(R.color.global_color));
                break;

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageAdd) {
            Map<String,Object> valMap = new HashMap<>();
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            if (null != userInfo) {
                // The uid is an empty string when no user info is stored.
                valMap.put("uid",userInfo.getId());
            } else {
                valMap.put("uid", "");
            }
            MobclickHelper.onEventObject(mContext, "myfacility_my",valMap);
            //创建设备
            MineCreateDeviceActivity.actionStart(this, 0, 0);
        }
    }

    /**
     * ViewPager适配器
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the prebuilt fragments by position; the count is the list size, which is
            // three.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
