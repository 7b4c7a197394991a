/*
 * Hosts three notice list fragments, created with types "0", "1" and "2", in a pager with three
 * text tabs. Tab clicks and page swipes both go through setCurrentYear, which moves the pager,
 * restyles the tabs, and makes the selected child reload from page 1. The tab TextViews are static
 * so that children can rewrite their counts through changTextVelue without holding a reference to
 * this fragment. initViewsAndEvents must fill fragmentList before initMagicIndicator builds the
 * adapter. onDestroyView clears the statics only when they still point into this fragment's own
 * view.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.userlib.R;

import java.util.ArrayList;
import java.util.List;

public class ConferenceNoticeFragment extends  BaseLazyFragment implements View.OnClickListener {


    /**
     * These are static and shared across instances; changTextVelue reads them, and onDestroyView
     * nulls them.
     */
    private static TextView tv_all,tv_shou,tv_free,view_all,view_shou,view_free;
    //选项
    private ArrayList<TextView> YearDatas = new ArrayList<>();
    //切换View
    private FixScrollViewPager mViewPager;

    private MPagerAdapter topicViewPagerAdapter;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private ConferenceNoticeChileFragment	conferenceNoticeChileFragment;
    private ConferenceNoticeChileTwoFragment conferenceNoticeChileTwoFragment;
    private ConferenceNoticeChileThreeFragment conferenceNoticeChileThreeFragment;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_conference_notice;
    }

    @Override
    protected void initViewsAndEvents() {

        tv_all = $(R.id.tv_all);
        tv_shou =$(R.id.tv_shou);
        tv_free = $(R.id.tv_free);
        view_free = $(R.id.view_free);
        view_shou = $(R.id.view_shou);
        view_all = $(R.id.view_all);

        tv_all.setOnClickListener(this);
        tv_shou.setOnClickListener(this);
        tv_free.setOnClickListener(this);

        YearDatas.add(tv_all);
        YearDatas.add(tv_shou);
        YearDatas.add(tv_free);

        mViewPager = $(R.id.journal_view_pager);


        // The type strings match the page positions and the label indexes used by changTextVelue
        // and setCurrentYear.
        conferenceNoticeChileFragment = ConferenceNoticeChileFragment.newInstance("0");
        conferenceNoticeChileTwoFragment = ConferenceNoticeChileTwoFragment.newInstance("1");
        conferenceNoticeChileThreeFragment = ConferenceNoticeChileThreeFragment.newInstance("2");

        fragmentList.add(conferenceNoticeChileFragment);
        fragmentList.add(conferenceNoticeChileTwoFragment);
        fragmentList.add(conferenceNoticeChileThreeFragment);
        initMagicIndicator();
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_all) {// 全部
            // Tab indexes 0, 1 and 2 match the pager positions.
            setCurrentYear(0);

        } else if (view.getId() == R.id.tv_shou) {
            setCurrentYear(1);
        } else if (view.getId() == R.id.tv_free) {
            setCurrentYear(2);
        }
    }

    private void initMagicIndicator() {
        List<String> titles = new ArrayList<>();
        // Page titles indexed by position and returned by getPageTitle.
        titles.add("1");
        titles.add("2");
        titles.add("3");

        // The child fragment manager ties the pages' lifecycle to this fragment.
        topicViewPagerAdapter = new MPagerAdapter(getChildFragmentManager(), titles, fragmentList);
        // With three pages and a limit of 3, ViewPager keeps every page created while the pager is
        // alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe goes through the same path as a tab click, so the labels and the reload
                // follow the page.
                setCurrentYear(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(topicViewPagerAdapter);
    }


    /**
     * i picks the label and mun is the count; for example (1, 5) sets tv_shou to "收费（5）". Values
     * of i other than 0 to 2 change nothing. A null tv_all, before the view exists or after it is
     * cleared, makes the call return at once.
     */
    public static void changTextVelue(int i,int mun){
        if (tv_all == null) {
            return;
        }
        switch (i){
            case 0:
                tv_all.setText("全部（"+mun+"）");
                break;
            case 1:
                tv_shou.setText("收费（"+mun+"）");
                break;
            case 2:
                tv_free.setText("免费（"+mun+"）");
                break;
            default:
                break;

        }

    }

    private void setCurrentYear(int position) {
        // All three tabs are reset to the default color and every underline view is hidden before
        // the selected one is highlighted.
        mViewPager.setCurrentItem(position, true);
        tv_all.setTextColor(Color.parseColor("#666666"));
        view_free.setVisibility(View.INVISIBLE);
        view_shou.setVisibility(View.INVISIBLE);
        view_all.setVisibility(View.INVISIBLE);
        tv_shou.setTextColor(Color.parseColor("#666666"));
        tv_free.setTextColor(Color.parseColor("#666666"));

        switch (position) {
            case 0:
                tv_all.setTextColor(Color.parseColor("#019DDD"));
                view_all.setVisibility(View.VISIBLE);
                // Each selection reloads page 1 of that child's list, even when the page was
                // already showing.
                conferenceNoticeChileFragment.setData();
                break;
            case 1:
                tv_shou.setTextColor(Color.parseColor("#019DDD"));
                view_shou.setVisibility(View.VISIBLE);
                conferenceNoticeChileTwoFragment.setData();
                break;
            case 2:
                tv_free.setTextColor(Color.parseColor("#019DDD"));
                view_free.setVisibility(View.VISIBLE);
                conferenceNoticeChileThreeFragment.setData();

                break;
            default:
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

    @Override
    public void onDestroyView() {
        // The statics are cleared only if tv_all belongs to this fragment's view, so the labels of
        // another instance that reassigned them stay in place.
        if (getView() != null && tv_all == getView().findViewById(R.id.tv_all)) {
            tv_all = null;
            tv_shou = null;
            tv_free = null;
            view_all = null;
            view_shou = null;
            view_free = null;
        }
        super.onDestroyView();
    }



    /**
     * Keeps references to the lists passed in rather than copies, so it shows whatever
     * fragmentList holds.
     */
    public class MPagerAdapter extends FragmentPagerAdapter {
        private List<String> mTitles;
        private List<Fragment> mFragmentList;

        public MPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.mTitles = mTitles;
        }

        @Override
        public Fragment getItem(int position) {
            // An empty fragment list yields null instead of throwing on get.
            if (mFragmentList.size() == 0) {
                return null;
            }
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title list yields an empty title instead of throwing.
            return mTitles.size() == 0 ? "" : mTitles.get(position);
        }
    }


}
