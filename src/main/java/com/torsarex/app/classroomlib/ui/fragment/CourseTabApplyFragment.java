/*
 * Shows a paged list fetched with getClassRoomList under type "1", and opens LiveClassRoomActivity
 * with the video id of a tapped item. A PullRefreshAndLoadMoreHelper holds the list state: its
 * listener forwards each requested page index to loadData, and every reply is handed back through
 * loadingSuccess or loadingFail. The first load runs in onFirstUserVisible. After that, the
 * helper, the retry view and an "action_add_pay" broadcast request pages again. initViewsAndEvents
 * must run before the other callbacks, since it creates the helper and registers the receiver that
 * onDetach removes.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.classroomlib.ui.adapter.LiveRecycleAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

/**
 * 申请 观看直播
 */
public class CourseTabApplyFragment extends BaseLazyFragment {
    /**
     * Page size, passed as the count argument of every getClassRoomList call in loadData.
     */
    int countPerPage = 20;

    MultiStateView multiStateView;
    PtrFrameLayout ptrFrame;
    RecyclerView recyclerView;
    OnRecycleItemListener itemListener;
    LiveRecycleAdapter adapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Kept in a field so that the same instance can be unregistered from the activity, both in
     * onDetach and before a re-registration.
     */
    BroadcastReceiver receiver;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_tab_apply;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must come first: it assigns multiStateView and mPLHelper, which the retry listener and
        // the receiver below dereference.
        initRecyclerView();
        // A retry tap requests page 1 directly, without resetView or loadingStart, so the helper
        // is only touched once the reply arrives.
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(1);
            }
        });

        // If this method runs again while a receiver is still registered, the old one is removed
        // first, so each broadcast triggers one reload.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses the same reset-then-page-1 sequence as the first load, so the list is
                // rebuilt from the top after the broadcast.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_add_pay");
        // Registered on the activity rather than on mContext, which is why onDetach unregisters
        // through getActivity too.
        getActivity().registerReceiver(receiver, filter);
    }

    public void initRecyclerView() {
        multiStateView = (MultiStateView) $(R.id.multiStateViewComm);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrameComm);
        recyclerView = (RecyclerView) $(R.id.recyclerViewComm);

        itemListener = new OnRecycleItemListener() {
            @Override
            public void onItemClick(View view, Object o) {
                // The adapter must hand a String here; any other item type throws
                // ClassCastException.
                final String video_id = (String) o;
                LiveClassRoomActivity.actionStart(mContext, video_id);
            }
        };

        // 创建adapter
        adapter = new LiveRecycleAdapter(mContext);
        adapter.addOnRecycleItemListener(itemListener);

        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pager_index) {
                        loadData(pager_index);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // This fragment never blocks pull-to-refresh.
                        return true;
                    }
                });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int pageIndex) {
        // "1" selects this tab's list; the buy and collect tabs send "2" and "3" with the same
        // paging arguments.
        ClassRoomRequestApi.getClassRoomList("1", pageIndex, countPerPage, new BaseRequestApi.ResponseMoldel<VideoListModel>() {
            @Override
            public void onSuccess(VideoListModel response) {
                // A null response or list returns without calling the helper, so neither success
                // nor failure is recorded for that request.
                if (response == null || response.getVideoList() == null) {
                    return;
                }
                mPLHelper.loadingSuccess(response.getVideoList(), response.getPageCount());
            }
            @Override
            public void onFailure(int errorCode, String file) {
                // Only the message string reaches the helper; errorCode is not looked at.
                mPLHelper.loadingFail(file);
            }
            @Override
            public void onTokenFail() {}
        });
    }

    @Override
    protected void onUserVisible() {}
    @Override
    protected void onUserInvisible() {}

    @Override
    protected void onFirstUserVisible() {
        // The initial load: the helper's views are cleared, then page 1 is requested. Because
        // onUserVisible is empty, coming back to the tab later does not reload it.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with registerReceiver in initViewsAndEvents, the only place receiver is assigned.
        getActivity().unregisterReceiver(receiver);
    }

}
