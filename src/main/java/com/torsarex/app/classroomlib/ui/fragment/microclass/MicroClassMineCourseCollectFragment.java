/*
 * Hosts two ViewPager pages of the user's favourites, courses and topics, under a pair of TextView
 * tabs that replace the hidden scroll indicator. initViewsAndEvents looks up the views and
 * requests the favourite counts. Only when that request returns does inItView build the pages,
 * label the tabs with the counts and attach the adapter. Tab clicks and page swipes both go
 * through setCurrentYear, which moves the pager and highlights the selected tab.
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

/**
 * description：我的收藏课程
 */
public class MicroClassMineCourseCollectFragment extends BaseLazyFragment implements View.OnClickListener {



    private CanScrollViewPager mViewPager;
    private List<Fragment> fragmentList;
    private MineCourseCollectAdapter mineCourseViewPagerAdapter;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private MultiStateView msvHotSquare;
    private TextView tv_collect_course_name;
    private TextView tv_collect_speical_name;
    private LinearLayout dynamic_tab_layout_two;

    public static MicroClassMineCourseCollectFragment newInstance(int type, String trainNum, String videoNum){

        MicroClassMineCourseCollectFragment microClassMineCourseFragment = new MicroClassMineCourseCollectFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("trainNum",trainNum);
        bundle.putString("videoNum",videoNum);
        microClassMineCourseFragment.setArguments(bundle);

        return microClassMineCourseFragment;

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_course_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The base class title bar is created and then hidden, so this screen shows no title.
        initTitleBar("").setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setVisibility(View.GONE);
        mViewPager = (CanScrollViewPager) $(R.id.dynamic_view_pager);
        dynamic_tab_layout_two = $(R.id.dynamic_tab_layout_two);
        scrollIndicatorView = $(R.id.dynamic_tab_layout);
        tv_collect_course_name = $(R.id.tv_collect_course_name);
        tv_collect_course_name.setOnClickListener(this);
        tv_collect_speical_name = $(R.id.tv_collect_speical_name);
        tv_collect_speical_name.setOnClickListener(this);

        fragmentList = new ArrayList<>();

        // The two TextViews in dynamic_tab_layout_two act as the visible tabs. The scroll
        // indicator stays hidden but is still bound to the pager in inItView.
        scrollIndicatorView.setVisibility(View.GONE);
        dynamic_tab_layout_two.setVisibility(View.VISIBLE);

        $(R.id.iv_micro_class_assistant).setVisibility(View.GONE);
        $(R.id.iv_micro_class_assistant).setVisibility(View.GONE);



        // Pages and tab labels are built when the count request returns. On failure or token
        // failure, they are built without counts.
        loadData();
    }

    private void loadData() {

        ClassRoomRequestApi.getMyMicroClassVideoNums_v32(new BaseRequestApi.ResponseMoldel<MicroClassNumModel>() {


            @Override
            public void onSuccess(MicroClassNumModel data) {
                // Counts arrive as strings. inItView calls equals on them, so a null count would
                // throw.
                inItView(data.getFavTrainNum(),data.getFavVideoNum());
            }

            @Override
            public void onFailure(int code, String error) {
                inItView("0", "0");
            }

            @Override
            public void onTokenFail() {
                inItView("0", "0");
            }
        });

    }

    /**
     * Each call appends two pages to fragmentList, which initViewsAndEvents creates empty before
     * the request. The pager therefore gets exactly two pages when the request callback runs once.
     */
    private void inItView(String trainNum,String videoNum) {
        List<String> listTitle = new ArrayList<>();
        listTitle.add("收藏的课程");
        listTitle.add("收藏的专题");
        // A count of "0" shows the bare label; any other count is added in brackets, so videoNum
        // "12" gives 收藏的课程(12). The video count labels the course tab and the train count labels
        // the topic tab.
        if (videoNum.equals("0")) {
            tv_collect_course_name.setText("收藏的课程");
        } else {
            tv_collect_course_name.setText("收藏的课程" + "(" + videoNum + ")");
        }

        if (trainNum.equals("0")) {
            tv_collect_speical_name.setText("收藏的专题");
        } else {
            tv_collect_speical_name.setText("收藏的专题" + "(" + trainNum + ")");
        }
        // Page order must match setCurrentYear and onClick: index 0 is the course list (type 1)
        // and index 1 is the topic list (type 2).
        fragmentList.add(MicroClassCollectCourseFragment.newInstance(1));

        fragmentList.add(MicroClassSpeicalCourseFragment.newInstance(2));
        mineCourseViewPagerAdapter = new MineCourseCollectAdapter(this.getChildFragmentManager(), fragmentList, listTitle);
        // The selected colour 0xFF019DDD matches the #019DDD text that setCurrentYear uses for the
        // active tab. The bar is 2dp high and 30dp wide.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF019DDD, 0xFF666666).setSize(14, 14));
        ColorBar colorBar = new ColorBar(mContext, 0xFF019DDD, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        scrollIndicatorView.setScrollBar(colorBar);

        // A limit of 2 covers both pages, so switching tabs keeps both child fragments alive
        // instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(mineCourseViewPagerAdapter);
        // Swipes restyle the tabs through setCurrentYear. Until a page is selected or a tab is
        // clicked, the tabs keep the styling the layout gives them.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentYear(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Resets both tabs to grey text on text_back_bg2, then gives only the tab at position blue
     * text on text_back_bg. Positions other than 0 and 1 leave both tabs grey.
     */
    private void setCurrentYear(int position) {
        mViewPager.setCurrentItem(position, true);
        tv_collect_course_name.setBackgroundResource(R.drawable.text_back_bg2);
        tv_collect_speical_name.setBackgroundResource(R.drawable.text_back_bg2);
        tv_collect_course_name.setTextColor(Color.parseColor("#666666"));
        tv_collect_speical_name.setTextColor(Color.parseColor("#666666"));

        switch (position) {
            case 0:
                tv_collect_course_name.setTextColor(Color.parseColor("#019DDD"));
                tv_collect_course_name.setBackgroundResource(R.drawable.text_back_bg);
                break;

            case 1:
                tv_collect_speical_name.setTextColor(Color.parseColor("#019DDD"));
                tv_collect_speical_name.setBackgroundResource(R.drawable.text_back_bg);
                break;
        }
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


    /**
     * A tab click moves the pager through setCurrentYear. If the page changes, onPageSelected
     * calls setCurrentYear again with the same position, which only reapplies the same styles.
     */
    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.tv_collect_course_name){

            setCurrentYear(0);

        }else if (v.getId()==R.id.tv_collect_speical_name){
            setCurrentYear(1);
        }
    }

}
