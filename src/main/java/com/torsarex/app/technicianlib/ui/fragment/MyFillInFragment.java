/*
 * Shows the user's filled-in entries for one module as a list with pull-to-refresh and load-more.
 * newInstance stores the module id. initViewsAndEvents binds the views, sets up a
 * PullRefreshAndLoadMoreHelper that requests pages through loadData, and starts loading page 1
 * straight away. loadData calls TechnicianRequestApi.userFillIn and reports success or failure
 * back to the helper. Item clicks open an H5 page whose address depends on the entry's type.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.industrylib.ui.adapter.IndustryMyCompletedAdapter;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的维修数据 -- 我的填报Fragment
 */

public class MyFillInFragment extends BaseLazyFragment{
    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private RecyclerView rlvCommonList;

    private IndustryMyCompletedAdapter searchChildAdapter;
    private List<IndustryDataHomePageModel.ListBean> list = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;

    public static MyFillInFragment newInstance(String moduleId){
        MyFillInFragment fragment = new MyFillInFragment();
        Bundle args = new Bundle();
        args.putString("moduleId",moduleId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_load_live_list_view_gray;
    }

    @Override
    public void onResume() {
        // Resuming does not reload here; the list is fetched once at setup and afterwards only by
        // pulling or scrolling.
        super.onResume();
    }

    @Override
    protected void initViewsAndEvents() {
        msvResultLoadView = $(R.id.common_list_multiStateView);
        pflResultPtrView = $(R.id.common_list_ptrFrame);
        rlvCommonList = $(R.id.rlv_common_list);

        // Default item layout params are full width and wrap-content height, so rows span the
        // list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlvCommonList.setLayoutManager(layoutManager);

        searchChildAdapter = new IndustryMyCompletedAdapter(mContext, list);
        rlvCommonList.setAdapter(searchChildAdapter);

        // Each page request from the helper goes to loadData, and pull-down refresh is always
        // permitted.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlvCommonList, searchChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        // The first page is requested only after the helper has its refresh, load-more and state
        // views attached.
        mHelper.loadingStart(1);

        searchChildAdapter.setCallback(new IndustryMyCompletedAdapter.OnClickListener() {
            @Override
            public void onClick(String kind, String type, int counts) {
                // Only the types "HaoYiGong" and "DiSanFang" open a page. Each builds the URL from
                // BASE_SERVER_H5, a path and the kind query, so kind "5" gives BASE_SERVER_H5 +
                // "industry/myData.html?kind=5". The counts value is not used.
                switch (type) {
                    case "HaoYiGong":
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, kind, BaseRequestConst.BASE_SERVER_H5 + "industry/myData.html?kind=" + kind, "noTitle");
                        break;
                    case "DiSanFang":
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, kind, BaseRequestConst.BASE_SERVER_H5 + "industry/thirdMyData.html?kind=" + kind, "第三方维修机构");
                        break;
                }
            }
        });

    }

    //加载列表数据
    private void loadData(final int pageIndex){
        // The module id from the arguments is sent with the page index. Results go to
        // loadingSuccess with the page count, errors go to loadingFail, and token failures are
        // ignored.
        TechnicianRequestApi.userFillIn(pageIndex, getArguments().getString("moduleId"), new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(IndustryDataHomePageModel model) {
                list = model.getList();
                mHelper.loadingSuccess(model.getList(),model.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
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



}
