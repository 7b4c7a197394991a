/*
 * Shows the user's favourited micro-class videos as a paged, pull-to-refresh list and keeps each
 * row's like state and counts in step with local taps and bus events. setRecyclViewData wires the
 * RecyclerView, adapter and PullRefreshAndLoadMoreHelper, then asks the helper to load page 1. The
 * helper calls back into loadData for each page, and loadData reports every outcome back to the
 * helper. A row tap either sends a like toggle or opens the details screen. Like replies and
 * MicroEvents both edit the adapter's list items in place and then hand the same list back to the
 * adapter.
 */
package com.torsarex.app.classroomlib.ui.fragment.microclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeGoodClassAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MicroClassCollectCourseFragment extends BaseLazyFragment {

    private MultiStateView micr_class_course_multiStateView;

    private PtrClassicCustomFrameLayout micr_class_course_ptrFrame;

    private RecyclerView rlv_micr_class_course_square_message;

    private MicroClassHomeGoodClassAdapter adapter;

    private PullRefreshAndLoadMoreHelper mHelper;
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;
    private LinearLayout ll_header_remind;
    private String method = "";

    /**
     * Stores type in the arguments bundle. loadData reads it back as a string request parameter
     * and falls back to 0 if it is missing; the parent pager creates this page with type 1.
     */
    public static MicroClassCollectCourseFragment newInstance(int type){

        MicroClassCollectCourseFragment homeFragment = new MicroClassCollectCourseFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        homeFragment.setArguments(bundle);

        return homeFragment;

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_mine_course;
    }

    @Override
    protected void initViewsAndEvents() {
        ll_header_remind = $(R.id.ll_header_remind);
        // This page does not use the reminder header from the layout, so it stays hidden.
        ll_header_remind.setVisibility(View.GONE);
        micr_class_course_multiStateView = $(R.id.micr_class_course_multiStateView);

        micr_class_course_ptrFrame = $(R.id.micr_class_course_ptrFrame);

        rlv_micr_class_course_square_message = $(R.id.rlv_micr_class_course_square_message);

        // Runs after the three views are looked up, because setRecyclViewData hands them to the
        // adapter and the helper.
        setRecyclViewData();


    }

    private void setRecyclViewData() {

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.empty_header_view, null);

        adapter = new MicroClassHomeGoodClassAdapter(mContext,videoList,"123");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            //使RecyclerView的高度包裹住内容
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

        };

        rlv_micr_class_course_square_message.setLayoutManager(linearLayoutManager);
        rlv_micr_class_course_square_message.setAdapter(adapter);

        //刷新
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_micr_class_course_square_message
                , adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageno) {
                loadData(pageno);
            }

            @Override
            public boolean checkCanDoRefresh() {

                return true;
            }
        });

        // Pull-to-refresh, the load-more footer, the first-load and failure states and the empty
        // header are all registered before loadingStart(1) at the end of this method.
        mHelper.addPullToRefrensh(micr_class_course_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_course_multiStateView);
        //添加没有数据时候的头布局
        mHelper.addHeader(headerView);

        // isClick true means the like control was tapped; zanNum must be a decimal integer string,
        // or parseInt throws. Any other tap opens the details screen for that video.
        adapter.setCallback(new MicroClassHomeGoodClassAdapter.OnClickListener(){

            @Override
            public void onClick(String videoId, String zanNum, int position, boolean isClick) {

                if (isClick)
                    generaladdOrDeleteDianzan(videoId,4,Integer.parseInt(zanNum),true);
                else {
                    MicroClassDetailsActivity.actionStart(mContext,videoId);
                }

            }
        });


        mHelper.loadingStart(1);

    }


    /**
     * Fetches one page of favourites for this page's type. Every outcome calls either
     * loadingSuccess or loadingFail, so the helper learns the result of each request.
     */
    private void loadData( int pageno) {
        ClassRoomRequestApi.getMyFavMicroClassList_v32(pageno, getArguments().getInt("type", 0) + "",
                new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>() {
                    @Override
                    public void onFailure(int code, String error) {
                        mHelper.loadingFail(error);
                    }

                    @Override
                    public void onSuccess(MicroClassVideoAuthorModel toaModel) {

                        // Overwrites videoList with this page only, then passes the page and the
                        // server's page count to the helper.
                        videoList = toaModel.getVideoList();
                        mHelper.loadingSuccess(videoList, toaModel.getPageCount());

                    }

                    @Override
                    public void onTokenFail() {
                        // Token expiry is reported as an ordinary failure, with a fixed message
                        // asking the user to log in again.
                        mHelper.loadingFail("登录已失效，请重新登录");
                    }

                });
    }

    /**
     * None of the visibility hooks load data; the first page is requested from initViewsAndEvents
     * through loadingStart(1).
     */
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
     * Requires a logged-in user. With no user info it opens the login screen, shows a toast saying
     * login is needed to like, and sends no request. On success it flips the state of every
     * adapter item whose id matches; failure and token failure leave the list unchanged.
     */
    private void generaladdOrDeleteDianzan(final String id, int flag, final int num, final boolean isZan) {
        if (UserPreferences.getUserInfo() == null){
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext,"登录后才可点赞",Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, flag, num, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                for (int i =0;i<adapter.getList().size();i++){

                    if (id.equals(adapter.getList().get(i).getId())){

                        // Flips isZan, so "0" becomes "1" and any other value becomes "0". The
                        // amount then follows the new state: isZan "0" with amount "5" becomes
                        // isZan "1" with amount "6", and a second toggle returns "0" and "5".
                        // amount must parse as an int.
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1":"0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + "");
                    }
                }
                // Hands the list, edited in place, back to the adapter so the rows show the
                // change.
                adapter.setList(adapter.getList());
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }



    /**
     * Receives MicroEvents on the main thread, so adapter edits happen on the UI thread. Type "1"
     * toggles the like for the matching id with the same flip as generaladdOrDeleteDianzan. Type
     * "2" replaces its watch count with num, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents microEvents){

        switch (microEvents.type){

            case "1":

                for (int i = 0; i< adapter.getList().size(); i++){

                    if (microEvents.id.equals(adapter.getList().get(i).getId())){
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1":"0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + "");
                        // Unlike the like reply handler, this calls setList inside the loop, once
                        // for each matching item.
                        adapter.setList(adapter.getList());
                    }
                }

                break;
            case "2":

                for (int i = 0; i< adapter.getList().size(); i++){

                    if (microEvents.id.equals(adapter.getList().get(i).getId())){
                        adapter.getList().get(i).setWatchAmount(microEvents.num);
                        adapter.setList(adapter.getList());
                    }
                }

                break;
        }
    }
}
