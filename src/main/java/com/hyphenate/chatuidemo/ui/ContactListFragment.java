/*
 * Lists the friends kept by DemoHelper, sorted by initial letter and then by nick, and opens a
 * single chat with a tapped friend. refresh rebuilds contactList, the same list the adapter
 * displays, so a list position is an index into contactList.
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
import android.widget.ListView;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.torsarex.app.imlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The user's IM friends by initial letter (a tap opens the chat with the friend). */
public class ContactListFragment extends Fragment {

    private final List<EaseUser> contactList = new ArrayList<>();
    private EaseContactAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list);
        adapter = new EaseContactAdapter(getActivity(), 0, contactList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The IM username, not the nick, goes in the intent because ChatActivity uses it
                // as the conversation id.
                intent.putExtra("userId", contactList.get(position).getUsername());
                intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
                startActivity(intent);
            }
        });
        refresh();
        return view;
    }

    /** Reloads the friends known on this device. */
    public void refresh() {
        // Before onCreateView there is no adapter, so an early refresh does nothing; the list is
        // filled once the view is made.
        if (adapter == null) {
            return;
        }
        contactList.clear();
        contactList.addAll(DemoHelper.getInstance().getContactList().values());
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                // "#" sorts before every letter, so nicks bob, Al and 9x come out as 9x, Al, bob.
                // Ties compare nicks case-sensitively, so Bo comes before ben.
                int c = a.getInitialLetter().compareTo(b.getInitialLetter());
                return c != 0 ? c : a.getNick().compareTo(b.getNick());
            }
        });
        adapter.notifyDataSetChanged();
    }
}
