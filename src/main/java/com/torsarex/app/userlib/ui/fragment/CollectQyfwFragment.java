/*
 * Shows a paged, pull-to-refresh list built from UserRequestApi.getQyfwCollect and forwards a
 * tapped row to the library listener. initViewsAndEvents binds the views and hands a
 * ListQyfwAdapter to a PullRefreshAndLoadMoreHelper. The helper asks for each page through
 * loadListData, the request runs in loadCollect4Qyfw, and its callbacks give CompanyServerModel's
 * company list and page count, or a failure, back to the helper. The first page is loaded when the
 * fragment first becomes visible, after the helper has been built.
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
import com.torsarex.app.userlib.model.collect.CompanyServerModel;
import com.torsarex.app.userlib.ui.adapter.ListQyfwAdapter;

public class CollectQyfwFragment extends BaseLazyFragment{
    MultiStateView multiStateView;
    PtrClassicFrameLayout mPtrFragment;
    RecyclerView mRecycleView;
    private ListQyfwAdapter mAdapter;
    private PullRefreshAndLoadMoreHelper<ListQyfwAdapter> mPLHelper;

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
        mAdapter = new ListQyfwAdapter(mContext);
        mAdapter.addRecycleItemListener(listener);
        // The helper owns paging and calls loadListData with the page it wants; this fragment
        // keeps no page counter of its own.
        mPLHelper = new PullRefreshAndLoadMoreHelper<ListQyfwAdapter>(mContext,
                mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(final int page) {
                loadCollect4Qyfw(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns true unconditionally, so refresh is never refused on this screen.
                return true;
            }
        });
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(mPtrFragment);
        mPLHelper.addLoadMoreView();
    }
    /**
     * The parameter is the page number from the helper, despite its name.
     */
    private void loadCollect4Qyfw(final int type) {
        UserRequestApi.getQyfwCollect(type, new BaseRequestApi.ResponseMoldel<CompanyServerModel>() {
            @Override
            public void onTokenFail() {
                // Token expiry opens the shared dialog from the base class; the helper gets no
                // outcome from this path.
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(CompanyServerModel model) {
                // A missing model or company list is treated as a failure with a fixed
                // network-check message, so the helper never receives a null list.
                if (model != null && model.getCompanyList() != null) {
                    mPLHelper.loadingSuccess(model.getCompanyList(),model.getPageCount());
                } else {
                    mPLHelper.loadingFail("请检查网络");
                }
            }
        });
    }
    @Override
    protected void onFirstUserVisible() {
        // Resets the helper, then asks for page 1; later visibility changes do nothing.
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
     * Field initializer, so the listener is ready before initRecycleView attaches it to the
     * adapter.
     */
    OnRecycleItemListener listener = new OnRecycleItemListener(){

        @Override
        public void onItemClick(View v, Object item) {
           // Requires CompanyListBean items from the adapter; a different type makes the cast
           // throw.
           CompanyServerModel.CompanyListBean bean= (CompanyServerModel.CompanyListBean) item;
            UserLibManager.getLibListener().OnJump2OtherPager(9003,getActivity(),bean);
        }

    };
}
