/*
 * Lists report orders for one id and choicenessId as a paged RecyclerView with pull-to-refresh and
 * load-more. Both ids are read from the fragment arguments that newInstance stores.
 * initRecycleView wraps the adapter in a PullRefreshAndLoadMoreHelper, which requests pages
 * through loadListData. loadData fetches each page from orderList and returns the rows and page
 * count to the helper. The adapter's button callback opens the order details screen.
 */
package com.torsarex.app.industrylib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.PurchaseReportListModel;
import com.torsarex.app.industrylib.model.PurchaseReportModel;
import com.torsarex.app.industrylib.ui.adapter.PayedReportListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayedReportTypeFragment extends BaseLazyFragment implements View.OnClickListener {

    private MultiStateView outsidemultiStateView;
    private RecyclerView rlv_square_message;
    private PtrClassicNestCustomFrameLayout mPtrFrame;
    private List<PurchaseReportListModel> dataList = new ArrayList<>();
    private PayedReportListAdapter adapter;
    PullRefreshAndLoadMoreHelper mHelper;
    public static final int REQUESTCODE = 0x00000001;

    /**
     * The arguments are stored under the keys "id" and "choicenessId", and every page request
     * reads them back from there.
     */
    public static PayedReportTypeFragment newInstance(String id, String choicenessId) {
        PayedReportTypeFragment fragment = new PayedReportTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("choicenessId",choicenessId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_payed_report_pru;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // The views must be looked up before initRecycleView passes them into the helper.
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicNestCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new PayedReportListAdapter(getActivity(),dataList);
        mHelper = new PullRefreshAndLoadMoreHelper<PurchaseReportListModel>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                // The helper gives an int page index, but orderList takes a string, so 1 becomes
                // "1".
                loadData(pageIndex+"");
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returning true means this fragment puts no condition on refreshing.
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // The first request is for page 1.
        mHelper.loadingStart(1);
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {

            @Override
            public void OnClickButton(View view, String ids, int position, String name, int type, boolean isOpinion) {
                // mContext is cast to Activity, so this fragment has to be hosted by an Activity
                // or a ClassCastException is thrown. The adapter's name and ids are forwarded
                // along with a fixed code string.
                ModuleOnClickHelp.startOrderDetailsActivity((Activity) mContext,name,"90801",ids);
            }
        });
    }

    private void loadData(String pageIndex){
        // The third filter argument is always sent empty. Only the id and choicenessId from the
        // arguments narrow the orders.
        IndustryRequestApi.orderList(pageIndex,getArguments().getString("id"),"",getArguments().getString("choicenessId"), new BaseRequestApi.ResponseMoldel<PurchaseReportModel>() {
            @Override
            public void onSuccess(PurchaseReportModel data) {
                dataList = data.getList();
                // The page's rows and total page count go to the helper, which tracks paging.
                mHelper.loadingSuccess(data.getList(), data.getPageCount());
            }

            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            // On a token failure the helper gets neither a success call nor a failure call.
            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View view) {

    }
}
