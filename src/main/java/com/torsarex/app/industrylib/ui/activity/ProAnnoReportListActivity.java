/*
 * Shows one year's survey reports as two swipeable pages, with two text tabs above them that mark
 * the current page in red and bold, plus a third text that opens the purchase report screen.
 * actionStart wraps yearid and year in an inner Bundle stored under the key "bundle", and
 * getBundleExtras unwraps that same structure, so launches must use this shape. initViewsAndEvents
 * must run after getBundleExtras, because it passes yearid and year to both fragments and uses
 * year in the title. Page changes and tab taps restyle the same two TextViews, so the tab order
 * has to match the fragment order.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.ui.fragment.IndustryLeftCityFragment;
import com.torsarex.app.industrylib.ui.fragment.IndustryRightFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 调研报告
 */
public class ProAnnoReportListActivity extends BaseActivity implements View.OnClickListener{

    private CanScrollViewPager mViewPager;

    private String yearid;

    private String year;

    private TextView column;
    private TextView writer;
    private TextView industry_order;

    /**
     * Filled once in initViewsAndEvents: index 0 is the city fragment and index 1 the right
     * fragment. These indices are the ones onPageSelected and onClick map to the column and writer
     * tabs.
     */
    private ArrayList<Fragment> fragmentList=new ArrayList<>();
    /**
     * 调研年报
     */
    public static void actionStart(Context context, String yearid,String year) {
        // The values sit in an inner bundle because getBundleExtras reads them with
        // extras.getBundle("bundle"). Putting them at the top level would leave them unread.
        Bundle bundle1 = new Bundle();
        bundle1.putString("yearid", yearid);
        bundle1.putString("year", year);
        Bundle bundle = new Bundle();
        bundle.putBundle("bundle", bundle1);
        ARouter.getInstance().build("/IndustryLib/ProAnnoReportListActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects the inner bundle built by actionStart. Without it, bundle is null and the
        // following getString calls throw.
        Bundle bundle = extras.getBundle("bundle");
        yearid = bundle.getString("yearid");
        year = bundle.getString("year");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pro_report_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is built by concatenation, so a null year would show as the text "null" before
        // the suffix.
        initTitleBar(mTitleBarView,year+"年调查报告",true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mViewPager = (CanScrollViewPager)$(R.id.journal_view_pager);

        column=(TextView) $(R.id.column);
        writer=(TextView)$(R.id.writer);
        industry_order=(TextView)$(R.id.industry_order);

        writer.setOnClickListener(this);
        column.setOnClickListener(this);
        industry_order.setOnClickListener(this);


        // Adding order sets the page index, so the city fragment is page 0 and pairs with the
        // column tab.
        fragmentList.add(IndustryLeftCityFragment.newInstance(yearid,year));
        fragmentList.add(IndustryRightFragment.newInstance(yearid,year));
        initMagicIndicator();

    }

    private void initMagicIndicator() {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // Four is more than the two pages, so neither fragment is destroyed when the user swipes
        // away from it.
        mViewPager.setOffscreenPageLimit(4);
        // The only place that sets both colour and bold weight. A tab tap in onClick sets colours
        // only and relies on setCurrentItem firing this callback to fix the typeface.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indices outside 0 and 1 change nothing, since only two fragments are added.
                if (i==0){
                    column.setTextColor(getResources().getColor(R.color.industry_bar_color_red));
                    writer.setTextColor(getResources().getColor(R.color.text_normal));
                    column.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    writer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if (i==1){
                    column.setTextColor(getResources().getColor(R.color.text_normal));
                    writer.setTextColor(getResources().getColor(R.color.industry_bar_color_red));
                    writer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    column.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is set before the adapter, so selection changes after attach reach it. Page
        // 0 starts selected without a callback, so its initial style comes from the layout.
        mViewPager.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.column){
            column.setTextColor(getResources().getColor(R.color.industry_bar_color_red));
            writer.setTextColor(getResources().getColor(R.color.text_normal));
            // Colours change at once for instant feedback. The smooth scroll then triggers
            // onPageSelected, which applies the bold weight if the page actually changes.
            mViewPager.setCurrentItem(0,true);
        } else if (v.getId() == R.id.writer){
            column.setTextColor(getResources().getColor(R.color.text_normal));
            writer.setTextColor(getResources().getColor(R.color.industry_bar_color_red));
            mViewPager.setCurrentItem(1,true);
        }
        // Checked separately from the tab branch; this tap opens another screen and leaves the
        // pager alone.
        if (v.getId()==R.id.industry_order){
            PurchaseReportActivity.actionStart(mContext);
        }
    }

    /**
     * Serves pages straight from the list it is given, keeping one fragment instance per position.
     */
    class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList = new ArrayList<>();

        public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // Replaces the empty default list with the caller's list reference, so it serves
            // fragmentList itself.
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a crash.
            if (mList != null) {
                return mList.size();
            }
            return 0;
        }

    }
}
