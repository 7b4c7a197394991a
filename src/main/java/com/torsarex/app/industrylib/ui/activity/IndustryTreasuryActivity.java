/*
 * Lists reports by year. One request fetches the year list, and each year becomes a tab whose
 * fragment is created with that year's id and whose label shows the year with its report count.
 * loadData moves the state view from loading to either error or content. createFragments rebuilds
 * fragmentList and mList from the response, and initView attaches the pager adapter. itemPostion
 * records the selected tab, so both the page-change listener and onActivityResult reach the
 * fragment the user is looking at.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.TreasuryTabModel;
import com.torsarex.app.industrylib.ui.adapter.PayedReportTypeTabAdapter;
import com.torsarex.app.industrylib.ui.fragment.ReportTreasuryFragment;
import com.torsarex.app.userlib.UserLibManager;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class IndustryTreasuryActivity extends BaseActivity {

    private boolean isloadeddetail = false;
    private MultiStateView llState;
    private List<Fragment> fragmentList;
    private ReportTreasuryFragment reportTreasuryFragment;
    private ScrollIndicatorView allSpecialView;
    private ViewPager viewPagerSpecial;
    private IndicatorViewPager mIndicatorViewPager;
    private List<TreasuryTabModel.YearListBean> mList = new ArrayList<>();
    private String title;
    private TextView tv_wang;
    private View line;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // title arrives as a plain extra from the two-argument actionStart; the no-argument form
        // leaves it null, and initTitleBar then receives null.
        if(extras != null){
            title=extras.getString("title");
        }
    }
    /**
     * context is unused; navigation goes through the ARouter path alone.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/IndustryLib/IndustryTreasuryActivity")
                .navigation();
    }

    public static void actionStart(Context context,String title) {
        ARouter.getInstance().build("/IndustryLib/IndustryTreasuryActivity").withString("title",title)
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_industry_treasury;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true).setTitleColor(
                Color.parseColor("#333333"));

        mTitleBarView.setBackgroundResource(R.color.while_color);
        com.torsarex.app.frameworklib.utils.StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        fragmentList = new ArrayList<>();
        allSpecialView = $(R.id.all_special_view);
        viewPagerSpecial = $(R.id.view_pager_special);
        llState = $(R.id.ll_state);
        tv_wang=$(R.id.tv_wang);
        line=$(R.id.line);
        tv_wang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PurchaseReportActivity.actionStart(mContext);
            }
        });
        mIndicatorViewPager=new IndicatorViewPager(allSpecialView,viewPagerSpecial);
        // error state view
        View errorView = llState.getView(1);
        // Index 1 of the state view is the error layout; tapping retry reloads the data and shows
        // a short toast.
        View inflate = errorView.findViewById(R.id.ll_retry);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
                mToast.showMessage("加载刷新",1000);
            }
        });
        //网络异常按钮的刷新数据
        loadData();
        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext,110);
            }
        });
    }

    private void loadData() {
        // Only the first call shows the loading state; later retries go straight to the request.
        if (!isloadeddetail) {
            // loading state
            llState.setViewState(3);
            isloadeddetail = true;
        }
        IndustryRequestApi.getChoicenessYearList(new BaseRequestApi.ResponseMoldel<TreasuryTabModel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                llState.setViewState(1);
            }

            @Override
            public void onSuccess(TreasuryTabModel model) {
                // An empty or missing year list builds no tabs, yet the content state is still
                // shown, which leaves an empty pager.
                if (model !=null&&model.getYearList() != null &&model.getYearList().size()>0 ) {
                    createFragments(model.getYearList());
                }

                llState.setViewState(0);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void createFragments(List<TreasuryTabModel.YearListBean> yearList) {
        // Clearing first means a repeated successful load replaces the tabs instead of appending
        // to them. Fragment i and label i come from the same year entry; for example, a year Y
        // with num 12 gives the label "Y(12)".
        fragmentList.clear();
        List<String> mGoodsList = new ArrayList<>();
        mList.clear();
        mList.addAll(yearList);
        for (TreasuryTabModel.YearListBean yearListBean : yearList) {
            fragmentList.add(ReportTreasuryFragment.newInstance(yearListBean.getYearid() + ""));
            mGoodsList.add(yearListBean.getYear() + "(" + yearListBean.getNum() + ")");
        }
        initView(fragmentList, mGoodsList);
    }
    /**
     * Index of the selected tab. It starts at 0 and changes only in the page-change listener;
     * onActivityResult uses it to pick the fragment.
     */
    private int itemPostion=0;
    private void initView(List<Fragment> fragmentList, List<String> mGoodsList) {
        PayedReportTypeTabAdapter payedReportTypeTabAdapter = new PayedReportTypeTabAdapter(IndustryTreasuryActivity.this, fragmentList, mGoodsList, getSupportFragmentManager(), true);
        mIndicatorViewPager.setAdapter(payedReportTypeTabAdapter);
        // The offscreen limit equals the number of years, so every year's fragment stays loaded
        // once created.
        mIndicatorViewPager.setPageOffscreenLimit(mGoodsList.size());
         int normalColorSpecial = getResources().getColor(R.color.industry_bar_color_red);
         int selectColorSpecial = getResources().getColor(R.color.text_six);
         allSpecialView.setOnTransitionListener(new OnTransitionTextListener().setColor(normalColorSpecial,selectColorSpecial));
         // Unlike the report-list screen, automatic splitting of the strip width among the tabs is
         // turned off here.
         allSpecialView.setSplitAuto(false);
         mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                payedReportTypeTabAdapter.setPos(currentItem);
                itemPostion=currentItem;
                // Calls the selected fragment's onActivityResult with request and result code 1
                // and a fixed "string" extra. This gives the fragment a hook when its tab becomes
                // visible, and the fragment decides what to do with it.
                Intent intent = new Intent();
                intent.putExtra("string", "sadfa");
                fragmentList.get(currentItem).onActivityResult(1, 1, intent);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment of the current tab, so fragmentList must already
        // hold an entry at itemPostion, which means the year list must have loaded.
        fragmentList.get(itemPostion).onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "---------------:2" + data);
    }
}
