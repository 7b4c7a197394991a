/*
 * Shows series-course search results for a keyword in a one-page pager. The keyword travels in the
 * extra "keyWorld" and is read from the intent each time it is needed. The title shows it, or a
 * fixed fallback label when it is null or empty. inItView builds the result fragment with the
 * keyword and adds the tab styling. Pager swipes are passed to setCurrentYear, so the two text
 * tabs follow the visible page. The category entry sends the keyword back through the
 * LiveStreamLibManager listener.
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
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.ui.adapter.SeriesListViewPagerAdapter;
import com.torsarex.app.livestreamlib.ui.fragment.SeriesBroadcastRoomListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：系列课搜索结果
 */
@Route(path = "/LiveStreamLib/SeriesBroadcastRoomSearchListActivity")
public class SeriesBroadcastRoomSearchListActivity extends BaseActivity implements View.OnClickListener {
    private List<Fragment> fragmentList;
    private SeriesListViewPagerAdapter mineCourseViewPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab labels, paired by index with fragmentList when the adapter is built.
     */
    private List<String> title = new ArrayList<>();

    private CanScrollViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TextView tv_collect_course_name, tv_collect_speical_name;

    /**
     * 中转
     *
     * @param currentActivity Activity
     * @param searchStr       keyword
     */
    public static void actionStart(Context currentActivity, String searchStr) {
        // The key "keyWorld" must match the reads in initViewsAndEvents, the category click
        // handler and inItView.
        ARouter.getInstance().build("/LiveStreamLib/SeriesBroadcastRoomSearchListActivity").withString("keyWorld", searchStr).navigation();
    }

    /**
     * Nothing is cached here, because the keyword is read directly from getIntent() where it is
     * used.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_series_broadcast_room_search_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats that
        // like "", so both cases show the fallback label.
        initTitleBar(TextUtils.isEmpty(getIntent().getStringExtra("keyWorld")) ? "全部" : getIntent().getStringExtra("keyWorld"), true).setTitleColor(Color.parseColor("#333333"));
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_live_text_color_3c);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setBackgroundResource(R.color.title_text_color);

        mViewPager = ($(R.id.dynamic_view_pager));
        scrollIndicatorView = $(R.id.dynamic_tab_layout);

        tv_collect_speical_name = $(R.id.tv_collect_speical_name);
        tv_collect_course_name = $(R.id.tv_collect_course_name);
        $(R.id.micro_class_classification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current keyword, which may be null when the screen was opened without
                // one.
                LiveStreamLibManager.getLibListener().liveSerachJump(mContext, getIntent().getStringExtra("keyWorld"));
            }
        });


        tv_collect_speical_name.setOnClickListener(this);
        tv_collect_course_name.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        inItView();
    }

    /**
     * init data
     */
    private void inItView() {
        // The fragment gets "" as its first argument and the keyword as its second; its label is
        // added at the same index next.
        fragmentList.add(SeriesBroadcastRoomListFragment.newInstance("", getIntent().getStringExtra("keyWorld")));
        title.add("最新");
        mineCourseViewPagerAdapter = new SeriesListViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff019ddd, 0xff666666).setSize(14f, 14f));
        ColorBar colorBar = new ColorBar(this, 0xff019ddd, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        scrollIndicatorView.setScrollBar(colorBar);
        // Keeps up to two pages on each side of the current one alive instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(mineCourseViewPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Each tab change passes the new page index to the adapter's updata.
                mineCourseViewPagerAdapter.updata(currentItem);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the text tabs through setCurrentYear. Its call to
                // setCurrentItem with the page already shown does not select the page again, so
                // this callback does not loop.
                setCurrentYear(position);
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
    public void onClick(View view) {
        // The course tab maps to page 0 and the special tab maps to page 1; the same styling also
        // runs on swipes through onPageSelected.
        if (view.getId() == R.id.tv_collect_course_name) {
            setCurrentYear(0);
        } else if (view.getId() == R.id.tv_collect_speical_name) {
            setCurrentYear(1);
        }
    }

}
