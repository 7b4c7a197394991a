/*
 * Shows a paged list of chat videos for one class, ordered by one of three sort tabs, and keeps
 * each row's counters and the video playback in step with the rest of the app. initViewsAndEvents
 * binds the views and calls initRecycleView, which wires PullRefreshAndLoadMoreHelper to the
 * adapter and starts page 1. From then on the helper asks for each page through loadData, and
 * loadData hands the response back to the helper. A tab click changes sortType and restarts from
 * page 1. EventBus handlers patch counters on matching items in the adapter's list, and playback
 * is released when the fragment is hidden or paused, or when the playing row scrolls away.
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

public class HaveAChatFragment extends BaseLazyFragment implements View.OnClickListener {


    private PtrClassicCustomFrameLayout mPtrFrame;
    private RecyclerView rlv_square_message;
    private HaveAChatListTwoAdapter adapter;
    private List<HaveAChatModel.LiaoVideoList> dataList;
    private TextView tv_newest, tv_hottest, tv_like;
    /**
     * Sort code sent with every list request; onClick sets it to "1", "2" or "3" for the newest,
     * hottest and like tabs, and it starts at "1", the value the newest tab sets.
     */
    private String sortType = "1";
    /**
     * Filled from the "lableID" argument and sent as the class id of each list request.
     */
    private String classid = "";
    /**
     * Never changed here, so every request sends "0".
     */
    private String subjectid = "0";
    private MultiStateView outsidemultiStateView;
    /**
     * Drives paging: it calls loadListData with the page to fetch and receives the results or the
     * failure from loadData's callbacks.
     */
    PullRefreshAndLoadMoreHelper mHelper;

    /**
     * Stores the label under "lableID"; initViewsAndEvents reads it back into classid, so the
     * fragment needs to be created through this method or given that argument.
     */
    public static HaveAChatFragment newInstance(String lable) {
        HaveAChatFragment fragment = new HaveAChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lableID", lable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_have_chat_list;
    }

    @Override
    protected void initViewsAndEvents() {
        classid = getArguments().getString("lableID");
        // Starts empty and is handed to the adapter in initRecycleView before any page has loaded.
        dataList = new ArrayList<HaveAChatModel.LiaoVideoList>();
        rlv_square_message = $(R.id.rlv_square_message);
        mPtrFrame = $(R.id.ptrFrame);
        outsidemultiStateView = $(R.id.multiStateView);
        tv_newest = $(R.id.tv_newest, this);
        tv_hottest = $(R.id.tv_hottest, this);
        tv_like = $(R.id.tv_like, this);
        initRecycleView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback as soon as the fragment is reported as not visible to the user, not only
        // when it pauses.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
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


    /**
     * Each handler below finds the first item whose id matches the event, changes one counter on
     * it in place, and passes the same list back through setList so the adapter redraws; any later
     * item with the same id is left as it was. This one writes the event's CommentNum into the
     * watch count.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvents event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> mdata = adapter.getList();
            for (HaveAChatModel.LiaoVideoList a : mdata) {
                if (a.getId().equals(event.id)) {
                    a.setWatchAmount(event.CommentNum + "");
                    adapter.setList(mdata);
                    break;
                }
            }
        }
    }

    /**
     * Copies the praise count, and maps ispraised true to 1 and false to 0 for the item's like
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.ZanEvent event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> mdata = adapter.getList();
            for (HaveAChatModel.LiaoVideoList a : mdata) {
                if (a.getId().equals(event.id)) {
                    a.setAmount(event.praisedno + "");
                    a.setIsDianzan(event.ispraised == true ? 1 : 0);
                    adapter.setList(mdata);
                    break;
                }
            }
        }
    }


    /**
     * Copies CommentNum into the comment count of the matching item.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvent event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> mdata = adapter.getList();
            for (HaveAChatModel.LiaoVideoList a : mdata) {
                if (a.getId().equals(event.id)) {
                    a.setCommentAmount(event.CommentNum + "");
                    adapter.setList(mdata);
                    break;
                }
            }
        }
    }

    /**
     * Adds one to the share count rather than taking a total from the event, so each delivered
     * event counts as one share.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEventShare event) {
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> mdata = adapter.getList();
            for (HaveAChatModel.LiaoVideoList a : mdata) {
                if (a.getId().equals(event.id)) {
                    a.setShareNum(a.getShareNum() + 1);
                    adapter.setList(mdata);
                    break;
                }
            }
        }
    }

    /**
     * Only event code 9003 is handled; the video id comes from the static
     * HaveAChatActivity.sharevideoId rather than from the event, and nothing happens when that id
     * is null or empty.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 9003) {
            if (HaveAChatActivity.sharevideoId != null && HaveAChatActivity.sharevideoId.length() > 0) {
                if (adapter.getList() != null) {
                    List<HaveAChatModel.LiaoVideoList> mdata = adapter.getList();
                    for (HaveAChatModel.LiaoVideoList a : mdata) {
                        if (a.getId().equals(HaveAChatActivity.sharevideoId)) {
                            a.setShareNum(a.getShareNum() + 1);
                            adapter.setList(mdata);
                            Log.e("TAG", "9003");
                            // The analytics report is sent only when the shared video is found in
                            // the list currently loaded.
                            AnalysisAgent.onShare("9", HaveAChatActivity.sharevideoId, "6");
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: the adapter must exist before the helper wraps it, and loadingStart(1) runs
     * last so that the first page is requested only after pull-to-refresh, load-more and the
     * first-load state view are attached.
     */
    private void initRecycleView() {
        adapter = new HaveAChatListTwoAdapter(mContext, dataList);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);

            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position.
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        adapter.setOnDiscussListListener(new HaveAChatListTwoAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int postiton, String id, int isdingyue) {
                // Asks the server to change the item's top state; the isdingyue value passed here
                // decides in isTopData how the list is then updated.
                isTopData(id + "", "91101", isdingyue + "", postiton);
            }
        });
        adapter.setOnScroPlayerListListener(new HaveAChatListTwoAdapter.OnScroPlayerListListener() {
            @Override
            public void onItemClick(int postiton) {
                // A position equal to the list size lies past the last data item, so nothing is
                // scrolled or played.
                if (postiton == adapter.getList().size()) {
                    return;
                } else {
                    DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    // Height of a 16:9 player at full screen width, with the integer division done
                    // first: a 1080 px wide screen gives 1080 / 16 = 67, times 9 = 603.
                    int height = screenWidth / 16 * 9;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_square_message.getLayoutManager();
                    // Places the row so the player sits near the middle of the screen, 30 px
                    // higher: on a 1920 px tall screen that is (1920 - 603) / 2 - 30 = 628 px from
                    // the top.
                    layoutManager.scrollToPositionWithOffset(postiton, (dm.heightPixels - height) / 2 - 30);
                    Handler handler = new Handler();
                    // The 1000 ms wait gives the scroll time to lay out the row; if the row is
                    // still not attached, findViewByPosition returns null, the resulting
                    // NullPointerException is swallowed, and no video starts.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) rlv_square_message.getLayoutManager().findViewByPosition(postiton).findViewById(R.id.videoplayer);
                                jzVideoPlayer.startVideo();
                            } catch (NullPointerException e) {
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
                //释放掉视频
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                // Only a player whose sources include the media manager's current source is the
                // one playing, so detaching any other row leaves playback alone.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // keep the video playing while it is in full screen
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        // Requests page 1 through the helper, which calls back into loadData.
        mHelper.loadingStart(1);
    }


    /**
     * Each call sends the page number, classid, the fixed subjectid and the current sortType, so a
     * sort change takes effect only on the next call.
     */
    private void loadData(int pageIndex) {
        ClassRoomRequestApi.getHaveAChat_Videolist(pageIndex + "", classid, subjectid, sortType, new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel model) {
                // The field now points at this page's items alone; the adapter still holds the
                // list object it was constructed with.
                dataList = model.getLiaoVideoList();
                mHelper.loadingSuccess(model.getLiaoVideoList(), model.getPageCount());

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases every player through the static call, not only the ones in this list.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the configuration change to the adapter's current player, if it has one.
        if (adapter.getplayer() != null) {
            adapter.getplayer().onConfigurationChanged(newConfig);
        }
    }

    /**
     * Each tab resets the styles of all three tabs, resets the helper, sets sortType, highlights
     * itself, then restarts from page 1 and scrolls to the top. sortType has to be set before
     * loadingStart(1), because loadData reads it when the helper calls back.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_newest) {
            setTextView();
            mHelper.resetView();
            sortType = "1";
            tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_newest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);
        } else if (v.getId() == R.id.tv_hottest) {
            setTextView();
            mHelper.resetView();
            sortType = "2";
            tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_hottest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);
        } else if (v.getId() == R.id.tv_like) {
            setTextView();
            sortType = "3";
            mHelper.resetView();
            tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_like.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);
        }
    }

    /**
     * Puts all three tabs in the unselected style; onClick then highlights the one that was
     * clicked.
     */
    private void setTextView() {
        tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_newest.setTextColor(Color.parseColor("#999999"));
        tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_hottest.setTextColor(Color.parseColor("#999999"));
        tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_like.setTextColor(Color.parseColor("#999999"));
    }

    private void initCourseDetailData(String videoId) {
        ClassRoomRequestApi.getHaveAchatDetailById(videoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
            @Override
            public void onSuccess(HaveAChatDeatilModel model) {
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });
    }

    /**
     * id and isdigyue are sent as given, together with the module code, and the callback switches
     * on the isdigyue value that was passed in.
     */
    private void isTopData(String id, String module, final String isdigyue, final int postion) {
        ClassRoomRequestApi.getTop(id + "", module, isdigyue, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel model) {

                // With "1" the whole list reloads from page 1; with "0" the item at postion is
                // marked as top and moved to index 0 without a reload; any other value changes
                // nothing.
                switch (isdigyue) {
                    case "1":
                        mHelper.loadingStart(1);
                        break;

                    case "0":
                        HaveAChatModel.LiaoVideoList itemdata = adapter.getList().get(postion);
                        itemdata.setIsTop(1);
                        // Removing before inserting keeps postion pointing at the original item,
                        // and the same object is then put back at the head.
                        adapter.dataSetChangeItemRemoved(postion);
                        adapter.dataSetChangeItemInserted(0, itemdata);
                        adapter.notifyDataSetChanged();
                        break;

                }

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String s) {
                Log.e("TAG", "os:" + s);
                // A failure only logs and shows a short toast; the list is not changed.
                mToast.showMessage("网络异常", 1000);
            }
        });
    }
}
