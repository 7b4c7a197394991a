/*
 * Shows the user's own micro-class courses as three swipeable tabs: published, favourited and
 * purchased. On setup it requests the per-category counts. It shows a loading view the first time,
 * and an error view with a retry button if the request fails. The first successful response builds
 * the tab titles, creates one fragment per tab and connects the scroll indicator to the pager.
 * Later successes only switch back to the content view, so titles and fragments are built once.
 * Page changes from either the indicator or the pager are passed to the adapter's updata with the
 * new index.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassNumModel;
import com.torsarex.app.classroomlib.ui.adapter.MineCourseViewPagerAdapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassMineCourseCollectFragment;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassMineCourseFragment;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassMineCoursePurchaseFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class MineCourseActivity extends BaseActivity {
    private MultiStateView micro_class_course_wrap;
    /**
     * Stays null until the first successful response builds the tabs, and loadData uses it as the
     * sign that setup is already done.
     */
    private MineCourseViewPagerAdapter mineCourseViewPagerAdapter;
    private CanScrollViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private List<Fragment> fragmentList;
    /**
     * Tab titles, filled by the first successful count response in the order published,
     * favourited, purchased; never cleared, so it must only be appended once.
     */
    private List<String> title = new ArrayList<>();
    private MultiStateView msvHotSquare;
    /**
     * Set on the first loadData call so the loading view appears only then; a retry leaves the
     * error view showing until the response arrives.
     */
    private boolean isloadeddetail = false;

    public static void actionStart(Context context) {
        // Opens the screen through ARouter by its route path, with no extras attached.
        ARouter.getInstance().build("/ClassroomLib/MineCourseActivity")
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_course_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getResources().getString(R.string.mine_course), true)
        .setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        //显示黑色状态栏文字
        StatusBarUtil.StatusBarDarkMode(this);
        mViewPager = $(R.id.dynamic_view_pager);
        scrollIndicatorView = $(R.id.dynamic_tab_layout);
        micro_class_course_wrap = $(R.id.micro_class_course_wrap);
        fragmentList = new ArrayList<>();
        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the user library's listener with the fixed code 110.
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });
        loadData();
        // The retry button lives inside the error view of the state container, so it can only be
        // reached after a failed request.
        micro_class_course_wrap.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    private void loadData() {
        if (!isloadeddetail) {
            micro_class_course_wrap.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        ClassRoomRequestApi.getMyMicroClassVideoNums_v32(new BaseRequestApi.ResponseMoldel<MicroClassNumModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                micro_class_course_wrap.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(MicroClassNumModel microClassNumModel) {
                // A retry after the tabs already exist only restores the content view; rebuilding
                // would append three more titles and fragments to the lists.
                if (mineCourseViewPagerAdapter != null) {
                    micro_class_course_wrap.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    return;
                }
                // Each title gets its count in parentheses unless it is zero, e.g. an up count of
                // 5 gives 我发布的(5) while 0 gives plain 我发布的.
                if (microClassNumModel.getUpNum() == 0) {
                    title.add("我发布的");
                } else {
                    title.add("我发布的(" + microClassNumModel.getUpNum() + ")");

                }
                if (microClassNumModel.getFavNum() == 0) {
                    title.add("我收藏的");
                } else {
                    title.add("我收藏的(" + microClassNumModel.getFavNum() + ")");
                }
                // The purchase count arrives as a String, so it is compared with the text "0"
                // rather than the number 0.
                if (microClassNumModel.getBuyNum().equals("0")) {
                    title.add("我购买的");
                } else {
                    title.add("我购买的(" + microClassNumModel.getBuyNum() + ")");
                }
                // Arguments follow inItView's parameter order: favourite train, favourite video,
                // buy video, buy train.
                inItView(microClassNumModel.getFavTrainNum(), microClassNumModel.getFavVideoNum(), microClassNumModel.getBuyVideoNum(), microClassNumModel.getBuyTrainNum());
                micro_class_course_wrap.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }

    /**
     * Builds the three tab fragments in the same order as the titles, so indexes 0, 1 and 2 pair
     * with published, favourited and purchased. The purchase fragment receives the train count
     * before the video count, the same order the collect fragment uses.
     */
    private void inItView(String favTrainnum, String favVideoNum, String buyVideoNum, String buyTrainnum) {
        fragmentList.add(MicroClassMineCourseFragment.newInstance(1));
        fragmentList.add(MicroClassMineCourseCollectFragment.newInstance(3, favTrainnum, favVideoNum));
        fragmentList.add(MicroClassMineCoursePurchaseFragment.newInstance(3, buyTrainnum, buyVideoNum));
        mineCourseViewPagerAdapter = new MineCourseViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        // Selected tab text uses 0xFF019DDD and unselected text 0xFF666666, both at size 14; the
        // underline bar uses the same blue, 2dp high and 30dp wide.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF019DDD, 0xFF666666).setSize(14, 14));
        ColorBar colorBar = new ColorBar(MineCourseActivity.this, 0xFF019DDD, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        scrollIndicatorView.setScrollBar(colorBar);
        // With three pages, a limit of 2 keeps every tab's fragment alive from any position, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(mineCourseViewPagerAdapter);
        // Both this listener and the pager listener below pass the selected index to updata, so a
        // tab tap or swipe can reach the adapter through either path.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
                mineCourseViewPagerAdapter.updata(currentItemPosition);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mineCourseViewPagerAdapter.updata(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


}
