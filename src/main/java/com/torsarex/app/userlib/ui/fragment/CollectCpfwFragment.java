/*
 * Shows a paged, pull-to-refresh list filled from UserRequestApi.getCpfwCollect and hands a tapped
 * item to the library listener. initViewsAndEvents finds the views and builds a ListCpfwAdapter
 * and a PullRefreshAndLoadMoreHelper. The helper asks for pages through loadListData, which sends
 * the request, and each response callback reports back to the helper with either the list and its
 * page count or a failure message. The first page is requested in onFirstUserVisible, which relies
 * on initViewsAndEvents having built the helper.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.collect.ProductServerModel;
import com.torsarex.app.userlib.ui.adapter.ListCpfwAdapter;

public class CollectCpfwFragment extends BaseLazyFragment {
    MultiStateView multiStateView;
    PtrClassicFrameLayout mPtrFragment;
    RecyclerView mRecycleView;
    private ListCpfwAdapter mAdapter;
    private PullRefreshAndLoadMoreHelper<ListCpfwAdapter> mPLHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_collect_view;
    }

    @Override
    protected void initViewsAndEvents() {
        multiStateView = (MultiStateView) $(R.id.multiState_fragment_collect);
        mPtrFragment = (PtrClassicFrameLayout) $(R.id.ptrFrame_fragment_collect);
        mRecycleView = (RecyclerView) $(R.id.recycle_fragment_collect);
        initRecycleView();
    }

    private void initRecycleView()
    {
        mAdapter = new ListCpfwAdapter(mContext);
        mAdapter.addRecycleItemListener(listener);
        // The helper drives paging: it calls loadListData with the page number it wants, and that
        // number reaches the request unchanged.
        mPLHelper = new PullRefreshAndLoadMoreHelper<ListCpfwAdapter>(mContext,
                mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(final int page) {
                loadCollect4Cpfw(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns true unconditionally, so this screen never blocks a refresh the helper
                // asks about.
                return true;
            }
        });
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(mPtrFragment);
        mPLHelper.addLoadMoreView();
    }
    /**
     * The parameter holds the page number passed in by the helper, not a category.
     */
    private void loadCollect4Cpfw(final int type) {
        UserRequestApi.getCpfwCollect(type, new BaseRequestApi.ResponseMoldel<ProductServerModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(ProductServerModel model) {
                // A reply with no model or no product list is reported as a failure with a fixed
                // prompt to check the network, so each onSuccess ends in exactly one helper
                // outcome.
                if (model != null && model.getPageProductList() != null) {
                    mPLHelper.loadingSuccess(model.getPageProductList(),model.getPageCount());
                } else {
                    mPLHelper.loadingFail("请检查网络");
                }
            }
        });
    }
    @Override
    protected void onFirstUserVisible() {
        // Clears the helper's state and views, then asks for page 1; onUserVisible is empty, so
        // later visits keep the loaded data until the user pulls to refresh.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Assigned by a field initializer, so it exists before initRecycleView registers it with the
     * adapter.
     */
    OnRecycleItemListener listener = new OnRecycleItemListener(){

        @Override
        public void onItemClick(View v, Object item) {
            // The adapter must supply PageProductListBean items; any other type throws
            // ClassCastException here.
            ProductServerModel.PageProductListBean bean= (ProductServerModel.PageProductListBean) item;
            UserLibManager.getLibListener().OnJump2OtherPager(9002,getActivity(), bean);
        }

    };
}
