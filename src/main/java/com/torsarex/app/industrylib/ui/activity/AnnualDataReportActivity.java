/*
 * Shows a screen of reports grouped by year, with a header taken from the launch bundle and one
 * tab per year. The report data comes back asynchronously from IndustryRequestApi into a shared
 * list that feeds both the adapter and the tabs. The outer ScrollView drives everything visual:
 * the title bar fades in over the first 200 pixels of scroll, and the tab matching the topmost
 * visible report is kept selected. The report list itself never scrolls on its own, so all report
 * movement comes from the outer ScrollView.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.ReportListModel;
import com.torsarex.app.industrylib.ui.adapter.IndustryReportListAdapter;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年数据报告
 */

public class AnnualDataReportActivity extends BaseActivity {


    /**
     * 状态栏
     **/
    private View view_bar;
    /**
     * 返回键
     **/
    private ImageView title_back;
    /**
     * 标题
     **/
    private TextView title_text;
    /**
     * Title bar container; its background alpha follows the outer scroll position, from fully
     * transparent to opaque.
     */
    private LinearLayout ll_layout_bar;
    private RelativeLayout rl_home_into;
    /**
     * 标签列表
     */
    private RecyclerView rlv_years_view;
    /**
     * 我购买的
     */
    private TextView tv_wang;
    /**
     * 滚动view
     */
    private ScrollView sv_layout_view;
    /**
     * 左上角返回
     **/
    private ImageView iv_back_white;
    /**
     * 是否加载过详情 标记
     **/
    private boolean isloadeddetail = false;
    /**
     * multiStateView
     **/
    private MultiStateView llState;
    /**
     * 数据类型
     **/
    private TabLayout mTabLayout;
    /**
     * 标签描述
     **/
    private TextView tv_home_header_title;
    /**
     * 研究指数
     **/
    private TextView tv_home_header_titles;
    /**
     * 数量
     **/
    private TextView tv_home_header_subhead;
    /**
     * 报告
     **/
    private RecyclerView rlv_report_list;
    /**
     * 报告适配器
     **/
    private IndustryReportListAdapter adapter;

    /**
     * A single list shared by the adapter and initTab; each entry's position is also its tab
     * index.
     */
    private List<ReportListModel.ReportListBean> reportList = new ArrayList<>();
    /**
     * Filled from the bundle keys "title", "secondTitle" and "numYears" in that order; they stay
     * null when no bundle was passed.
     */
    private String header;
    private String title;
    private String subhead;
    /**
     * 标签切换滚动
     **/
    private LinearLayout ll_tab_view;
    /**
     * 分割线
     **/
    private View diving_line;


    /**
     * Wraps the three header strings in a nested bundle under the key "bundle", which is the only
     * key getBundleExtras reads.
     */
    public static void actionStart(Context context, String title, String secondTitle, String numYears) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("secondTitle", secondTitle);
        bundle.putString("numYears", numYears);
        Intent intent = new Intent(context, AnnualDataReportActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * When bundle is null, no extra is added, so the header fields stay null and the header text
     * views are set to null.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AnnualDataReportActivity.class);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The strings are read from the nested bundle, not from the intent extras directly,
        // matching both actionStart variants.
        Bundle bundle = extras.getBundle("bundle");
        if (bundle != null) {
            header = bundle.getString("title");
            title = bundle.getString("secondTitle");
            subhead = bundle.getString("numYears");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_annual_data_report;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        view_bar = $(R.id.view_bar);
        diving_line = $(R.id.diving_line);
        title_text = (TextView) $(R.id.title_text);
        title_back = (ImageView) $(R.id.title_back, onClickListener);
        ll_layout_bar = (LinearLayout) $(R.id.ll_layout_bar);
        sv_layout_view = (ScrollView) $(R.id.sv_layout_view);
        rlv_years_view = (RecyclerView) $(R.id.rlv_years_view);
        tv_wang = (TextView) $(R.id.tv_wang);
        iv_back_white = (ImageView) $(R.id.iv_back_white, onClickListener);
        llState = (MultiStateView) $(R.id.ll_state);
        mTabLayout = (TabLayout) $(R.id.tab_layout);
        tv_home_header_title = (TextView) $(R.id.tv_home_header_title);
        tv_home_header_titles = (TextView) $(R.id.tv_home_header_titles);
        tv_home_header_subhead = (TextView) $(R.id.tv_home_header_subhead);
        rlv_report_list = (RecyclerView) $(R.id.rlv_report_list);
        ll_tab_view = (LinearLayout) $(R.id.ll_tab_view);

        title_text.setText("历年数据报告");
        tv_wang.setText("我购买的");
        tv_wang.setVisibility(View.GONE);

        tv_home_header_title.setText(header);
        tv_home_header_titles.setText(title);
        tv_home_header_subhead.setText(subhead);


        // Sizes the spacer to the status bar height so the transparent status bar does not cover
        // the title bar.
        view_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        // mutate() keeps the alpha change on this view's own drawable instead of the shared
        // resource state; the zero alphas here match the scrollY <= 0 branch in initScorllView.
        view_bar.getBackground().mutate().setAlpha(0);
        ll_layout_bar.getBackground().mutate().setAlpha(0);
        title_back.setImageAlpha(0);
        title_text.setTextColor(Color.argb((int) 0, 255, 255, 255));
        diving_line.setVisibility(View.GONE);

        // The adapter is created in initData before the request starts, because onSuccess calls
        // adapter.setList.
        initScorllView();
        initData();

        getReportListOverTheYears();

        // 1: 错误状态视图
        llState.getView(1).
                findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying does not show the loading state again, since isloadeddetail is already
                // true after the first call.
                getReportListOverTheYears();

            }
        });

    }

    private void initData() {
        adapter = new IndustryReportListAdapter(this, reportList, rlv_report_list);
        // Turning off vertical scrolling lets the outer ScrollView do all the scrolling; the list
        // lays out inside it as static content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_report_list.setLayoutManager(linearLayoutManager);
        rlv_report_list.setAdapter(adapter);
        adapter.setList(reportList);


        rlv_report_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moves the tab indicator to the index of the first visible report, relying on
                // tabs being added in the same order as reportList.
                mTabLayout.setScrollPosition(linearLayoutManager.findFirstVisibleItemPosition(),0,true);
                Log.e("opopo", "popopopo:"+scrollY+"--"+linearLayoutManager.findFirstVisibleItemPosition());
            }
        });

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.while_color));
        // The selected and unselected colours are the same, so tab text looks identical either way
        // and only the indicator marks the selection.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.bule_color), ContextCompat.getColor(this, R.color.bule_color));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initScorllView() {
        // Every scroll event first re-syncs the tab, then picks one of three title-bar states from
        // scrollY: transparent, fading, or opaque.
        sv_layout_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                syncTabWithScroll();
                // The transparent state hides the divider and the sticky tab strip and uses white
                // text at alpha 0.
                if (scrollY <= 0) {
                    view_bar.getBackground().mutate().setAlpha(0);
                    ll_layout_bar.getBackground().mutate().setAlpha(0);
                    title_back.setImageAlpha(0);
                    title_text.setTextColor(Color.argb(0, 255, 255, 255));
                    diving_line.setVisibility(View.GONE);
                    ll_tab_view.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= 200) {
                    // Alpha grows linearly over 0 to 200 pixels; for example, scrollY = 100 gives
                    // scale 0.5 and alpha 127.5, which is truncated to 127.
                    float scale = (float) scrollY / 200;
                    float alpha = (255 * scale);

                    Drawable mutate = view_bar.getBackground().mutate();
                    mutate.setAlpha((int) alpha);
                    ll_layout_bar.getBackground().mutate().setAlpha((int) alpha);
                    title_text.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    title_back.setImageAlpha((int) alpha);
                    // While fading, the status bar stays in its transparent mode; dark mode is
                    // only applied again once fully opaque.
                    StatusBarUtil.transparencyBar(AnnualDataReportActivity.this);

                    diving_line.setVisibility(View.GONE);
                    ll_tab_view.setVisibility(View.GONE);
                } else {
                    view_bar.getBackground().mutate().setAlpha(255);
                    ll_layout_bar.getBackground().mutate().setAlpha(255);
                    title_text.setTextColor(Color.argb(255, 51, 51, 51));
                    title_back.setImageAlpha(255);
                    // Past 200 pixels, everything is at full alpha with dark grey text, and the
                    // divider and the pinned tab strip become visible.
                    StatusBarUtil.StatusBarDarkMode(AnnualDataReportActivity.this);
                    diving_line.setVisibility(View.VISIBLE);
                    ll_tab_view.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    /**
     * Selects the tab of the first report still visible at the top of the outer scroll view.
     */
    private void syncTabWithScroll() {
        // Screen coordinates put the scroll view and the list children in the same frame, whatever
        // their nesting.
        int[] svLoc = new int[2];
        sv_layout_view.getLocationOnScreen(svLoc);
        for (int i = 0; i < rlv_report_list.getChildCount(); i++) {
            View child = rlv_report_list.getChildAt(i);
            int[] loc = new int[2];
            child.getLocationOnScreen(loc);
            // A child counts as visible at the top when its bottom edge is below the scroll view's
            // top; for example, with the top at 80, a child at 20 with height 100 ends at 120,
            // which is greater than 80, so it is chosen.
            if (loc[1] + child.getHeight() > svLoc[1]) {
                // Only the first match is used; its adapter position is taken as the tab index.
                mTabLayout.setScrollPosition(rlv_report_list.getChildAdapterPosition(child), 0, true);
                break;
            }
        }
    }

    /**
     * 获取报告列表
     */
    private void getReportListOverTheYears() {
        // The loading view is shown only on the first request; later retries leave the current
        // state until a result arrives.
        if (!isloadeddetail) {
            // 3: 加载中
            llState.setViewState(3);
            isloadeddetail = true;
        }

        IndustryRequestApi.getReportListOverTheYears(new BaseRequestApi.ResponseMoldel<ReportListModel>() {
            @Override
            public void onSuccess(ReportListModel reportListModel) {
                // New results are appended to the existing list rather than replacing it, and the
                // adapter is then given that same list.
                reportList.addAll(reportListModel.getReportList());
                adapter.setList(reportList);
                // 0: 内容
                llState.setViewState(0);
                // Tabs are built only after the data arrives, because there is one tab per report
                // entry.
                initTab();
            }

            @Override
            public void onFailure(int i, String s) {
                // 1: 错误
                llState.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }


    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < reportList.size(); i++) {
            // Each tab label is the year, then 年, then the count in parentheses; for example, year
            // Y with count 5 reads "Y年(5)". The tag stores the list index.
            mTabLayout.addTab(mTabLayout.newTab().setText(reportList.get(i).getYear() + "年" + "(" + reportList.get(i).getNum() + ")").setTag(i));
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both the top-bar back icon and the white corner back icon close the screen.
            if (id == R.id.title_back || id == R.id.iv_back_white) {
                finish();
            }
        }
    };
}
