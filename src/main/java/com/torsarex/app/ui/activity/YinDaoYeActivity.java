/*
 * Shows a four-page intro in a ViewPager with a transparent status bar. Tapping the last page
 * opens MainActivity once and closes this activity. The flag isfinishViewExecuted and the Runnable
 * thread both lead to that same exit.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.ui.adapter.YinDaoYeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class YinDaoYeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPagerYD;
    private YinDaoYeAdapter vpAdapter;
    private List<View> views;

    public static String TAG = "YinDaoYeActivity";

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, YinDaoYeActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.wltx.app.zgylsb.R.layout.activity_yindaoye;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_transparent_user_color, com.galtatec.common.R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        viewPagerYD = (ViewPager) $(com.wltx.app.zgylsb.R.id.viewPagerYinDaoYe);
        initViews();
    }

    Handler myHandler = new Handler();
    /**
     * Set on the first tap of the last page, so MainActivity is started at most once even if the
     * page is tapped again before finish takes effect.
     */
    private boolean isfinishViewExecuted = false;

    public void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        views = new ArrayList<View>();

        // Page order in the pager follows the order of the adds: three pages first, then endView
        // as the last page.
        views.add(mInflater.inflate(com.wltx.app.zgylsb.R.layout.item_yindaoye_two, null));
        views.add(mInflater.inflate(com.wltx.app.zgylsb.R.layout.item_yindaoye_three, null));
        views.add(mInflater.inflate(com.wltx.app.zgylsb.R.layout.item_yindaoye_four, null));
        View endView = mInflater.inflate(com.wltx.app.zgylsb.R.layout.item_yindaoye_five, null);
        views.add(endView);

        endView.setOnClickListener(v -> {
            // Removes any pending post of thread from myHandler, so it cannot open MainActivity a
            // second time after this tap.
            myHandler.removeCallbacks(thread);
            if (!isfinishViewExecuted){
                isfinishViewExecuted = true;
                MainActivity.actionStart(mContext, true);
            }
            finish();
        });

        vpAdapter = new YinDaoYeAdapter(views, this);
        viewPagerYD = (ViewPager) findViewById(com.wltx.app.zgylsb.R.id.viewPagerYinDaoYe);
        viewPagerYD.setAdapter(vpAdapter);
        viewPagerYD.addOnPageChangeListener(this);
    }

    /**
     * The page-change callbacks exist to satisfy the listener interface and take no action here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Opens MainActivity and closes this activity, which is the same exit as tapping the last
     * page, for when it is run through myHandler.
     */
    Runnable thread = new Runnable() {
        @Override
        public void run() {
            MainActivity.actionStart(mContext,true);
            YinDaoYeActivity.this.finish();
        }
    };

}
