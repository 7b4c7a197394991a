/*
 * Hosts two tabs, help and ask-for-help, in a pager the user cannot swipe. Tabs change only
 * through the two header TextViews or an event. initViewsAndEvents builds the fragment list once,
 * hands it to the inner PagerAdapter and selects tab 0. changeSelectItem restyles both headers and
 * jumps the pager without animation. The publish icon opens the ask-for-help form.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV2Activity;
import com.torsarex.app.helplib.ui.fragment.AskForHelpMainFragment;
import com.torsarex.app.helplib.ui.fragment.HelpMainFragment;

import java.util.ArrayList;
import java.util.List;

public class NavigationHelpMainActivity extends BaseActivity implements View.OnClickListener {
    TextView txtHelp;
    TextView txtAskForHelp;
    CanScrollViewPager viewPager;
    ImageView ivPublish;

    /**
     * Index 0 is help and index 1 is ask-for-help. The adapter reads this list directly, so its
     * order defines the tab indices that changeSelectItem uses.
     */
    List<Fragment> fragmentList;

    public static void actionStart(Context context) {

        // The bundle is empty, so the screen gets no extras and getBundleExtras has nothing to
        // read.
        Bundle bundle = new Bundle();
        ARouter.getInstance()
                .build("/HelpLib/NavigationHelpMainActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_navigation_help_main;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);

        txtHelp = (TextView) $(R.id.txt_help, this);
        txtAskForHelp = (TextView) $(R.id.txt_ask_for_help, this);
        viewPager = (CanScrollViewPager) $(R.id.cs_viewpager);
        ivPublish = (ImageView) $(R.id.iv_publish, this);

        fragmentList = new ArrayList<>();
        fragmentList.add(HelpMainFragment.newInstance());
        fragmentList.add(AskForHelpMainFragment.newInstance());

        // A limit of 4 exceeds the two pages, so both fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(4);
        // With swiping off, the page changes only through changeSelectItem, which also restyles
        // the headers, so header and page stay in step.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));

        changeSelectItem(0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_help) {

            changeSelectItem(0);
        } else if (view.getId() == R.id.txt_ask_for_help) {
            //求助
            changeSelectItem(1);
        } else if (view.getId() == R.id.iv_publish) {
            AskForHelpPublishFormV2Activity.actionStart(mContext);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Any event with code 7784 selects the ask-for-help tab; the base class handles the event
        // first.
        if (eventCenter.getEventCode() == 7784) {
            changeSelectItem(1);
        }
    }

    /**
     * Any index other than 0 gets the tab-1 styling, but the index is still passed unchanged to
     * the pager.
     */
    public void changeSelectItem(int selectedIndex) {
        //0=>帮助，1=》求助
        if (selectedIndex == 0) {
            txtHelp.setBackgroundResource(R.drawable.cir_white_left_rect);
            txtHelp.setTextColor(mContext.getResources().getColor(R.color.blue_color));
            txtAskForHelp.setBackgroundResource(R.drawable.cir_blue_right_rect);
            txtAskForHelp.setTextColor(mContext.getResources().getColor(R.color.while_text_color));

        } else {
            txtHelp.setBackgroundResource(R.drawable.cir_blue_left_rect);
            txtHelp.setTextColor(mContext.getResources().getColor(R.color.while_text_color));
            txtAskForHelp.setBackgroundResource(R.drawable.cir_white_right_rect);
            txtAskForHelp.setTextColor(mContext.getResources().getColor(R.color.blue_color));
        }
        viewPager.setCurrentItem(selectedIndex, false);

    }

    /**
     * Inner class so it can read fragmentList; getItem returns the instances built once in
     * initViewsAndEvents rather than creating new ones.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
