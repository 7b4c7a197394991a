/*
 * Shows one paged list of wallet bills for a bill type given in the arguments, with a separate
 * view shown when the first page comes back empty. initViewsAndEvents reads the type before it
 * binds views and builds the list, because loadData sends that type with every page request.
 * PullRefreshAndLoadMoreHelper asks loadData for pages and receives each result through
 * loadingSuccess or loadingFail. The empty-page view is toggled only after the rows have been
 * handed to the helper.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.adapter.WalletListAdapter;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceBillTypeModule;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseLazyFragment {
    List<AiYiBalanceBillTypeModule.ListBean> list = new ArrayList<>();
    private MultiStateView common_list_multiStateView;
    private RecyclerView rlv_common_list;
    private PtrClassicLiveFrameLayout common_list_ptrFrame;
    private PullRefreshAndLoadMoreHelper mHelper;
    private WalletListAdapter adapter;
    /**
     * Defaults to empty when no arguments are set; it is then sent to getBillList as it stands.
     */
    private String type = "";
    private NestedScrollView nestScroll;

    public WalletFragment() {
    }

    public static WalletFragment newInstance(String type) {
        WalletFragment walletFragment = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        walletFragment.setArguments(bundle);
        return walletFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_load_live_list_view_not_padding;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewsAndEvents() {

        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        findViewId();
        setRecycleViewData();
    }

    private void findViewId() {
        common_list_multiStateView = (MultiStateView) $(R.id.common_list_multiStateView);
        common_list_ptrFrame = (PtrClassicLiveFrameLayout) $(R.id.common_list_ptrFrame);
        rlv_common_list = (RecyclerView) $(R.id.rlv_common_list);
        // nestScroll is the view that loadData toggles when the first page has no rows.
        nestScroll = (NestedScrollView) $(R.id.nest_scroll);
    }

    private void setRecycleViewData() {
        adapter = new WalletListAdapter(mContext, list);
        // Overriding the default params makes rows created without their own layout params fill
        // the list width and wrap their height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_common_list.setLayoutManager(linearLayoutManager);
        rlv_common_list.setAdapter(adapter);

        mHelper = new PullRefreshAndLoadMoreHelper<AiYiBalanceBillTypeModule.ListBean>(mContext, rlv_common_list,
                adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    // Answers false, while the other list fragments in this package answer true.
                    // The refresh frame is still attached below.
                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(common_list_multiStateView);
        // Page numbering starts at 1; loadData treats pageNo 1 as the first page when it checks
        // for emptiness.
        mHelper.loadingStart(1);
    }

    private void loadData(int pageNo) {
        TechnicianRequestApi.getBillList(pageNo, type,
                new BaseRequestApi.ResponseMoldel<AiYiBalanceBillTypeModule>() {
                    @Override
                    public void onSuccess(AiYiBalanceBillTypeModule data) {
                        mHelper.loadingSuccess(data.getList(), data.getPageCount());
                        // The empty-page view appears only when page 1 returns no rows. For
                        // example, page 1 with 0 rows shows it, page 2 with 0 rows hides it, and
                        // page 1 with 5 rows hides it.
                        if (pageNo == 1 && data.getList().size() <= 0) {
                            nestScroll.setVisibility(View.VISIBLE);
                        } else {
                            nestScroll.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failed load leaves nestScroll at its last visibility.
                        mHelper.loadingFail(message);
                    }
                });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
