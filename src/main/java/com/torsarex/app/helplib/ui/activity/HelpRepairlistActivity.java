/*
 * Shows either the user's help list or their repair list, chosen by the type extra, as three tabs
 * of HelpRepairListFragment. The tabs are titled in-repair, under-warranty and completed, with
 * status codes "0", "1" and "2". initViewsAndEvents sets the title from type, then initView styles
 * the ScrollIndicatorView and links it to the ViewPager through an IndicatorViewPager.
 * setFragmentList fills the fragment list and only then creates the adapter. Pressing back sends
 * status 4 for the help list or 3 for the repair list.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.adapter.HelpRepairListViewPagerAdapter;
import com.torsarex.app.helplib.ui.fragment.HelpRepairListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

/**
 * @describe 我的帮助 我的维修列表
 */
public class HelpRepairlistActivity extends BaseActivity {

    //帮助列表
    public static String HELP_LIST_TYPE = "help_list_type";
    //维修列表
    public static String REPAIR_LIST_TYPE = "repair_list_type";

    /**
     * Set from the route extra in getBundleExtras. It is passed to every fragment and decides the
     * title and the back-key status.
     */
    public String type = "";
    private String name = "";

    private ArrayList<HelpRepairListFragment> fragmentList;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private IndicatorViewPager indicatorViewPager;
    private HelpRepairListViewPagerAdapter topicViewPagerAdapter;


    public static void actionStart(Context context, String type) {
        ARouter.getInstance()
                .build("/HelpLib/HelpRepairlistActivity")
                .withString("type", type)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_repair_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Any other type leaves name empty, so the title bar is blank.
        if (type.equals(HELP_LIST_TYPE)) {
            name = getString(R.string.my_help);
        } else if (type.equals(REPAIR_LIST_TYPE)) {
            name = getString(R.string.my_maintenance);
        }
        initTitleBar(name, true);
        scrollIndicatorView = $(R.id.dynamic_tab_layout);
        mViewPager = $(R.id.view_pager);
        fragmentList = new ArrayList<>();
        initView();
        setFragmentList();
    }

    private void initView() {
        // Tab text is 0xff019ddd when selected and 0xff666666 otherwise, at size 15 in both
        // states.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xff019ddd, 0xff666666).setSize(15, 15));
        // The underline bar is 2 dp high and 30 dp wide, converted to pixels by ScreenUtil.
        ColorBar colorBar = new ColorBar(this, 0xff019ddd, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        scrollIndicatorView.setScrollBar(colorBar);
        // This must exist before initViewPager sets the adapter, so initView runs before
        // setFragmentList.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
    }


    private void initViewPager() {
        // Built over fragmentList, which already holds all three fragments when this runs.
        topicViewPagerAdapter = new HelpRepairListViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        indicatorViewPager.setAdapter(topicViewPagerAdapter);
    }

    private void setFragmentList() {
        // Each fragment gets its tab title, the list type and a status code string.
        fragmentList.add(HelpRepairListFragment.newInstantiate(mContext, "维修中", type, "0"));
        fragmentList.add(HelpRepairListFragment.newInstantiate(mContext, "保修中", type, "1"));
        fragmentList.add(HelpRepairListFragment.newInstantiate(mContext, "已完成", type, "2"));
        initViewPager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends status 4 from the help list and 3 from the repair list; other types send
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals(HELP_LIST_TYPE)) {
                saveUserAccess(4);
            } else if (type.equals(REPAIR_LIST_TYPE)) {
                saveUserAccess(3);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接口: 更改用户状态
     */
    private void saveUserAccess(int status) {
        // The callbacks are empty, so the result of the status update is ignored.
        HelpRequestApi.updataStatusByUserIdType(status, new BaseRequestApi.ResponseMoldel<BaseModel>() {

            @Override
            public void onSuccess(BaseModel data) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
