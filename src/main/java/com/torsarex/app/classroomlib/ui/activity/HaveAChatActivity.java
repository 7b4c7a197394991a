/*
 * Shows a paged, pull-to-refresh list of chat videos for one class and keeps it in step with the
 * rest of the app. Pages are fetched by loadData and handed to PullRefreshAndLoadMoreHelper, which
 * drives the adapter, the loading and failure views and paging. Main-thread EventBus handlers
 * patch praise and comment counts into the adapter's list in place. Video playback is tied to
 * scrolling: a tapped item is scrolled near the middle and played after a delay, and detaching or
 * pausing releases playback. Pinning an item calls the server, then either reloads or moves the
 * item to the head.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.model.StatusModel;
import com.torsarex.app.classroomlib.ui.adapter.HaveAChatListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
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
 * 聊一聊的列表
 */

public class HaveAChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used by the helper as the first-load and failure view.
     */
    private MultiStateView outsidemultiStateView;

    /**
     * Sent with classid to every page request.
     */
    private String id_2;

    private String classid;

   private String title;
    /**
     * Key for an int read from the intent's top-level extras, not the nested "bundle"; getInt
     * yields 0 when it is absent.
     */
    public static String TYPE = "journaltype";

    private List<HaveAChatModel.LiaoVideoList> dataList;
    private RecyclerView rlv_square_message;
    PullRefreshAndLoadMoreHelper mHelper;

    private HaveAChatListAdapter adapter;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private ImageView journal_search;
    /**
     * One shared handler so onDestroy can cancel a pending auto-play runnable.
     */
    private final Handler autoPlayHandler = new Handler();
    /**
     * Praise update matched to a list item by id; praisedno is stored as a string amount and
     * ispraised as the flag 1 or 0.
     */
    public static class ZanEvent {
        public String id;
        public boolean ispraised;
        public int praisedno;
    }

    public static class CommentEventShare {
        public String id;
        public String CommentNum;
    }

    public static class CommentEvents {
        public String id;
        public String CommentNum;
    }

    /**
     * Comment count update; the int is converted to a string before it is stored on the matching
     * item.
     */
    public static class CommentEvent {
        public String id;
        public int CommentNum;
    }

    /**
     * Scans the adapter's list for the first item whose id matches, mutates it, and passes the
     * same list back through setList so the adapter refreshes. It stops at the first match and
     * does nothing when the list is null or no id matches.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.ZanEvent event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList videoList : list) {
                if (videoList.getId().equals(event.id)) {
                    videoList.setAmount("" + event.praisedno);
                    videoList.setIsDianzan(event.ispraised ? 1 : 0);
                    adapter.setList(list);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvent event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList videoList : list) {
                if (videoList.getId().equals(event.id)) {
                    videoList.setCommentAmount("" + event.CommentNum);
                    adapter.setList(list);
                    break;
                }
            }
        }
    }

    /**
     * Static, so the value outlives any one instance; a null or empty value suppresses the share
     * report.
     */
    public static String sharevideoId="";
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {
        // 9003: share succeeded
        if (eventCenter.getEventCode() == 9003) {
            //通知后台分享成功
            if (sharevideoId!=null&&sharevideoId.length()>0){
                AnalysisAgent.onShare("9",sharevideoId,"6");
            }
        }
    }



    /**
     * Wraps the extras under "bundle", the key getBundleExtras reads back.
     */
    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, HaveAChatActivity.class);
        if (extras != null) {
            intent.putExtra("bundle", extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Requires the nested bundle; an intent without it fails here with a NullPointerException.
        Bundle b = extras.getBundle("bundle");
        classid=b.getString("classId");
        id_2 = b.getString("id");
        title=b.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haveachatlist;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,title,true);
        dataList = new ArrayList<>();
        rlv_square_message = $(R.id.rlv_square_message);
        mPtrFrame = $(R.id.ptrFrame);
        outsidemultiStateView = $(R.id.multiStateView);
        journal_search = $(R.id.journal_search,this);
        // The search view still gets this activity as its click listener, but it is hidden.
        journal_search.setVisibility(View.GONE);
        initRecycleView();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued auto-play so the runnable cannot touch views after the activity is
        // destroyed.
        autoPlayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initRecycleView() {
        adapter = new HaveAChatListAdapter(this, dataList);
        adapter.typejournal = getIntent().getExtras().getInt(TYPE);
        // The helper calls loadListData with the page number it wants; refresh is always allowed.
        mHelper = new PullRefreshAndLoadMoreHelper<HaveAChatModel.LiaoVideoList>(mContext,
                rlv_square_message, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pager) {
                        loadData(pager);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }

                });
        adapter.setOnDiscussListListener(new HaveAChatListAdapter.OnDiscussListListener() {

            @Override
            public void onItemClick(int mPosition, String itemId, int item_TOP) {
                // The item's current top flag is sent as params, and isTopData uses it to choose
                // between a full reload and a local move.
                isTopData(itemId + "", "91101", item_TOP + "", mPosition);
            }

        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        adapter.setOnScroPlayerListListener(new HaveAChatListAdapter.OnScroPlayerListListener() {
            @Override
            public void onItemClick(int position) {
                // A position equal to the data size is not a data item, so nothing is played.
                if (position == adapter.getList().size()) {
                    return;
                }
                final int mPostion = position;
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                // Height of a 16:9 item as wide as the screen; the division happens first, so 1080
                // px wide gives 67 * 9 = 603.
                int itemheight = metrics.widthPixels / 16 * 9;
                int moveposition = (metrics.heightPixels - itemheight) / 2;

                LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_square_message.getLayoutManager();

                // With a 1920 px screen, (1920 - 603) / 2 = 658, so the item's top lands 628 px
                // below the list top, about centred.
                layoutManager.scrollToPositionWithOffset(position, moveposition - 30);
                Handler handler = autoPlayHandler;
                // The one-second delay lets the scroll lay out the target row. If the row is still
                // not on screen, findViewByPosition returns null, and the caught
                // NullPointerException means nothing plays.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JZVideoPlayer playe = (JZVideoPlayer) rlv_square_message.getLayoutManager().findViewByPosition(mPostion).findViewById(R.id.videoplayer);
                            playe.startVideo();
                        } catch (NullPointerException mE) {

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
                JZVideoPlayer player = view.findViewById(R.id.videoplayer);
                // Acts only when the detached row's player holds the source that is playing now.
                if (player != null && JZUtils.dataSourceObjectsContainsUri(player.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // Fullscreen playback is left running; any other playback stops once its row
                    // scrolls off.
                    if (jzvd != null && jzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        // Starts the first load at page 1.
        mHelper.loadingStart(1);
    }

    //加载该列表
    private void loadData(int page) {
        // The page number goes as a string, along with the class id, id_2 and a fixed "1".
        ClassRoomRequestApi.getHaveAChat_Videolist(page+"",classid,id_2,"1", new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onFailure(int code, String o) {
                // Shows the server message and lets the helper switch to its failure state.
                mToast.showMessage(o, 200);
                mHelper.loadingFail(o);
            }

            @Override
            public void onSuccess(HaveAChatModel haveAChatModel) {
                dataList = haveAChatModel.getLiaoVideoList();
                // The helper gets the page's items and the total page count, which it uses to
                // decide if more can be loaded.
                mHelper.loadingSuccess(haveAChatModel.getLiaoVideoList(), haveAChatModel.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotation and other configuration changes to the adapter's current player, if
        // there is one.
        if (adapter.getplayer()!= null) {
            adapter.getplayer().onConfigurationChanged(newConfig);
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        {
            // Stops all playback when the activity leaves the foreground.
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.journal_search) {
            // Opens search through the library listener with an empty keyword and type 9.
            ClassRoomLibManager.getLibListener().jumpSearch(getContext(),"", 9);
        }
    }

    private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets the list views through the helper when the broadcast arrives.
            mHelper.resetView();
        }
    };

    /**
     * After the server accepts the change, params "1" reloads from page 1 and "0" pins the item
     * locally. Any other value changes nothing, and a failure is only logged. position must still
     * index the same item when the response arrives.
     */
    private void isTopData(final String journalid, final String bussitpe, final String params, final int position) {
        ClassRoomRequestApi.getTop(journalid, bussitpe, params, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                Log.e("TAG", "o:" + o + "1212:" + o.getStatus());
                switch (params) {
                    case "1":
                        mHelper.loadingStart(1);
                        break;
                    case "0":
                        // Pinning locally marks the item as top, removes it and reinserts it at
                        // index 0. For example, the item at 5 moves to 0 and the items at 0 to 4
                        // shift to 1 to 5, then the whole list redraws.
                        HaveAChatModel.LiaoVideoList data = adapter.getList().get(position);
                        data.setIsTop(1);
                        adapter.dataSetChangeItemRemoved(position);
                        adapter.dataSetChangeItemInserted(0, data);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(int i, String o) {
                Log.e("TAG", "os:" + o);
            }

            @Override
            public void onTokenFail() {

            }

        });
    }


}
