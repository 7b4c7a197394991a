/*
 * Shows the user's chat conversations. Rows from the local database appear at once, then the
 * server list is fetched once, saved to the database and the screen is reread. Loading, pinning
 * and deleting all end in showLocal, so the list on screen always comes from the database. The
 * conversations list is shared with the adapter and refilled in place. Pinning changes only the
 * local database; deleting asks the server first.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.imlib.IMDbManager;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.ChatConversationListModel;
import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.model.ChatConversationTopRecord;
import com.torsarex.app.imlib.ui.adapter.ChatConversationAdapter;
import com.torsarex.app.userlib.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信会话列表：本地会话（置顶在前）先显示，再以服务器的会话列表更新；可置顶、删除会话
 */
public class MainTabChatV2Fragment extends BaseLazyFragment implements ChatConversationAdapter.delegateChatConversationAdapterListener {

    /** 页面要关闭时（返回）通知宿主 */
    public interface OnDiscussListListener {
        void onDiscussList(String s);
    }

    /**
     * May stay null, and then tapping back does nothing; otherwise the host is sent "back" and
     * decides what to do, since the fragment does not close itself.
     */
    private OnDiscussListListener onDiscussListListener;
    private RecyclerView rvChatList;
    private TextView txtEmpty;
    private ChatConversationAdapter adapter;
    /**
     * This same list object is handed to the adapter, so showLocal refills it in place instead of
     * replacing it.
     */
    private final List<ChatConversationModel> conversations = new ArrayList<>();

    public static MainTabChatV2Fragment newInstance() {
        MainTabChatV2Fragment fragment = new MainTabChatV2Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setOnDiscussListListener(OnDiscussListListener onDiscussListListener) {
        this.onDiscussListListener = onDiscussListListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_tab_chat_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        $(R.id.iv_chat_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscussListListener != null) {
                    onDiscussListListener.onDiscussList("back");
                }
            }
        });
        txtEmpty = $(R.id.txt_chat_empty);
        rvChatList = $(R.id.rv_chat_list);
        rvChatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChatConversationAdapter(getActivity(), conversations, this);
        rvChatList.setAdapter(adapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // On the first visit, local rows show immediately and the only server fetch starts. Later
        // visits through onUserVisible only reread the database.
        showLocal();
        loadFromServer();
    }

    @Override
    protected void onUserVisible() {
        showLocal();
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Falls back to "" when UserPreferences has no user info, and local rows are then read for
     * that empty id.
     */
    private String myUserId() {
        return UserPreferences.getUserInfo() == null ? "" : UserPreferences.getUserInfo().getId();
    }

    /** 本地保存的会话，置顶的在前 */
    private void showLocal() {
        List<ChatConversationModel> local = IMDbManager.getInstance().getChatConversationModelList(myUserId());
        conversations.clear();
        if (local != null) {
            conversations.addAll(local);
        }
        // setList gets the list the adapter already holds. notifyDataSetChanged then redraws every
        // row, because nothing tracks which rows changed.
        adapter.setList(conversations);
        adapter.notifyDataSetChanged();
        // The empty text shows whenever no local conversation exists, including when the database
        // returned null.
        txtEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadFromServer() {
        IMRequestApi.getUserChatList(new BaseRequestApi.ResponseMoldel<ChatConversationListModel>() {
            @Override
            public void onSuccess(ChatConversationListModel model) {
                if (model != null && model.getUcList() != null) {
                    for (ChatConversationModel c : model.getUcList()) {
                        // Each server row is stamped with the current user's id before it is
                        // saved; showLocal reads rows back by that same id.
                        c.setMyUserId(myUserId());
                    }
                    IMDbManager.getInstance().addChatConversationModelList(model.getUcList());
                }
                // The reply can arrive after the fragment has been detached, and showLocal uses
                // the adapter and views, so it runs only while attached. The database write above
                // happens either way.
                if (isAdded()) {
                    showLocal();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    public void onItemStick(int position, ChatConversationModel modelConversation) {
        // Writes a pin record with the opposite state, then rereads the list; no server call is
        // made. Example: a row with isTop 1 gets "0", and a row with isTop 0 or any other value
        // gets "1".
        ChatConversationTopRecord record = new ChatConversationTopRecord();
        record.setMyUserId(modelConversation.getMyUserId());
        record.setUserid(modelConversation.getUserId());
        record.setIsTop(modelConversation.getIsTop() == 1 ? "0" : "1");
        IMDbManager.getInstance().addChatCoversationTopRecordModel(record);
        showLocal();
    }

    @Override
    public void onItemDelete(int position, final ChatConversationModel modelConversation) {
        // The server delete uses the peer's userId, while the local delete uses the row id. The
        // local row is removed only after the server succeeds; on failure a toast appears and the
        // row stays.
        IMRequestApi.deleteAllUserChat(modelConversation.getUserId(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                IMDbManager.getInstance().deleteChatConversationModelById(modelConversation.getId());
                if (isAdded()) {
                    showLocal();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
