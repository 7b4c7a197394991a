/*
 * Shows a paged list of user messages for one branch id in a pull-to-refresh RecyclerView, and
 * handles taps, fold actions, long presses and command items reported by the adapter.
 * initViewsAndEvents binds the views, then initdata builds the adapter and a
 * PullRefreshAndLoadMoreHelper. The helper calls back into loadData with a page number, and
 * loadData hands each server page back to the helper. The first load waits until the fragment is
 * first visible. Item callbacks mark a message read on the server and then update that row in
 * place, while a confirmed long press deletes the message and reloads from page 1.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MessageListModel;
import com.torsarex.app.userlib.model.UserMessageModel;
import com.torsarex.app.userlib.ui.adapter.MessageListV2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's delegate, so row events arrive here together with the row position.
 */
public class MessageListV2Fragment extends BaseMessageFragment implements MessageListV2Adapter.delegateMessageListV2Adapter {

    /**
     * Read from the "id" argument and sent with every list request.
     */
    private String branchId;
    private MultiStateView multiStateFragmentMessage;
    private PtrClassicFrameLayout ptrFrameFragmentMessage;
    private RecyclerView recycleFragmentMessage;
    private MessageListV2Adapter messageListV2Adapter;
    private PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Handed to the adapter as its starting list.
     */
    private List<UserMessageModel> listUserMessageModel = new ArrayList<>();
    /**
     * Page size passed with each list request.
     */
    private int countPerPage = 20;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message_center_v2;
    }

    /**
     * Stores branchId under "id", the key that initViewsAndEvents reads back.
     */
    public static MessageListV2Fragment newInstance(String messageType, String branchId) {
        MessageListV2Fragment fragment = new MessageListV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", branchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are expected from newInstance, because this reads them without checking for
        // null.
        branchId = getArguments().getString("id");
        multiStateFragmentMessage = $(R.id.multiState_fragment_message);
        ptrFrameFragmentMessage = $(R.id.ptrFrame_fragment_message);
        recycleFragmentMessage = $(R.id.recycle_fragment_message);
        // initdata needs all three views already bound, so it has to run after these lookups.
        initdata();
    }

    @Override
    protected void onFirstUserVisible() {
        // The first page is requested only on first visibility, which relies on mPLHelper having
        // been built in initdata; later visibility changes do nothing.
        mPLHelper.loadingStart(1);

    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private void initdata() {
        messageListV2Adapter = new MessageListV2Adapter(mContext, listUserMessageModel, this);
        // The helper drives paging: each refresh or load-more calls loadListData with the page to
        // fetch, and because checkCanDoRefresh returns true, pull-to-refresh may start at any
        // time.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recycleFragmentMessage, messageListV2Adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameFragmentMessage);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateFragmentMessage);
    }

    private void loadData(final int page) {
        UserRequestApi.getMesageListV27(branchId, page, countPerPage, new BaseRequestApi.ResponseMoldel<MessageListModel>() {
            @Override
            public void onSuccess(MessageListModel messageListModel) {
                // Passes the page's messages and the server's page count back to the helper.
                mPLHelper.loadingSuccess(messageListModel.getUserMessageList(), messageListModel.getPageCount());
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                // A failed page goes to the helper with the server's error text.
                mPLHelper.loadingFail(errorMsg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onItemClick(int position) {
        updateReadedMessage(position);
    }

    @Override
    public void onItemFoldClick(int position, int action) {
        // Only the fold action marks the message read; any other action value is ignored.
        if (action == MessageListV2Adapter.FOLD_ACTION) {
            updateReadedMessage(position);
        }
    }

    @Override
    public void onItemLongClick(final int position, String title, String content) {
        mDialog.showConfirmDialog("确定删除这条消息吗？", null, new Runnable() {
            @Override
            public void run() {
                // The id is looked up when the user confirms, using the position captured at the
                // long press.
                deleteCheckedListFromServer(messageListV2Adapter.getList().get(position).getMessageId());
            }
        });
    }

    /**
     * Sends a one-element id list to the delete call. On success it reloads from page 1 so the
     * list reflects the deletion. On failure it only closes the loading dialog.
     */
    public void deleteCheckedListFromServer(String bulletinId) {
        mDialog.showLoadingDialog();
        List<String> list = new ArrayList<>();
        list.add(bulletinId);
        UserRequestApi.getmessagedelete(list, new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                mPLHelper.loadingStart(1);
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int i, String s) {
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Marks the message at position as read on the server with flag "1", then sets the same flag
     * on the local row and redraws the adapter, so no reload is needed. On failure the server
     * message is shown for 1000 ms.
     */
    private void updateReadedMessage(final int position) {
        mDialog.showLoadingDialog();
        if (messageListV2Adapter == null) {
            return;
        }
        ArrayList<String> messageIds = new ArrayList<>();
        messageIds.add(messageListV2Adapter.getList().get(position).getMessageId());
        UserRequestApi.getmessageIsRead(messageIds, "1", new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onSuccess(Object obj) {
                mDialog.closeDialog();
                // position indexes the adapter list as it stands when the response arrives.
                messageListV2Adapter.getList().get(position).setReaded("1");
                messageListV2Adapter.dataSetChange();
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errorMsg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onCommandItemClick(UserMessageModel userMessageModel, int position, String itemCommand, String errorMessage) {
        updateReadedMessage(position);
        // The redirect runs right away and does not wait for the read request to finish.
        UserLibManager.getOnMessageRedirect().onMessageRedirectToTarget(getActivity(), userMessageModel);
    }
}
