/*
 * Shows a paged list of national-level subject items in a pull-to-refresh list with a multi-state
 * loading and failure view. On creation it styles the title and status bars, binds the views, then
 * builds the adapter and a PullRefreshAndLoadMoreHelper. The helper asks for pages through
 * loadListData, which calls getData with the page number. getData sends each server response back
 * to the helper as either success or failure.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.industrylib.ui.adapter.IndustryDataHomePageProjectAdapter;

import java.util.List;

@Route(path = "/IndustryLib/IndustryDataHomePageProjectActivity")
public class IndustryDataHomePageProjectActivity extends BaseActivity {
    private MultiStateView activity_look_report_msv_view;
    private PtrClassicCustomFrameLayout activity_look_report_pcfl_view;
    private RecyclerView activity_look_report_rlv_view;
    private TextView industry_may_pay;
    private IndustryDataHomePageProjectAdapter adapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<IndustryDataHomePageModel.ListBean> listBeans;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/IndustryLib/IndustryDataHomePageProjectActivity")
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_industry_data_report_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is fixed text with a dark grey colour. The status bar is set to light colours
        // and dark mode so its icons stay readable on the white title background.
        initTitleBar(mTitleBarView, "国家级科技部课题专题", true)
                .setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // findViewId must run before initRecycleView because the helper is given the bound
        // RecyclerView, refresh layout and state view. In the reverse order it would receive null
        // fields.
        findViewId();
        initRecycleView();
    }

    /**
     * 初始化ID
     */
    private void findViewId() {
        activity_look_report_msv_view = $(R.id.activity_look_report_msv_view);
        activity_look_report_pcfl_view = $(R.id.activity_look_report_pcfl_view);
        activity_look_report_rlv_view = $(R.id.activity_look_report_rlv_view);
        industry_may_pay = $(R.id.industry_may_pay);
        // This screen always hides the pay view that the shared layout contains.
        industry_may_pay.setVisibility(View.GONE);
    }

    /**
     * 初始化recyclerViuew显示数据
     */
    private void initRecycleView() {
        adapter = new IndustryDataHomePageProjectAdapter(mContext, listBeans);
        mHelper = new PullRefreshAndLoadMoreHelper<IndustryDataHomePageModel.ListBean>(mContext,
                activity_look_report_rlv_view, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageNum) {//加载数据
                        getData(pageNum);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is allowed at every scroll position and in every state.
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(activity_look_report_pcfl_view);//添加刷新
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(activity_look_report_msv_view);
        // Starts the first load at page 1, using the state view set just above for its first
        // loading and failure display.
        mHelper.loadingStart(1);
    }

    /**
     * 获取数据信息
     */
    private void getData(int pageNum) {
        IndustryRequestApi.getAllSubjectList_v35(pageNum, new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(IndustryDataHomePageModel response) {
                // listBeans holds only the most recent page's items and is replaced on each
                // success rather than added to.
                listBeans = response.getList();
                // The server's total page count goes to the helper together with the page's items.
                mHelper.loadingSuccess(response.getList(), response.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's error message is passed to the helper, which shows the failure.
                mHelper.loadingFail(msg);
            }
        });
    }
}
