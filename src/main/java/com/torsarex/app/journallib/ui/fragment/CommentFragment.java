/*
 * Shows a paged, pull-to-refresh list of discussion comments for one item whose id comes from the
 * fragment arguments. initViewsAndEvents connects a CourseDetailDiscussAdapter and a
 * PullRefreshAndLoadMoreHelper to the RecyclerView and starts loading page 1. The helper calls
 * loadData for each page, and loadData passes the reply back to the helper and posts the comment
 * count on the EventBus. Adapter callbacks handle reply, praise, reward and delete for each row,
 * and a delete reloads from page 1. Scroll position is reported to an
 * OnFragmentInteractionListener, which must be set before the list scrolls.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.model.WktDiscussModel;
import com.torsarex.app.journallib.ui.adapter.CourseDetailDiscussAdapter;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends CourseDetailFragment implements View.OnClickListener ,CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz{
    private RecyclerView rv_view;
    private MultiStateView msvView;
    private PtrClassicFrameLayout pcflView;

    private PullRefreshAndLoadMoreHelper mPLHelper;
    private CourseDetailDiscussAdapter courseDetailDiscussAdapter;
    /**
     * Passed to the adapter as its data; row callbacks read rows back by position through
     * courseDetailDiscussAdapter.getList().
     */
    private List<WktDiscussModel.CommentListBean> mList = new ArrayList<>();
    /**
     * Item id read from the "id" argument; it keys the list and delete requests, is parsed as an
     * int for the posted event, and is passed to the reply and reward screens.
     */
    private String id_2;


    OnFreshCommentNumactionListener commentNumListener;
    /**
     * Receives hide(true) while the first row is fully visible and hide(false) otherwise; it is
     * set through setOnFragmentInteractionListener.
     */
    OnFragmentInteractionListener mListener;

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener onFragmentInteractionListener) {
        this.mListener = onFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener {
        void hide(Boolean hide);
    }

    public interface OnFreshCommentNumactionListener {
        void fresh(String currentId);
    }



    /**
     * Stores the id under the "id" key, which initViewsAndEvents reads back, so create the
     * fragment through this method so the argument is present.
     */
    public static CommentFragment newInstance(String id) {
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must run before any load, since loadData and every row callback use id_2.
        id_2 = getArguments().getString("id");
        rv_view = (RecyclerView) $(R.id.rv_view);
        msvView = (MultiStateView) $(R.id.msv_view);
        pcflView = (PtrClassicFrameLayout) $(R.id.pcfl_view);
        //初始化adapter
        courseDetailDiscussAdapter = new CourseDetailDiscussAdapter(getActivity(), mList, this);
        // The helper owns paging: it calls loadListData with the page number to fetch and receives
        // the result through loadingSuccess or loadingFail.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, rv_view,
                courseDetailDiscussAdapter,new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Answers false to the helper's refresh check, unlike ContributionFragment, which
                // answers true.
                return false;
            }
        });
        // 添加下拉刷新
        mPLHelper.addPullToRefrensh(pcflView);
        // 添加加载更多
        mPLHelper.addLoadMoreView();
        // 添加空布局、加载布局、错误布局
        msvView.setViewForState(R.layout.classroom_emptyview, MultiStateView.VIEW_STATE_EMPTY);
        msvView.setViewForState(R.layout.layout_view_loading, MultiStateView.VIEW_STATE_LOADING);
        msvView.setViewForState(R.layout.layout_view_error, MultiStateView.VIEW_STATE_ERROR);
        // Hands msvView to the helper so it can switch between the empty, loading and error
        // layouts set just above during the first load.
        mPLHelper.setFirstLoadingAndFailView(msvView);
        // The first request for page 1 starts as soon as the views exist, not on first visibility.
        mPLHelper.loadingStart(1);

        rv_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes a LinearLayoutManager; any other manager throws
                // ClassCastException here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Position 0 fully visible means the list is at its top; after scrolling one row
                // down, the first fully visible position becomes 1 and hide(false) is sent. This
                // runs on every scroll step.
                if (position == 0) {
                    mListener.hide(true);
                } else {
                    mListener.hide(false);
                }
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
            }
        });
    }

    private void loadData(int pageIndex){
        // Requests one page of comments for id_2; the "22" argument is passed unchanged, as it
        // also is in onOperationReply and onOperationDelete.
        JournalRequestApi.getHaveAChatCommentList(id_2,pageIndex,"22",new BaseRequestApi.ResponseMoldel<WktDiscussModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int i, String s) {
                // Joins code and message into the helper's failure text, so code 500 with message
                // "error" becomes "500error".
                mPLHelper.loadingFail(i + s);
                Log.e("TAG","-----------------------s:"+s+"-----i:"+i);
            }

            @Override
            public void onSuccess(WktDiscussModel model) {
                mPLHelper.loadingSuccess(model.getCommentList(), model.getPageCount());
                // Integer.parseInt throws NumberFormatException if id_2 is not a decimal integer;
                // the event carries code 10011, the numeric id and the comment count.
                EventDatas eventData = new EventDatas<>(10011, Integer.parseInt(id_2),model.getCommentNum());
                EventBus.getDefault().post(eventData);
            }
        });
    }

    @Override
    public View getSlidableView() {
        return rv_view;
    }

    @Override
    public void onOperationReply(int position) {
        // Opens the reply screen with the item id and the tapped row's own comment id.
        CommonDiscuzzActivity.actionStart(getActivity(), id_2, ((WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position)).getId(), "22");
    }

    @Override
    public void onCommentPraiseChangedListener(int position, boolean isChecked, PraiseView view) {
        WktDiscussModel.CommentListBean listBean = (WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position);
        if (listBean != null) {
            //调用点赞或取消点赞接口
            boolean result = GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan(listBean.getId(),
                    34, isChecked ? 0 : 1);
            // On success the row model is made to match the view: isDianzan becomes 1 when
            // checked, and the amount is copied from the view's counter, so rebinding the row
            // shows the same state.
            if (result) {
				listBean.setIsDianzan(isChecked?1:0);
				listBean.setAmount(view.getPraiseNumber());
            } else {
                // On failure, the inverse of the view's current checked state is passed to
                // setCheckedFail.
                view.setCheckedFail(!view.isChecked());
            }
        }
    }



    @Override
    public void onOperationReward(int position) {
        // The position is not used; the reward screen always gets the item id id_2.
        RewardActivity.actionStart(getActivity(), 24, id_2, "ABOOKREWARD");
    }

    @Override
    public void onOperationDelete(int position) {
        WktDiscussModel.CommentListBean listBean = (WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position);
        if (listBean != null) {
            CommonRequestApi.deleteCommentById(listBean.getId(), "22", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int i, String s) {
                    mToast.showMessage(s, 0);
                }

                @Override
                public void onSuccess(BaseModel model) {
                    mToast.showMessage("删除成功", 0);
                    // After a delete the helper is reset and page 1 is fetched again, so paging
                    // restarts from the first page.
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }
            });

        }
    }

    /**
     * Refreshes through the helper and scrolls to the first row 1000 ms later; Handler(Callback)
     * binds to the calling thread's Looper, so call this from a thread that has one, such as the
     * main thread.
     */
    public void refreshDataScrollToTopView(){
        mPLHelper.refreshOnly();
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        rv_view.scrollToPosition(0);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing in the base Handler.
                return false;
            }

        }).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onFirstUserVisible() {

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

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Any of the three event codes reloads from page 1; the superclass handler runs after the
        // switch for every code.
        switch (eventCenter.getEventCode()) {
            //收到这些事件时重新加载列表
            case 85000002:
            case 85000003:
            case 85000004:
                mPLHelper.loadingStart(1);
                break;
        }
        super.onEventComming(eventCenter);
    }
}
