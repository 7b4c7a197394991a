/*
 * Lists the orders of one seed user, identified by the account_no extra, in a paged,
 * pull-to-refresh RecyclerView. PullRefreshAndLoadMoreHelper drives the paging: it calls
 * loadListData with a page number, which loadData sends together with the account number to
 * getSeedUserOrderList. Results go back to the helper along with the page count, and failures go
 * both to the helper and to a toast. The adapter is built over the list field before any data
 * arrives.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.ui.adapter.MyPurchaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 爱医种子用户订单页
 */
public class AiYiSeedUserOrderActivity extends BaseActivity {


    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private RecyclerView rlvCommonList;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MyPurchaseAdapter myPurchaseAdapter;
    /**
     * Backing list handed to the adapter when it is constructed.
     */
    private List<SearchDatasListBeanModel> list = new ArrayList<>();
    private String name = "";
    private String account_no = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        name = extras.getString("name");
        account_no = extras.getString("account_no");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_yi_seed_user_order;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is the user's name followed by 的订单, so a name "A" gives "A的订单".
        initTitleBar(name + "的订单", true);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.common.R.color.common_color_FFFFFF, com.galtatec.common.R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.common_color_FFFFFF);
        msvResultLoadView = (MultiStateView)$( R.id.common_list_multiStateView);
        pflResultPtrView = (PtrClassicLiveFrameLayout)$( R.id.common_list_ptrFrame);
        rlvCommonList = (RecyclerView)$( R.id.rlv_common_list);
        // With this override, child views that lack their own params span the full width with
        // wrap-content height, whereas the stock LinearLayoutManager uses wrap-content for both.
        rlvCommonList.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        myPurchaseAdapter = new MyPurchaseAdapter(mContext, list,"9280101");
        rlvCommonList.setAdapter(myPurchaseAdapter);

        //上拉加载下拉刷新帮助类
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvCommonList, myPurchaseAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int pageNumber) {
                loadData(pageNumber);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is always allowed.
                return true;
            }
        });
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        // Starts loading page 1 only after the refresh frame, the load-more view and the state
        // view have been registered with the helper.
        mHelper.loadingStart(1);
    }

    private void loadData(int flag) {
        // flag is the page number, and account_no selects the seed user whose orders are fetched.
        TechnicianRequestApi.getSeedUserOrderList(flag,account_no, new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onFailure(int error_code, String message) {
                // Passing the message to the helper lets it show its failure state; the toast
                // repeats the same message for one second.
                mHelper.loadingFail(message);
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(SearchDatasListModel response) {
                list = response.getList();
                // Hands the helper this page's items together with the total page count returned
                // by the server.
                mHelper.loadingSuccess(response.getList(),response.getPageCount());
            }
        });
    }
}
