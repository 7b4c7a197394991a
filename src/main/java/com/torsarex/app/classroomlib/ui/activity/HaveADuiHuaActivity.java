/*
 * Shows a paged, pull-to-refresh list of videos fetched through
 * ClassRoomRequestApi.getGaoVideolist, and keeps the rows in step with praise, comment and share
 * events posted under HaveAChatActivity's event types. initViewsAndEvents registers a like
 * broadcast receiver, binds the views and calls initRecycleView, which builds the adapter and
 * PullRefreshAndLoadMoreHelper and starts loading page 1. The helper requests each page through
 * loadData, and loadData's callbacks hand the rows or the error message back to the helper. Inline
 * players are started after the adapter reports a row, and are released when that row detaches
 * (unless fullscreen) or when the activity pauses. The EventBus subscription and the receiver are
 * both dropped in onDestroy.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.ui.adapter.HaveAChatListAdapter;
import com.torsarex.app.classroomlib.ui.adapter.HaveADuiHuaListAdapter;
import com.torsarex.app.classroomlib.utils.DensityUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZMediaManager;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUtils;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class HaveADuiHuaActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    /**
     * Used by the receiver, the reload event and loadData's callbacks, so it must be assigned in
     * initRecycleView before any of them fire.
     */
    PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView outsidemultiStateView;
    private HaveADuiHuaListAdapter adapter;
    /**
     * Handed to the adapter's constructor; when loadData later reassigns this field, the list
     * object the adapter was built with is not replaced.
     */
    private List<HaveAChatModel.LiaoVideoList> dataList;


    private ImageView journal_search;

    public static String TYPE = "journaltype";

    public static class ZanEvent {
        public boolean ispraised;
        public int praisedno;
        public String id;
    }

    public static class CommentEvent {
        public int CommentNum;

        public String id;
    }

    private String nian = "", qi = "", lanmu = "", zuozhe = "";


    /**
     * Static, so one value is shared by all instances; it is read when event 9003 arrives, and a
     * null or empty value skips the share report.
     */
    public static String sharevideoId = "";

    /**
     * Extras are nested under the "bundle" key, which is where initRecycleView looks first for
     * TYPE; with null extras the activity starts without that key.
     */
    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, HaveADuiHuaActivity.class);
        if (extras != null)
            intent.putExtra("bundle", extras);
        context.startActivity(intent);
    }

    /**
     * Finds the first row whose id equals the event id, stores the praise count as a string and
     * the praised flag as 1 or 0, then passes the same list back to the adapter so it redraws.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.ZanEvent event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList datum : list) {
                if (datum.getId().equals(event.id)) {
                    datum.setAmount(event.praisedno + "");
                    datum.setIsDianzan(event.ispraised?1:0);
                    adapter.setList(list);
                    break;
                }
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEventShare event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList datum : list) {
                if (datum.getId().equals(event.id)) {
                    datum.setShareNum(datum.getShareNum() + 1);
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
            for (HaveAChatModel.LiaoVideoList datum : list) {
                if (datum.getId().equals(event.id)) {
                    datum.setCommentAmount(event.CommentNum + "");
                    adapter.setList(list);
                    break;
                }
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {
        // On event 9003, reports a share of the video id held in sharevideoId to AnalysisAgent.
        if (event.getEventCode() == 9003) {

            if (sharevideoId != null && sharevideoId.length() > 0) {
                AnalysisAgent.onShare("10", sharevideoId, "6");
            }

        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 100 clears the helper's views and restarts loading from page 1, as on first open.
        if (eventCenter.getEventCode() == 100) {
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle data = extras.getBundle("bundle");
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_have_a_dui_hua;
    }

    private IntentFilter collectFilter;
    /**
     * Any "wsqk_add_like" broadcast only resets the helper's views; it does not start a new load.
     */
    private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHelper.resetView();
        }
    };

    @Override
    protected void initViewsAndEvents() {
        collectFilter = new IntentFilter();
        collectFilter.addAction("wsqk_add_like");
        // This receiver is unregistered in onDestroy(), so registration and that call must stay
        // paired.
        registerReceiver(collectReceiver, collectFilter);
        initTitleBar(mTitleBarView, "高端对话", true);

        dataList = new ArrayList<>();
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);

        journal_search = (ImageView) $(R.id.journal_search, this);

        initRecycleView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(collectReceiver);
        if (adapter != null) {
            adapter.clearCache();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private SensorManager sensorManager;

    private void initRecycleView() {
        adapter = new HaveADuiHuaListAdapter(HaveADuiHuaActivity.this, dataList);
        // TYPE is read from the nested "bundle", else from the top-level extras. If the key is
        // absent, the type is 0.
        Bundle typeExtras = getIntent().getBundleExtra("bundle");
        if (typeExtras == null) typeExtras = getIntent().getExtras();
        // The adapter's typejournal has to be set here, before the helper triggers the first load.
        adapter.typejournal = typeExtras != null ? typeExtras.getInt(TYPE) : 0;
        // The helper drives paging: it calls loadListData with the page number it needs, and
        // refresh is always allowed.
        mHelper = new PullRefreshAndLoadMoreHelper<HaveAChatModel.LiaoVideoList>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageno) {
                loadData(pageno);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        adapter.setOnDiscussListListener(new HaveAChatListAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int feedbackType, String id, int position) {
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        adapter.setOnScroPlayerListListener(new HaveAChatListAdapter.OnScroPlayerListListener() {
            @Override
            public void onItemClick(final int position) {
                // Position equal to the data size is one past the last data item, so no video row
                // is there and nothing is scrolled or played.
                if (position == adapter.getList().size()) {
                    return;
                }

                // scroll the item so its 16:9 player sits in the middle of the screen, then start it
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                // Player width is the screen width minus 70dp; integer division truncates before
                // scaling. With width 1080 and dip2px returning 210, offset is 870, 870/16 is 54,
                // and the height is 486. With a screen height of 1920 the item's top is placed at
                // (1920-486)/2-30 = 687.
                int offset = dm.widthPixels - DensityUtils.dip2px(mContext, 70);
                int playerHeight = offset / 16 * 9;
                LinearLayoutManager manager = (LinearLayoutManager) rlv_square_message.getLayoutManager();
                manager.scrollToPositionWithOffset(position, (dm.heightPixels - playerHeight) / 2 - 30);

                // The one-second delay lets the scroll finish and the row be laid out before its
                // player is looked up.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RecyclerView.LayoutManager layoutManager = rlv_square_message.getLayoutManager();
                            View view = layoutManager.findViewByPosition(position);
                            JZVideoPlayer videoplayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);

                            videoplayer.startVideo();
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
                JZVideoPlayer videoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    // stop playback when the playing item leaves the list, unless it is fullscreen (screen 2)
                    if (JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });

        // First load, page 1; later pages come from the helper's load-more view through loadData.
        mHelper.loadingStart(1);

    }

    private void loadData(int pageno) {

        // The page number is sent as a string; onTokenFail leaves the helper state untouched, so
        // no success or failure is reported to it.
        ClassRoomRequestApi.getGaoVideolist(pageno + "", new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onFailure(int callCode, String errorMsg) {
                mHelper.loadingFail(errorMsg);
            }

            @Override
            public void onSuccess(final HaveAChatModel data) {
                // The field now refers to the latest page only; the helper receives the same rows
                // plus the page count, which it uses to decide whether more pages exist.
                dataList = data.getGaoVideoList();

                mHelper.loadingSuccess(data.getGaoVideoList(), data.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwards rotation to the player the adapter reports, if any, so fullscreen playback can
        // adapt.
        if (adapter.getplayer() != null) {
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
        // Leaving the screen stops every player, so no video keeps playing in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.journal_search) {
            // The search icon delegates navigation to the library listener with an empty query and
            // type 11.
            ClassRoomLibManager.getLibListener().jumpSearch(getContext(), "", 11);
        }
    }

}
