/*
 * Shows one user's collection records in a vertical list, using the userId and userName read from
 * the launch extras. initViewsAndEvents styles the title bar and status bar, finds the views and
 * calls setRecycleViewData. That method binds an adapter over an empty list and calls loadData,
 * which tapping the error view also reruns. loadData switches the multi-state view to loading and
 * queries records for userId. On success it either shows the empty state or hands the result list
 * to the adapter; on failure it shows the error view.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.adapter.UserRecordsListFirstAdapter;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;

import java.util.ArrayList;
import java.util.List;

public class UserRecordsListDetailsFirstActivity extends BaseActivity {
    private UserRecordsListFirstAdapter userRecordsListFirstAdapter;
    private RecyclerView rlv_list;
    private MultiStateView multiStateView;
    /**
     * Empty list the adapter is built with; fetched results reach the adapter through setList, not
     * through this field.
     */
    private List<AiYiHomeCardListModule.Result> list = new ArrayList<>();
    /**
     * Both start empty, but getBundleExtras overwrites them with the extras' values, and
     * Bundle.getString returns null for a missing key.
     */
    private String userId = "";
    private String userName = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        userId = extras.getString("userId");
        userName = extras.getString("userName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_records_list_details_first;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is userName followed by a fixed suffix, so getBundleExtras must have run
        // before this.
        initTitleBar(userName + "的领取记录",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        multiStateView = $(R.id.list_multiStateView);
        rlv_list = $(R.id.rlv_list);
        rlv_list.setBackgroundColor(Color.parseColor("#F6F6F6"));
        // state 1: error view, tapping it retries
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The same userId goes to the adapter and to the query, so both refer to one user.
        userRecordsListFirstAdapter = new UserRecordsListFirstAdapter(mContext,list,userId);
        rlv_list.setLayoutManager(layoutManager);
        rlv_list.setAdapter(userRecordsListFirstAdapter);
        loadData();
    }

    private void loadData() {
        // view states: 0 content, 1 error, 2 empty, 3 loading
        multiStateView.setViewState(3);
        TechnicianRequestApi.queryBelongUserDetail(userId, new BaseRequestApi.ResponseMoldel<AiYiHomeCardListModule>() {
            @Override
            public void onSuccess(AiYiHomeCardListModule module) {
                // Content is shown first and then replaced by the empty state when the module, its
                // result or the result list has no items. A null response therefore counts as
                // empty, not as a failure.
                multiStateView.setViewState(0);
                if (module == null || module.getResult() == null || module.getResult().size() <= 0) {
                    multiStateView.setViewState(2);
                } else {
                    userRecordsListFirstAdapter.setList(module.getResult());
                }
            }

            @Override
            public void onFailure(int error, String message) {
                // The error code and message are not shown. The error view's click listener, set
                // in initViewsAndEvents, is the way to retry.
                multiStateView.setViewState(1);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
