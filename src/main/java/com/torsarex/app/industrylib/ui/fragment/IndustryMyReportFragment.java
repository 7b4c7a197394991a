/*
 * Shows the user's paid reports as a paged RecyclerView with pull-to-refresh and load-more.
 * initViewsAndEvents looks up the three views and then calls initRecycleView, which wraps the
 * adapter in a PullRefreshAndLoadMoreHelper. The helper asks for pages through loadListData.
 * loadData fetches each page from getPayedNationReportList_v35 and passes the rows and page count
 * back to the helper. Taps on items are routed by their type string to one of two activities.
 */
package com.torsarex.app.industrylib.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.industrylib.ui.activity.PurchaseEnterpriseListActivity;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportActivity;
import com.torsarex.app.industrylib.ui.adapter.IndustryDataMyPurchaseReportAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryMyReportFragment extends BaseLazyFragment implements View.OnClickListener {

    private MultiStateView outsidemultiStateView;
    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    /**
     * The adapter is built on this list. Each successful page later points the field at that
     * page's list, which is what gets handed to the helper.
     */
    private List<IndustryDataHomePageModel.ListBean> dataList = new ArrayList<>();
    private IndustryDataMyPurchaseReportAdapter adapter;
    PullRefreshAndLoadMoreHelper mHelper;

    public static IndustryMyReportFragment newInstance() {
        return new IndustryMyReportFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_report_list_bg;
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
        // The views must be found before initRecycleView runs, because it passes all three into
        // the helper.
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new IndustryDataMyPurchaseReportAdapter(getActivity(),dataList);
        // checkCanDoRefresh always returns true, so this fragment puts no condition of its own on
        // starting a pull-to-refresh.
        mHelper = new PullRefreshAndLoadMoreHelper<IndustryDataHomePageModel.ListBean>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        // The MultiStateView passed here is the one the helper uses for the first load and for
        // failures, separate from the list itself.
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // The first load asks for page 1, so the page indexes that reach loadData count from 1.
        mHelper.loadingStart(1);
        adapter.setCallback(new IndustryDataMyPurchaseReportAdapter.OnClickListener(){

            @Override
            public void onClick(String type,String id, String title) {
                // type must be a decimal integer string, or parseInt throws NumberFormatException.
                // For example, "0" opens the report screen, "2" does nothing, and "1" or any other
                // number such as "7" opens the enterprise list.
                switch (Integer.parseInt(type)){
                    case 0:
                        PurchaseReportActivity.actionStart(mContext, id,title);
                        break;
                    case 1:
                        PurchaseEnterpriseListActivity.actionStart(mContext, id,title);
                        break;
                    case 2:
                        break;
                    default:
                        PurchaseEnterpriseListActivity.actionStart(mContext, id,title);
                        break;
                }
            }
        });
    }

    private void loadData(int pageIndex){
        IndustryRequestApi.getPayedNationReportList_v35(pageIndex, new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onSuccess(IndustryDataHomePageModel data) {
                dataList = data.getList();
                // The page count goes to the helper together with the rows, so paging is tracked
                // by the helper rather than by this fragment.
                mHelper.loadingSuccess(dataList, data.getPageCount());
            }

            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            // A token failure calls neither loadingSuccess nor loadingFail, so the helper is left
            // in whatever state it was in.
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
