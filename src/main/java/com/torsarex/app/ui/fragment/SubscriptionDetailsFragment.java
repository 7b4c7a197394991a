/*
 * Shows a paged, sortable list of search results for one label, with pull-to-refresh and
 * load-more. newInstance creates fromType 0 with the caller's type, and newInstance2 creates
 * fromType 1 with an empty type. PullRefreshAndLoadMoreHelper drives paging by calling
 * loadListData with a page index. Both fromType paths end in getSearchResultListByLabel, whose
 * callbacks report success or failure back to the helper. A ScreeningView selection changes
 * sortName and restarts at page 1.
 */
package com.torsarex.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torsarex.app.RequestApi;
import com.torsarex.app.commonlib.ui.widgets.ScreeningView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.partsmarketlib.ui.adapter.ComprehensiveAdapter;
import com.torsarex.app.ui.adapter.SearchResultListModel;
import com.wltx.app.zgylsb.R;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

/**
 * 功能：订阅号详情
 */

public class SubscriptionDetailsFragment extends BaseLazyFragment implements ScreeningView.ScreeningViewListener {

    private ScreeningView screening;
    private MultiStateView multiStateView;
    private RecyclerView recycle;
    private PtrFrameLayout ptrFrame;

    /**
     * Owns the page index and the pull/load-more state; the request callbacks report back to it.
     */
    private PullRefreshAndLoadMoreHelper<ComprehensiveAdapter> mPLHelper;

    public static SubscriptionDetailsFragment newInstance(String type, String labelName, String labelId) {
        SubscriptionDetailsFragment fragment = new SubscriptionDetailsFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("labelId", labelId);
        args.putString("labelName", labelName);
        fragment.setArguments(args);
        return fragment;
    }

    public static SubscriptionDetailsFragment newInstance2(String labelId, String labelName) {
        SubscriptionDetailsFragment fragment = new SubscriptionDetailsFragment();
        Bundle args = new Bundle();
        // Marks this instance so paging goes through getAbordListByLabel and pull-to-refresh is
        // turned off.
        args.putInt("fromType", 1);
        args.putString("type", "");
        args.putString("labelId", labelId);
        args.putString("labelName", labelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_subscription_details;
    }

    @Override
    protected void initViewsAndEvents() {

        // The default 0 covers instances built by newInstance, which never store fromType.
        fromType = getArguments().getInt("fromType", 0);
        type = getArguments().getString("type");
        labelId = getArguments().getString("labelId");


        screening = $(R.id.screening);
        recycle = $(com.galtatec.oa.R.id.recycle);
        multiStateView = $(com.galtatec.common.R.id.multiStateView);
        ptrFrame = $(com.galtatec.oa.R.id.ptrFrame);
        // This is the sort used by the first load; onSelected changes it later.
        sortName = "createdOn";
        initView();
    }

    private void initView() {
        //刷新
        screening.setScreeningViewListener(this);

        //列表
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ComprehensiveAdapter(mContext, ComprehensiveAdapter.ITEMVIEWTYPE_All);
        recycle.setAdapter(adapter);

        //刷新加载
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycle, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                //请求数据
                if (fromType == 0) {
                    getSearchResultListByLabel(pageIndex);
                } else if (fromType == 1) {
                    getAbordListByLabel(pageIndex);
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed for fromType 0 and any value other than 1.
                if (fromType == 0) {
                    return true;
                } else if (fromType == 1) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        // The order matters: attach pull-to-refresh and load-more, bind the multi-state view for
        // first-load and failure display, then start loading at page 1.
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);

        recycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayerStandard jcVideoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                // Any detached row releases all videos through the static call, not only the
                // player in that row.
                JZVideoPlayerStandard.releaseAllVideos();
            }
        });
    }

    /**
     * Stops adapter video playback whenever the fragment pauses; the null check covers a pause
     * before initView has run.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.stopVideoPlay();
        }
    }

    private ComprehensiveAdapter adapter;
    private String type;
    private String labelId;
    private String sortName = "";
    private int fromType = 0;// 0 表示常规列表，1 表示由 newInstance2 创建

    private void getAbordListByLabel(int page) {
        // 固定使用标签 514
        labelId = "514";
        getSearchResultListByLabel(page);
    }

    public String getName() {
        if (!TextUtils.isEmpty(getArguments().getString("labelName"))) {
            return getArguments().getString("labelName");
        } else {
            return "";
        }
    }

    @Override
    public void onSelected(int position) {
        // Positions 0, 1 and 2 map to createdOn, comment and amount. Any other position keeps the
        // current sort but still reloads.
        if (position == 0) {
            sortName = "createdOn";
        } else if (position == 1) {
            sortName = "comment";
        } else if (position == 2) {
            sortName = "amount";
        }
        if (mPLHelper != null) {
            // Resets the helper before restarting at page 1, so pages loaded under the old sort
            // are not combined with the new results.
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }

    @Override
    public void onUnSelectedAll() {

    }


    private void getSearchResultListByLabel(int page) {
        // Page size is 20. type, sortName and labelId are read from the fields at call time, so a
        // sort chosen before a page request applies to that page.
        RequestApi.getSearchResultListByLabel(page, type, sortName, labelId, 20, new BaseRequestApi.ResponseMoldel<SearchResultListModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is reported to the helper as a load failure with an empty
                // message.
                mPLHelper.loadingFail("");
            }

            @Override
            public void onFailure(int code, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(SearchResultListModel data) {
                // Hands this page's items and the server's page count to the helper.
                mPLHelper.loadingSuccess(data.getList(), data.getPageCount());
            }
        });
    }


    /**
     * These hooks do nothing; loading starts in initView and later comes from the helper and the
     * sort selection.
     */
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
