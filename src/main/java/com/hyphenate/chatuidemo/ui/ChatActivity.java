/*
 * Shows one IM conversation as plain text rows and sends text into it. onCreate reads the partner
 * and the chat type from the intent, wires the back and send buttons and fills the list.
 * loadMessages rebuilds rows, which the adapter displays, from the IM client's conversation.
 * sendText posts a message and then reloads, and a failing IM client leaves the list empty or
 * shows a toast.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.torsarex.app.imlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM chat with one user (extra "userId", the IM username; "chatType" 1 a single chat, 2 a
 * group): the messages kept by the IM client, newest last, and a box to send a text.
 */
public class ChatActivity extends BaseActivity {

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    private String toChatUsername;
    private int chatType;
    private ListView listView;
    private EditText editText;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        // A missing extra falls back to a single chat, so only an explicit 2 opens a group.
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        TextView title = (TextView) findViewById(R.id.tv_chat_title);
        // A single chat shows the friend's nick, while a group gets no nick lookup here, so its id
        // is shown.
        title.setText(chatType == CHATTYPE_SINGLE
                ? EaseUserUtils.getUserInfo(toChatUsername).getNick() : toChatUsername);
        findViewById(R.id.iv_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.list_chat);
        editText = (EditText) findViewById(R.id.et_chat_message);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(editText.getText().toString().trim());
            }
        });
        loadMessages();
    }

    /**
     * Any chat type but 2 counts as a one-to-one conversation.
     */
    private EMConversation.EMConversationType conversationType() {
        return chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat;
    }

    /** The conversation's messages as the IM client keeps them; none while the client is not running. */
    private void loadMessages() {
        // Cleared first so each reload replaces the rows instead of appending;
        // notifyDataSetChanged still runs when the client throws, and the list then shows empty.
        rows.clear();
        try {
            EMConversation conversation = EMClient.getInstance().chatManager()
                    .getConversation(toChatUsername, conversationType(), true);
            if (conversation != null) {
                // Opening the chat marks every message read, which clears its unread count in the
                // conversation list.
                conversation.markAllMessagesAsRead();
                for (EMMessage message : conversation.getAllMessages()) {
                    rows.add(rowText(message));
                }
            }
        } catch (Throwable e) {
            // the IM client's native part is not on this device
        }
        adapter.notifyDataSetChanged();
    }

    private String rowText(EMMessage message) {
        EMMessageBody body = message.getBody();
        // Only text bodies have words to show, so a voice note from nick Ann shows as "Ann: " with
        // nothing after it.
        String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "";
        String from = message.direct() == EMMessage.Direct.SEND ? getString(R.string.chat_me)
                : EaseUserUtils.getUserInfo(message.getFrom()).getNick();
        return from + ": " + text;
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            // Without this, the id would be treated as a user rather than a group.
            if (chatType == CHATTYPE_GROUP) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            EMClient.getInstance().chatManager().sendMessage(message);
        } catch (Throwable e) {
            // On failure the typed text stays in the box, so it can be sent again.
            mToast.showMessage(getString(R.string.chat_send_failed), 200);
            return;
        }
        editText.setText("");
        // Reloading instead of appending keeps rows equal to what the client stores, including the
        // new message.
        loadMessages();
    }
}
