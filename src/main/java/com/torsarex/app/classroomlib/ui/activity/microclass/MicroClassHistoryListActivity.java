/*
 * Lists the videos the user has watched recently, page by page, in a RecyclerView driven by
 * PullRefreshAndLoadMoreHelper. The helper asks loadData for a page, and loadData's callback hands
 * the results back to the helper. Like taps call the like API and, on success, flip the item's
 * like flag and adjust its like count in the adapter list. Event-bus messages apply the same like
 * toggle, or a new watch count, to the matching item. Returning from a screen started with
 * REQUEST_CODE reloads from page 1.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeGoodClassAdapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MicroClassHistoryListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The search icon, count text and tab title bar from the shared classification layout are
     * hidden in this screen.
     */
    private MultiStateView micro_class_classification_multiStateView;
    private RecyclerView rlv_micr_class_classification_square_message;
    private PtrClassicCustomFrameLayout micr_class_classification_ptrFrame;
    private LinearLayout micro_class_layout_address_view;
    private LinearLayout micro_class_layout_awards_view;
    private LinearLayout micro_class_layout_group_view;
    private LinearLayout micro_class_layoutTabTitle;
    private MicroClassHomeGoodClassAdapter adapter;
    private ImageView micro_class_search;
    private TextView tv_classroom_num_data;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Holds the most recently loaded page of records only; the adapter's own list is what like and
     * event updates edit.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;
    /**
     * Request code checked in onActivityResult to decide whether to reload from page 1.
     */
    private int REQUEST_CODE = 8501;
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassHistoryListActivity").navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_classification;
    }

    private String name = "最近看过";
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(name, true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        micro_class_search = $(R.id.micro_class_classification);
        tv_classroom_num_data = $(R.id.tv_classroom_num_data);

        micro_class_search.setVisibility(View.GONE);
        tv_classroom_num_data.setVisibility(View.GONE);
        findById();
        setRecyclViewData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_CODE, whatever its resultCode, restarts loading at page 1.
        if (requestCode == REQUEST_CODE) {
            mHelper.loadingStart(1);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    private void setRecyclViewData() {
        adapter = new MicroClassHomeGoodClassAdapter(mContext, videoList,"123");
        // Rows without their own layout params fill the list width and wrap their content height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                return lp;
            }
        };
        RecyclerView.ItemAnimator animator = rlv_micr_class_classification_square_message.getItemAnimator();
        // Turning off change animations together with stable ids keeps a row from cross-fading
        // each time setList refreshes it after a like or watch-count update.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        adapter.setHasStableIds(true);
        rlv_micr_class_classification_square_message.setLayoutManager(manager);
        rlv_micr_class_classification_square_message.setAdapter(adapter);

        // 下拉刷新、上拉加载更多
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_micr_class_classification_square_message,
                adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            // Answers false when the helper asks whether a pull-down refresh may start.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(micr_class_classification_ptrFrame);
        // The helper drives the multi-state view for the first page's loading and failure display.
        mHelper.setFirstLoadingAndFailViewDefault(micro_class_classification_multiStateView);

        adapter.setCallback(new MicroClassHomeGoodClassAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String amount, int position, boolean isLike) {
                // A like tap sends the current count, parsed with Integer.parseInt, which throws
                // NumberFormatException if amount is not numeric. Any other tap opens the video's
                // detail page.
                if (isLike) {
                    generaladdOrDeleteDianzan(id, 4, Integer.parseInt(amount), true);
                } else {
                    MicroClassDetailsActivity.actionStart(mContext, id);
                }
            }
        });

        mHelper.loadingStart(1);
    }

    private void findById() {
        micro_class_classification_multiStateView = $(R.id.micro_class_classification_multiStateView);

        micr_class_classification_ptrFrame = $(R.id.micr_class_classification_ptrFrame);

        rlv_micr_class_classification_square_message = $(R.id.rlv_micr_class_classification_square_message);

        // All three tab views route clicks to this activity's onClick.
        micro_class_layout_address_view = $(R.id.micro_class_layout_address_view);
        micro_class_layout_address_view.setOnClickListener(this);
        micro_class_layout_awards_view = $(R.id.micro_class_layout_awards_view);
        micro_class_layout_awards_view.setOnClickListener(this);
        micro_class_layout_group_view = $(R.id.micro_class_layout_group_view);
        micro_class_layout_group_view.setOnClickListener(this);
        micro_class_layoutTabTitle = $(R.id.micro_class_layoutTabTitle);
        micro_class_layoutTabTitle.setVisibility(View.GONE);
    }

    /**
     *  加载数据
     */
    private void loadData(int page) {
        ClassRoomRequestApi.getMyWatchRecordList_v41(page, new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mHelper.loadingFail(errorMsg);
            }

            @Override
            public void onSuccess(MicroClassVideoAuthorModel microClassVideoAuthorModel) {
                // Passes the page's list and the server's total page count to the helper, which
                // decides what to do with them; a failure passes the error message instead.
                videoList = microClassVideoAuthorModel.getList();
                mHelper.loadingSuccess(videoList, microClassVideoAuthorModel.getPageCount());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Without a logged-in user, this opens the login screen and shows a toast, and no request is
     * sent. Otherwise it calls the like API with type 4. On success, every item whose id matches
     * has its like flag toggled, and its count is then derived from the new flag. For example,
     * isZan "0" with amount "5" becomes "1" with "6", and toggling again gives "0" with "5". A
     * failed request leaves the list unchanged.
     */
    private void generaladdOrDeleteDianzan(String id, int type, int number, boolean isRefresh) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
        } else {
            ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, number, new BaseRequestApi.ResponseMoldel<Object>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess(Object o) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (id.equals(adapter.getList().get(i).getId())) {
                            adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                            adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + "");
                        }

                    }
                    // Reassigns the same list so the adapter redraws with the edited items.
                    adapter.setList(adapter.getList());
                }
            });
        }
    }

    /**
     * Receives MicroEvents from the event bus on the main thread, so adapter edits happen on the
     * UI thread. Type "1" applies the same like toggle and count change as a successful like
     * request. Type "2" copies the event's watch count onto the matching item. Any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents event) {
        switch (event.type) {
            case "1":
                // 点赞
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (event.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + "");
                        adapter.setList(adapter.getList());
                    }
                }
                break;
            case "2":
                //视频播放数量
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (event.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setWatchAmount(event.num);
                        adapter.setList(adapter.getList());
                    }
                }
                break;
        }
    }
}
