/*
 * Shows the signed-in user's micro-class videos as a paged list with pull-to-refresh and
 * load-more. The "type" argument picks the request method name, the extra type value, the adapter
 * variant and whether the reminder header shows. A PullRefreshAndLoadMoreHelper owns paging: it
 * calls loadData with a page number and gets back either the page or an error message. Like taps
 * go to the like request, and bus events update the like state or watch counts of items already in
 * the adapter's list.
 */
package com.torsarex.app.classroomlib.ui.fragment.microclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torsarex.app.classroomlib.ClassRoomLibManager;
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

/**微课堂我的课程(普通)
 */
public class MicroClassMineCourseFragment extends BaseLazyFragment {
    /**
     * Set in setRecyclViewData; loadData's callbacks report each page's result or failure to it.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicCustomFrameLayout micr_class_course_ptrFrame;
    private MultiStateView micr_class_course_multiStateView;
    private LinearLayout ll_header_remind;
    private RecyclerView rlv_micr_class_course_square_message;
    private MicroClassHomeGoodClassAdapter adapter;
    /**
     * Replaced by each successful page response before that page is handed to mHelper.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList ;
    /**
     * Both stay empty unless the "type" argument is 1 or 2; they are passed unchanged on every
     * page request.
     */
    private String method="";
    private String type="";
    /**
     * The stored "type" is read again in initViewsAndEvents and setRecyclViewData, so it must be
     * set before the view is built.
     */
    public static MicroClassMineCourseFragment newInstance(int type) {
        MicroClassMineCourseFragment fragment = new MicroClassMineCourseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_mine_course;
    }

    /**
     * Loading does not wait for visibility; the first request starts at the end of
     * setRecyclViewData.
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

    @Override
    protected void initViewsAndEvents() {
        ll_header_remind = $(R.id.ll_header_remind);
        // With type 1 the reminder header shows and type stays empty; with type 2 the header is
        // hidden and type becomes "1".
        if (getArguments().getInt("type",0)==1){
            method = "getMyMicroClassVideoList_v33";
            ll_header_remind.setVisibility(View.VISIBLE);
        }else  if (getArguments().getInt("type",0)==2){
            method = "getMyBuyMicroClassVideoList_v41";
            ll_header_remind.setVisibility(View.GONE);
            type = "1";
        }
        micr_class_course_multiStateView = $(R.id.micr_class_course_multiStateView);
        micr_class_course_ptrFrame = $(R.id.micr_class_course_ptrFrame);
        rlv_micr_class_course_square_message = $(R.id.rlv_micr_class_course_square_message);
        setRecyclViewData();
        ll_header_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the reminder header opens a dialog through the library listener with the
                // arguments "1" and "".
                ClassRoomLibManager.getLibListener().dialogJump(mContext,"1","");
            }
        });
    }

    /**初始化视频列表并开始加载
     */
    private void setRecyclViewData() {
        // Inflated with no parent and added to the list as a header view by mHelper.addHeader
        // below.
        View sreachRecord = LayoutInflater.from(mContext).inflate(R.layout.empty_header_view, null);
        if (getArguments().getInt("type",0)==1){
            adapter = new MicroClassHomeGoodClassAdapter(mContext,videoList,"1234");
        }else if (getArguments().getInt("type",0)==2){
            adapter = new MicroClassHomeGoodClassAdapter(mContext,videoList,"123");
        }
        // Overrides the default row params so rows fill the list's width instead of wrapping their
        // content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_micr_class_course_square_message.setLayoutManager(linearLayoutManager);
        rlv_micr_class_course_square_message.setAdapter(adapter);
        // The helper calls loadListData with the page it wants; checkCanDoRefresh returning true
        // means this fragment never blocks a pull-to-refresh.
        mHelper = new PullRefreshAndLoadMoreHelper<MicroClassHomeHeaderModel.DataArrayBean.ListBean>(mContext, rlv_micr_class_course_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currPage) {
                loadData(currPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        // The views are attached to the helper before loadingStart, so the first load can show its
        // loading and failure states in them.
        mHelper.addPullToRefrensh(micr_class_course_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_course_multiStateView);
        mHelper.addHeader(sreachRecord);
        //设置事件点击监听
        adapter.setCallback(new MicroClassHomeGoodClassAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String amount, int showType,boolean isZan) {
                if (isZan){
                    // The item's amount string is parsed as an int and sent as the index argument,
                    // with 4 as the like type.
                    generaladdOrDeleteDianzan(id,4,Integer.parseInt(amount),true);
                }else {
                    MicroClassDetailsActivity.actionStart(mContext,id);
                }
            }
        });
        mHelper.loadingStart(1); //显示第一次刷新 Loading
    }

    /**
     * getMyMicroClassVideoList_v32
     * 加载数据
     * @param currPage currPage
     */
    private void loadData(final int currPage) {
        // Sends the page number along with the method and type values chosen in
        // initViewsAndEvents.
        ClassRoomRequestApi.getMyMicroClassVideoList_v32(currPage,method,type, new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>(){
            @Override
            public void onFailure(int type, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(MicroClassVideoAuthorModel response) {
                videoList = response.getVideoList();
                // The page count lets the helper decide whether more pages can be loaded.
                mHelper.loadingSuccess(videoList,response.getPageCount());
            }

            @Override
            public void onTokenFail() {
                // An expired token is shown to the user as an ordinary load failure.
                mHelper.loadingFail("登录已过期，请重新登录");
            }
        });
    }


    /** 点赞或取消点赞，未登录时跳转登录
     * @param id 视频id
     * @param type 点赞类型
     */
    private void generaladdOrDeleteDianzan(final String id, int type, int index, boolean isDian) {
        // Without stored user info, no request is sent; the login screen opens and a toast
        // explains why.
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, index, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(final Object o) {
                // Only after the server accepts does each item with a matching id flip isZan and
                // adjust amount by one. For example, isZan "1" with amount "5" becomes "0" with
                // "4", and "0" with "5" becomes "1" with "6".
                for (int i = 0;i<adapter.getList().size();i++){
                    if (id.equals(adapter.getList().get(i).getId())){
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0")?"1":"0");
                        // The ternary checks isZan after the flip, so a count is lowered only when
                        // the item has just been un-liked.
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0")?(Integer.parseInt(adapter.getList().get(i).getAmount())-1)+""
                                :(Integer.parseInt(adapter.getList().get(i).getAmount())+1)+"");
                    }
                }
                // Passes the same list back so the adapter redraws the changed rows.
                adapter.setList(adapter.getList());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /************************************EventBus通信********************************************/
    /**
     *微课事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents event) {
        // Type "1" repeats the like toggle for a like made elsewhere. Type "2" copies the event's
        // number into the watch count. Other types change nothing.
        switch (event.type) {
            case "1":
                for (int i = 0;i<adapter.getList().size();i++){
                    if (event.id.equals(adapter.getList().get(i).getId())){
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0")?"1":"0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0")?(Integer.parseInt(adapter.getList().get(i).getAmount())-1)+""
                                :(Integer.parseInt(adapter.getList().get(i).getAmount())+1)+"");
                        // Here the adapter is refreshed inside the loop, once for each matching
                        // item.
                        adapter.setList(adapter.getList());
                    }
                }
                break;
            case "2":
                for (int i = 0;i< adapter.getList().size();i++){
                    if (event.id.equals(adapter.getList().get(i).getId())){
                        // event.num replaces the watch count as it is, with no parsing or
                        // arithmetic.
                        adapter.getList().get(i).setWatchAmount(event.num);
                        adapter.setList(adapter.getList());
                    }
                }
                break;
        }

    }
}
