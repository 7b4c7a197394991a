/*
 * Shows a paged list of top-100 purchase report entries and opens an order-detail web page when an
 * entry is clicked. A caller starts it through actionStart, which puts moduleId and title into the
 * route; getBundleExtras reads them back, and the title bar uses the title field it sets.
 * initViewsAndEvents finds the views, builds the adapter over dataList, and hands the list,
 * adapter and state view to a PullRefreshAndLoadMoreHelper. The helper asks for pages through its
 * listener, which calls loadData, and that request's callbacks report the result or failure back
 * to the helper.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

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
import com.torsarex.app.industrylib.model.PayedReportTop100ListModel;
import com.torsarex.app.industrylib.ui.adapter.PayedReportListTop100Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TOP100 列表
 */
public class PurchaseReportTop100Activity extends BaseActivity{

    private MultiStateView llState;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private RecyclerView rlv;
    private PayedReportListTop100Adapter adapter;

    /**
     * Starts empty and is handed to the adapter when the adapter is built.
     */
    List<PayedReportTop100ListModel.ListDTO> dataList = new ArrayList<>();

    PullRefreshAndLoadMoreHelper<PayedReportTop100ListModel.ListDTO> mHelper;
    private String moduleId;
    private String title;

    /**
     * Opens this screen by route path; the two extra keys must match the ones getBundleExtras
     * reads.
     */
    public static void actionStart(String moduleId,String title){
        ARouter.getInstance()
                .build("/IndustryLib/PurchaseReportTop100Activity")
                .withString("moduleId", moduleId)
                .withString("title", title)
                .navigation();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, moduleId and title stay null.
        if (extras != null) {
            moduleId = extras.getString("moduleId");
            title = extras.getString("title");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_purchase_report_100;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true)
                .setTitleColor(Color.parseColor("#333333"));

        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        llState = (MultiStateView)$(R.id.ll_state);
        rlv = (RecyclerView) $(R.id.rlv);

        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);

        adapter = new PayedReportListTop100Adapter(mContext, dataList);
        // Only brandId is used: it is appended as a query parameter to the shared H5 base, so
        // brandId 12 gives a URL ending in top100Pages_orderDetails?brandId=12.
        adapter.setOnDiscussListListener((v, brandId, isHonour, url,viewPosition, report) -> {
            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext,
                    brandId,
                    BaseRequestConst.BASE_SERVER_H5_SHARE + "appH5New/#/top100Pages_orderDetails?brandId=" + brandId,
                    "Top100订单详情");
        });

        // The helper needs the RecyclerView and adapter, so it is built only after both exist.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageNum) {
                        loadData(pageNum);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });

        // Refresh, load-more and state views are attached first, and then loading begins at page
        // 1.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(llState);
        mHelper.loadingStart(1);
    }

    private void loadData(int pageNum) {
        moduleId = "94501";
        // The page number is sent as a string, so page 3 becomes "3".
        IndustryRequestApi.getPayedReportTop100List(moduleId, pageNum + "", new BaseRequestApi.ResponseMoldel<PayedReportTop100ListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // The server message goes to the helper, which owns how the failure is shown.
                mHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(PayedReportTop100ListModel response) {
                // The entries and total page count from the response are passed to the helper
                // together.
                dataList = response.getList();
                mHelper.loadingSuccess(dataList,response.getPageCount());
            }
        });
    }
}
