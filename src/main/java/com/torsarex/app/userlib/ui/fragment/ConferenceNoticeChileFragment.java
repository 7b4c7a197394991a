/*
 * Shows one tab's paged list of conference notices, chosen by a numeric type string passed in
 * through newInstance. Loading starts as soon as the views are built. The helper asks loadData for
 * pages, and each success stores the server's total in num and passes it to
 * ConferenceNoticeFragment.changTextVelue for this type. The adapter's delete callback removes an
 * item locally, lowers num, passes on the new count and reloads page 1 once the list is empty. A
 * tap on an item goes to the library listener with code 9011.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ConfrenceNoticeModel;
import com.torsarex.app.userlib.ui.adapter.ConfreenceNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConferenceNoticeChileFragment extends BaseLazyFragment implements View.OnClickListener {

    public static final int REQUESTCODE = 1;

    private static final String TAG = ConferenceNoticeChileFragment.class.getSimpleName();
    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private String type;
    /**
     * Total for this type as last reported by the server, lowered by one for each local removal
     * and pushed to the parent through changTextVelue.
     */
    private int num = 0;

    private ConfreenceNoticeAdapter adapter;

    private PullRefreshAndLoadMoreHelper mHelper;

    List<ConfrenceNoticeModel.LearnBranchListBean> dataList = new ArrayList<>();


    /**
     * The type argument is read in initViewsAndEvents and later parsed with Integer.parseInt, so
     * it must be a decimal integer string.
     */
    public static ConferenceNoticeChileFragment newInstance(String type) {
        ConferenceNoticeChileFragment fragment = new ConferenceNoticeChileFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_conference_notice_chile;
    }

    @Override
    protected void initViewsAndEvents() {
        type = getArguments().getString("type");
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = $(R.id.multiStateView);
        initRecycleView();

    }


    /**
     * Left empty because page 1 is already requested in initRecycleView.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    OnRecycleItemListener listener = new OnRecycleItemListener() {
        @Override
        public void onItemClick(View view, Object t) {
            ConfrenceNoticeModel.LearnBranchListBean bean = (ConfrenceNoticeModel.LearnBranchListBean) t;
            // The tapped bean is passed on unchanged, with code 9011 and the current activity, to
            // the listener registered in UserLibManager.
            UserLibManager.getLibListener().OnJump2OtherPager(9011, getActivity(), bean);

        }
    };

    //UI 与数据绑定
    private void initRecycleView() {
        adapter = new ConfreenceNoticeAdapter(getActivity(), dataList);
        adapter.addRecycleItemListener(listener);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Requests page 1 during view setup, before the fragment is shown, rather than waiting for
        // onFirstUserVisible.
        mHelper.loadingStart(1);
        adapter.setOnDiscussListListener(new ConfreenceNoticeAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position, String id, int isDel) {
                // Scans for the row with the reported id. On a match, a copy of the list loses the
                // item at position, num drops by one, the parent's count for this type is updated
                // and the adapter takes the copy.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (adapter.getList().get(i).getId().equals(id)) {
                        dataList = new ArrayList<>(adapter.getList());
                        dataList.remove(adapter.getList().get(position));
                        num--;
                        ConferenceNoticeFragment.changTextVelue(Integer.parseInt(type), num);
                        adapter.setList(dataList);
                    }
                }
                // Once the last shown item is removed, the helper is reset and page 1 is fetched
                // again, so remaining server items can reappear.
                if (adapter.getList().size() == 0) {
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            }
        });

    }

    //调用接口加载数据
    private void loadData(int page) {
        // The page number is sent as a decimal string together with type; onTokenFail is left
        // empty.
        UserRequestApi.getConferenceNotice("" + page, type, new BaseRequestApi.ResponseMoldel<ConfrenceNoticeModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(ConfrenceNoticeModel bean) {
                // num takes the server's total amount, not this page's size, so the parent's count
                // reflects all notices of this type.
                num = bean.getAmount();
                dataList = bean.getLearnBranchList();
                mHelper.loadingSuccess(dataList, bean.getPageCount());
                ConferenceNoticeFragment.changTextVelue(Integer.parseInt(type), num);
                // An empty result resets the helper's views after loadingSuccess has received the
                // empty list.
                if (dataList.size() == 0) {
                    mHelper.resetView();
                }
            }
        });
    }

    /**
     * Reloads from page 1; public so it can be triggered from outside this fragment.
     */
    public void setData() {
        mHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View view) {

    }

}
