/*
 * Shows a paged reward ranking for one type id in a pull-to-refresh RecyclerView, and keeps a
 * display name in the arguments. initViewsAndEvents reads typeId and binds the views, then
 * initView wires the adapter and a PullRefreshAndLoadMoreHelper and starts loading page 1 at once.
 * The helper calls loadData for each page. loadData requests 20 rows and returns the list and page
 * count to the helper.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.RewardRankToMeModel;
import com.torsarex.app.userlib.ui.adapter.RewardRankingAdapter;

/**
 * 打赏排名 中间的 list View
 */
public class RewardRankingFragment extends BaseLazyFragment {
    private RecyclerView recyclerView;
    private PullRefreshAndLoadMoreHelper<RewardRankingAdapter> mPLHelper;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RewardRankingAdapter adapter;
    /**
     * Read from the arguments; passed both to the adapter and to every ranking request.
     */
    private String typeId;

    /**
     * name and typeId go into the arguments, where getTitleName and initViewsAndEvents read them
     * back.
     */
    public static RewardRankingFragment newInstantiate(Context context, String name, String typeId) {
        RewardRankingFragment rewardRankingFragment = new RewardRankingFragment();
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("typeId", typeId);
        rewardRankingFragment.setArguments(b);
        return rewardRankingFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_reward_ranking_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        typeId = getArguments().getString("typeId");
        multiStateView = $(R.id.multiStateView);
        recyclerView = $(R.id.recyclerView);
        ptrFrame = $(R.id.ptrFrame);
        initView();
    }

    private void initView() {
        adapter = new RewardRankingAdapter(mContext, typeId);
        // Every refresh or load-more comes back through loadListData with the page number, and
        // refresh is always allowed.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Hooks the retry area inside child view 1 of the multi-state view, so tapping it reloads
        // from page 1.
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPLHelper.loadingStart(1);
            }
        });
        // Loading starts here, as soon as the views exist, because the visibility callbacks are
        // empty.
        mPLHelper.loadingStart(1);
    }

    private void loadData(int page) {
        // Requests a fixed 20 rows per page for this type id.
        UserRequestApi.getRewardRankToMe(typeId, page, 20, new BaseRequestApi.ResponseMoldel<RewardRankToMeModel>() {
            @Override
            public void onFailure(int i, String s) {
                mPLHelper.loadingFail(s);
            }

            @Override
            public void onSuccess(RewardRankToMeModel rewardRankToMeModel) {
                mPLHelper.loadingSuccess(rewardRankToMeModel.getList(), rewardRankToMeModel.getPageCount());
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

    /**
     * Returns the name stored by newInstantiate, for the caller to show as a title.
     */
    public String getTitleName() {
        return getArguments().getString("name");
    }

}
