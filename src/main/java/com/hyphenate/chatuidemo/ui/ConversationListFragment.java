/*
 * Builds the conversation list from the IM client and a header line from a server count. refresh
 * keeps the conversations that hold messages, sorts them newest first and writes one text row for
 * each into rows. rows is kept in the same order as conversations, so a tapped position finds its
 * conversation. refreshCommentPraiseNumber fetches the unread comment and like counts
 * asynchronously and reveals the header only when a result arrives. Both methods return at once if
 * called before onCreateView has built the views.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.CommentPraiseUnReadNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The IM conversations kept by the IM client, the latest first (a tap opens the chat), under a
 * line with the unread comments and likes that the server counts.
 */
public class ConversationListFragment extends Fragment {

    private TextView commentPraiseView;
    private final List<EMConversation> conversations = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_list, container, false);
        commentPraiseView = (TextView) view.findViewById(R.id.tv_list_header);
        ListView listView = (ListView) view.findViewById(R.id.list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                EMConversation conversation = conversations.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The conversation id is the partner's username or the group id, which
                // ChatActivity reads as userId together with the matching chat type.
                intent.putExtra("userId", conversation.conversationId());
                intent.putExtra("chatType", conversation.isGroup() ? ChatActivity.CHATTYPE_GROUP
                        : ChatActivity.CHATTYPE_SINGLE);
                startActivity(intent);
            }
        });
        refresh();
        refreshCommentPraiseNumber();
        return view;
    }

    /** Reloads the conversations from the IM client; none while the client is not running. */
    public void refresh() {
        // Without an adapter the views do not exist yet; onCreateView calls refresh itself once
        // they do.
        if (adapter == null) {
            return;
        }
        conversations.clear();
        rows.clear();
        try {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                // Empty conversations are left out, so each kept one has a last message for the
                // sort and for the row text below.
                if (conversation.getAllMessages().size() != 0) {
                    conversations.add(conversation);
                }
            }
        } catch (Throwable e) {
            // the IM client's native part is not on this device
        }
        // Runs even when the client threw, and then sorts whatever was gathered before the
        // failure.
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                // Compares instead of subtracting, so no long difference is cut down to int. With
                // times 100 for a and 200 for b, the result is 1 and the newer b goes first.
                return ta == tb ? 0 : (tb > ta ? 1 : -1);
            }
        });
        for (EMConversation conversation : conversations) {
            EMMessage last = conversation.getLastMessage();
            EMMessageBody body = last.getBody();
            String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "";
            String name = conversation.isGroup() ? conversation.conversationId()
                    : EaseUserUtils.getUserInfo(conversation.conversationId()).getNick();
            int unread = conversation.getUnreadMsgCount();
            // A friend Ann with 3 unread messages whose last text is hi gives "Ann (3)" over "hi";
            // with none unread, the count is left off.
            rows.add(name + (unread > 0 ? " (" + unread + ")" : "") + "\n" + text);
        }
        adapter.notifyDataSetChanged();
    }

    /** Asks the server for the unread comments and likes and shows them above the list. */
    public void refreshCommentPraiseNumber() {
        if (commentPraiseView == null) {
            return;
        }
        IMRequestApi.getCommenUnReadNumber(new BaseRequestApi.ResponseMoldel<CommentPraiseUnReadNumber>() {
            @Override
            public void onSuccess(CommentPraiseUnReadNumber model) {
                // The answer can arrive after the fragment is detached, when getString would fail,
                // so it is dropped then.
                if (getActivity() == null || model == null) {
                    return;
                }
                commentPraiseView.setText(getString(R.string.comment_praise_unread,
                        model.getCommentUnReadNumber(), model.getDianzanUnReadNumber()));
                commentPraiseView.setVisibility(View.VISIBLE);
            }

            // Failures leave the header as it was: hidden, unless an earlier call succeeded.
            @Override
            public void onFailure(int status, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
