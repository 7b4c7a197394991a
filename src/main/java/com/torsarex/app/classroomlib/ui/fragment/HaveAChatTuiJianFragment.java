/*
 * Shows a paged, pull-to-refresh list of chat videos for one label id, in one of three sort orders
 * picked with three tab views. PullRefreshAndLoadMoreHelper drives paging: it calls loadData with
 * a page number, and loadData hands the fetched list and page count back to the helper. Event-bus
 * subscribers find the item whose id matches the event and update its like, comment, watch or
 * share count in place. JZVideoPlayer playback is released when the fragment pauses, is hidden, or
 * the playing item's view detaches. initViewsAndEvents must have run before any subscriber, click
 * or configuration change, since they all use adapter and mHelper.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.model.StatusModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.adapter.HaveAChatListTwoAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZMediaManager;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUtils;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class HaveAChatTuiJianFragment extends BaseLazyFragment implements View.OnClickListener {

    PullRefreshAndLoadMoreHelper mHelper;
    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    /**
     * Created empty in initViewsAndEvents and given to the adapter; assigning a new list to this
     * field later does not change which list object the adapter was constructed with.
     */
    private List<HaveAChatModel.LiaoVideoList> dataList;
    private HaveAChatListTwoAdapter adapter;
    /**
     * Sort order sent with each list request: "1" at start, then set by onClick to "1" for
     * tv_newest, "2" for tv_hottest and "3" for tv_like.
     */
    private String sotr = "1";
    private TextView tv_newest;
    /**
     * Filled from the "lableID" argument in initViewsAndEvents and sent with every list request.
     */
    private String classid = "";
    private TextView tv_hottest;
    private TextView tv_like;
    /**
     * Never changed in this class, so every list request sends "0".
     */
    private String subjectid="0";

    //点赞
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(final HaveAChatActivity.ZanEvent event) {
        // Scans the adapter's list by id and stops at the first match, so only one item changes;
        // setList with the same list refreshes the view, and nothing happens if the list is null
        // or no id matches.
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datas = adapter.getList();
            for (HaveAChatModel.LiaoVideoList data : datas) {
                if (data.getId().equals(event.id)) {
                    // The model keeps the count as a string, so the event's number is turned into
                    // text by concatenation.
                    data.setAmount(event.praisedno + "");
                    data.setIsDianzan(event.ispraised ? 1 : 0);
                    adapter.setList(datas);
                    break;
                }
            }
        }
    }

    //评论
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(final HaveAChatActivity.CommentEvent event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datas = adapter.getList();
            for (HaveAChatModel.LiaoVideoList data : datas) {
                if (data.getId().equals(event.id)) {
                    // Same scan as the like handler; the new comment count replaces the old one
                    // rather than adding to it.
                    data.setCommentAmount(event.CommentNum + "");
                    adapter.setList(datas);
                    break;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the user's view stops playback so no video keeps playing off screen.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    //观看
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(final HaveAChatActivity.CommentEvents event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datas = adapter.getList();
            for (HaveAChatModel.LiaoVideoList data : datas) {
                if (data.getId().equals(event.id)) {
                    // The watch count comes from the event's CommentNum field.
                    data.setWatchAmount(event.CommentNum + "");
                    adapter.setList(datas);
                    break;
                }
            }
        }
    }

    //分享
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(final HaveAChatActivity.CommentEventShare event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datas = adapter.getList();
            for (HaveAChatModel.LiaoVideoList data : datas) {
                if (data.getId().equals(event.id)) {
                    // The share count is raised by one locally instead of being read from an event
                    // value.
                    data.setShareNum(data.getShareNum() + 1);
                    adapter.setList(datas);
                    break;
                }
            }
        }
    }
    //分享推荐
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(final EventCenter event) {
        switch (event.getEventCode()) {
            // Only code 9003 is handled; the video id comes from the static
            // HaveAChatActivity.sharevideoId, so the event is ignored when that field is null or
            // empty.
            case 9003:
                if (HaveAChatActivity.sharevideoId!=null){
                    if (HaveAChatActivity.sharevideoId.length()>0 ){
                        if (adapter.getList() != null) {
                            List<HaveAChatModel.LiaoVideoList> datas = adapter.getList();
                            for (HaveAChatModel.LiaoVideoList data : datas) {
                                if (data.getId().equals(HaveAChatActivity.sharevideoId)) {
                                    data.setShareNum(data.getShareNum() + 1);
                                    adapter.setList(datas);
                                    // Analytics are reported only when the shared id matches an
                                    // item in this fragment's list.
                                    AnalysisAgent.onShare("9", HaveAChatActivity.sharevideoId, "6");
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    public HaveAChatTuiJianFragment() {
    }

    /**
     * Stores the label id under the "lableID" key that initViewsAndEvents reads; building the
     * fragment another way leaves getArguments() null and that read throws.
     */
    public static HaveAChatTuiJianFragment newInstance(String lableID) {
        HaveAChatTuiJianFragment fragment = new HaveAChatTuiJianFragment();
        Bundle args = new Bundle();
        args.putString("lableID", lableID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_have_chat_list;
    }

    @Override
    protected void initViewsAndEvents() {
        classid = getArguments().getString("lableID");
        dataList = new ArrayList<>();
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        tv_newest = (TextView) $(R.id.tv_newest, this);
        tv_hottest = (TextView) $(R.id.tv_hottest, this);
        tv_like = (TextView) $(R.id.tv_like, this);
        //recycleview
        initRecycleView();
    }

    private void initRecycleView() {

        adapter = new HaveAChatListTwoAdapter(mContext, dataList);
        // The helper calls loadListData with the page it wants and asks checkCanDoRefresh before a
        // pull, which here always allows it.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNo) {
                loadData(pageNo);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        adapter.setOnDiscussListListener(new HaveAChatListTwoAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position, String id, int isTop) {
                // isTop is passed as the top type: per the comment in isTopData, "0" pins the item
                // and "1" unpins it.
                isTopData(id + "", "91101", isTop + "", position);
            }
        });
        adapter.setOnScroPlayerListListener(new HaveAChatListTwoAdapter.OnScroPlayerListListener() {
            @Override
            public void onItemClick(final int position) {
                // A position equal to the list size is past the last data item, so there is
                // nothing to play.
                if (position == adapter.getList().size()) {
                    return;
                }
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                // Height of a 16:9 player at full screen width, with integer division: width 1080
                // gives 1080/16 = 67, then 67*9 = 603.
                int height = metrics.widthPixels / 16 * 9;
                LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_square_message.getLayoutManager();
                // Puts the player near the vertical middle, 30 px higher: with screen height 1920
                // and player height 603, the offset is (1920-603)/2 - 30 = 658 - 30 = 628.
                layoutManager.scrollToPositionWithOffset(position, (metrics.heightPixels - height) / 2 -30);
                // Waits 1000 ms so the scroll and layout finish before the item view is looked up;
                // if the view is still not laid out, findViewByPosition returns null, the
                // NullPointerException is caught and no video starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_square_message.getLayoutManager();
                            JZVideoPlayer videoPlayer = (JZVideoPlayer) layoutManager.findViewByPosition(position).findViewById(R.id.videoplayer);
                            videoPlayer.startVideo();
                        } catch (NullPointerException e) {

                        }
                    }
                }, 1000);
            }
        });
        rlv_square_message.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Acts only when the detached row holds the player whose data source is the one
                // now playing; playback is then released unless the current player's currentScreen
                // is 2.
                JZVideoPlayer jzvd = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (jzvd != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        // Starts the first load at page 1, which goes through loadListData to loadData.
        mHelper.loadingStart(1);
    }

    private void loadData(final int pageNo) {
        ClassRoomRequestApi.getHaveAChat_Video_Tuilist(pageNo + "", classid, subjectid, sotr, new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel o) {
                // Keeps the latest page in dataList, while the helper gets the same list and the
                // page count to decide whether more pages remain.
                dataList = o.getLiaoVideoList();
                mHelper.loadingSuccess(o.getLiaoVideoList(), o.getPageCount());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // The helper gets the error text, and outsidemultiStateView shows the failure view
                // set up in initRecycleView.
                mHelper.loadingFail(errorMsg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always stops every video, whatever state the list is in.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation and similar changes are passed on only when the adapter holds a player.
        if (adapter.getplayer() != null) {
            adapter.getplayer().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onClick(View v) {

        // Each tab runs the same steps: reset all tab styles, reset the helper, set the sort
        // value, highlight the tapped tab, reload page 1 with the new order and scroll to the top.
        // The sort value is set before loadingStart, so the new request uses it.
        if (v.getId() == R.id.tv_newest) {
            setTextView();
            mHelper.resetView();
            sotr = "1";
            tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_newest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);

        } else if (v.getId() == R.id.tv_hottest) {
            setTextView();
            mHelper.resetView();
            sotr = "2";
            tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_hottest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);

        } else if (v.getId() == R.id.tv_like) {
            setTextView();
            sotr = "3";
            mHelper.resetView();
            tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_like.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);
        }

    }

    /**
     * Returns all three tabs to the unselected background and grey text before onClick highlights
     * one.
     */
    private void setTextView() {
        tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_newest.setTextColor(Color.parseColor("#999999"));
        tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_hottest.setTextColor(Color.parseColor("#999999"));
        tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_like.setTextColor(Color.parseColor("#999999"));

    }

    private void initCourseDetailData(final String videoId) {
        ClassRoomRequestApi.getHaveAchatDetailById(videoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {

            @Override
            public void onSuccess(HaveAChatDeatilModel o) {
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * topType must be "0" or "1" for the list to change; any other value does nothing on success.
     */
    private void isTopData(String refid, String module, final String topType, final int position) {
        //置顶0，取消置顶1
        ClassRoomRequestApi.getTop(refid, module, topType + "", new BaseRequestApi.ResponseMoldel<StatusModel>() {

            @Override
            public void onSuccess(StatusModel o) {
                // Logs the whole response and its status, then acts on topType, not on the
                // returned status.
                Log.e("TAG", "o:" + o + "1212:" + o.getStatus());
                switch (topType) {
                    case "0":
                        // position is the index captured when the item was clicked, read again
                        // once the request has succeeded.
                        HaveAChatModel.LiaoVideoList msg = (HaveAChatModel.LiaoVideoList) adapter.getList().get(position);
                        msg.setIsTop(1);
                        // Pinning moves the item from its position to index 0 without a new
                        // request, then redraws the whole list.
                        adapter.dataSetChangeItemRemoved(position);
                        adapter.dataSetChangeItemInserted(0, msg);
                        adapter.notifyDataSetChanged();
                        break;
                    case "1":
                        //刷新

                        mHelper.loadingStart(1);
                        // Unpinning reloads from page 1, so the server's order decides where the
                        // item goes.
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                Log.e("TAG", "os:" + errorMsg);
                // On failure the list is left as it was and a network error toast shows for 1000
                // ms.
                mToast.showMessage("网络异常", 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
