/*
 * Lists items that a coupon template can be used on, loaded page by page from
 * IndustryRequestApi.getCouponAvailableBusinessList. The template id arrives through the ARouter
 * extra couponProTemplateId. PullRefreshAndLoadMoreHelper drives paging: its loadListData callback
 * calls getData with a page index, and getData reports back through loadingSuccess or loadingFail.
 * Tapping an item opens its detail page through IndustryHelp, and the pay link opens
 * PurchaseReportActivity. Page 1 is requested when the list is set up and again in every onResume.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.IndustryHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.NationReportListModel;
import com.torsarex.app.industrylib.ui.adapter.ReportTreasuryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品可用优惠券
 */

public class AvailableGoodsActivity extends BaseActivity {
    public static final int CALL_BACK_CODE = 1;
    /**
     * Runs pull-to-refresh, load-more and the first-load and failure views; it calls back into
     * getData for each page.
     */
    PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicNestCustomFrameLayout mPtrFrame;
    private RecyclerView rlv_square_message;
    private List<NationReportListModel.ReportListBean> reportListBeanList = new ArrayList<>();
    private ReportTreasuryAdapter adapter;
    private MultiStateView outsidemultiStateView;
    private boolean flag = true;
    private String postion = "-3";
    private TextView title_text;
    /**
     * Template id sent with every page request; getBundleExtras replaces this default with the
     * routed extra.
     */
    private String couponProTemplateId="";
    private TextView industry_may_pay;


    /**
     * Navigates by ARouter path, passing the id under the key that getBundleExtras reads.
     */
    public static void actionStart(String couponProTemplateId) {
        ARouter.getInstance().build("/IndustryLib/AvailableGoodsActivity")
                .withString("couponProTemplateId", couponProTemplateId)
                .navigation();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        couponProTemplateId = extras.getString("couponProTemplateId");
    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the national report list layout, which supplies the list, refresh frame, state
        // view and title widgets looked up below.
        return R.layout.activity_national_report_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The framework title bar gets an empty title; the visible title is set on
        // title_text_report instead.
        initTitleBar(mTitleBarView, "", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicNestCustomFrameLayout) $(R.id.ptrFrame);
        ImageView iv_back = (ImageView) $(R.id.iv_back);
        title_text = (TextView) $(R.id.title_text_report);
        industry_may_pay = (TextView) $(R.id.industry_may_pay);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);

        title_text.setText("使用优惠券");

        // 下拉刷新
        initRecycleView();

        industry_may_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //待支付
                PurchaseReportActivity.actionStart(mContext);
            }
        });
    }


    private void initRecycleView() {
        // The adapter starts out holding reportListBeanList, which is empty at this point.
        adapter = new ReportTreasuryAdapter(mContext, reportListBeanList);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                getData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position.
                return true;
            }
        });
        // The refresh frame, load-more footer and state view are attached before loadingStart, so
        // the first page uses the state view for loading and failure.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        mHelper.loadingStart(1);

        // Only the item id is used; it opens that item's detail page.
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int position, String contenStr, int adaterStatu, boolean isHavePic) {
                IndustryHelp.starIndustryDetailsPageActivity(id);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the activity resumes.
        mHelper.loadingStart(1);
    }

    private void getData(int pageIndex) {
        IndustryRequestApi.getCouponAvailableBusinessList(pageIndex, couponProTemplateId, "5", new BaseRequestApi.ResponseMoldel<NationReportListModel>() {

            @Override
            public void onFailure(int i, String s) {
                // Hands the failure message to the helper.
                mHelper.loadingFail(s);
            }

            @Override
            public void onSuccess(NationReportListModel nationReportListModel) {
                reportListBeanList = nationReportListModel.getList();
                // Passes the received page and the total page count to the helper.
                mHelper.loadingSuccess(reportListBeanList, nationReportListModel.getPageCount());

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
