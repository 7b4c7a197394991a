/*
 * Screen that fetches a label list through RequestApi.getAbordLabelList, builds one
 * StudyAbroadServiceFragment per label into a ViewPager linked to a TabLayout, and loads a header
 * image into lxfwIv. A MultiStateView switches between content (state 0) and an error view (state
 * 1) whose retry button repeats the request. An AppBarLayout offset listener fades the title bar
 * in as the header collapses, swapping colors and status bar mode at the two ends. setIndicator is
 * a separate static helper that changes tab margins through reflection on TabLayout's mTabStrip
 * field.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.RequestApi;
import com.torsarex.app.commonlib.utils.SetProportionImageUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.model.AbordLabelListModel;
import com.torsarex.app.partsmarketlib.model.HomeHotLabelModel;
import com.torsarex.app.ui.adapter.CommonTabPagerAdapter;
import com.torsarex.app.ui.fragment.StudyAbroadServiceFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wltx.app.zgylsb.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StudyAbroadServiceActivity extends BaseActivity implements View.OnClickListener {
    private CollapsingToolbarLayout collapsingToolbar;
    private MultiStateView multiStateView;
    private TabLayout tabLayout;
    private ImageView lxfwIv;
    private AppBarLayout appbar;
    private View titleRl;
    private TextView titleTv;
    /**
     * Created once in initViewsAndEvents and only appended to by fillFragmentList; it is never
     * cleared.
     */
    private ArrayList<StudyAbroadServiceFragment> fragmentList;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager mViewPager;
    private ImageView ivBack;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, StudyAbroadServiceActivity.class));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_studyabroad_service;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        collapsingToolbar = $(R.id.collapsingToolbar);
        multiStateView = $(com.galtatec.common.R.id.multiStateView);
        // 1: 错误状态视图
        multiStateView.getView(1).findViewById( com.galtatec.common.R.id.ll_retry).setOnClickListener(this);
        mViewPager = $(com.galtatec.oa.R.id.view_pager);
        tabLayout = $(R.id.tabLayout);
        lxfwIv = $(R.id.lxfw_iv);
        appbar = $(R.id.appbar);
        titleRl = $(com.galtatec.oa.R.id.title_rl);
        titleTv = $(com.galtatec.oa.R.id.title_tv);
        fragmentList = new ArrayList<>();
        ivBack = $(com.galtatec.common.R.id.iv_back, this);
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER);
        // An eight-digit hex color is ARGB, so alpha 00 makes both toolbar titles invisible; the
        // visible title is titleTv, faded by the listener below.
        collapsingToolbar.setExpandedTitleColor( Color.parseColor("#00ffffff"));
        collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#00ffffff"));

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the vertical offset: 0 when fully expanded and -getTotalScrollRange() when
                // fully collapsed, so this branch is the fully collapsed end.
                if (i == -appBarLayout.getTotalScrollRange()) {
                    // Collapsed: an opaque white-colored bar, dark title and dark status bar icons
                    // so they stay readable over the bar.
                    titleRl.setBackgroundColor(getResources().getColor( R.color.haoyigong_app_while_color));
                    titleTv.setTextColor(getResources().getColor( R.color.haoyigong_app_text_title_color_hei));
                    titleRl.setAlpha(1);
                    titleTv.setAlpha(1);
                    ivBack.setImageDrawable(ContextCompat.getDrawable(mContext, com.galtatec.oa.R.drawable.titlebar_left_black));
                    StatusBarUtil.setStatusBarColor(StudyAbroadServiceActivity.this, com.galtatec.oa.R.color.haoyigong_transparent_user_color, com.galtatec.common.R.color.haoyigong_userlib_while_color_pacth);
                    StatusBarUtil.StatusBarDarkMode(StudyAbroadServiceActivity.this);
                } else if (i == 0) {
                    ivBack.setImageDrawable(ContextCompat.getDrawable(mContext, com.galtatec.oa.R.drawable.titlebar_left_black));
                    titleTv.setTextColor(getResources().getColor( R.color.haoyigong_app_text_title_color_hei));
                    titleTv.setAlpha(0);
                    titleRl.setBackgroundColor(getResources().getColor(com.galtatec.oa.R.color.haoyigong_transparent_color));
                    titleRl.setAlpha(1);
                    StatusBarUtil.transparencyBar(StudyAbroadServiceActivity.this);
                } else {
                    titleRl.setBackgroundColor(getResources().getColor(com.galtatec.oa.R.color.haoyigong_while_color));
                    // Alpha grows linearly with the scroll: with a range of 400 and i = -100 the
                    // bar and title are at 0.25, reaching 1 at -400.
                    titleRl.setAlpha(-i / (float) appBarLayout.getTotalScrollRange());
                    titleTv.setAlpha(-i / (float) appBarLayout.getTotalScrollRange());
                    StatusBarUtil.transparencyBar(StudyAbroadServiceActivity.this);
                    ivBack.setImageDrawable(ContextCompat.getDrawable(mContext, com.galtatec.oa.R.drawable.titlebar_left_black));
                }
            }
        });
        getAbordLabelList();
    }

    private void getAbordLabelList() {
        RequestApi.getAbordLabelList("17", new BaseRequestApi.ResponseMoldel<AbordLabelListModel>() {
            @Override
            public void onTokenFail() {
                // Token failure shows the error view but, unlike onFailure, leaves the back icon
                // as it is.
                multiStateView.setViewState( 1);
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState( 1);
                ivBack.setImageDrawable(ContextCompat.getDrawable(mContext, com.galtatec.oa.R.drawable.titlebar_left_black));
            }

            @Override
            public void onSuccess(AbordLabelListModel data) {
                // The icon and content state are set before the null check, so null data leaves an
                // empty content view with no tabs and no header image.
                ivBack.setImageDrawable(ContextCompat.getDrawable(mContext, com.galtatec.oa.R.drawable.titlebar_left));
                multiStateView.setViewState( 0);
                if (data == null)
                    return;
                fillFragmentList(data.getLabelList());
                // Failure and cancellation fall back to the bundled study_abroad_service drawable;
                // all three outcomes apply the same 1.078 value through setImageByProportion.
                ImageLoader.getInstance().loadImage(data.getLxfwImage(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        lxfwIv.setBackgroundDrawable(ContextCompat.getDrawable(  mContext, R.drawable.study_abroad_service));
                        SetProportionImageUtils.setImageByProportion( lxfwIv, 1.078);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        lxfwIv.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                        SetProportionImageUtils.setImageByProportion( lxfwIv, 1.078);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        lxfwIv.setBackgroundDrawable(ContextCompat.getDrawable(  mContext, R.drawable.study_abroad_service));
                        SetProportionImageUtils.setImageByProportion( lxfwIv, 1.078);
                    }
                });

            }
        });
    }

    private void fillFragmentList(List<HomeHotLabelModel> list) {
        // Each label becomes one page, passing its name and id to the fragment; the adapter is
        // built only after every label has been added.
        for (HomeHotLabelModel bean : list) {
            fragmentList.add(StudyAbroadServiceFragment.newInstance(bean.getName(),bean.getId()));
        }
        initMagicIndicator();
    }
    private void initMagicIndicator() {
        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), fragmentList, mContext);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager( mViewPager);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.galtatec.common.R.id.iv_back:
                finish();
                break;
            // Retry repeats the whole request; on success the new fragments are appended to
            // fragmentList and a new adapter is set.
            case com.galtatec.common.R.id.ll_retry:
                getAbordLabelList();
                break;
        }
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection, converts the dip margins to pixels
     * and gives every tab equal weight 1 with those margins and no padding.
     */
    public static void setIndicator (TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reflection errors are only printed; the method carries on with a null field or
            // strip.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip width equally among all tabs, with the
            // margins then taken out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
