/*
 * Shows the user's completed questionnaires page by page, with pull-to-refresh and load-more, and
 * opens a web page for a tapped entry. initViewsAndEvents looks up the list, refresh frame and
 * state view, then initRecycleView passes them with the adapter to PullRefreshAndLoadMoreHelper.
 * The helper asks for pages through loadListData, which calls loadData; the API result goes back
 * through loadingSuccess or loadingFail. Taps are routed by entry type to an H5 page opened
 * through IndustryLibManager's listener.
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
import com.torsarex.app.industrylib.ui.adapter.IndustryMyCompletedAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryMyCompletedFragment extends BaseLazyFragment implements View.OnClickListener {
    private RecyclerView rlv_square_message;
    private MultiStateView outsidemultiStateView;
    private PtrClassicNestCustomFrameLayout mPtrFrame;
    private IndustryMyCompletedAdapter adapter;
    PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Given to the adapter at construction. Reassigning the field in loadData does not change the
     * list object the adapter already holds.
     */
    private List<IndustryDataHomePageModel.ListBean> dataList = new ArrayList<>();
    public static IndustryMyCompletedFragment newInstance() {
        IndustryMyCompletedFragment fragment = new IndustryMyCompletedFragment();
        return fragment;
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
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicNestCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        initRecycleView();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {

    }
    private void initRecycleView() {
        adapter = new IndustryMyCompletedAdapter(getActivity(), dataList);
        // The helper drives paging, and each page number it asks for goes straight to loadData.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNo) {
                loadData(pageNo);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns true unconditionally, so refresh is allowed whenever the helper asks.
                return true;
            }
        });
        // The refresh frame, load-more footer and first-load state view are all registered before
        // loadingStart(1) requests page 1.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        mHelper.loadingStart(1);
        adapter.setCallback(new IndustryMyCompletedAdapter.OnClickListener() {
            @Override
            public void onClick(String kind, String type, int position) {
                // The entry type selects the page. With kind "abc", "HaoYiGong" opens
                // BASE_SERVER_H5 + "industry/myData.html?kind=abc" with no title, and "DiSanFang"
                // opens thirdMyData.html titled "第三方维修机构". Any other type does nothing.
                switch (type) {
                    case "HaoYiGong":
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext,kind, BaseRequestConst.BASE_SERVER_H5 + "industry/myData.html?kind="+ kind, "noTitle");
                        break;
                    case "DiSanFang":
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext,kind, BaseRequestConst.BASE_SERVER_H5 + "industry/thirdMyData.html?kind="+ kind, "第三方维修机构");
                        break;
                }
            }
        });
    }

    private void loadData(int pageNo) {
        IndustryRequestApi.getMyWenJuanList_v35(pageNo, new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // Passes the server message to the helper, which deals with the failed page.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(IndustryDataHomePageModel res) {
                // The field now points at this page's items only, not the accumulated list.
                dataList = res.getList();
                // The page's items and the total page count go to the helper together.
                mHelper.loadingSuccess(dataList, res.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
