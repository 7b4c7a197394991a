/*
 * Lists the user's questionnaire applications as a paged RecyclerView with pull-to-refresh and
 * load-more. After the views are found, initRecycleView builds a PullRefreshAndLoadMoreHelper, and
 * the helper requests pages through loadListData. loadData fetches each page from
 * getMyWenJuanApplyList_v35 and returns the rows and page count to the helper. Tapping an item
 * opens a questionnaire web page through the library listener.
 */
package com.torsarex.app.industrylib.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.industrylib.ui.adapter.IndustryQuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryQuestionnaireApplicationFragment extends BaseLazyFragment implements View.OnClickListener {

    private MultiStateView outsidemultiStateView;
    private RecyclerView rlv_square_message;
    private PtrClassicNestCustomFrameLayout mPtrFrame;
    /**
     * The adapter is created on this list. Each successful page later reassigns the field to that
     * page's rows before they are handed to the helper.
     */
    private List<IndustryDataHomePageModel.ListBean> dataList = new ArrayList<>();
    private IndustryQuestionAdapter adapter;
    PullRefreshAndLoadMoreHelper mHelper;

    public static IndustryQuestionnaireApplicationFragment newInstance() {
        return new IndustryQuestionnaireApplicationFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_payed_report_type;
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
        // The views must be found first, because initRecycleView hands them to the helper.
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicNestCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new IndustryQuestionAdapter(getActivity(),dataList);
        mHelper = new PullRefreshAndLoadMoreHelper<IndustryDataHomePageModel.ListBean>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Always returning true means this fragment places no condition on starting a
                // refresh.
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // The first request asks for page 1, so loadData receives page indexes that count from 1.
        mHelper.loadingStart(1);
        adapter.setCallback(new IndustryQuestionAdapter.OnClickListener(){

            @Override
            public void onClick(String id,String title,int position) {
                // The URL is built by appending the page path and the raw id to BASE_SERVER_H5.
                // For example, id "42" gives BASE_SERVER_H5 +
                // "industry/createQuestionnaire.html?id=42". The title and position from the
                // adapter are not used. The page title is fixed.
                IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext,id,BaseRequestConst.BASE_SERVER_H5 + "industry/createQuestionnaire.html?id=" + id, "发问卷");
            }
        });
    }

    private void loadData(int pageIndex){
        IndustryRequestApi.getMyWenJuanApplyList_v35(pageIndex, new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onSuccess(IndustryDataHomePageModel data) {
                dataList = data.getList();
                // Rows and total page count go to the helper together, so it handles paging state.
                mHelper.loadingSuccess(dataList, data.getPageCount());
            }

            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            // On a token failure the helper gets no success or failure call.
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
