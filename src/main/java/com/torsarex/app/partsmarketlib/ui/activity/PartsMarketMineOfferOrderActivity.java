/*
 * Shows the user's offer orders as a paged list with pull-to-refresh and load-more, sortable by
 * time or price, and lets each row open its detail, email an export, or be deleted.
 * initViewsAndEvents binds the views, builds the adapter and PullRefreshAndLoadMoreHelper in
 * initView, then asks the helper for page 1. The helper calls back into loadData, which requests
 * that page with the current sort fields and hands the result back to the helper. The sort fields
 * are shared state: the filter listener writes them and every later page request reads them.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.OfferOrderListModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketMineOfferOrderAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.FilterControlSimpleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's delegate, so row clicks and the look, download and delete buttons
 * arrive in the on...Click methods below.
 */
public class PartsMarketMineOfferOrderActivity extends PartsMarketBaseActivity implements PartsMarketMineOfferOrderAdapter.PartsMarketMineOfferOrderAdapterDelegate {

    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private RecyclerView rvView;
    private PartsMarketMineOfferOrderAdapter partsMarketMineOfferOrderAdapter;
    private PullRefreshAndLoadMoreHelper<PartsMarketMineOfferOrderAdapter> mPLHelper;
    /**
     * Sent with every page request, so each page holds at most 20 orders.
     */
    private int pageSize = 20;
    /**
     * The defaults of time and desc match the date filter's order value 0, so the first load and a
     * reset date filter give the same sort.
     */
    private String orderfield = "time";
    private String order = "desc";
    /**
     * Created in the constructor so it already exists when initView hands it to the adapter; the
     * adapter and helper work on this same list.
     */
    private List<OfferOrderModel> mList;
    private FilterControlSimpleView fcsView;

    public PartsMarketMineOfferOrderActivity() {
        mList = new ArrayList<>();
    }
    /**
     * No extras are put on the intent, which matches getBundleExtras reading none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PartsMarketMineOfferOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_mine_offer_order;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的报价", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        multiStateView = $(R.id.multi_state_view);
        ptrFrameLayout = $(R.id.ptr_frame_layout);
        rvView = $(R.id.rv_view);
        fcsView = $(R.id.fcs_view);
        // An empty anonymous subclass, so the filter view starts from the model's default sort
        // state.
        FilterControlSimpleView.FilterControlSimpleModel filterModel = new FilterControlSimpleView.FilterControlSimpleModel(){};
        fcsView.setInitData(filterModel,new MyFilterControlListener());
        // initView must run before the two calls below, because it is what creates mPLHelper.
        initView();
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    private void initView() {
        partsMarketMineOfferOrderAdapter = new PartsMarketMineOfferOrderAdapter(this, mList);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rvView, partsMarketMineOfferOrderAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                // Returning true means pull-to-refresh is allowed in any state.
                return true;
            }

            @Override
            public void loadListData(int targetPage) {
                // The helper picks the page number, 1 for a refresh and the next page for
                // load-more.
                loadData(targetPage);
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        // Shows the first-load spinner and the failure view in multiStateView; the empty and error
        // views set below use that same widget.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        multiStateView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);

    }

    private void loadData(final int targetPage) {
        // Reads orderfield and order at call time, so a load-more after a sort change fetches the
        // next page in the new order.
        PartsMarketRequestApi.getQueryGoodsEnquiryList(targetPage,pageSize,orderfield,order, new BaseRequestApi.ResponseMoldel<OfferOrderListModel>() {
            @Override
            public void onSuccess(OfferOrderListModel data) {
                // The helper gets the rows and the total page count and uses them to decide
                // whether load-more can go on.
                mPLHelper.loadingSuccess(data.getData(), data.getTotalPages());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the message goes to the helper; the error code is dropped.
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }

        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // reload the list from the first page on these events
        switch (eventCenter.getEventCode()) {
            // Each of these event codes resets the list view and reloads page 1, so the list shows
            // the server's current state again.
            case 91000008:
            case 91000010:
            case 91000014:
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
                break;
        }
    }

    @Override
    public void onOrderItemClick(int position, OfferOrderModel offerOrderModel) {
        // A row click and the look button both open the detail screen with the order's id.
        PartsMarketMineOfferOrderDetailActivity.actionStart(mContext,offerOrderModel.getId());
    }

    @Override
    public void onOrderLookOperationClick(int position, OfferOrderModel offerOrderModel) {
        PartsMarketMineOfferOrderDetailActivity.actionStart(mContext,offerOrderModel.getId());
    }

    @Override
    public void onOrderDownLoadOperationClick(int position, final OfferOrderModel offerOrderModel) {
        mDialog.showEtConfirmDialog("发送至我的邮箱", "确定", "取消", "", "请输入邮箱地址",
                new DialogUtil.DialogUtilListener() {
                    @Override
                    public void onConfirmTextClickListener(final String s) {
                        // Only empty input is rejected; any other text is sent as the address
                        // without further checks.
                        if (TextUtils.isEmpty(s)) {
                            mToast.showMessage("请填写正确的邮箱", Toast.LENGTH_SHORT);
                            return;
                        }
                        sendEmail(offerOrderModel.getId(), s);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // no Cancel
                    }
                });
    }

    private void sendEmail(String id,String email) {
        // The loading dialog is closed on both success and failure, so the screen is not left
        // blocked either way.
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.sendExcelEmail(id, email, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                mDialog.closeDialog();
                mToast.showMessage("下载成功，请查看邮箱", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int i, String s) {
                mDialog.closeDialog();
                // The server's message is shown as it is.
                mToast.showMessage(s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onOrderDeleteOperationClick(int position,final OfferOrderModel offerOrderModel) {
        // The row is only removed after the server confirms the delete, so a failed delete leaves
        // the list unchanged.
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.deleteEnquiry(offerOrderModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                mDialog.closeDialog();
                mToast.showMessage("删除报价单成功", Toast.LENGTH_SHORT);
                partsMarketMineOfferOrderAdapter.deleteMineOfferOrderById(offerOrderModel.getId());
                // If removing the row empties the local list, the list is reset and page 1 is
                // reloaded, because later pages may still hold orders. Otherwise only the adapter
                // is refreshed.
                if (partsMarketMineOfferOrderAdapter.getList().size()<=0){
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }else {
                    partsMarketMineOfferOrderAdapter.dataSetChange();
                }

            }

            @Override
            public void onFailure(int i, String s) {
                mDialog.closeDialog();
                // The code and the message are joined with no separator, so code 500 and message
                // "err" show as "500err".
                mToast.showMessage(i + s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Turns the filter view's sort choice into the orderfield and order values that loadData
     * sends.
     */
    private class MyFilterControlListener implements FilterControlSimpleView.FilterControlSimpleListener{

        @Override
        public void onDateTimeClickListener(FilterControlSimpleView.FilterControlSimpleModel model) {
            // Only the values 0 (desc) and 1 (asc) change the sort. Any other value keeps the
            // previous fields, but page 1 is still reloaded.
            if (model.getDateTimeOrder()==0){
                orderfield="time";
                order="desc";
            }else if (model.getDateTimeOrder()==1){
                orderfield="time";
                order="asc";
            }
            mPLHelper.loadingStart(1);
        }

        @Override
        public void onPriceClickListener(FilterControlSimpleView.FilterControlSimpleModel model) {
            // Works like the date handler but sorts by price, so choosing price replaces a time
            // sort instead of adding to it.
            if (model.getPriceOrder()==0){
                orderfield="price";
                order="desc";
            }else if (model.getPriceOrder()==1){
                orderfield="price";
                order="asc";
            }
            mPLHelper.loadingStart(1);
        }
    }


}
