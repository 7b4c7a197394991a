/*
 * Shows a pageable, pull-to-refresh list of reports for one product category, and sends each tap
 * to either a payment screen or a PDF reader. The route values arrive as a nested bundle and are
 * unpacked before the views are built. The product string becomes the title, and choiceness
 * filters every page request. A purchase is tracked through two fields: the tapped report id is
 * saved, the payment screen's result sets flag, and the next successful load scans for that id.
 * Like and favourite events from the event bus update the matching row and the shared status
 * fields of PdfLibManager.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.IndustryEventDatas;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.NationReportListModel;
import com.torsarex.app.industrylib.ui.adapter.ReportTreasuryAdapter;
import com.torsarex.app.industrylib.ui.widgets.PayFinishPopWindow;
import com.torsarex.app.pdflib.PdfLibManager;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class IndustryEnterpriseActivity extends BaseActivity {
    private PtrClassicNestCustomFrameLayout mPtrFrame;
    private RecyclerView rlv_square_message;
    /**
     * product is only shown as the title; choiceness is the only filter value passed to the list
     * request.
     */
    private String product,choiceness;
    private MultiStateView outsidemultiStateView;
    PullRefreshAndLoadMoreHelper mHelper;
    private ReportTreasuryAdapter adapter;
    /**
     * Starting list for the adapter. getData later reassigns this field to each page's rows, so
     * row lookups elsewhere read adapter.getList() instead.
     */
    private List<NationReportListModel.ReportListBean> reportListBeanList = new ArrayList<>();
    private TextView title_text,industry_may_pay;
    /**
     * False only from a payment result that carries no Intent data until the next successful load,
     * which scans for the paid report and sets it back to true.
     */
    private boolean flag=true;
    public static final int CALL_BACK_CODE = 1;
    /**
     * Id of the report last sent to payment; -3 is the value before any payment tap.
     */
    private String  postion="-3";
    /**
     * 外部启动方法
     * @param context
     */
    public static void actionStart(Context context, String value,String choiceness){
        // Both values are wrapped in an inner bundle under the key bundle, which getBundleExtras
        // unwraps on the receiving side.
        Bundle bundle =new Bundle();
        bundle.putString("product",value);
        bundle.putString("choiceness",choiceness);
        Bundle navBundle = new Bundle();
        navBundle.putBundle("bundle",bundle);
        ARouter.getInstance().build("/IndustryLib/IndustryEnterpriseActivity").with(navBundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects the inner bundle built by actionStart; without it, bundle is null and the reads
        // below throw.
        Bundle bundle= (Bundle) extras.getBundle("bundle");
        product = bundle.getString("product");
        choiceness = bundle.getString("choiceness");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_national_report_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(IndustryEnterpriseActivity.this,R.color.while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(IndustryEnterpriseActivity.this);
        rlv_square_message = $(R.id.rlv_square_message);
        mPtrFrame = $(R.id.ptrFrame);
        ImageView iv_back =$(R.id.iv_back);
        title_text=$(R.id.title_text_report);
        industry_may_pay=$(R.id.industry_may_pay);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        outsidemultiStateView = $(R.id.multiStateView);
        // The title is set from the route value before the list is created.
        title_text.setText(product);
        initRecycleView();
        industry_may_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseReportActivity.actionStart(mContext);
            }
        });
    }
    private void initRecycleView() {
        adapter= new ReportTreasuryAdapter(mContext,reportListBeanList);
        // Every page request from refresh, load-more or the first load goes through getData, with
        // the page number chosen by the helper.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override public boolean checkCanDoRefresh() { return true;}
            @Override public void loadListData(int pageNum) {
                getData(pageNum);
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        // The multi-state view is handed to the helper as its first-loading and failure view, and
        // loadingStart(1) starts the first page fetch right away.
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        mHelper.loadingStart(1);
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int position, String content, int directIntroductionStatus, boolean isSplendid) {
               List<NationReportListModel.ReportListBean> reportListBeanList = adapter.getList();
               // Status 1 sends the report to payment and status 2 opens it in the PDF reader; any
               // other value does nothing.
               switch(directIntroductionStatus){
                   case 1:
                       // Saved so that the reload after payment can find this report.
                       postion=reportListBeanList.get(position).getId();
                       // The cash amount and the diamond price are passed only when payInCash is
                       // "1", otherwise "0". The code argument is the buy code when payInCode is
                       // "1", "DF" when that code is empty, and empty otherwise. For example,
                       // payInCash "0", payInCode "1" and buyCode "" give "0", "0" and "DF". The
                       // final 1 equals CALL_BACK_CODE, which onActivityResult handles.
                       UnifiedOrderPaymentActivity.actionStart((Activity) mContext,"4",reportListBeanList.get(position).getId(),content,content,reportListBeanList.get(position).getPayInCash().equals("1") ? reportListBeanList.get(position).getPayAmount() : "0", reportListBeanList.get(position).getPayInCash().equals("1") ? reportListBeanList.get(position).getPayDiamond() : "0",reportListBeanList.get(position).getPay(),reportListBeanList.get(position).getPayInCode().equals("1") ? TextUtils.isEmpty(reportListBeanList.get(position).getBuyCode()) ? "DF" : reportListBeanList.get(position).getBuyCode() : "",1);
                       break;
                   case 2:
                       // Favourite and praise states are passed as strings, and the id comes from
                       // the adapter callback rather than from the row.
                       PdfReadActivity.actionStart((Activity) mContext,reportListBeanList.get(position).getFileUrl(),content,"hangyeshuju",id,reportListBeanList.get(position).getIsFavorite()+"",reportListBeanList.get(position).getIsDianzan()+"",null,null,null,null);
                       break;
               }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CALL_BACK_CODE:
                // A result with Intent data sets flag to true, and one without sets it to false so
                // the reload below checks the saved id. In both cases page 1 is reloaded.
                if (data != null) {
                    flag=true;
                } else {
                    flag=false;
                }
                mHelper.loadingStart(1);
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(IndustryEventDatas event) {
        // Only the first row whose numeric id equals the event id is changed. Ids must parse as
        // integers or parseInt throws.
        List<NationReportListModel.ReportListBean> listBelist = adapter.getList();
        if (listBelist != null) {
            for (NationReportListModel.ReportListBean listBean : listBelist) {
                if(Integer.parseInt(listBean.getId())==event.getId()){
                    switch (event.getEventCode()) {
                        // Going by the inline notes, codes 10014 to 10017 are unlike, like,
                        // unfavourite and favourite. Any other code leaves the row unchanged but
                        // still resets the list.
                        case 10014://取消点赞
                            listBean.setIsDianzan(0);
                            // The static PdfLibManager fields mirror the same change for the
                            // reader.
                            PdfLibManager.praiseStatus="0";
                            break;
                        case 10015://点赞
                            listBean.setIsDianzan(1);
                            PdfLibManager.praiseStatus="1";
                            break;
                        case 10016://取消收藏
                            listBean.setIsFavorite(0);
                            PdfLibManager.collectStatus="0";
                            break;
                        case 10017://收藏
                            listBean.setIsFavorite(1);
                            PdfLibManager.collectStatus="1";
                            break;
                    }
                    // Hands the edited list back to the adapter, then stops at the first match.
                    adapter.setList(listBelist);
                    return;
                }
            }
        }
    }
    private void getData(int pageNum) {
        // The three empty strings are sent as-is; only the page number and choiceness vary between
        // calls.
        IndustryRequestApi.getNationReportList(pageNum,"","","",choiceness, new BaseRequestApi.ResponseMoldel<NationReportListModel>() {
            @Override
            public void onSuccess(NationReportListModel bean) {
                // Replaces the field with this page's rows before the helper receives them.
                reportListBeanList = bean.getReportList();
                mHelper.loadingSuccess(reportListBeanList,bean.getPageCount());
                // After a payment result without data, look for the report whose id was saved at
                // tap time.
                if(!flag){
                   for (int i=0;i<reportListBeanList.size();i++) {
                       if(reportListBeanList.get(i).getId().equals(postion)){
                           // Only a report with state 1 gets a PayFinishPopWindow, whose callback
                           // opens that report's PDF with its name as the title.
                           if(reportListBeanList.get(i).getState()==1){
                               PayFinishPopWindow payFinishPopWindow =new PayFinishPopWindow(IndustryEnterpriseActivity.this);
                               // Copies the loop index into a local the anonymous listener can
                               // capture.
                               int finalI = i;
                               payFinishPopWindow.setOnDiscussListListener(new OnClickCallBackListener() {
                                   @Override
                                   public void OnClickButton(View view, String id, int position, String content, int directIntroductionStatus, boolean isSplendid) {
                                       PdfReadActivity.actionStart((Activity) mContext,reportListBeanList.get(finalI).getFileUrl(),reportListBeanList.get(finalI).getName(),"hangyeshuju", reportListBeanList.get(finalI).getId(),reportListBeanList.get(finalI).getIsFavorite()+"",reportListBeanList.get(finalI).getIsDianzan()+"",null,null,null,null);
                                   }
                               });
                           }
                       }
                   }
                   // Reset so that later page loads skip the scan.
                   flag=true;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                // Passes the error text to the helper.
                mHelper.loadingFail(errorDesc);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
