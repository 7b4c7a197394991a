/*
 * Hosts a tab strip and a pager with four chart pages, for all time, three months, six months and
 * one year, all built with the same idSelect, keshiId and type. Nothing is inflated at
 * construction; initFragmentList builds the layout, the pages and the indicator, and it must run
 * before the view shows anything. The view registers itself as each page's equipment listener, so
 * a showAll from any page reaches all four. refresh forwards in the same way.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.ui.adapter.CombinedStatisticalChartVpAdapter;
import com.torsarex.app.devicelib.ui.adapter.EquipmentAdapter;
import com.torsarex.app.devicelib.ui.fragment.CombinedStatisticalChartFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;

/**
 * 描述: 综合统计图View
 */

public class CombinedStatisticalChartView extends LinearLayout implements EquipmentAdapter.EquipmentListener {


    private ScrollIndicatorView scrollIndicatorView;
    private DeviceIndicatorViewPager indicatorViewPager;
    /**
     * Null until initFragmentList runs; showAll and refresh check for this and do nothing before
     * then.
     */
    private ArrayList<CombinedStatisticalChartFragment> fragmentList;
    private CombinedStatisticalChartVpAdapter adapter;

    private Context mContext;


    public CombinedStatisticalChartView(Context context) {
        this(context, null);
    }

    public CombinedStatisticalChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedStatisticalChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initView is empty, so the view has no children until initFragmentList is called.
        initView();
    }

    private void initView() {
    }

    public void initFragmentList(AppCompatActivity activity, NoPreloadViewPager vp_fragment, String idSelect, String keshiId, int type) {
        // Each call inflates the layout and appends it to this view.
        inflate(mContext, R.layout.layout_combined_statistical_chart, this);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);

        fragmentList = new ArrayList<>();
        // Third argument is the range key passed to the page; the 全部 (all) page gets an empty key.
        fragmentList.add(CombinedStatisticalChartFragment.newInstance(idSelect, "全部", "", keshiId, type));
        fragmentList.add(CombinedStatisticalChartFragment.newInstance(idSelect, "3月内", "threeMonth", keshiId, type));
        fragmentList.add(CombinedStatisticalChartFragment.newInstance(idSelect, "半年内", "sixMonth", keshiId, type));
        fragmentList.add(CombinedStatisticalChartFragment.newInstance(idSelect, "一年内", "oneYear", keshiId, type));

        for (CombinedStatisticalChartFragment fm:fragmentList){
            // With this view as listener, a showAll from any page reaches every page.
            fm.setEquipmentListener(this);
        }

        // Selected tabs use white and unselected tabs grey, both at size 13, and the selected tab
        // is drawn in bold.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionListenerV2().setColor(Color.WHITE, 0xff666666).setSize(13f, 13f).setSelectFakeBoldText(true));
        scrollIndicatorView.setScrollBar(new LayoutBar(mContext, R.layout.layout_device_scroll_tab, ScrollBar.Gravity.CENTENT_BACKGROUND));
        scrollIndicatorView.setSplitAuto(false);
        indicatorViewPager = new DeviceIndicatorViewPager(scrollIndicatorView, vp_fragment);
        indicatorViewPager.setPageOffscreenLimit(0);
        indicatorViewPager.setClickIndicatorAnim(false);

        // Pages are managed through the activity's support fragment manager.
        adapter = new CombinedStatisticalChartVpAdapter<>(mContext, activity.getSupportFragmentManager(), fragmentList);
        indicatorViewPager.setAdapter(adapter);
    }

    @Override
    public void showAll() {
        // Called back by a page through EquipmentListener; calls showAdapterAll on every page.
        if (fragmentList != null && !fragmentList.isEmpty()) {
            for (CombinedStatisticalChartFragment fm : fragmentList) {
                fm.showAdapterAll();
            }
        }
    }

    /**
     * Forwards refresh to every page; does nothing before initFragmentList.
     */
    public void refresh() {
        if (fragmentList != null && !fragmentList.isEmpty()) {
            for (CombinedStatisticalChartFragment fm : fragmentList) {
                fm.refresh();
            }
        }
    }
}
