/*
 * Shows a paged, pull-to-refresh list built from UserRequestApi.getHysjCollect, with the same
 * structure as the other collect screens. initViewsAndEvents looks up the views and wires a
 * ListHysjAdapter into a PullRefreshAndLoadMoreHelper. The helper calls loadListData with a page
 * number, loadCollect4Hysj sends the request, and the callbacks pass BusinessDataModel's list and
 * page count, or a failure, back to the helper. Loading starts at page 1 on the first time the
 * fragment becomes visible, and tapping a row forwards a ListBean to the library listener.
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
import com.torsarex.app.userlib.model.collect.BusinessDataModel;
import com.torsarex.app.userlib.ui.adapter.ListHysjAdapter;

public class CollectHysjFragment extends BaseLazyFragment {
    MultiStateView multiStateView;
    PtrClassicFrameLayout mPtrFragment;
    RecyclerView mRecycleView;
    private ListHysjAdapter mAdapter;
    private PullRefreshAndLoadMoreHelper<ListHysjAdapter> mPLHelper;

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
        mAdapter = new ListHysjAdapter(mContext);
        mAdapter.addRecycleItemListener(listener);
        // loadListData receives the page number the helper wants next; it is named type here but
        // is forwarded as the page.
        mPLHelper = new PullRefreshAndLoadMoreHelper<ListHysjAdapter>(mContext,
                mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int type) {
                loadCollect4Hysj(type);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns true unconditionally, so pull-to-refresh is never vetoed by this
                // fragment.
                return true;
            }
        });
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(mPtrFragment);
        mPLHelper.addLoadMoreView();
    }
    private void loadCollect4Hysj(int type) {
        // Token expiry is handled by the base class dialog instead of the list helper.
        UserRequestApi.getHysjCollect(type, new BaseRequestApi.ResponseMoldel<BusinessDataModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(BusinessDataModel model) {
                // A null model or null list counts as a failure and shows a fixed network-check
                // message instead of an empty page.
                if (model != null && model.getList() != null) {
                    mPLHelper.loadingSuccess(model.getList(),model.getPageCount());
                } else {
                    mPLHelper.loadingFail("请检查网络");
                }
            }
        });
    }
    @Override
    protected void onFirstUserVisible() {
        // Resets the helper before requesting page 1 so the first load starts from a clean state;
        // nothing is reloaded on later visits.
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
     * Field initializer, so the listener exists before initRecycleView passes it to the adapter.
     */
    OnRecycleItemListener listener = new OnRecycleItemListener(){

        @Override
        public void onItemClick(View v, Object item) {
            // Items must be BusinessDataModel.ListBean; a different item type makes this cast
            // throw.
            BusinessDataModel.ListBean model = (BusinessDataModel.ListBean) item;
            UserLibManager.getLibListener().OnJump2OtherPager(9001,getActivity(),model);
        }

    };
}
