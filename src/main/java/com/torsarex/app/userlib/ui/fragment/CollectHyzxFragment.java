/*
 * Shows a paged, pull-to-refresh list filled from UserRequestApi.getHyzxCollect, with a thin
 * divider line between rows. initViewsAndEvents finds the views, then initRecycleView builds a
 * ListHyzxAdapter and a PullRefreshAndLoadMoreHelper and adds the divider. The helper requests
 * pages through loadListData, and loadCollect4Hyzx's callbacks give the notes list and page count,
 * or a failure, back to the helper. The first page is fetched when the fragment first becomes
 * visible, and tapping a row passes a NotesListBean and a fixed code to the library listener.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.RecylerViewItemDividerLine;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.collect.BusinessNewsModel;
import com.torsarex.app.userlib.ui.adapter.ListHyzxAdapter;

public class CollectHyzxFragment extends BaseLazyFragment {
    MultiStateView multiStateView;
    PtrClassicFrameLayout mPtrFragment;
    RecyclerView mRecycleView;
    private ListHyzxAdapter mAdapter;
    private PullRefreshAndLoadMoreHelper<ListHyzxAdapter> mPLHelper;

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
        mAdapter = new ListHyzxAdapter(mContext);
        mAdapter.addRecycleItemListener(listener);
        // The helper calls loadListData with the page it needs, both for the first load and for
        // load-more, and the value goes straight to loadCollect4Hyzx.
        mPLHelper = new PullRefreshAndLoadMoreHelper<ListHyzxAdapter>(mContext,
                mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int type) {
                loadCollect4Hyzx(type);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns true unconditionally, so the helper is free to refresh at any time.
                return true;
            }
        });
        // Adds a one-unit divider drawn in the gray line color from resources; only this collect
        // screen decorates its rows this way.
        RecylerViewItemDividerLine divider=new RecylerViewItemDividerLine(1);
        divider.setColor(getResources().getColor(R.color.haoyigong_gray_line_color));
        divider.setSize(1);
        mRecycleView.addItemDecoration(divider);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(mPtrFragment);
        mPLHelper.addLoadMoreView();
    }
    private void loadCollect4Hyzx(final int type) {
        // Sends the fixed first argument "2" along with the page number from the helper; the page
        // is the int parameter despite its name.
        UserRequestApi.getHyzxCollect("2",type, new BaseRequestApi.ResponseMoldel<BusinessNewsModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(BusinessNewsModel model) {
                // If the model or its notes list is null, the helper gets a failure with a fixed
                // network-check message rather than an empty success.
                if (model != null && model.getNotesList() != null) {
                    mPLHelper.loadingSuccess(model.getNotesList(),model.getPageCount());
                } else {
                    mPLHelper.loadingFail("请检查网络");
                }
            }
        });
    }
    @Override
    protected void onFirstUserVisible() {
        // Resets the helper, then loads page 1; onUserVisible does nothing, so returning to the
        // screen keeps the current data.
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
     * Initialized with the fragment object, so it is non-null when initRecycleView registers it.
     */
    OnRecycleItemListener listener = new OnRecycleItemListener(){

        @Override
        public void onItemClick(View v, Object item) {
           // The cast requires the adapter to supply NotesListBean items, otherwise it throws
           // ClassCastException.
           BusinessNewsModel.NotesListBean bean= (BusinessNewsModel.NotesListBean) item;
            UserLibManager.getLibListener().OnJump2OtherPager(9007,getActivity(),bean);
        }

    };
}
