/*
 * Shows a paged, pull-to-refresh list of saved maintenance notes and opens a note's page when it
 * is tapped. initViewsAndEvents binds the three views, then builds the adapter and a
 * PullRefreshAndLoadMoreHelper whose load callback calls loadCollect4Wxb with the helper's count.
 * The request's callbacks feed the results or the errors back into that same helper. Loading first
 * starts when the fragment first becomes visible, so the helper must already be built by then.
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
import com.torsarex.app.userlib.model.collect.MaintenanceModel;
import com.torsarex.app.userlib.ui.adapter.ListWxbAdapter;

public class CollectWxbFragment extends BaseLazyFragment {
    MultiStateView multiStateView;
    PtrClassicFrameLayout mPtrFragment;
    RecyclerView mRecycleView;

    private ListWxbAdapter mAdapter;
    private PullRefreshAndLoadMoreHelper<ListWxbAdapter> mPLHelper;
    /**
     * Adapter items are cast to MaintenanceNoteListBean, so the adapter must only hold that type.
     * The bean is handed to the library listener together with request code 9005.
     */
    OnRecycleItemListener listener = new OnRecycleItemListener() {
        @Override
        public void onItemClick(View view, Object t) {
            MaintenanceModel.MaintenanceNoteListBean bean= (MaintenanceModel.MaintenanceNoteListBean) t;
            UserLibManager.getLibListener().OnJump2OtherPager(9005,getActivity(),bean);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_collect_view;
    }

    @Override
    protected void initViewsAndEvents() {
        multiStateView = $(R.id.multiState_fragment_collect);
        mPtrFragment = $(R.id.ptrFrame_fragment_collect);
        mRecycleView = $(R.id.recycle_fragment_collect);

        // Runs after the views are bound, because the helper is given the list, the refresh frame
        // and the state view.
        initRecycleView();
    }
    private void initRecycleView(){
        mAdapter=new ListWxbAdapter(mContext);
        mAdapter.addRecycleItemListener(listener);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentCount) {
                loadCollect4Wxb(currentCount);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(mPtrFragment);
        mPLHelper.addLoadMoreView();
    }
    /**
     * 收藏夹：无线宝列表数据
     * @param currentCount
     */
    private void loadCollect4Wxb(int currentCount){
        // currentCount is passed from the helper to the request unchanged as its paging value.
        UserRequestApi.getWxbCollect(currentCount, new BaseRequestApi.ResponseMoldel<MaintenanceModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }
            @Override
            public void onSuccess(MaintenanceModel bean) {
                // A null body or a null list counts as a failure and shows a fixed network hint,
                // so the helper leaves its loading state instead of reporting an empty success.
                if(bean!=null&&bean.getMaintenanceNoteList()!=null){
                    mPLHelper.loadingSuccess(bean.getMaintenanceNoteList(),bean.getPageCount());
                }else{
                    mPLHelper.loadingFail("请检查网络");
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Clears the helper's view before requesting page 1, so the first visible load starts from
        // an empty list; later visibility changes do nothing.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
