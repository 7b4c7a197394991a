/*
 * Shows a paged, pull-to-refresh list of video items, some rows holding a JZVideoPlayer. The
 * PullRefreshAndLoadMoreHelper asks for pages through loadData, and each server result is handed
 * back to the helper to fill the adapter. Bus events patch single items of the adapter's list in
 * place, matched by id. Playback is released when the fragment pauses, becomes invisible, or the
 * playing row scrolls off outside fullscreen.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.adapter.HaveADuiHuaShouCangAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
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

import java.util.List;

public class HaveADuiHuaShouCangFragment extends BaseLazyFragment{

    private RecyclerView rlvDuiHuaMessage;
    PullRefreshAndLoadMoreHelper mHelper;
    private HaveADuiHuaShouCangAdapter adapter;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;

    private List<HaveAChatModel.LiaoVideoList> dataList;
    /**
     * Static, so it is shared by every instance of this fragment; the 9003 handler reports a share
     * only while it is non-empty.
     */
    public static String sharevideoId = "";
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_have_a_dui_hua_shou_cang;
    }


    @Override
    protected void initViewsAndEvents() {
        // The receiver is registered on the activity, so it stays live until onDestroy unregisters
        // it with the same activity.
        collectFilter = new IntentFilter();
        collectFilter.addAction("wsqk_add_like");
        getActivity().registerReceiver(collectReceiver, collectFilter);
        rlvDuiHuaMessage = (RecyclerView) $(R.id.rlv_dui_hua);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        initRecycleView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    private void initRecycleView() {
        // The adapter is built before any load, from whatever dataList holds at this point; rows
        // come later from the helper's loadingSuccess calls.
        adapter= new HaveADuiHuaShouCangAdapter(getActivity(), dataList);
        // The helper calls loadListData with the page number it wants, starting at 1. Returning
        // true from checkCanDoRefresh lets a pull always start a refresh.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlvDuiHuaMessage, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });

        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        rlvDuiHuaMessage.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            // A detached row releases all videos only if its player is showing the current media
            // source and the current player is not fullscreen, so fullscreen playback keeps going
            // while the list scrolls.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer player = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (player != null && JZUtils.dataSourceObjectsContainsUri(player.dataSourceObjects, JZMediaManager.getCurrentDataSource())
                        ) {

                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        //小窗口
                        JZVideoPlayer.releaseAllVideos();

                    }
                }
            }
        });
        // Page 1 is requested as soon as the list is set up; onFirstUserVisible and event code 100
        // request it again.
        mHelper.loadingStart(1);
    }

    /*
* 订阅评论成功*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvent event) {//收到回复服务端的评论
        // Finds the first item whose id matches the event, stores the comment count as a string (5
        // becomes "5"), and passes the same list back to the adapter so the row redraws.
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list1 : list) {
                if (list1.getId().equals(event.id)) {
                    list1.setCommentAmount(event.CommentNum + "");
                    adapter.setList(list);
                    break;
                }
            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.ZanEvent event) {//收到对话服务器的点赞
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list1 : list) {
                if (list1.getId().equals(event.id)) {
                    list1.setAmount(event.praisedno + "");//总点赞
                    // The boolean is stored as an int flag: true gives 1, false gives 0.
                    int praised = event.ispraised ? 1 : 0;
                    list1.setIsDianzan(praised);//是否点赞

                    adapter.setList(list);
                    break;
                }
            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEventShare event) {//收到分享
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list1 : list) {
                if (list1.getId().equals(event.id)) {
                    // The share count is raised locally by one per event, so 3 becomes 4 without
                    // asking the server.
                    list1.setShareNum(list1.getShareNum() + 1);
                    adapter.setList(list);

                    break;
                }
            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {
        // Only event code 9003 triggers this, and only when sharevideoId holds an id; the other
        // arguments are passed through unchanged.
        if(event.getEventCode() == 9003){
            if (sharevideoId != null && sharevideoId.length() > 0){
                AnalysisAgent.onShare("10",sharevideoId,"6");

            }
        }
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 100 resets the helper's view and reloads from page 1.
        if (eventCenter.getEventCode() == 100) {
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }
    private void loadData(int pageNum) {

        // Pages are fetched 10 items at a time; the page count in the reply lets the helper know
        // when no more pages remain.
        ClassRoomRequestApi.getGaoVideoShouCanglist(pageNum, 10 , new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel o) {
                // dataList is replaced by the latest page alone, not by all pages loaded so far.
                dataList = o.getVideoList();
                mHelper.loadingSuccess(o.getVideoList(), o.getPageCount());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
                // A token failure is shown as an ordinary load failure with an empty message.
                mHelper.loadingFail("");
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        mHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only forwarded when the adapter currently holds a player; with no player there is
        // nothing to resize.
        if (adapter.getplayer() != null) {
            adapter.getplayer().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        /**注意:防止音频和视频无法释放,在退出时调用JZVideoPlayer.releaseAllVideos()方法退出播放*/
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus before the adapter cache is cleared and the broadcast receiver
        // is removed from the activity.
        EventBus.getDefault().unregister(this);
        if (adapter != null)
            adapter.clearCache();
        getActivity().unregisterReceiver(collectReceiver);

    }
    private IntentFilter collectFilter;
    /**
     * Any "wsqk_add_like" broadcast resets the helper's view; unlike event code 100, it does not
     * request page 1.
     */
    private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHelper.resetView();
        }
    };
}
