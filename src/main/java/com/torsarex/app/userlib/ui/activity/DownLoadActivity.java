/*
 * Shows the user's downloads as a tabbed pager and adds a title-bar text that toggles between
 * delete and cancel modes. initViewsAndEvents styles the bars, builds the fragments and adapter in
 * InitViewPager, and then links the indicator to the pager; this order matters because
 * initMagicIndicator sets mAdapter, which would still be null if the calls were swapped. Taps on
 * the right title text flip the label and post EventBus event 3001 when entering delete mode or
 * 3002 when cancelling.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.adapter.DownLoadFragmentAdapter;
import com.torsarex.app.userlib.ui.fragment.DownLoadFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@Route(path= "/UserLib/DownLoadActivity")
public class DownLoadActivity extends BaseActivity implements View.OnClickListener{
    ScrollIndicatorView scrollIndicatorView;
    CanScrollViewPager mViewPager;
    TitleBarView mTitleBar;

    private IndicatorViewPager indicatorViewPager;
    private DownLoadFragmentAdapter mAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * These two labels are both the text shown in the title bar and the values onClick compares to
     * choose the mode.
     */
    private String optionValueCancel = "取消";
    private String optionValueDelete = "删除";
    boolean isShowAllLeftCheckBox = false;


    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/DownLoadActivity").navigation();
    }

    /**
     * All callbacks are empty; it is registered in initMagicIndicator.
     */
    ViewPager.OnPageChangeListener onPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_dowmload;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBar = $(R.id.titlebar);
        initTitleBar(mTitleBar,"我的下载",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The right text starts in delete mode, and its clicks go to onClick, which reacts only to
        // the id title_right_text.
        mTitleBar.setRightText(optionValueDelete, getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei),this);
        mTitleBar.setRightVisibility(View.VISIBLE);
        scrollIndicatorView = $(R.id.user_collect_indicator);
        mViewPager = $(R.id.collect_viewpager);
        InitViewPager();
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        // Selected tabs use the first ARGB colour and unselected tabs the second, both at size 16.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff2196f3, 0xff888888).setSize(16, 16));
        // The underline bar is given in dp, 2 high and 35 wide, and converted to pixels by dip2px.
        ColorBar colorBar = new ColorBar(this, 0xff019ddd, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        scrollIndicatorView.setScrollBar(colorBar);
        // With two pages and a limit of 2, both pages stay attached while switching.
        mViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(onPageListener);
    }

    /**
     * Also enables swiping; only the first two fragments created here go into the list, in tab
     * order.
     */
    public void InitViewPager() {

        mViewPager.setCanScroll(true);
        fragmentList = new ArrayList<>();
        DownLoadFragment downLoadHangYeSJFragment = DownLoadFragment.newInstance(DownLoadFragment.TYPE_HANGYESHUJU);
        DownLoadFragment xueshuQKFragment = DownLoadFragment.newInstance(DownLoadFragment.TYPE_XUESHUQIKAN);
        DownLoadFragment wxbFragment = DownLoadFragment.newInstance(DownLoadFragment.TYPE_WEIXIUBAO);
        fragmentList.add(downLoadHangYeSJFragment);
        fragmentList.add(xueshuQKFragment);
        mAdapter = new DownLoadFragmentAdapter(getSupportFragmentManager(), fragmentList,this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            // The label shown is the state: a click on the delete label switches to cancel and
            // posts 3001, and a click on the cancel label switches back and posts 3002; any other
            // text is ignored.
            TextView optionName = (TextView) v;
            if (optionName.getText().equals(optionValueDelete)) {
                mTitleBar.setRightText(optionValueCancel, this);
                EventBus.getDefault().post(new EventCenter<>(3001));
            }else if(optionName.getText().equals(optionValueCancel)){
                mTitleBar.setRightText(optionValueDelete, this);
                EventBus.getDefault().post(new EventCenter<>(3002));
            }
        }
    }
}
