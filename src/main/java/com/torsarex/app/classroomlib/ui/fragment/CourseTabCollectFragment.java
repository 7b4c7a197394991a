/*
 * Shows a paged list fetched with getClassRoomList under type "3". Opening an item passes through
 * the same permission gate as the buy tab, comparing the item's isactive flag with the stored
 * user's isActive. PullRefreshAndLoadMoreHelper owns paging: it asks loadData for page indexes,
 * and loadData reports back through loadingSuccess or loadingFail. Unlike the other tabs, a null
 * reply is turned into a failure. The first load happens in onFirstUserVisible, and the
 * "wkt_add_collect" and "wkt_add_like" broadcasts reload from page 1. The receiver is registered
 * on the activity and removed in onDetach.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.classroomlib.ClassRoomPreferences;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomActivity;
import com.torsarex.app.classroomlib.ui.adapter.TinyClassRoomRecycleAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

/**
 * 收藏 观看微课堂
 */
public class CourseTabCollectFragment extends BaseLazyFragment {
    /**
     * Page size used as the count argument in loadData.
     */
    int countPerPage = 20;

    MultiStateView multiStateView;
    PtrFrameLayout ptrFrame;
    RecyclerView recyclerView;
    OnRecycleItemListener itemListener;
    TinyClassRoomRecycleAdapter adapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Stored so onDetach can unregister the same object that was registered.
     */
    BroadcastReceiver receiver;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_tab_collect;
    }

    @Override
    protected void initViewsAndEvents() {
        // Assigns the views and mPLHelper first; the retry listener and the receiver both use
        // them.
        initRecyclerView();
        // A retry tap calls loadData(1) without resetting the helper, so its state only changes
        // when the reply arrives.
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(1);
            }
        });

        // Any previously registered receiver is replaced here without being unregistered first.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Resets the helper, then requests page 1, the same order as the first load.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        };

        IntentFilter filter = new IntentFilter();
        // Both actions share one receiver, so a collect or a like event rebuilds the list from the
        // first page.
        filter.addAction("wkt_add_collect");
        filter.addAction("wkt_add_like");
        getActivity().registerReceiver(receiver, filter);
    }

    public void initRecyclerView() {
        multiStateView = (MultiStateView) $(R.id.multiStateViewComm);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrameComm);
        recyclerView = (RecyclerView) $(R.id.recyclerViewComm);

        itemListener = new OnRecycleItemListener() {
            @Override
            public void onItemClick(View view, Object o) {

                // Fetched on each tap, so the current stored value always decides the gate.
                int isActive = ClassRoomPreferences.getUserInfo().getIsActive();

                // The item must be a VideoListBean, otherwise the cast throws ClassCastException.
                VideoListModel.VideoListBean videoBean = (VideoListModel.VideoListBean) o;
                if(videoBean.getIsactive().equals("0")){//0没有权限，进行认证
                    // The dialog shows only for an item flagged "0" when isActive is not 2. With
                    // isActive 2, or with any other item flag, the tap falls through to
                    // TinyClassRoomActivity.
                    if(isActive!=2){//判断是否认证还在审核中或者没有认证
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                        sweetAlertDialog.setContentText("您没有授权啊,此内容仅对认证用户可见.");
                        sweetAlertDialog.setConfirmText("确定");
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlertDialog.show();
                        // Returning here keeps TinyClassRoomActivity from starting after the
                        // dialog.
                        return;
                    }
                }

                // Opens the item by its bean id once the gate is passed.
                TinyClassRoomActivity.actionStart(mContext, videoBean.getId());
            }
        };

        // 创建adapter
        adapter = new TinyClassRoomRecycleAdapter(mContext);
        adapter.addOnRecycleItemListener(itemListener);

        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pager_index) {
                        loadData(pager_index);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Refresh is never vetoed by this fragment.
                        return true;
                    }
                });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int pageIndex) {
        // "3" is this tab's list type; the other tabs send "1" and "2" with the same paging
        // arguments.
        ClassRoomRequestApi.getClassRoomList("3", pageIndex, countPerPage, new BaseRequestApi.ResponseMoldel<VideoListModel>() {
            @Override
            public void onSuccess(VideoListModel response) {
                // A null response or null list is reported through loadingFail.
                if (response == null || response.getVideoList() == null) {
                    mPLHelper.loadingFail("加载失败");
                    return;
                }
                // Passes the rows and the server's page count to the helper.
                mPLHelper.loadingSuccess(response.getVideoList(), response.getPageCount());
            }
            @Override
            public void onFailure(int errorCode, String file) {
                // Hands over only the message; errorCode is not read.
                mPLHelper.loadingFail(file);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onUserVisible() {}
    @Override
    protected void onUserInvisible() {}

    @Override
    protected void onFirstUserVisible() {
        // The automatic first load clears the helper's views and starts at page 1. onUserVisible
        // is empty, so later returns to the tab do not reload.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the receiver most recently stored by initViewsAndEvents.
        getActivity().unregisterReceiver(receiver);
    }
}
