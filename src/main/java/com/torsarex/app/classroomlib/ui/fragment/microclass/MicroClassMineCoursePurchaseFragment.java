/*
 * Shows purchased courses and purchased topics as two pages of a ViewPager, switched by a custom
 * strip of two TextViews; the stock indicator is hidden. initViewsAndEvents finds the views and
 * calls loadData. Only a successful count request runs inItView, which labels the tabs with the
 * counts and creates the two child fragments and the pager adapter, so the pager stays empty until
 * then, and stays empty if the request fails. setCurrentYear keeps the pager page, the tab styling
 * and the reminder header in step. It is called both when the user swipes and when a tab is
 * tapped.
 */
package com.torsarex.app.classroomlib.ui.fragment.microclass;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassNumModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MineCourseCollectAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**微课堂我的课程已购买
 */
public class MicroClassMineCoursePurchaseFragment extends BaseLazyFragment implements View.OnClickListener{
    private CanScrollViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Filled by inItView with the course list fragment first and the topic fragment second,
     * matching pager positions 0 and 1.
     */
    private List<Fragment> fragmentList;
    private LinearLayout dynamic_tab_layout_two,ll_header_remind;
    private TextView tv_collect_course_name, tv_collect_speical_name;
    private MineCourseCollectAdapter mineCourseViewPagerAdapter;
    private MultiStateView msvHotSquare;

    /**
     * Stores type and the two count strings in the arguments bundle; the shown code does not read
     * them back.
     */
    public static MicroClassMineCoursePurchaseFragment newInstance(int type, String trainNum, String videoNum) {
        MicroClassMineCoursePurchaseFragment fragment = new MicroClassMineCoursePurchaseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("trainNum", trainNum);
        args.putString("videoNum", videoNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_course_layout;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar is created with a dark title colour and then hidden at once.
        initTitleBar("").setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setVisibility(View.GONE);
        mViewPager = $(R.id.dynamic_view_pager);
        ll_header_remind = $(R.id.ll_header_remind);
        dynamic_tab_layout_two = $(R.id.dynamic_tab_layout_two);
        scrollIndicatorView = $(R.id.dynamic_tab_layout);
        tv_collect_course_name = $(R.id.tv_collect_course_name);
        tv_collect_course_name.setOnClickListener(MicroClassMineCoursePurchaseFragment.this);
        tv_collect_speical_name = $(R.id.tv_collect_speical_name);
        tv_collect_speical_name.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        // The stock indicator is hidden, but inItView still binds it to the pager through
        // IndicatorViewPager.
        scrollIndicatorView.setVisibility(View.GONE);
        dynamic_tab_layout_two.setVisibility(View.VISIBLE);
        $(R.id.iv_micro_class_assistant).setVisibility(View.GONE);
        // Runs last, because the response handler writes into the TextViews found above.
        loadData();
    }
    /**
     * 加载数据
     */
    private void loadData() {
        // Failure and token failure are ignored, so the tabs show their layout text and no pages
        // appear.
        ClassRoomRequestApi.getMyMicroClassVideoNums_v32(new BaseRequestApi.ResponseMoldel<MicroClassNumModel>(){
            @Override
            public void onFailure(int type, String msg) {

            }

            @Override
            public void onSuccess(MicroClassNumModel response) {
                // The train count goes to the topic tab and the video count to the course tab, in
                // that parameter order.
                inItView(response.getBuyTrainNum(),response.getBuyVideoNum());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void inItView(String specidal, String video) {
        List<String> title = new ArrayList<>();
        title.add("购买的课程");
        title.add("购买的专题");
        // A count of "0" shows the bare label. Any other value is appended in brackets, so "3"
        // gives 购买的课程(3).
        if (video.equals("0")){
            tv_collect_course_name.setText("购买的课程");
        }else {
            tv_collect_course_name.setText("购买的课程" + "(" + video + ")");
        }
        if (specidal.equals("0")){
            tv_collect_speical_name.setText("购买的专题");
        }else {
            tv_collect_speical_name.setText("购买的专题" + "(" + specidal + ")");
        }

        // Both children are created in mode 2, the purchased mode; for the course list this means
        // the purchase request method and a hidden header.
        fragmentList.add( MicroClassMineCourseFragment.newInstance(2));
        fragmentList.add( MicroClassSpeicalCourseMyBuyFragment.newInstance(2));
        mineCourseViewPagerAdapter = new MineCourseCollectAdapter(getChildFragmentManager(),fragmentList,title);
        //设置文字选中和没有选中的颜色
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff019ddd, 0xff666666).setSize(14, 14));
        //设置滚动条的参数
        ColorBar colorBar = new ColorBar(mContext, 0xff019ddd, ScreenUtil.instance(mContext).dip2px(2));//這裏的2是ViewPager切換的時候的高度
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        scrollIndicatorView.setScrollBar(colorBar);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
        mViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(mineCourseViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the tabs; the setCurrentItem call inside targets the page
                // already shown.
                setCurrentYear(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        }

    /**
     * Both tabs are first reset to the grey unselected style, then the tab at position is
     * highlighted. Position 0 hides the reminder header and position 1 shows it.
     */
    private void setCurrentYear(int position) {
        mViewPager.setCurrentItem(position,true);
        tv_collect_course_name.setBackgroundResource(R.drawable.text_back_bg2);
        tv_collect_speical_name.setBackgroundResource(R.drawable.text_back_bg2);
        tv_collect_course_name.setTextColor(Color.parseColor("#666666"));
        tv_collect_speical_name.setTextColor(Color.parseColor("#666666"));
        switch (position) {
            case 0:
                ll_header_remind.setVisibility(View.GONE);
                tv_collect_course_name.setTextColor(Color.parseColor("#019DDD"));
                tv_collect_course_name.setBackgroundResource(R.drawable.text_back_bg);
                break;
            case 1:
                ll_header_remind.setVisibility(View.VISIBLE);
                tv_collect_speical_name.setTextColor(Color.parseColor("#019DDD"));
                tv_collect_speical_name.setBackgroundResource(R.drawable.text_back_bg);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // The course tab maps to page 0 and the topic tab to page 1, matching the order of
        // fragmentList.
        if (view.getId() == R.id.tv_collect_course_name) {
            setCurrentYear(0);
        } else if (view.getId() == R.id.tv_collect_speical_name) {
            setCurrentYear(1);
        }
    }
}
