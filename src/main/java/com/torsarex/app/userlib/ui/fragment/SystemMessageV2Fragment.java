/*
 * Lists the signed-in user's system messages, read from the local UserDbManager store, in a
 * vertical RecyclerView inside a MultiStateView that moves between loading, content and empty
 * states. initViewsAndEvents finds the views, reads the user from UserPreferences and builds the
 * adapter over systemMessagelist. loadData runs on the first visible moment and on retry, and
 * depends on all of these. Adapter callbacks come back here: opening, unfolding or following a
 * message marks it read in the database and refreshes the adapter, and a long press asks for
 * confirmation before deleting.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.MessageListV2Adapter;
import com.torsarex.app.userlib.ui.adapter.SystemMessageListV2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心--系统消息
 */
public class SystemMessageV2Fragment extends BaseMessageFragment
        implements View.OnClickListener, SystemMessageListV2Adapter.delegateSystemMessageListAdapter{
    private MultiStateView multiStateViewSystem;
    private RecyclerView recyclerViewSystem;
    private SystemMessageListV2Adapter systemMessageListV2Adapter;
    /**
     * Same list object passed to the adapter constructor in initData; loadData refills it in place
     * so that reference stays current.
     */
    private List<SystemMessageModel> systemMessagelist = new ArrayList<>();

    public static SystemMessageV2Fragment newInstance(){
        return new SystemMessageV2Fragment();
    }

    private UserInfoModel mUserInforModel;
    /**
     * Set on the first load so the loading state is shown only once; later loads, such as retries,
     * go straight to content or empty.
     */
    private boolean isLoaded = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message_system;
    }

    @Override
    protected void onFirstUserVisible() {
        loadData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        multiStateViewSystem = (MultiStateView) $(R.id.multi_state_view_system);
        recyclerViewSystem = (RecyclerView) $(R.id.recycler_view_system);
        mUserInforModel = UserPreferences.getUserInfo();

        initData();
    }

    private void initData() {
        systemMessageListV2Adapter = new SystemMessageListV2Adapter(mContext, systemMessagelist, mUserInforModel,this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSystem.setLayoutManager(linearLayoutManager);
        recyclerViewSystem.setAdapter(systemMessageListV2Adapter);

    }

    private void loadData() {
        if (!isLoaded) {
            multiStateViewSystem.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isLoaded = true;
        }

        // setOnClickListener replaces any earlier listener, so registering the retry button again
        // on each load still leaves one handler.
        View errorView = multiStateViewSystem.getView(MultiStateView.VIEW_STATE_ERROR);
        errorView.findViewById(R.id.retry).setOnClickListener(this);

        // Needs mUserInforModel to be non-null, since its id selects which messages are returned.
        List<SystemMessageModel> systemMessageModels = UserDbManager.getInstance().querySystemMessageModel(mUserInforModel.getId());
        Log.e("listmessage", "message:" + new Gson().toJson(systemMessageModels));

        // A null or empty result leaves the old list untouched and shows the empty state instead.
        if (systemMessageModels != null && systemMessageModels.size() > 0) {
            // Clear then addAll, so a reload replaces the rows instead of appending to them.
            systemMessagelist.clear();
            systemMessagelist.addAll(systemMessageModels);
            systemMessageListV2Adapter.dataSetChange();

            multiStateViewSystem.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateViewSystem.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            TextView emptyMsg = (TextView) multiStateViewSystem.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.emptyMsg);
            emptyMsg.setText("系统消息暂无数据");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retry) {
            //重新加载数据
            loadData();
        }
    }

    /**
     * Marks the message at position as read in the database for this user, then asks the adapter
     * to redraw; position indexes systemMessagelist.
     */
    @Override
    public void onMessageItemClick(int position) {
        //已读
        UserDbManager.getInstance().updateSystemMessageModelById(systemMessagelist.get(position).getId(), mUserInforModel.getId());
        systemMessageListV2Adapter.dataSetChange();
    }

    /**
     * Only MessageListV2Adapter.FOLD_ACTION marks the message read; any other action does nothing.
     */
    @Override
    public void onMessageItemUnfold(int position, int action) {
        //展开
        if (MessageListV2Adapter.FOLD_ACTION == action) {
            UserDbManager.getInstance().updateSystemMessageModelById(systemMessagelist.get(position).getId(), mUserInforModel.getId());
            systemMessageListV2Adapter.dataSetChange();
        }

    }

    /**
     * The link type, id and URL come from the list entry at position, not from the actionUrl or
     * systemMessageModel arguments, and the jump is requested before the message is marked read.
     */
    @Override
    public void onMessageItemAdvanceClik(int position, String actionUrl, SystemMessageModel systemMessageModel) {
        //跳转相应页面
        UserLibManager.getLibListener().OnJumpByType(getActivity(), systemMessagelist.get(position).getLinkedType(),systemMessagelist.get(position).getLinkedId(),systemMessagelist.get(position).getLinkedUrl());
        UserDbManager.getInstance().updateSystemMessageModelById(systemMessagelist.get(position).getId(), mUserInforModel.getId());
        systemMessageListV2Adapter.dataSetChange();

    }

    /**
     * Deletes by the messageId the adapter supplies but removes the row by position from the
     * adapter's list, and only after the user confirms; nothing happens if the user model or
     * adapter is null.
     */
    @Override
    public void onMessageItemLongClick(final int position, final int messageId) {
        //删除
        mDialog.showConfirmDialog("确定删除这条消息吗？", null, new Runnable() {
            @Override
            public void run() {
                if (mUserInforModel != null) {
                    UserDbManager.getInstance().deleteSystemMessageModelById(messageId, mUserInforModel.getId());
                    if (systemMessageListV2Adapter != null) {
                        systemMessageListV2Adapter.getList().remove(position);
                        systemMessageListV2Adapter.dataSetChange();
                        mToast.showMessage("删除成功！", Toast.LENGTH_SHORT);
                    }
                }
            }
        });

    }


}
