/*
 * Shows a paged, pull-to-refresh list of video entries from UserRequestApi.getWktCollect and, when
 * a row is tapped, opens a detail screen chosen by the entry's type. newInstance stores a string
 * in the arguments under "type", and each request reads it back and sends it with the page number.
 * initViewsAndEvents builds a WeiketangCurrencyListAdapter and a PullRefreshAndLoadMoreHelper, and
 * the helper drives paging through loadListData. Row taps reach this fragment through the
 * adapter's own OnItemClickListener, which picks an ARouter route from the video type. The first
 * page loads when the fragment first becomes visible.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.collect.TinyClassModel;
import com.torsarex.app.userlib.ui.adapter.WeiketangCurrencyListAdapter;

public class CollectWktFragment extends BaseLazyFragment implements WeiketangCurrencyListAdapter.OnItemClickListener {
    MultiStateView multiStateView;
    PtrClassicFrameLayout mPtrFragment;
    RecyclerView mRecycleView;
    private WeiketangCurrencyListAdapter mAdapter;
    private PullRefreshAndLoadMoreHelper<WeiketangCurrencyListAdapter> mPLHelper;
    /**
     * The only way shown to set the "type" argument; a fragment built with the plain constructor
     * has no arguments, and getArguments() then returns null, so loadCollect4Wkt would throw.
     */
    public static CollectWktFragment newInstance(String id) {
        CollectWktFragment fragment = new CollectWktFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        fragment.setArguments(bundle);
        return fragment;
    }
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
        mAdapter = new WeiketangCurrencyListAdapter(mContext);
        // Clicks arrive at onItemClick(int) on this fragment as a row position, not as an item
        // object.
        mAdapter.setOnItemClickListener(this);
        // The helper calls loadListData with the page it needs, and the page is forwarded to
        // loadCollect4Wkt.
        mPLHelper = new PullRefreshAndLoadMoreHelper<WeiketangCurrencyListAdapter>(mContext,
                mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(final int page) {
                loadCollect4Wkt(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns true unconditionally, so refresh is always allowed.
                return true;
            }
        });
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(mPtrFragment);
        mPLHelper.addLoadMoreView();
    }
    private void loadCollect4Wkt(final int type) {
        // The first argument is the string saved by newInstance; the int parameter is the helper's
        // page number despite its name.
        UserRequestApi.getWktCollect(getArguments().getString("type"),type, new BaseRequestApi.ResponseMoldel<TinyClassModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(TinyClassModel model) {
                // A null model or null video list becomes a failure with a fixed network-check
                // message, so the helper never gets a null list.
                if (model != null && model.getVideoList() != null) {
                    mPLHelper.loadingSuccess(model.getVideoList(),model.getPageCount());
                } else {
                    mPLHelper.loadingFail("请检查网络");
                }
            }
        });
    }
    @Override
    protected void onFirstUserVisible() {
        // Resets the helper and loads page 1; nothing reloads on later visits because
        // onUserVisible is empty.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    OnRecycleItemListener listener = new OnRecycleItemListener(){

        @Override
        public void onItemClick(View v, Object item) {
           TinyClassModel.VideoListBean bean= (TinyClassModel.VideoListBean) item;
            UserLibManager.getLibListener().OnJump2OtherPager(9004,getActivity(),bean);
        }

    };

    /**
     * Looks up the tapped entry by position in the adapter's list, so the position must be a valid
     * index. The entry's type picks the route: 4 opens HaveAChatDetailActivity with isDuiHuaVideo
     * set to true, 3 opens HaveAChatDetailTwoActivity, and 2 opens MicroClassDetailsActivity. Any
     * other type does nothing. For example, an entry with id 15 and type 3 opens the second chat
     * detail screen with the extra "id" set to "15".
     */
    @Override
    public void onItemClick(int position) {
        TinyClassModel.VideoListBean bean = (TinyClassModel.VideoListBean) mAdapter.getList().get(position);
        // The int id is sent as a string (id + "") in a CharSequence extra, so target screens read
        // it as text.
        int id = bean.getId();
        int type=bean.getType();
        if(type==4){
            ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailActivity").withCharSequence("id", id + "").withBoolean("isDuiHuaVideo", true).navigation();
        }else if(type==3){
            ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailTwoActivity").withCharSequence("id", id + "").navigation();
        }else if(type==2){
            ARouter.getInstance().build("/ClassroomLib/MicroClassDetailsActivity").withCharSequence("id", id + "").navigation();
        }
    }
}
