/*
 * Shows a paged, pull-to-refresh list of reports filtered by year, area and product ids passed in
 * by actionStart. initViewsAndEvents sets the header text from the display names and calls
 * initRecycleView. That method hands the adapter, RecyclerView and state view to
 * PullRefreshAndLoadMoreHelper, whose loadListData callback calls getData, and getData feeds each
 * response back into the helper with the page count. Tapping a row opens the report details, and
 * testRequestEach gates opening the PDF reader on runtime permissions.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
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
import com.torsarex.app.industrylib.ui.widgets.PayFinishPopWindow;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NationalReportListActivity extends BaseActivity {

    private ReportTreasuryAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; getData later points this field at each
     * received page.
     */
    private List<NationReportListModel.ReportListBean> reportListBeanList =new ArrayList<>();
    private TextView industry_may_pay;
    private RecyclerView rlv_square_message;
    private PtrClassicNestCustomFrameLayout mPtrFrame;
    PullRefreshAndLoadMoreHelper mHelper;
    public static final int CALL_BACK_CODE = 0x01;
    private boolean flag = true;
    private String year;
    private String area;
    private String product;
    private MultiStateView outsidemultiStateView;
    private String postion ="-3";
    private TextView title_text;
    private String yearId;
    private String areaId;
    private String productId;

    /**
     * Packs the three id and display-name pairs into a nested "bundle" entry, the layout
     * getBundleExtras expects. The ids drive the request, and the names only the header text;
     * context is not used.
     */
    public static void actionStart(Context context,String yearId,String year,String areaId,String area,String productId,String product) {
        Bundle mBundle = new Bundle();
        mBundle.putString("yearId", yearId);
        mBundle.putString("year", year);
        mBundle.putString("areaId", areaId);
        mBundle.putString("area", area);
        mBundle.putString("product", product);
        mBundle.putString("productId", productId);
        Bundle extra = new Bundle();
        extra.putBundle("bundle", mBundle);
        ARouter.getInstance().build("/IndustryLib/NationalReportListActivity")
                .with(extra)
                .navigation();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        // There is no null check, so the activity must be started with the nested bundle from
        // actionStart, or getString on a null bundle throws NullPointerException.
        Bundle bundle = extras.getBundle("bundle");
        yearId = bundle.getString("yearId");
        year = bundle.getString("year");
        area = bundle.getString("area");
        areaId = bundle.getString("areaId");
        product = bundle.getString("product");
        productId = bundle.getString("productId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_national_report_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar gets an empty title because the visible heading is title_text below, which
        // has its own back button.
        initTitleBar(mTitleBarView,"", true).setTitleColor(
                Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message= $(R.id.rlv_square_message);
        mPtrFrame = $(R.id.ptrFrame);
        ImageView iv_back = $(R.id.iv_back);
        title_text= $(R.id.title_text_report);
        industry_may_pay = $(R.id.industry_may_pay);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        outsidemultiStateView=$(R.id.multiStateView);
        // The header reads year, a dash, then area and product with no separator: year A, area B
        // and product C give "A-BC". A null field prints as "null".
        title_text.setText(year+"-"+area+product);
        initRecycleView();
        industry_may_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseReportActivity.actionStart(mContext);
            }
        });
    }

    private void initRecycleView() {
        adapter = new ReportTreasuryAdapter(mContext,reportListBeanList);
        // The helper calls loadListData with the page number it wants; checkCanDoRefresh returns
        // true unconditionally, so this listener never blocks a refresh.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                getData(pageNum);
            }
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Pull-to-refresh, the load-more footer and the first-load state view are all attached
        // before loadingStart(1) starts from page 1.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        mHelper.loadingStart(1);
        // Only reportId is used from the row callback; the other arguments are ignored.
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String reportId, int position, String orderid, int buyStatus, boolean type) {
                IndustryDetailsPageActivity.actionStart(mContext,reportId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHelper.loadingStart(1);
    }

    private void getData(int pageNum) {
        // The fifth argument is always the string "0"; pageNum comes from the helper, and the
        // three ids come from actionStart.
        IndustryRequestApi.getNationReportLists(pageNum,yearId, areaId,productId,"0",new BaseRequestApi.ResponseMoldel<NationReportListModel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                mHelper.loadingFail(errMsg);
            }

            @Override
            public void onSuccess(NationReportListModel model) {
                // The field now refers to the received page rather than the list the adapter was
                // built on; that page and its pageCount go to the helper together.
                reportListBeanList=model.getList();
                int pageTotal=model.getPageCount();
                mHelper.loadingSuccess(reportListBeanList, pageTotal);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * RxPermissions.requestEach emits one Permission per requested name, so accept runs once for
     * each, and each granted permission runs the switch on its own.
     */
    public void testRequestEach(final int permissionsType, final int type, final String fileUrl, final String title, final String id, final String isFavorite, final String isDianzan, String... permissions) {
        new RxPermissions(this).requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // Only type 3 does anything; 1, 2 and any other value are no-ops even
                            // when the permission is granted.
                            switch (permissionsType) {
                                case 1:
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    // Type 1 opens the PDF reader directly. Any other type first
                                    // shows PayFinishPopWindow and opens the reader only when its
                                    // button callback fires. Both paths pass the same fixed source
                                    // tag and null for the last four arguments.
                                    if (type == 1) {//阅读报告
                                        PdfReadActivity.actionStart((Activity) mContext, fileUrl, title, "hangyeshuju", id, isFavorite, isDianzan, null, null,null,null);
                                    } else {
                                        new PayFinishPopWindow(NationalReportListActivity.this).setOnDiscussListListener(new OnClickCallBackListener() {
                                            @Override
                                            public void OnClickButton(View view, String reportId, int position, String orderId, int dianzanCount, boolean shoucangflag) {
                                                PdfReadActivity.actionStart((Activity) mContext, fileUrl, title, "hangyeshuju", id, isFavorite, isDianzan, null, null,null,null);
                                            }
                                        });
                                    }
                                    break;
                                default:
                                    break;
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            PermissionsCommonUtils.showNormalDialog(NationalReportListActivity.this, permissionsType);
                        }
                    }
                });
    }

}
