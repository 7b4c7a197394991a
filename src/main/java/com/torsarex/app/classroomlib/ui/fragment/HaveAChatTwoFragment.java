/*
 * Shows a paged, pull-to-refresh list of chat videos for one class id, sorted by a mode chosen
 * from three header tabs, and keeps each item's counters in step with events posted elsewhere.
 * initViewsAndEvents reads the arguments, picks which header row is visible, binds the views and
 * then calls initRecycleView, which wires the adapter to PullRefreshAndLoadMoreHelper. The helper
 * asks loadData for a page number and receives the server page back. The sort value sotr is shared
 * between onClick and loadData, so a tab click sets it before restarting the load at page 1.
 * Event-bus handlers find an item by id in the adapter's list, change it in place and hand the
 * list back, while row clicks go through isTopData for pinning.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.model.StatusModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.adapter.HaveAChatListSubAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HaveAChatTwoFragment extends BaseLazyFragment implements View.OnClickListener {

    private RecyclerView rlv_square_message;
    PullRefreshAndLoadMoreHelper mHelper;
    private HaveAChatListSubAdapter adapter;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private TextView tv_newest, tv_hottest, tv_like;
    /**
     * Sort value sent with every page request; onClick sets "1", "2" or "3" for the newest,
     * hottest and like tabs, and the default equals the newest tab's value.
     */
    private String sotr = "1";
    /**
     * Filled from the "lableID" argument, then passed both to the adapter and to every page
     * request.
     */
    private String classid = "";

    /**
     * Starts as the list handed to the adapter. loadData rebinds it to each page received, and
     * setTextView clears whichever list it refers to at that moment.
     */
    private List<HaveAChatModel.LiaoVideoList> dataList;

    private String subjectid = "0";
    private LinearLayout ll_header_three, ll_header_two;

    /**
     * initViewsAndEvents reads both keys from these arguments, so the fragment needs them set
     * before its views are built.
     */
    public static HaveAChatTwoFragment newInstance(String lableID, String code) {
        HaveAChatTwoFragment f = new HaveAChatTwoFragment();
        Bundle b = new Bundle();
        b.putString("lableID", lableID);
        b.putString("code", code);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_have_chat_list;
    }

    @Override
    protected void initViewsAndEvents() {
        ll_header_three = (LinearLayout) $(R.id.ll_header_three);
        ll_header_two = (LinearLayout) $(R.id.ll_header_two);
        classid = getArguments().getString("lableID");
        dataList = new ArrayList<>();
        // Only the exact code "follow" shows the two-item header; any other value, including a
        // missing one, shows the three-item header.
        if ("follow".equals(getArguments().getString("code"))) {
            ll_header_three.setVisibility(View.GONE);
            ll_header_two.setVisibility(View.VISIBLE);
        } else {
            ll_header_three.setVisibility(View.VISIBLE);
            ll_header_two.setVisibility(View.GONE);
        }

        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        tv_newest = (TextView) $(R.id.tv_newest, this);
        tv_hottest = (TextView) $(R.id.tv_hottest, this);
        tv_like = (TextView) $(R.id.tv_like, this);
        // Runs last because it uses the recycler, pull frame and state view bound just above.
        initRecycleView();


    }


    /**
     * Copies event.CommentNum, as text, into the watch amount of the first item whose id matches.
     * If no item matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvents event) {//收到对话服务器的评论
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list1 : list) {
                if (list1.getId().equals(event.id)) {
                    list1.setWatchAmount(event.CommentNum + "");

                    // The same list object goes back to the adapter so it can redraw the changed
                    // row.
                    adapter.setList(list);
                    break;
                }
            }

        }
    }

    /**
     * Updates the matching item's total likes from praisedno and its own liked flag from
     * ispraised.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.ZanEvent event) {//收到对话服务器的点赞
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list1 : list) {
                if (list1.getId().equals(event.id)) {
                    list1.setAmount(event.praisedno + "");//总点赞
                    // Stored as an int flag, for example ispraised true gives 1 and false gives 0.
                    int praised = event.ispraised ? 1 : 0;
                    list1.setIsDianzan(praised);//是否点赞

                    adapter.setList(list);
                    break;
                }
            }

        }
    }

    /**
     * Copies event.CommentNum into the matching item's comment amount; the first match ends the
     * search.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvent event) {//收到回复服务端的评论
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


    /**
     * Adds one share per event, so an item at 4 shares becomes 5; repeated events each count.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEventShare event) {//收到分享
        if (adapter.getList() != null) {
            List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
            for (HaveAChatModel.LiaoVideoList list1 : list) {
                if (list1.getId().equals(event.id)) {
                    list1.setShareNum(list1.getShareNum() + 1);
                    adapter.setList(list);

                    break;
                }
            }

        }
    }
     /**
      * Event code 9003 reads the static share id held by HaveAChatActivity. A null or empty id is
      * skipped, and the counter and analytics call run only if this list holds that id.
      */
     @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {
        if(event.getEventCode() == 9003){
            if (HaveAChatActivity.sharevideoId != null && HaveAChatActivity.sharevideoId.length() > 0){
                if (adapter.getList() != null) {
                    List<HaveAChatModel.LiaoVideoList> list = adapter.getList();
                    for (HaveAChatModel.LiaoVideoList list1 : list) {
                        if (list1.getId().equals(HaveAChatActivity.sharevideoId)) {
                            list1.setShareNum(list1.getShareNum() + 1);
                            adapter.setList(list);
                            Log.e("TAG", "9003");
                            // Analytics are reported only after the share count here has been
                            // raised for a found item.
                            AnalysisAgent.onShare("11",HaveAChatActivity.sharevideoId,"6");
                            break;
                        }
                    }

                }

            }
        }
    }


    /**
     * Builds the adapter over dataList and lets the helper drive paging. loadListData forwards
     * each requested page to loadData, and checkCanDoRefresh always returning true lets a pull
     * start at any time.
     */
    private void initRecycleView() {


        adapter = new HaveAChatListSubAdapter(mContext, dataList, classid);

        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });

        adapter.setOnDiscussListListener(new HaveAChatListSubAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position, String video_id, int istop) {
                // Forwards the clicked video id, a fixed log id, the row's current istop value as
                // the code, and the row position to isTopData.
                isTopData(video_id + "", "91102", istop + "", position);
            }
        });
        // The pull view, load-more footer and first-load/fail view are attached before
        // loadingStart so the first request has somewhere to show its state.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        mHelper.loadingStart(1);
    }

    /**
     * The code is the item's pin state before the click. With "0", a success marks the item pinned
     * and moves it to the top locally; with "1", the whole list reloads from page 1; any other
     * code changes nothing. A failure shows a short toast.
     */
    private void isTopData(String id, String logid, final String code, final int position) {


        ClassRoomRequestApi.getTop(id, logid, code, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                Log.e("TAG", "o:" + o + "1212:" + o.getStatus());
                switch (code) {
                    case "0":
                        // move the item to the top of the list
                        HaveAChatModel.LiaoVideoList listss = (HaveAChatModel.LiaoVideoList)adapter.getList().get(position);
                        listss.setIsTop(1);
                        adapter.dataSetChangeItemRemoved(position);
                        adapter.dataSetChangeItemInserted(0,listss);
                        adapter.notifyDataSetChanged();
                        break;

                    case "1":
                        mHelper.loadingStart(1);
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.e("TAG", "os:" + msg);
                mToast.showMessage("网络异常", 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Sends a getGuan request and only logs the result, as JSON on success and as the message on
     * failure; no view or list state changes.
     */
    private void isInData(String id, String logid, String code) {


        ClassRoomRequestApi.getGuan(id, logid, code, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                Log.e("TAG", "o:" + o + "1212:" + new Gson().toJson(o));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.e("TAG", "os:" + msg);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Sends the page number as text together with classid and the current sotr, so a tab change
     * affects every later page.
     */
    private void loadData(int pageNum) {


        ClassRoomRequestApi.getLiaoVideoSubjectList(pageNum + "", classid, sotr, new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel o) {
                // The field is rebound to this page before the helper gets the same items and the
                // page count, which it uses for the load-more state.
                dataList = o.getLiaoVideoList();
                mHelper.loadingSuccess(o.getLiaoVideoList(), o.getPageCount());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The failure message goes to the helper, which owns the error display.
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
    protected void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each tab runs the same steps: reset all tabs and clear the list, set sotr, reset the helper,
     * highlight the clicked tab, load page 1 and scroll to the top. sotr has to be set before
     * loadingStart because loadData reads it, so tapping hottest sends sort "2" with page 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_newest) {
            setTextView();
            sotr = "1";
            mHelper.resetView();
            tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_newest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);
        } else if (v.getId() == R.id.tv_hottest) {
            setTextView();
            sotr = "2";
            mHelper.resetView();
            tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_hottest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);
        } else if (v.getId() == R.id.tv_like) {
            setTextView();
            sotr = "3";
            tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_like.setTextColor(Color.parseColor("#019DDD"));
            mHelper.resetView();
            mHelper.loadingStart(1);
            rlv_square_message.scrollToPosition(0);
        }
    }

    /**
     * Returns all three tabs to the unselected background and grey text, and empties the list
     * dataList currently refers to, before onClick highlights a single tab.
     */
    private void setTextView() {
        dataList.clear();
        tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_newest.setTextColor(Color.parseColor("#999999"));
        tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_hottest.setTextColor(Color.parseColor("#999999"));
        tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_like.setTextColor(Color.parseColor("#999999"));
    }


}
