/*
 * Lists questionnaires in a paged, pull-to-refresh list and opens the tapped one as a web page.
 * initViewsAndEvents sets up the title and status bars, binds views from the shared list layout
 * and relabels its extra text view. initRecycleView wires a PullRefreshAndLoadMoreHelper, whose
 * loadListData callback drives getData, and the helper receives each page or the failure message.
 * Row taps come back through the adapter callback with a title and a source, which pick the web
 * page heading.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.industrylib.ui.adapter.IndustryDataHomePageSurveyAdapter;

import java.util.List;

/**
 * 填写问卷
 */
public class IndustryDataHomePageSurveyActivity extends BaseActivity {
    private MultiStateView activity_look_report_msv_view;
    private PtrClassicCustomFrameLayout activity_look_report_pcfl_view;
    private RecyclerView activity_look_report_rlv_view;
    private TextView industry_may_pay;
    private IndustryDataHomePageSurveyAdapter adapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<IndustryDataHomePageModel.ListBean> listBeans;

    /**
     * Opened by ARouter path; the context argument is unused, so the path must match this
     * activity's registered route.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/IndustryLib/IndustryDataHomePageSurveyActivity")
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
        initTitleBar(mTitleBarView, "填问卷", true)
                .setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // Views must be bound first because initRecycleView hands them to the helper.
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
        // Only the label text is changed here; no click handling is attached to it.
        industry_may_pay.setText("我的问卷");
    }

    /**
     * 初始化recyclerViuew显示数据
     */
    private void initRecycleView() {
        // listBeans is still unassigned at this point; rows reach the list through the helper's
        // loadingSuccess.
        adapter = new IndustryDataHomePageSurveyAdapter(mContext, listBeans);
        mHelper = new PullRefreshAndLoadMoreHelper<IndustryDataHomePageModel.ListBean>(mContext,
                activity_look_report_rlv_view, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageNum) {//加载数据
                        getData(pageNum);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(activity_look_report_pcfl_view);//添加刷新
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(activity_look_report_msv_view);
        // Starts loading from page 1 once refresh, load-more and the state view are attached.
        mHelper.loadingStart(1);
        // The row callback is registered after loading has started; the request is asynchronous,
        // so it is set before this method returns.
        adapter.setCallback(new IndustryDataHomePageSurveyAdapter.OnClickListener() {
            @Override
            public void onClick(String Title, String Source, int position) {
                // A null source is dropped before the switch, since switching on a null String
                // throws NullPointerException.
                if (Source == null) {
                    return;
                }
                // Title doubles as the page path: for Source "HaoYiGong" and Title "a.html", the
                // page opened is BASE_SERVER_H5 + "a.html" under the after-sales service survey
                // heading, with Title also passed as the second argument.
                switch (Source) {
                    case "HaoYiGong":
                        //售后服务调查
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, Title,
                                BaseRequestConst.BASE_SERVER_H5 + Title, "售后服务调查");
                        break;
                    case "DiSanFang":
                        //第三方维修机构
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, Title,
                                BaseRequestConst.BASE_SERVER_H5 + Title, "第三方维修机构");
                        break;
                    // Any source other than the two named ones is handled exactly like
                    // "DiSanFang", with the third-party repair organization heading.
                    default:
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, Title,
                                BaseRequestConst.BASE_SERVER_H5 + Title, "第三方维修机构");
                        break;
                }

            }
        });
    }

    /**
     * 获取数据信息
     */
    private void getData(int pageNum) {
        // Token failure is ignored; success passes the list and page count to the helper, and
        // failure passes the message so the helper can show it.
        IndustryRequestApi.getAllWenJuanList_v35(pageNum, new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(IndustryDataHomePageModel response) {
                // Holds only the latest page's list, not everything loaded so far.
                listBeans = response.getList();
                mHelper.loadingSuccess(response.getList(), response.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }
        });
    }
}
