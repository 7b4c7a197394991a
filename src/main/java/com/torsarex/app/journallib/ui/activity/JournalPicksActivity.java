/*
 * Shows the magazine picks screen: a white title bar and status bar above a tabbed pager. The tab
 * indicator and pager are linked through an IndicatorViewPager. createFragments builds matching
 * lists of fragments and titles, which currently hold one tab each. initView wraps those lists in
 * a JournalPicksTabAdapter and reports the current tab back to the adapter on every change. The
 * screen can be opened by ARouter path or by an explicit Intent. The expand control only shows a
 * toast.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.adapter.JournalPicksTabAdapter;
import com.torsarex.app.journallib.ui.fragment.JournalPicksFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path must equal the string that actionStart(Context) builds, or ARouter will not
 * resolve this activity.
 */
@Route(path = "/JournalLib/JournalPicksActivity")
public class JournalPicksActivity extends BaseActivity {
    private IndicatorViewPager mIndicatorViewPager;
    private ScrollIndicatorView allSpecialView;
    private ViewPager viewPagerSpecial;
    private List<Fragment> fragmentList;
    private LinearLayout ll_journal_open;

    /**
     * The context argument is not used; ARouter finds the activity from the path alone.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/JournalLib/JournalPicksActivity").navigation();
    }

    /**
     * Wraps an optional bundle under "bundle"; getBundleExtras reads nothing, so its contents have
     * no effect here.
     */
    public static void actionStart(Context context,Bundle bundle) {
        Intent intent = new Intent(context, JournalPicksActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journal_picks;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("杂志", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_journal_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        ll_journal_open = (LinearLayout) $(R.id.ll_journal_open);
        ll_journal_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToast.showMessage("展开收起Window",1000);
            }
        });
        allSpecialView = (ScrollIndicatorView) $(R.id.all_special_view);
        viewPagerSpecial = (ViewPager) $(R.id.view_pager_special);
        fragmentList = new ArrayList<>();

        // Created before createFragments because initView sets the adapter on this object.
        mIndicatorViewPager = new IndicatorViewPager(allSpecialView, viewPagerSpecial);
        createFragments();
    }

    private void createFragments() {
        // Clearing first means a repeated call replaces the tabs instead of appending duplicates.
        fragmentList.clear();
        List<String> titles = new ArrayList<String>();
        // Fragments and titles are paired by index, so both loops must run the same number of
        // times; each currently runs once.
        for (int i=0;i<1;i++){
            fragmentList.add(JournalPicksFragment.newInstance(false));
        }
        for (int i=0;i<1;i++){
            titles.add("医疗设备类");
        }
        initView(fragmentList, titles);
    }

    private void initView(List<Fragment> fragmentList, List<String> titles) {
        // Declared final so the page-change listener below can reach it.
        final JournalPicksTabAdapter journalPicksTabAdapter = new JournalPicksTabAdapter(this, fragmentList, titles, getSupportFragmentManager(),false);
        mIndicatorViewPager.setAdapter(journalPicksTabAdapter);
        // The offscreen limit equals the tab count, which keeps every tab's page alive.
        mIndicatorViewPager.setPageOffscreenLimit(titles.size());
        int selectColorSpecial = getResources().getColor(R.color.haoyigong_journal_round_bg);
        int unSelectColorSpecial = getResources().getColor(R.color.text_normal_journal);
        allSpecialView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColorSpecial, unSelectColorSpecial));
        allSpecialView.setSplitAuto(false);

        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
                // Passes the newly selected tab index to the adapter on each indicator page
                // change.
                journalPicksTabAdapter.setPos(currentItemPosition);
            }
        });

    }

}
