/*
 * Shows two pages of FriendFollowAndFansFragment for one user id, a fans list and a follow list,
 * under a tab indicator. actionStart opens this screen through ARouter and passes the id and a
 * boolean state. initViewsAndEvents reads the id and wires the back button. It then calls
 * initView, which styles the indicator and creates the IndicatorViewPager, and after that
 * initViewPager, which fills the pager. That order is required because initViewPager sets its
 * adapter on the IndicatorViewPager made in initView.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.adapter.FollowAndFansViewPagerAdapter;
import com.torsarex.app.imlib.ui.fragment.FriendFollowAndFansFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

/**
 * Desciption：ta的关注
 */

public class FriendFollowAndFansActivity extends BaseActivity implements View.OnClickListener {

    //粉丝 关注 的id
    private String id_2 = "";

    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;

    private FollowAndFansViewPagerAdapter followAndFansViewPagerAdapter;

    private ArrayList<FriendFollowAndFansFragment> fragmentList;
    private Indicator tabIndicator;

    //跳转值 跳转时传入true，跳至我的关注，传入false跳至我的粉丝
    public static void actionStart(Context context, String id,boolean state) {
        // The "id" and "state" keys must match the ones read in initViewsAndEvents and
        // initViewPager.
        ARouter.getInstance().build("/ImLib/FriendFollowAndFansActivity")
                .withCharSequence("id", id)
                .withBoolean("state",state)
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend_follow_and_fans;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        //获取通过intent 获取 传递的数据
        id_2 = getIntent().getStringExtra("id");

        this.viewPager = (ViewPager) $(R.id.view_pager);
        $(R.id.iv_back, this);
        this.tabIndicator = (Indicator) $(R.id.tab_indicator);
        initView();
        this.initViewPager();

    }

    /**
     * 添加TabView
     */
    private void initViewPager() {
        this.fragmentList = new ArrayList<>();
        // Page 0 is the fans list (type 2) and page 1 the follow list (type 1), so state true
        // opens page 1, matching the comment on actionStart.
        this.fragmentList.add(FriendFollowAndFansFragment.newInstance(this, id_2, "TA的粉丝", 2));
        this.fragmentList.add(FriendFollowAndFansFragment.newInstance(this, id_2, "TA的关注", 1));
        this.followAndFansViewPagerAdapter = new FollowAndFansViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        indicatorViewPager.setAdapter(this.followAndFansViewPagerAdapter);

        // With the two pages added above, this check passes and the starting page is set from the
        // state extra, which defaults to false (page 0).
        if (fragmentList.size() < 2)
            return;
        if (getIntent().getBooleanExtra("state",false)) {
            this.viewPager.setCurrentItem(1);
        } else {
            this.viewPager.setCurrentItem(0);
        }
    }

    /**
     * 初始化 控件
     */
    private void initView() {
        // -1 is opaque white as a color int, so selected and unselected tab text are both white at
        // size 16.
        this.tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(-1, -1).setSize(16, 16));
        // The slide bar is white, 2 dp high and 30 dp wide, with both sizes converted to pixels
        // for this screen.
        ColorBar colorBar = new ColorBar(this, Color.WHITE, ScreenUtil.instance(this).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(this).dip2px(30));
        tabIndicator.setScrollBar(colorBar);
        // This links the indicator to the pager, and initViewPager sets its adapter on this
        // object.
        indicatorViewPager = new IndicatorViewPager(tabIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is registered with this listener, so any other view id is ignored.
        if (id == R.id.iv_back) {
            FriendFollowAndFansActivity.this.finish();
        }
    }
}
