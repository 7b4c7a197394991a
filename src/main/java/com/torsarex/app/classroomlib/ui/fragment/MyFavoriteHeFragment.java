/*
 * Shows a pull-to-refresh, paged list of video chat items loaded through
 * ClassRoomRequestApi.getLiaoVideoShouCangList. initViewsAndEvents binds the views, then
 * initRecycleView builds the adapter and a PullRefreshAndLoadMoreHelper that starts loading page 1
 * and calls loadData for each page; loadData reports each result back to the helper. Event bus
 * handlers find an item in the adapter's list by id, patch its counters and hand the list back to
 * the adapter. Clicking an item sends a pin request through isTopData, and the three tab views
 * restyle themselves and reload from page 1.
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

public class MyFavoriteHeFragment extends BaseLazyFragment implements View.OnClickListener {
    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private HaveAChatListSubAdapter adapter;
    private TextView tv_newest , tv_hottest ,tv_like;
    private List<HaveAChatModel.LiaoVideoList> dataList;
    /**
     * classid keeps its empty default only until initViewsAndEvents overwrites it with the
     * "lableID" argument.
     */
    private String classid = "",subjectid ="0";
    private LinearLayout ll_header_three ,ll_header_two;
    PullRefreshAndLoadMoreHelper mHelper;

    /**
     * The code parameter is stored under "lableID" and classid under "code", and
     * initViewsAndEvents reads only "lableID", so code is what ends up in the classid field.
     */
    public static MyFavoriteHeFragment newInstance(String code, String classid) {
        MyFavoriteHeFragment fragment = new MyFavoriteHeFragment();
        Bundle args = new Bundle();
        args.putString("lableID", code);
        args.putString("code", classid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_have_chat_list;
    }

    @Override
    protected void initViewsAndEvents() {

        ll_header_three = ( LinearLayout) $(R.id.ll_header_three);
        ll_header_two=( LinearLayout) $(R.id.ll_header_two);

        // The fragment must be created through newInstance, because getArguments() is read here
        // without a null check.
        classid=   getArguments().getString("lableID");
        dataList = new ArrayList<>();
        ll_header_three.setVisibility(View.GONE);
        ll_header_two.setVisibility(View.GONE);
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        // The second argument is this fragment, whose onClick handles exactly these three view
        // ids.
        tv_newest = (TextView) $(R.id.tv_newest ,this);
        tv_hottest = (TextView) $(R.id.tv_hottest ,this);
        tv_like= (TextView) $(R.id.tv_like ,this);
        // This must run after the views and dataList exist, because the adapter is built from
        // dataList and the helper from the RecyclerView and frame views found above.
        initRecycleView();

    }

    /**
     * Finds the first item whose id equals event.id, stores CommentNum as text in its watch amount
     * and hands the list back to the adapter; for example, a CommentNum of 5 becomes "5". If the
     * adapter has no list, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvents event) {
        if ( adapter.getList()!=null){
            List<HaveAChatModel.LiaoVideoList> data =adapter.getList();
            for (HaveAChatModel.LiaoVideoList  videos :data
                 ) {
                if (videos.getId().equals(event.id)){
                    videos.setWatchAmount(""+event.CommentNum);
                    adapter.setList(data);
                    break;
                }
            }
        }
    }
    /**
     * Same lookup by id: praisedno becomes the item's amount text, and ispraised is stored as 1
     * for true and 0 for false.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.ZanEvent event) {
        if ( adapter.getList()!=null){
            List<HaveAChatModel.LiaoVideoList> data =adapter.getList();
            for (HaveAChatModel.LiaoVideoList  videos :data
                 ) {
                if (videos.getId().equals(event.id)){
                    videos.setAmount(""+event.praisedno);
                    videos.setIsDianzan(event.ispraised ? 1 :0);
                    adapter.setList(data);
                    break;
                }
            }
        }
    }
    /**
     * Same lookup by id, but CommentNum is written to the comment amount instead of the watch
     * amount.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEvent event) {
        if ( adapter.getList()!=null){
            List<HaveAChatModel.LiaoVideoList> data =adapter.getList();
            for (HaveAChatModel.LiaoVideoList  videos :data
                 ) {
                if (videos.getId().equals(event.id)){
                    videos.setCommentAmount(""+event.CommentNum);
                    adapter.setList(data);
                    break;
                }
            }
        }
    }
    /**
     * Adds one to the matching item's share count, so 3 becomes 4; the break stops after the first
     * match.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(HaveAChatActivity.CommentEventShare event) {
        if ( adapter.getList()!=null){
            List<HaveAChatModel.LiaoVideoList> data =adapter.getList();
            for (HaveAChatModel.LiaoVideoList  videos :data
                 ) {
                if (videos.getId().equals(event.id)){
                    videos.setShareNum(videos.getShareNum()+1);
                    adapter.setList(data);
                    break;
                }
            }
        }
    }

    /**
     * Only event code 9003 is handled, and only when the static HaveAChatActivity.sharevideoId is
     * non-empty. The matching item's share count goes up by one, and AnalysisAgent.onShare is
     * called with that id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {
        switch (event.getEventCode()) {
            case 9003:
                if (HaveAChatActivity.sharevideoId != null && HaveAChatActivity.sharevideoId.length() >0 ){
                    if ( adapter.getList()!=null){
                        List<HaveAChatModel.LiaoVideoList> data =adapter.getList();
                        for (HaveAChatModel.LiaoVideoList  videos :data
                             ) {
                            if (videos.getId().equals(HaveAChatActivity.sharevideoId)){
                                videos.setShareNum(videos.getShareNum()+1);
                                adapter.setList(data);
                                Log.e("TAG","9003");
                                AnalysisAgent.onShare("11",HaveAChatActivity.sharevideoId,"6");
                                break;
                            }
                        }
                    }
                }
                break;

        }
    }
    /**
     * The adapter is built from the dataList reference as it stands at this point. The helper's
     * listener forwards each requested page index to loadData, and checkCanDoRefresh returns true,
     * so pulling to refresh is never blocked.
     */
    private void initRecycleView(){
        adapter = new HaveAChatListSubAdapter(mContext,dataList,classid);
        mHelper = new PullRefreshAndLoadMoreHelper<>(
                mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int pageIndex) {
                 loadData(pageIndex);
            }
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // An item click sends its id and current pin flag to isTopData with the fixed type
        // "91102", plus the position so the row can be moved on success.
        adapter.setOnDiscussListListener(new HaveAChatListSubAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position ,String id,int isTop) {
                isTopData(""+id, "91102" ,""+isTop ,position);
            }
        });
        // 为RecyclerView添加下拉刷新,自带上拉加载
        mHelper.addPullToRefrensh(mPtrFrame);
        // 为RecyclerView添加非自带样式的上拉加载view
        mHelper.addLoadMoreView();
        // 为RecyclerView第一次加载和加载失败时添加默认界面
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Starts the first load at page 1 as soon as the views are set up, rather than waiting for
        // the fragment to become visible.
        mHelper.loadingStart(1);
    }
   //在关注用户
    private void isInData(String studentid,String followstudentid ,String isServer ){
        ClassRoomRequestApi.getGuan(studentid,followstudentid,isServer, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                Log.e("TAG","o:"+o +"1212:"+new Gson().toJson(o));
            }

            @Override
            public void onFailure(int code, String os) {
                Log.e("TAG","os:"+os);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
    //置顶
    private void isTopData(String autoid,String Type ,String istope,int posion){
        // On success the branch follows the flag that was sent. "0" means the item was not pinned:
        // it is marked pinned and moved locally from posion to index 0, so an item at 4 becomes
        // the first row. "1" reloads from page 1 instead. Any other value only logs.
        ClassRoomRequestApi.getTop(autoid,Type,istope,new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                Log.e("TAG","o:"+o +"1212:"+o.getStatus() );
                switch (istope) {
                    case "0":
                        HaveAChatModel.LiaoVideoList data= (HaveAChatModel.LiaoVideoList) adapter.getList().get(posion);
                        data.setIsTop(1);
                        adapter.dataSetChangeItemRemoved(posion);
                        adapter.dataSetChangeItemInserted(0,data);
                        adapter.notifyDataSetChanged();
                        break;
                    case "1":
                        mHelper.loadingStart(1);
                        break;

                }
            }
            @Override
            public void onFailure(int code, String os) {
                Log.e("TAG","os:"+os);
                // Any failure of the pin request shows a network-error toast and leaves the list
                // unchanged.
                mToast.showMessage("网络异常" , 1000);
            }
            @Override
            public void onTokenFail() {
            }
        });
    }
    //加载收藏列表
    private void loadData(int pageIndex){
        // pageIndex is sent as text together with the fixed value "2".
        ClassRoomRequestApi.getLiaoVideoShouCangList(pageIndex+"","2",new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel  o) {
                 // dataList now points at the latest page's list, which is the list setTextView
                 // clears on the next tab click.
                 dataList= o.getLiaoVideoList();
                // The page's items and total page count go to mHelper, which updates the list and
                // its loading state.
                mHelper.loadingSuccess(o.getLiaoVideoList(), o.getPageCount());
            }

            @Override
            public void onFailure(int code, String os) {
                // The failure message is handed to the helper, and onTokenFail below does nothing.
                mHelper.loadingFail(os);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * The visibility and lifecycle hooks are empty, because loading is started from
     * initRecycleView.
     */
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
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onUserInvisible() {
    }
    /**
     * Each tab resets all three tabs, then gives the clicked one the selected background and the
     * #019DDD text colour and reloads from page 1. loadData's arguments are the same whichever tab
     * was chosen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_newest){
            setTextView();
            tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_newest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
        }else if (view.getId() == R.id.tv_hottest){
            setTextView();
            tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_hottest.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
        }else if (view.getId() == R.id.tv_like){
            setTextView();
            tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat_blue);
            tv_like.setTextColor(Color.parseColor("#019DDD"));
            mHelper.loadingStart(1);
        }
    }
    /**
     * Clears dataList first, then gives all three tabs the unselected background and grey #999999
     * text, so the caller only has to highlight one tab.
     */
    private void setTextView(){
         dataList.clear();
        tv_newest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_newest.setTextColor(Color.parseColor("#999999"));
        tv_hottest.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_hottest.setTextColor(Color.parseColor("#999999"));
        tv_like.setBackgroundResource(R.drawable.bg_blue_select_chat);
        tv_like.setTextColor(Color.parseColor("#999999"));
    }
}
