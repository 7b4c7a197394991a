/*
 * Shows the user's favourited videos as a paged, pull-to-refresh list with inline video playback.
 * initViewsAndEvents binds the views and calls initRecycleView, which builds the adapter, wires a
 * PullRefreshAndLoadMoreHelper whose page requests go to loadData, and starts the first load.
 * Event-bus handlers patch counters on the matching list item in place when other screens report
 * comments, likes or shares. Playback is released through the shared JZVideoPlayer state when the
 * fragment pauses, becomes invisible or the playing row scrolls away. The adapter's discuss
 * callback sends an item's isTop flag to the server, then either reloads or moves the item to the
 * top.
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
import android.widget.LinearLayout;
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

/**
 * 我的收藏里面视频部分
 */
public class MyFavoriteVideoFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * State view that the helper uses for the first-load progress and failure screens.
     */
    private MultiStateView outsidemultiStateView;

    /**
     * Paging helper created in initRecycleView; its listener forwards every page request to
     * loadData, and loadData reports back through loadingSuccess or loadingFail.
     */
    PullRefreshAndLoadMoreHelper mHelper;

    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private HaveAChatListTwoAdapter adapter;
    /**
     * The adapter is built with this list; loadData later reassigns the field to each response's
     * list.
     */
    private List<HaveAChatModel.LiaoVideoList> dataList;
    /**
     * Sort key set by onClick to "1", "2" or "3" for the three tabs, starting at "1".
     */
    private String sotr = "1";
    /**
     * Filled from the "lableID" argument in initViewsAndEvents; empty until then.
     */
    private String classid = "";
    private String subjectid = "0";
    private TextView tv_newest;
    private TextView tv_hottest;
    private TextView tv_like;
    private LinearLayout ll_header_three;



    /**
     * 获取fragment实例
     */
    public static MyFavoriteVideoFragment newInstance(String param1) {
        // The value goes into the arguments Bundle under "lableID", so it is still there when the
        // fragment is recreated, and initViewsAndEvents reads it back into classid.
        MyFavoriteVideoFragment fragment = new MyFavoriteVideoFragment();
        Bundle b = new Bundle();
        b.putString("lableID", param1);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_have_chat_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // This assumes the fragment was built by newInstance, because getArguments() returns null
        // when no arguments were set.
        classid = getArguments().getString("lableID");
        dataList = new ArrayList<>();
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        ll_header_three = (LinearLayout) $(R.id.ll_header_three);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        tv_newest = (TextView) $(R.id.tv_newest, this);
        tv_hottest = (TextView) $(R.id.tv_hottest, this);
        tv_like = (TextView) $(R.id.tv_like, this);
        // initRecycleView needs the views looked up above, and it requests page 1 straight away.
        initRecycleView();

        ll_header_three.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvents events) {
        // Finds the first item whose id equals the event id, sets its watch amount to the event's
        // CommentNum as a string, and passes the same list back to the adapter to refresh the
        // rows. The break stops at the first match, so any later item with the same id stays
        // unchanged.
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datalist = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list : datalist
                    ) {
                if (list.getId().equals(events.id)) {
                    list.setWatchAmount(events.CommentNum + "");
                    adapter.setList(datalist);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.ZanEvent events) {
        // Same lookup as above, but it updates the like count from praisedno and stores isDianzan
        // as 1 when ispraised is true, else 0.
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datalist = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list : datalist
                    ) {
                if (list.getId().equals(events.id)) {
                    list.setAmount(events.praisedno + "");
                    list.setIsDianzan(events.ispraised ? 1 : 0);
                    adapter.setList(datalist);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvent events) {
        // Same lookup; the event's CommentNum becomes the item's comment amount.
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datalist = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list : datalist
                    ) {
                if (list.getId().equals(events.id)) {
                    list.setCommentAmount(events.CommentNum + "");
                    adapter.setList(datalist);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEventShare events) {
        // Same lookup; the share count goes up by one instead of being read from the event, so
        // each event adds exactly one share.
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> datalist = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list : datalist
                    ) {
                if (list.getId().equals(events.id)) {
                    list.setShareNum(list.getShareNum() + 1);
                    adapter.setList(datalist);
                    break;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter events) {
        // 9003: 视频分享成功
        if (events.getEventCode() == 9003) {
            // The shared video's id comes from a static field on HaveAChatActivity, not from the
            // event. A null or empty id means there is nothing to apply, and an id not in this
            // list changes nothing.
            if (HaveAChatActivity.sharevideoId != null && HaveAChatActivity.sharevideoId.length() > 0) {
                if (adapter.getList() != null) {
                    List<HaveAChatModel.LiaoVideoList> datalist = adapter.getList();
                    for (HaveAChatModel.LiaoVideoList list : datalist
                            ) {
                        if (list.getId().equals(HaveAChatActivity.sharevideoId)) {
                            list.setShareNum(list.getShareNum() + 1);
                            adapter.setList(datalist);
                            Log.e("TAG","9003");
                            // The share is recorded for analytics only after a matching item is
                            // found in this list.
                            AnalysisAgent.onShare("9", HaveAChatActivity.sharevideoId, "6");
                            break;
                        }
                    }
                }
            }
        }
    }

    private void initRecycleView() {
        adapter = new HaveAChatListTwoAdapter(mContext, dataList);
        // loadListData is the helper's only route to the network and forwards the requested page
        // to loadData. checkCanDoRefresh returns true, so the helper is never told to block a
        // refresh.
        mHelper = new PullRefreshAndLoadMoreHelper<HaveAChatListTwoAdapter>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int startPage) {
                loadData(startPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Pull-to-refresh, the load-more footer and the first-load state view are attached before
        // the first request at the end of this method.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        adapter.setOnDiscussListListener(new HaveAChatListTwoAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position, String discussId, int isTop) {
                // The isTop value passed here decides what isTopData does on success: "1" reloads
                // the list and "0" moves the row to the top.
                isTopData(discussId + "", "91101", isTop + "", position);
            }
        });

        adapter.setOnScroPlayerListListener(new HaveAChatListTwoAdapter.OnScroPlayerListListener() {
            @Override
            public void onItemClick(final int position) {
                // A position equal to the list size is one past the last data item and is ignored.
                if (position != adapter.getList().size()) {
                    DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                    int mScreenWidth = dm.widthPixels;
                    int mScreenHeight = dm.heightPixels;
                    // Height of a 16:9 player that fills the screen width. Integer division floors
                    // first, so a width of 1080 gives 1080/16 = 67, and 67 times 9 = 603.
                    int mVideoHeight = (mScreenWidth / 16) * 9;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rlv_square_message.getLayoutManager();
                    // Offset that puts the player near the middle of the screen, less 30 pixels.
                    // With a height of 1920, (1920 - 603) / 2 = 658, so the row is scrolled to 628
                    // pixels below the list's top.
                    int a = (mScreenHeight - mVideoHeight) / 2;
                    linearLayoutManager.scrollToPositionWithOffset(position, a - 30);
                    // Waits one second so the scroll and layout can finish before the row's view
                    // is looked up. If the row still is not laid out, findViewByPosition returns
                    // null, the NullPointerException is caught and nothing starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                RecyclerView.LayoutManager layoutManager = rlv_square_message.getLayoutManager();
                                View oneView = layoutManager.findViewByPosition(position);
                                JZVideoPlayer player = (JZVideoPlayer) oneView.findViewById(R.id.videoplayer);
                                player.startVideo();
                            } catch (NullPointerException ex) {
                            }

                        }
                    }, 1000);
                }
            }
        });

        rlv_square_message.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                // Only a row whose player holds the URI currently loaded in the shared media
                // manager matters; when other rows detach, playback is left alone.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 2: 全屏
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }

            }
        });

        // Starts the first load at page 1, once everything above is wired.
        mHelper.loadingStart(1);


    }

    /**
     * 加载数据
     */
    private void loadData(int startPage) {
        // The second argument is the fixed string "1"; the page number is sent as a string.
        ClassRoomRequestApi.getLiaoVideoShouCangList(startPage + "", 1 + "", new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel o) {
                // dataList now points only at the latest page's list; the helper receives that
                // list along with the total page count.
                dataList = o.getLiaoVideoList();
                mHelper.loadingSuccess(o.getLiaoVideoList(), o.getPageCount());
            }

            @Override
            public void onFailure(int error, String msg) {
                // Passes the server's message to the helper as the failure result for this page.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
            }


        });


    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * 不可见时释放所有视频
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "========is:" + isVisibleToUser);
        if (!isVisibleToUser) {
            releaseAllVideos();
        }
    }

    /**
     * Static because the playback state it clears belongs to JZVideoPlayer itself, not to this
     * fragment, so callers need no instance.
     */
    public static void releaseAllVideos() {
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 暂停时释放所有视频
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter may have no current player; only an existing one is told about the new
        // configuration.
        if (adapter.getplayer() != null) {
            adapter.getplayer().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_newest) {
            // setTextView first resets all three tabs to the grey unselected look, so only the
            // clicked tab ends up highlighted.
            setTextView();
            sotr = "1";
            tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_newest.setTextColor(Color.parseColor("#019DDD"));
            // Each tab change reloads the list from page 1.
            mHelper.loadingStart(1);
        } else if (v.getId() == R.id.tv_hottest) {
            setTextView();
            sotr = "2";
            tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_hottest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
        } else if (v.getId() == R.id.tv_like) {
            setTextView();
            sotr = "3";
            tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_like.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
        }
    }

    /**
     * Restores the unselected background and grey text on all three tabs; onClick calls it before
     * highlighting the chosen one.
     */
    private void setTextView() {
        tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_newest.setTextColor(Color.parseColor("#999999"));
        tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_hottest.setTextColor(Color.parseColor("#999999"));
        tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_like.setTextColor(Color.parseColor("#999999"));
    }


    private void initCourseDetailData(String paperId) {
        ClassRoomRequestApi.getHaveAchatDetailById(paperId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
            @Override
            public void onSuccess(final HaveAChatDeatilModel o) {

            }

            @Override
            public void onFailure(int error, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * On success, s decides the outcome. "1" reloads page 1. "0" takes the row at position, marks
     * it isTop 1, removes it and reinserts it at index 0, so for example the item at position 3
     * becomes the first row. Any other value changes nothing. On failure it logs and shows a
     * one-second network-error toast.
     */
    private void isTopData(String id, String type, final String s, final int position) {
        ClassRoomRequestApi.getTop(id, type, s, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                Log.e("TAG", "o:" + o + "1212:" + o.getStatus());
                switch (s) {
                    case "1":
                        mHelper.loadingStart(1);
                        break;
                    case "0":
                        // position was captured when the tap happened, so it must still index the
                        // same item in the adapter's list when the response arrives.
                        HaveAChatModel.LiaoVideoList deleMode = adapter.getList().get(position);
                        deleMode.setIsTop(1);
                        adapter.dataSetChangeItemRemoved(position);
                        adapter.dataSetChangeItemInserted(0, deleMode);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                Log.e("TAG", "os:" + msg);
                mToast.showMessage("网络异常", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
