/*
 * Shows the user's own reports, filled questionnaires and questionnaire applications as three
 * swipeable tabs whose labels carry counts from a single server request. The starting tab comes
 * either from a nested bundle set by actionStart or from a string intent extra. That choice also
 * sets currentItemFlag, which decides whether leaving the screen first calls the library
 * listener's jumpWeiJuanBack. initViewsAndEvents wires the views and calls loadData. Only a
 * successful response builds the fragments and hands them to initView, which attaches the pager
 * adapter and keeps the title bar in step with the selected tab.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.TreasuryTabModel;
import com.torsarex.app.industrylib.ui.adapter.PayedReportTypeTabAdapter;
import com.torsarex.app.industrylib.ui.fragment.IndustryMyCompletedFragment;
import com.torsarex.app.industrylib.ui.fragment.IndustryMyReportFragment;
import com.torsarex.app.industrylib.ui.fragment.IndustryQuestionnaireApplicationFragment;
import com.torsarex.app.industrylib.ui.fragment.ReportTreasuryFragment;
import com.torsarex.app.userlib.UserLibManager;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class IndustryMyReportListActivity extends BaseActivity {

    /**
     * Set on the first loadData call, so only the first attempt switches the state view to
     * loading; a retry from the error view keeps the error view on screen until its response
     * arrives.
     */
    private boolean isloadeddetail = false;
    private MultiStateView llState;
    private List<Fragment> fragmentList;
    private ReportTreasuryFragment reportTreasuryFragment;
    private ScrollIndicatorView allSpecialView;
    private ViewPager viewPagerSpecial;
    private IndicatorViewPager mIndicatorViewPager;
    private List<TreasuryTabModel.YearListBean> mList = new ArrayList<>();
    private TextView tv_wang;
    /**
     * Tab index to open once the pager is built; it defaults to 1, the second tab, when no caller
     * supplies one.
     */
    private int currentItem = 1;
    /**
     * 1 means no starting tab was passed in, so back navigation calls jumpWeiJuanBack before
     * finishing; 2 means a caller chose the tab, and back simply finishes.
     */
    private int currentItemFlag = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the nested bundle that actionStart packs; when it is absent, the defaults for
        // currentItem and currentItemFlag stay in place.
        Bundle bundle = extras.getBundle("bundle");
        if (bundle != null) {
            currentItem = bundle.getInt("currentItem");
            currentItemFlag = 2;
        }
    }

    /**
     * Opens this screen through its ARouter path and nests the tab index inside a "bundle" entry,
     * because getBundleExtras looks for it there; context is not used.
     */
    public static void actionStart(Context context, int currentItem) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("currentItem", currentItem);
        Bundle extra = new Bundle();
        extra.putBundle("bundle", mBundle);
        ARouter.getInstance().build("/IndustryLib/IndustryMyReportListActivity")
                .with(extra)
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_industry_treasury;
    }

    @Override
    protected void initViewsAndEvents() {
        // This first title is replaced in initView, after the counts load, whenever the starting
        // tab is 1 or 2.
        initTitleBar("我的报告", true).setTitleColor(
                Color.parseColor("#333333"));

        mTitleBarView.setBackgroundResource(R.color.while_color);
        com.torsarex.app.frameworklib.utils.StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // A second way to pick the tab is a string extra parsed as a decimal int, so a non-numeric
        // value throws NumberFormatException here.
        if (getIntent().getStringExtra("currentItem") != null) {
            currentItem = Integer.parseInt(getIntent().getStringExtra("currentItem"));
            currentItemFlag = 2;
        }
        fragmentList = new ArrayList<>();
        allSpecialView = $(R.id.all_special_view);
        viewPagerSpecial = $(R.id.view_pager_special);
        llState = $(R.id.ll_state);
        tv_wang = $(R.id.tv_wang);
        tv_wang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseReportActivity.actionStart(mContext);
            }
        });
        // Binds the tab strip to the pager; the adapter is attached only later, in initView, after
        // the counts arrive.
        mIndicatorViewPager = new IndicatorViewPager(allSpecialView, viewPagerSpecial);
        // error state view
        View errorView = llState.getView(1);
        View inflate = errorView.findViewById(R.id.ll_retry);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                mToast.showMessage("加载刷新", 1000);
            }
        });
        //网络异常按钮的刷新数据
        loadData();
        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });
        // 返回按钮
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same back logic as onKeyDown, so the title bar button and the hardware key
                // behave alike.
                if (currentItemFlag == 1) {
                    IndustryLibManager.getLibListener().jumpWeiJuanBack(mContext);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key here, then still passes every key, back included, on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentItemFlag == 1) {
                IndustryLibManager.getLibListener().jumpWeiJuanBack(mContext);
                finish();
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadData() {
        if (!isloadeddetail) {
            // loading state
            llState.setViewState(3);
            isloadeddetail = true;
        }
        // Fetches the three counts shown in the tab labels; onTokenFail is empty, so a token
        // failure changes no state.
        IndustryRequestApi.getMyNationReportCount_v35(new BaseRequestApi.ResponseMoldel<TreasuryTabModel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                llState.setViewState(1);
            }

            @Override
            public void onSuccess(TreasuryTabModel model) {
                // State 0 shows the content. Labels are built in the same order as the fragments,
                // so tab i pairs label i with fragment i. For example, a report count of 4 gives
                // the first label the suffix "(4)".
                llState.setViewState(0);
                fragmentList.add(IndustryMyReportFragment.newInstance());
                fragmentList.add(IndustryMyCompletedFragment.newInstance());
                fragmentList.add(IndustryQuestionnaireApplicationFragment.newInstance());
                List<String> mGoodsList = new ArrayList<>();
                mGoodsList.add("我购买的报告(" + model.getReport() + ")");
                mGoodsList.add("填写的问卷(" + model.getWenjuan() + ")");
                mGoodsList.add("问卷申请(" + model.getApply() + ")");
                initView(fragmentList, mGoodsList);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void initView(List<Fragment> fragmentList, List<String> mGoodsList) {
        PayedReportTypeTabAdapter payedReportTypeTabAdapter = new PayedReportTypeTabAdapter(IndustryMyReportListActivity.this, fragmentList, mGoodsList, getSupportFragmentManager(), false);
        mIndicatorViewPager.setAdapter(payedReportTypeTabAdapter);
        // The offscreen limit equals the tab count, 3 here, so all three pages stay loaded while
        // swiping.
        mIndicatorViewPager.setPageOffscreenLimit(mGoodsList.size());
        // Jumps straight to the starting tab without a scroll animation, then sets the matching
        // title; tab 0 keeps the title given in initViewsAndEvents.
        mIndicatorViewPager.setCurrentItem(currentItem, false);
        if (currentItem ==1 ) {
            mTitleBarView.setTitleText("我的问卷");
        } else if (currentItem == 2) {
            mTitleBarView.setTitleText("问卷申请");
        }
        int normalColorSpecial = getResources().getColor(R.color.industry_bar_color_red);
        int selectColorSpecial = getResources().getColor(R.color.text_six);
        allSpecialView.setOnTransitionListener(new OnTransitionTextListener().setColor(normalColorSpecial, selectColorSpecial));
        allSpecialView.setSplitAuto(true);
        // The adapter position is set before the listener is added and again on each page change,
        // so it follows the visible tab.
        payedReportTypeTabAdapter.setPos(currentItem);
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                payedReportTypeTabAdapter.setPos(currentItem);
                switch (currentItem) {
                    case 0:
                        mTitleBarView.setTitleText("我的报告");
                        break;
                    case 1:
                        mTitleBarView.setTitleText("我的问卷");
                        break;
                    case 2:
                        mTitleBarView.setTitleText("问卷申请");
                        break;
                }
            }
        });
    }
}
