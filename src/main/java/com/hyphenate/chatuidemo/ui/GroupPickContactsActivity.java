/*
 * Builds a nick-sorted list of friends without one excluded username, lets the user tick any
 * number of them, and on save returns the ticked usernames. contacts and the shown names are
 * filled in the same order, so list position i is contacts.get(i).
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.torsarex.app.imlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks the members of a new group among the user's IM friends; the friend of the chat it comes
 * from (extra "username") is a member already and not listed. Returns the picked usernames as
 * "newmembers".
 */
public class GroupPickContactsActivity extends BaseActivity {

    private final List<EaseUser> contacts = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_group_pick_contacts);
        // Without the extra this is null, equals never matches, and every friend is listed.
        String existing = getIntent().getStringExtra("username");
        for (EaseUser user : DemoHelper.getInstance().getContactList().values()) {
            if (!user.getUsername().equals(existing)) {
                contacts.add(user);
            }
        }
        Collections.sort(contacts, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                // Plain compareTo is case-sensitive, so upper-case nicks come first, as Zed before
                // amy.
                return a.getNick().compareTo(b.getNick());
            }
        });
        List<String> names = new ArrayList<>();
        for (EaseUser user : contacts) {
            names.add(user.getNick());
        }
        listView = (ListView) findViewById(R.id.list);
        // Multiple choice mode makes the list keep the ticked positions that save reads.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        List<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            // The array holds only positions that were touched, and get answers false for the
            // rest, so an untouched row counts as unticked.
            if (checked.get(i)) {
                picked.add(contacts.get(i).getUsername());
            }
        }
        // With nothing ticked, the result is an empty array, not a missing extra.
        setResult(RESULT_OK, new Intent().putExtra("newmembers", picked.toArray(new String[0])));
        finish();
    }
}
