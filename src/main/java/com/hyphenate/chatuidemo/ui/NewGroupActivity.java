/*
 * Creates a private IM group in two steps. The save button checks for a name and opens the member
 * picker; onActivityResult then takes the picked usernames and creates the group on a worker
 * thread while a loading dialog shows. The outcome is posted back to the main thread, which either
 * toasts the error and stays or returns RESULT_OK and closes.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.torsarex.app.imlib.R;

/**
 * A new IM group: its name and introduction, then its members (GroupPickContactsActivity);
 * the group is made on the IM server and the screen closes with RESULT_OK.
 */
public class NewGroupActivity extends BaseActivity {

    /**
     * Ties the picker's answer back to onActivityResult.
     */
    private static final int REQUEST_PICK_MEMBERS = 0;

    private EditText groupNameEditText;
    private EditText introductionEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_new_group);
        groupNameEditText = (EditText) findViewById(R.id.edit_group_name);
        introductionEditText = (EditText) findViewById(R.id.edit_group_introduction);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before picking members, so a nameless group never reaches the server; a
                // whitespace-only name counts as empty.
                if (TextUtils.isEmpty(groupNameEditText.getText().toString().trim())) {
                    mToast.showMessage(getString(R.string.Group_name_cannot_be_empty), 200);
                    return;
                }
                // No username extra is passed, so the picker lists all friends.
                startActivityForResult(new Intent(mContext, GroupPickContactsActivity.class), REQUEST_PICK_MEMBERS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an answer to another request leaves the screen open with the typed
        // name kept.
        if (requestCode != REQUEST_PICK_MEMBERS || resultCode != RESULT_OK) {
            return;
        }
        final String groupName = groupNameEditText.getText().toString().trim();
        // The introduction is sent untrimmed, unlike the name.
        final String desc = introductionEditText.getText().toString();
        final String[] members = data.getStringArrayExtra("newmembers");
        mDialog.showLoadingDialog();
        // createGroup is called off the main thread, and the fields it needs are read above, on
        // the main thread, first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    EMGroupOptions option = new EMGroupOptions();
                    // The group is capped at 200 members, is private, and lets its members invite
                    // others.
                    option.maxUsers = 200;
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                    EMClient.getInstance().groupManager().createGroup(groupName, desc, members,
                            getString(R.string.invite_join_group) + groupName, option);
                } catch (Throwable e) {
                    error = getString(R.string.Failed_to_create_groups) + e.getLocalizedMessage();
                }
                // Copied to a final local because the inner Runnable can only capture final
                // values.
                final String message = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.closeDialog();
                        if (message != null) {
                            mToast.showMessage(message, 200);
                            return;
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }).start();
    }
}
