/*
 * Shows the user's customer-service message threads and lets them pin, delete or open each one.
 * initViewsAndEvents wires up the list, the multi-state view and the pull-to-refresh scroll view,
 * then calls loadData, which fetches threads through PartsMarketRequestApi.getChatList and refills
 * the shared mList. The adapter reports swipe actions and taps back through the CallBack methods.
 * Each of these looks up the thread by position and then calls executeItemStick, calls
 * executeItemDelete or opens the detail screen with the thread's store id. Pinning and deleting
 * both refetch the whole list after success, so the rows follow the server's order.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.swipeItem.SwipeItemLayout;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketCustomerChatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心消息页面
 */
public class PartsMarketCustomerLeaveMessageActivity extends PartsMarketBaseActivity implements PartsMarketCustomerChatAdapter.CallBack {

    protected MultiStateView msvCustomerChat;
    protected RecyclerView rvCusConversation;
    protected VScrollView vsLeaveMessage;
    private PartsMarketCustomerChatAdapter partsMarketCustomerChatAdapter;
    /**
     * Handed to the adapter at construction. loadData refills this same list in place and then
     * calls dataSetChange, so the adapter is never rebuilt.
     */
    private List<PartsMarketLeaveMessageModel> mList = new ArrayList<>();

    /**
     * Starts the list screen with no extras, which is why getBundleExtras reads nothing.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PartsMarketCustomerLeaveMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_customer_leave_message;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        initTitleBar("客服消息", true);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        mTitleBarView.setTitleColor(getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        msvCustomerChat = $(R.id.msv_customer_chat);
        rvCusConversation = $(R.id.rv_cus_conversation);
        vsLeaveMessage = $(R.id.vs_leave_message);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCusConversation.setLayoutManager(linearLayoutManager);
        partsMarketCustomerChatAdapter = new PartsMarketCustomerChatAdapter(getApplicationContext(), mList, this);
        rvCusConversation.setAdapter(partsMarketCustomerChatAdapter);
        // Registers SwipeItemLayout's touch listener on the list so its rows can be handled as
        // swipe items.
        rvCusConversation.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getApplicationContext()));
        //设置划动空布局
        msvCustomerChat.setEmptyView(R.drawable.parts_market_data_empty, "暂无留言信息");
        msvCustomerChat.setErrorView(R.drawable.parts_market_error_wifi);
        // The error layout has two clickable retry targets, ll_retry and retry, and both simply
        // rerun loadData.
        msvCustomerChat.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        msvCustomerChat.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // Pull-to-refresh reuses loadData. Both of its result callbacks call stopRefresh, so the
        // refresh indicator ends whether the request succeeds or fails.
        vsLeaveMessage.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The full-screen loading state appears only while the list is empty, so a pull-to-refresh
        // over existing threads keeps the current rows visible instead of blanking them.
        if (mList.size() <= 0) {
            msvCustomerChat.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        PartsMarketRequestApi.getChatList(new BaseRequestApi.ResponseMoldel<PartsMarketLeaveMessageListModel>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure shows the error view with its retry buttons, whether or not rows were
                // already on screen.
                msvCustomerChat.setViewState(MultiStateView.VIEW_STATE_ERROR);
                vsLeaveMessage.stopRefresh();
            }

            @Override
            public void onSuccess(PartsMarketLeaveMessageListModel response) {
                vsLeaveMessage.stopRefresh();
                // A non-empty response replaces the whole list and shows content. An empty one
                // switches to the empty view with the "暂无留言信息" text set in initViewsAndEvents.
                if (response.getData().size() > 0) {
                    msvCustomerChat.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mList.clear();
                    mList.addAll(response.getData());
                    partsMarketCustomerChatAdapter.dataSetChange();
                } else {
                    msvCustomerChat.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 置顶聊天
     */
    private void executeItemStick(String id, boolean isStick) {
        mDialog.showLoadingDialog();
        // The flag sent is the inverse of isStick: false sends 1 and true sends 0.
        PartsMarketRequestApi.executeIsTopChat(id, !(isStick) ? 1 : 0, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                // Error code and message are joined directly in the toast, e.g. code 500 with
                // "fail" shows "500fail".
                mToast.showMessage(errorCode + msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String response) {
                // The reload is asynchronous, so the loading dialog closes and the toast shows
                // right away while the list is being refetched.
                loadData();
                mDialog.closeDialog();
                mToast.showMessage("操作成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 删除聊天
     */
    private void executeItemDelete(String id) {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.executeDeleteChat(id, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(errorCode + msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String response) {
                // As in executeItemStick, the list is refetched after a successful delete and the
                // dialog closes without waiting for it.
                loadData();
                mDialog.closeDialog();
                mToast.showMessage("删除聊天成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onCallItemStick(int position, boolean isStick) {
        // position indexes the adapter's list. The element is cast to PartsMarketLeaveMessageModel
        // and only its id is passed on.
        PartsMarketLeaveMessageModel chatListModel = (PartsMarketLeaveMessageModel) partsMarketCustomerChatAdapter.getList().get(position);
        executeItemStick(chatListModel.getId(), isStick);
    }

    @Override
    public void onCallItemDelete(int position) {
        PartsMarketLeaveMessageModel chatListModel = (PartsMarketLeaveMessageModel) partsMarketCustomerChatAdapter.getList().get(position);
        executeItemDelete(chatListModel.getId());
    }

    @Override
    public void onCallItemClick(int position) {
        // Opens the detail screen keyed by the thread's store id, not its own id. The detail
        // screen uses that value for both loading and replying.
        PartsMarketCustomerLeaveMessageDetailActivity.actionStart(getApplicationContext(), ((PartsMarketLeaveMessageModel) partsMarketCustomerChatAdapter.getList().get(position)).getStoreId());
    }
}
