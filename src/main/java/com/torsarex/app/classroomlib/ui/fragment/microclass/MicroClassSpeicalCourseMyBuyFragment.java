/*
 * Lists micro-class items fetched page by page through
 * ClassRoomRequestApi.getMyBuyMicroClassVideoList_v41, with the type passed to newInstance.
 * initViewsAndEvents finds the views and hands off to setRecyclViewData, which builds the adapter
 * and PullRefreshAndLoadMoreHelper and starts page 1. The helper requests every page through
 * loadListData, which calls loadData, and that request's callbacks report success or failure back
 * to the helper. A tap not flagged as dianzan opens MicroClassSpeicalDetailsActivity. Like counts
 * and watch counts in the adapter's list are changed in place by bus events and by the like
 * request's callback.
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
import com.torsarex.app.classroomlib.model.microclass.MicroClassSpeicalListModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeSpeicalAdapter;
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

/**
 * 微课------我购买的微课
 */
public class MicroClassSpeicalCourseMyBuyFragment extends BaseLazyFragment {

    private MicroClassHomeSpeicalAdapter adapter;
    /**
     * Null at adapter construction; after each successful load it holds only that page's items.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;

    private MultiStateView micr_class_course_multiStateView;
    private PtrClassicCustomFrameLayout micr_class_course_ptrFrame;
    private RecyclerView rlv_micr_class_course_square_message;
    private PullRefreshAndLoadMoreHelper mHelper;

    private LinearLayout ll_header_remind;

    private String method = "";

    /**
     * Creates the fragment; the type is passed on to the list request.
     */
    public static MicroClassSpeicalCourseMyBuyFragment newInstance(int type) {
        MicroClassSpeicalCourseMyBuyFragment fragment = new MicroClassSpeicalCourseMyBuyFragment();
        Bundle bundle = new Bundle();
        // Read back in loadData with default 0, so newInstance(2) sends "2" in the request.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        // The lookups in initViewsAndEvents cast each id directly, so this layout must provide all
        // of them.
        return R.layout.activity_micro_class_mine_course;
    }

    @Override
    protected void initViewsAndEvents() {
        ll_header_remind = (LinearLayout) $(R.id.ll_header_remind);
        // The reminder row in the shared layout is hidden for this list.
        ll_header_remind.setVisibility(View.GONE);

        micr_class_course_multiStateView = (MultiStateView) $(R.id.micr_class_course_multiStateView);
        micr_class_course_ptrFrame = (PtrClassicCustomFrameLayout) $(R.id.micr_class_course_ptrFrame);
        rlv_micr_class_course_square_message = (RecyclerView) $(R.id.rlv_micr_class_course_square_message);

        // Must follow the lookups, since setRecyclViewData uses those views.
        setRecyclViewData();
    }

    private void setRecyclViewData() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.empty_header_view, null);

        adapter = new MicroClassHomeSpeicalAdapter(mContext, videoList, "123");

        // Gives rows without their own params full width and wrapped height, instead of
        // wrap_content in both directions.
        LinearLayoutManager lm = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
            }
        };
        rlv_micr_class_course_square_message.setLayoutManager(lm);
        rlv_micr_class_course_square_message.setAdapter(adapter);

        // loadListData only forwards the helper's page number to loadData; checkCanDoRefresh
        // always returns true, so pull-to-refresh is never blocked.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_micr_class_course_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        // All decorations are registered before loadingStart(1), so the first load already uses
        // the refresh frame, footer, state view and header.
        mHelper.addPullToRefrensh(micr_class_course_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_course_multiStateView);
        mHelper.addHeader(convertView);

        adapter.setCallback(new MicroClassHomeSpeicalAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String userId, int position, boolean dianzan) {
                // A dianzan tap is ignored here; any other tap opens details for the item's id.
                if (!dianzan){
                    MicroClassSpeicalDetailsActivity.actionStart(mContext, id);
                }
            }
        });

        mHelper.loadingStart(1);

    }

    private void loadData(int pageNum) {

        // The int type is sent as a string; a missing argument gives "0".
        ClassRoomRequestApi.getMyBuyMicroClassVideoList_v41(pageNum, "" + getArguments().getInt("type", 0), new BaseRequestApi.ResponseMoldel<MicroClassSpeicalListModel>() {


            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mHelper.loadingFail(errorMsg);
            }

            @Override
            public void onSuccess(MicroClassSpeicalListModel s) {

                // Holds just this page; the page count from the response goes to the helper with
                // it.
                videoList = s.getVideoTrainList();

                mHelper.loadingSuccess(videoList, s.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * With no logged-in user it opens LoginActivity, shows a toast and returns without a request.
     */
    private void generaladdOrDeleteDianzan(final String id, final int type, int value, boolean isVideoMicroClass) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, value, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onSuccess(Object str) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (id.equals(adapter.getList().get(i).getId())) {
                        // The next line reads the already flipped isZan: "0" with amount "9"
                        // becomes "1" and "10", and "1" with "10" becomes "0" and "9". A
                        // non-numeric amount makes Integer.parseInt throw.
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? "" + (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) : "" + (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1));
                    }
                }
                // Called once after the loop, with every matching item already changed.
                adapter.setList(adapter.getList());

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Runs on the main thread, which keeps edits to the adapter's list on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents msg) {
        // Types other than "1" and "2" fall through with no change.
        switch (msg.type) {
            //通知改变微课点赞数量
            case "1":
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (msg.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        // Flip first, then adjust: "1"/"4" turns into "0"/"3".
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? "" + (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) : "" + (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1));
                        // Called for each matching item, inside the loop.
                        adapter.setList(adapter.getList());
                    }
                }
                break;
            //通知改变微课播放量
            case "2":
                for (int i =0; i < adapter.getList().size(); i++) {
                    if (msg.id.equals(adapter.getList().get(i).getId())) {
                        // msg.num replaces the stored watch count as is.
                        adapter.getList().get(i).setWatchAmount(msg.num);
                        adapter.setList(adapter.getList());
                    }
                }
                break;
        }
    }

    /**
     * Visibility callbacks are left empty; loading begins in initViewsAndEvents.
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

}
