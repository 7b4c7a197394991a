/*
 * Shows the series-course list for one live-broadcast category in a one-tab pager, opened through
 * the router with optional category extras. getBundleExtras turns the four category extras into
 * non-null strings. initViewsAndEvents binds the views and handlers and then calls inItView, which
 * builds the single list fragment from those values and links it to the tab strip. A back press
 * from the title bar or the system button first asks that fragment to close its pop-up, and the
 * screen finishes only when nothing was closed. Two text tabs move the pager and restyle
 * themselves through setCurrentYear.
 */
package com.torsarex.app.livestreamlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.ui.adapter.SeriesListViewPagerAdapter;
import com.torsarex.app.livestreamlib.ui.fragment.SeriesBroadcastRoomFridgeListFragment;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：直播间-系列课列表
 */
@Route(path = "/LiveStreamLib/SeriesBroadcastRoomListActivity")
public class SeriesBroadcastRoomListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pages of the pager, created in initViewsAndEvents; both back handlers check it for null and
     * empty before casting index 0.
     */
    private List<Fragment> fragmentList;
    private SeriesListViewPagerAdapter mineCourseViewPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab labels, kept in the same order as fragmentList because the adapter receives both lists
     * and pairs them by index.
     */
    private List<String> title = new ArrayList<>();

    private CanScrollViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TextView tv_collect_course_name, tv_collect_speical_name;
    /**
     * The four category fields are never null once getBundleExtras has run, because a missing or
     * empty extra is stored as "".
     */
    private String classifyId;
    private String classifyName;

    private String classifyPid;

    private String classifyLevel;
    private View view_bar;

    /**
     * 中转
     *
     * @param currentActivity Activity
     */
    public static void actionStart(Context currentActivity) {
        // Opens the screen by route path with no extras, so every category field becomes "".
        ARouter.getInstance().build("/LiveStreamLib/SeriesBroadcastRoomListActivity").navigation();
    }


    /**
     * 中转
     *
     * @param currentActivity Activity
     */
    public static void actionStart(Context currentActivity, String classifyId, String classifyName, String classifyPid, String classifyLevel) {
        // The four keys must match the ones read in getBundleExtras, or the fragment gets empty
        // category values.
        ARouter.getInstance().build("/LiveStreamLib/SeriesBroadcastRoomListActivity").withString("classifyId", classifyId).withString("classifyName", classifyName).withString("classifyPid", classifyPid).withString("classifyLevel", classifyLevel).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // TextUtils.isEmpty treats null and "" alike, so when classifyId is absent or empty the
        // field becomes "" instead of null.
        classifyId = TextUtils.isEmpty(extras.getString("classifyId")) ? "" : extras.getString("classifyId");
        classifyName = TextUtils.isEmpty(extras.getString("classifyName")) ? "" : extras.getString("classifyName");
        classifyPid = TextUtils.isEmpty(extras.getString("classifyPid")) ? "" : extras.getString("classifyPid");
        classifyLevel = TextUtils.isEmpty(extras.getString("classifyLevel")) ? "" : extras.getString("classifyLevel");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_series_broadcast_room_list;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // The title text is left empty, and the title bar is given a transparent background so it
        // sits over the layout under the transparent status bar.
        initTitleBar("", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.wanglai_transparent_color);

        mViewPager = ($(R.id.dynamic_view_pager));
        scrollIndicatorView = $(R.id.dynamic_tab_layout);

        tv_collect_speical_name = $(R.id.tv_collect_speical_name);
        tv_collect_course_name = $(R.id.tv_collect_course_name);
        view_bar = $(R.id.view_bar);

        // The category entry calls the shared library listener with the fixed tag
        // "live_broadcast", an empty string and null.
        $(R.id.micro_class_classification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonLibManager.getLibListener().targetOnlySearchPage(SeriesBroadcastRoomListActivity.this, "live_broadcast", "", null);
            }
        });

        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast relies on inItView always putting a
                // SeriesBroadcastRoomFridgeListFragment at index 0; when colsePop returns true the
                // press is used up and the screen stays open.
                if (fragmentList != null && !fragmentList.isEmpty()
                        && ((SeriesBroadcastRoomFridgeListFragment) fragmentList.get(0)).colsePop()) {
                    return;
                }
                SeriesBroadcastRoomListActivity.this.finish();
            }
        });


        tv_collect_speical_name.setOnClickListener(this);
        tv_collect_course_name.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        // The spacer view takes the status bar's height, so the content below it clears the
        // transparent status bar.
        view_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        inItView();
    }

    /**
     * init data
     */
    private void inItView() {
        // The category values are read here, so they must already be set; the fragment at index 0
        // and the first label added next describe the same page.
        fragmentList.add(SeriesBroadcastRoomFridgeListFragment.newInstance("NEW", "", classifyId, classifyName, classifyPid, classifyLevel));
        title.add("最新");
        mineCourseViewPagerAdapter = new SeriesListViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        // Selected tab text is 0xff019ddd and unselected text is 0xff666666, both at 14f, so
        // switching tabs changes only the color.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff019ddd, 0xff666666).setSize(14f, 14f));
        // The tab underline is 2dp high and 30dp wide, converted to pixels for the current screen.
        ColorBar colorBar = new ColorBar(this, 0xff019ddd, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        scrollIndicatorView.setScrollBar(colorBar);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(mineCourseViewPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Each tab change passes the new page index to the adapter's updata.
                mineCourseViewPagerAdapter.updata(currentItem);
            }
        });

        // Every callback here is empty, so swiping does not restyle the two text tabs; only
        // clicks, through onClick, call setCurrentYear.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Scrolls the pager to the page smoothly, resets both text tabs to the grey, normal-weight
     * style, then marks the tab for the position in blue and bold. Any position other than 0 or 1
     * leaves both tabs unmarked.
     */
    private void setCurrentYear(int position) {
        mViewPager.setCurrentItem(position, true);
        tv_collect_course_name.setBackgroundResource(R.drawable.arc_rec_text_bg_hot);
        tv_collect_speical_name.setBackgroundResource(R.drawable.arc_rec_text_bg_hot);
        tv_collect_course_name.setTextColor(Color.parseColor("#666666"));
        tv_collect_speical_name.setTextColor(Color.parseColor("#666666"));
        tv_collect_speical_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_collect_course_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (position) {
            case 0:
                tv_collect_course_name.setTextColor(Color.parseColor("#4285F5"));
                tv_collect_course_name.setBackgroundResource(R.drawable.arc_rec_text_bg_new);
                tv_collect_course_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tv_collect_speical_name.setTextColor(Color.parseColor("#4285F5"));
                tv_collect_speical_name.setBackgroundResource(R.drawable.arc_rec_text_bg_new);
                tv_collect_speical_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Same rule as the title bar's back listener: a pop-up that the first fragment closes uses
        // up the press.
        if (fragmentList != null && !fragmentList.isEmpty()
                && ((SeriesBroadcastRoomFridgeListFragment) fragmentList.get(0)).colsePop()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The course tab maps to page 0 and the special tab maps to page 1.
        if (view.getId() == R.id.tv_collect_course_name) {
            setCurrentYear(0);
        } else if (view.getId() == R.id.tv_collect_speical_name) {
            setCurrentYear(1);
        }
    }

}
