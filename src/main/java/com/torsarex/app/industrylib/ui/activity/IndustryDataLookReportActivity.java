/*
 * Shows a paged, pull-to-refresh list of report entries and sends each tapped entry either to a
 * server call or to another screen. initViewsAndEvents styles the title bar, binds the views, and
 * then builds the adapter and a PullRefreshAndLoadMoreHelper. The helper asks for pages through
 * getData, which hands the results and the page count back to it. The adapter's click callback
 * picks the route. A non-empty pay-in code sends a request through isTopData, which reloads from
 * page 1 on success for codes "0" and "1". Otherwise the numeric type chooses the target activity.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.torsarex.app.industrylib.ui.adapter.IndustryDataLookReportAdapter;

import java.util.List;

public class IndustryDataLookReportActivity extends BaseActivity{

    private MultiStateView activity_look_report_msv_view;
    private PtrClassicCustomFrameLayout activity_look_report_pcfl_view;
    private RecyclerView activity_look_report_rlv_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private IndustryDataLookReportAdapter adapter;
    private List<IndustryDataHomePageModel.ListBean> listBeans;
    /**
     * 外部启动方法
     * @param context
     */
    public static void actionStart(Context context){
        ARouter.getInstance().build("/IndustryLib/IndustryDataLookReportActivity").navigation();
    }
    /**
     * 外部启动方法
     * @param activity
     * @param bundle
     * @param requestCode
     */
    public static void actionStartActivityForResult(Activity activity,Bundle bundle,int requestCode){
        Intent intent = new Intent(activity, IndustryDataLookReportActivity.class);
        if(bundle != null){
            intent.putExtra("bundle",bundle);
        }
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_industry_data_look_report;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"看报告",true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(IndustryDataLookReportActivity.this,R.color.while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(IndustryDataLookReportActivity.this);
        findViewId();
        initRecycleView();
    }

    private void findViewId() {
        activity_look_report_msv_view = $(R.id.activity_look_report_msv_view);
        activity_look_report_pcfl_view = $(R.id.activity_look_report_pcfl_view);
        activity_look_report_rlv_view = $(R.id.activity_look_report_rlv_view);
        $(R.id.industry_may_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lookV) {
            }
        });
    }
    private void initRecycleView() {
        adapter = new IndustryDataLookReportAdapter(mContext,listBeans);
        // Every page the helper requests, including the 1 passed to loadingStart below, is
        // forwarded to getData; checkCanDoRefresh returning true lets a pull start a refresh at
        // any time.
        mHelper = new PullRefreshAndLoadMoreHelper<IndustryDataHomePageModel.ListBean>(mContext,activity_look_report_rlv_view,adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                getData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(activity_look_report_pcfl_view);
        mHelper.addLoadMoreView();
        // The multi-state view shows the loading and failure states of the first load;
        // loadingStart(1) then fetches page 1 straight away.
        mHelper.setFirstLoadingAndFailViewDefault(activity_look_report_msv_view);
        mHelper.loadingStart(1);
        adapter.setCallback(new IndustryDataLookReportAdapter.OnClickListener() {
            @Override
            public void onClick(String type, String isPayInCode, String id, String isTop) {
                Log.e("tag","---2:"+type);
                // A non-empty pay-in code takes precedence over type. Note the argument order:
                // type becomes isTopData's isTop, the pay-in code becomes its type, and module is
                // fixed to "90811".
                if(!TextUtils.isEmpty(isPayInCode)){
                    isTopData(type,"90811",isPayInCode,Integer.parseInt(id));
                }else{
                    // type and id must be decimal strings, or Integer.parseInt throws
                    // NumberFormatException. For example, type "3" with id "12" falls to default
                    // and opens IndustryEnterpriseActivity with "12" and isTop.
                    switch (Integer.parseInt(type)){
                        case 0:
                            AnnualDataReportTwoActivity.actionStart(mContext);
                            break;
                        case 1:
                            IndustryTreasuryActivity.actionStart(mContext,id);
                            break;
                        case 2:
                            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext,type,BaseRequestConst.BASE_SERVER_H5+"appH5New/index.html#/researcher_researcherReportList","研究院专区");
                            break;
                        default:
                            IndustryEnterpriseActivity.actionStart(mContext,id,isTop);
                            break;
                    }
                }
            }
        });
    }

    /**
     * listBeans is overwritten with each returned page, and the helper receives that page together
     * with the total page count for its paging. On failure the server's description goes to the
     * helper's failure display; token failures are ignored.
     */
    private void getData(int pageNum) {
        IndustryRequestApi.getAllNationReportList_v35(pageNum, new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onSuccess(IndustryDataHomePageModel s) {
                listBeans = s.getList();
                mHelper.loadingSuccess(s.getList(),s.getPageCount());
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                mHelper.loadingFail(errorDesc);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * On success, only type "0" or "1" restarts the list from page 1; any other type leaves the
     * list as it is. On failure the server text is only logged, and the user sees a generic
     * network-error toast for 1000 ms.
     */
    private void isTopData(String isTop, String module, String type, int id) {
        IndustryRequestApi.isTop(isTop, module, type, new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onSuccess(IndustryDataHomePageModel o) {
                Log.e("TAG","o:"+o+"1212:");
                switch (type){
                    case "0":
                        mHelper.loadingStart(1);
                        break;
                    case "1":
                        mHelper.loadingStart(1);
                        break;
                }

            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                Log.e("TAG","os:"+errorDesc);
                mToast.showMessage("网络异常",1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
