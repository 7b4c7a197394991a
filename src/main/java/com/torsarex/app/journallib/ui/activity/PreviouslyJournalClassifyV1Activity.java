/*
 * Shows one past issue's contents as two swipeable pages, a JournalClassLeftFragment and a
 * JournalClassRightFragment, both created with the same nian, qi and id read from the nested
 * extras. The column and writer labels act as tabs. Tapping one moves the pager, and the page
 * change listener then restyles both labels in colour and weight to match the page shown. The
 * search icon is hidden, though it still has a click handler.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.adapter.TopicViewPagerAdapter;
import com.torsarex.app.journallib.ui.fragment.JournalClassLeftFragment;
import com.torsarex.app.journallib.ui.fragment.JournalClassRightFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:往期期刊目录页
 */
public class PreviouslyJournalClassifyV1Activity extends BaseActivity implements View.OnClickListener  {

    private CanScrollViewPager mViewPager;
    private TextView column;
    private TextView writer;
    private TopicViewPagerAdapter topicViewPagerAdapter;

    private int position = 0;
    private IndicatorViewPager indicatorViewPager;
    private ArrayList<Fragment> fragmentList=new ArrayList<>();
    private String nian = "";
    private String qi = "";
    private String id_2 = "";
    private ImageView journal_search;
    /**
     * Wraps the values in an inner bundle under "bundle", so getBundleExtras finds them the same
     * way as with the Intent overload; the context argument is not used.
     */
    public static void actionStart(Context context,String nian,String qi,String id) {
        Bundle bundle = new Bundle();
        bundle.putString("nian",nian);
        bundle.putString("qi",qi);
        bundle.putString("id",id);
        Bundle bundle1 = new Bundle();
        bundle1.putBundle("bundle",bundle);
        ARouter.getInstance()
                .build("/JournalLib/PreviouslyJournalClassifyV1Activity")
                .with(bundle1).navigation();
    }

    public static void actionStart(Context context, Bundle extras) {

        Intent intent = new Intent(context, PreviouslyJournalClassifyV1Activity.class);
        if (extras != null) {
            intent.putExtra("bundle", extras);
        }
        context.startActivity(intent);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // Requires the nested "bundle"; without it, reading nian throws.
        Bundle bundle = extras.getBundle("bundle");
        nian = bundle.getString("nian");
        qi = bundle.getString("qi");
        id_2 = bundle.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journal_class;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,nian+"年第"+qi+"期",true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mViewPager = $(R.id.journal_view_pager);
        journal_search = $(R.id.journal_search);
        // Hidden, so the search branch in onClick cannot be reached by tapping this view.
        journal_search.setVisibility(View.GONE);
        column = $(R.id.column);
        writer = $(R.id.writer);
        writer.setOnClickListener(this);
        column.setOnClickListener(this);
        // The order fixes the page indexes: page 0 is the left fragment behind the column label,
        // and page 1 is the right fragment behind the writer label.
        fragmentList.add(JournalClassLeftFragment.newInstance(nian,qi,id_2));
        fragmentList.add(JournalClassRightFragment.newInstance(nian,qi,id_2));
        initMagicIndicator();
        journal_search.setOnClickListener(this);

    }

    private void initMagicIndicator() {

        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragmentList);

        // With only two pages, this keeps both fragments alive once they are created, so switching
        // pages does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        // onPageSelected is not called for the starting page 0, so the initial label styles come
        // from the layout.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Page 0 colours the column label and makes it bold; page 1 does the same for the
                // writer label.
                if (position == 0) {
                    column.setTextColor(getResources().getColor(R.color.haoyigong_journal_round_bg));
                    writer.setTextColor(getResources().getColor(R.color.text_normal_journal));
                    column.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    writer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (position == 1) {
                    column.setTextColor(getResources().getColor(R.color.text_normal_journal));
                    writer.setTextColor(getResources().getColor(R.color.haoyigong_journal_round_bg));
                    column.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    writer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(viewPagerFragmentAdapter);



    }

    @Override
    public void onClick(View v) {
        // In this class only column, writer and journal_search register this listener.
        if(v.getId()==R.id.previouslyjournal){
            PreviouslyJournalActivity.actionStart(this,null);

        }else if(v.getId()==R.id.myarticle){
            MyArticleActivity.actionStart(this,null);
        }else if(v.getId()==R.id.journal_search){

            CommonLibManager.getLibListener().targetOnlySearchPage(PreviouslyJournalClassifyV1Activity.this,"journal_home","",null);
        }else if(v.getId()==R.id.column){
            // Colours change at once; the bold weight follows from onPageSelected when the page
            // actually changes.
            column.setTextColor(getResources().getColor(R.color.haoyigong_journal_round_bg));
            writer.setTextColor(getResources().getColor(R.color.text_normal_journal));

            // Animated switch to page 0, which triggers onPageSelected if another page was
            // showing.
            mViewPager.setCurrentItem(0, true);



        }else if(v.getId()==R.id.writer){
            column.setTextColor(getResources().getColor(R.color.text_normal_journal));
            writer.setTextColor(getResources().getColor(R.color.haoyigong_journal_round_bg));

            // Animated switch to page 1, the right fragment.
            mViewPager.setCurrentItem(1, true);



        }
    }
    /**
     * Returns the prebuilt fragments by index instead of creating new ones in getItem.
     */
    class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList = new ArrayList<>();

        public ViewPagerFragmentAdapter(FragmentManager fm ,List<Fragment> mList) {
            super(fm);
            this.mList = mList ;
        }
        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {


            // A null list reports zero pages.
            return null != mList ? mList.size() : 0;
        }
    }

}
