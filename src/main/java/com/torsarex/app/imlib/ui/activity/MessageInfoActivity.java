/*
 * Screen for a one-to-one chat: it shows the peer's avatar and name and lets the user pin the
 * chat, clear its history or start a group with picked contacts. The peer id, name and image URL
 * arrive as intent extras from actionStart and are read back in getBundleExtras before the views
 * are set up. The pin flag lives in the private "stick" preferences file, keyed by the peer id,
 * and the switch is synced to it on open and on each tap. Picked contacts come back through
 * onActivityResult, which creates the group on a worker thread and then opens the group chat on
 * the UI thread.
 */
package com.torsarex.app.imlib.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.GroupPickContactsActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.exceptions.HyphenateException;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

public class MessageInfoActivity extends BaseActivity {


    /**
     * Request code passed to the contact picker; onActivityResult only acts when the result
     * carries this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;
    /**
     * Peer id from the "id" extra; it is the preference key for the pin flag, the conversation to
     * clear, the first group member and the value compared against incoming events.
     */
    String id_2;
    String name;
    String imgUrl;
    ImageView imgIcon;
    TextView textName;
    /**
     * Assigned in initViewsAndEvents, so isStick and changeStick must not run before the views are
     * set up.
     */
    SharedPreferences pref;
    EaseSwitchButton switchBtn;


    /**
     * Packs the three values under the keys "id", "name" and "imgUrl", which getBundleExtras reads
     * back under the same keys.
     */
    public static void actionStart(Context context, String id_2, String name, String imgUrl) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra("id", id_2);
        intent.putExtra("name", name);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        name = extras.getString("name");
        imgUrl = extras.getString("imgUrl");
    }


    /**
     * Returns false when no flag has yet been stored for this peer id.
     */
    public boolean isStick() {

        return pref.getBoolean(id_2, false);
    }

    /**
     * Stores the pin flag for this peer id. Above API level 9 it saves with apply, which writes in
     * the background; at API 9 and below it falls back to commit, which writes synchronously.
     */
    public void changeStick(boolean isOpen) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(id_2, isOpen);
        if (Build.VERSION.SDK_INT > 9) {

            edit.apply();

        } else {

            edit.commit();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("聊天信息", true);
        imgIcon = (ImageView) $(R.id.imgIcon);
        textName = (TextView) $(R.id.textName);
        switchBtn = (EaseSwitchButton) $(R.id.switch_btn);
        $(R.id.linCreatGroup, onClick);
        $(R.id.linClear, onClick);
        $(R.id.imgIcon, onClick);
        $(R.id.switch_btn, onClick);

        ImageLoaderHelper.displayImage(imgUrl, imgIcon, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        textName.setText(name);
        // The preferences are opened here, before isStick runs, because isStick reads from pref.
        pref = getSharedPreferences("stick", MODE_PRIVATE);
        // Sets the switch from the stored flag so it shows the saved pin state when the screen
        // opens.
        if (isStick()) {
            switchBtn.openSwitch();
        } else {
            switchBtn.closeSwitch();
        }

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Both event codes carry an id as data, and the screen closes only when that id equals the
        // current peer id. Events for other chats are ignored.
        switch (eventCenter.getEventCode()) {
            case 111114:
                String id = (String) eventCenter.getData();
                if (id_2.equals(id)) {
                    finish();
                }
                break;
            case 111115:
                String groupId = (String) eventCenter.getData();
                if (id_2.equals(groupId)) {
                    finish();
                }
                break;
        }
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linCreatGroup) {
                Intent intent = new Intent(mContext, GroupPickContactsActivity.class);
                intent.putExtra("username", id_2);
                startActivityForResult(intent, REQUEST_CODE_ADD_USER);
            } else if (v.getId() == R.id.linClear) {
                emptyHistory();
            } else if (v.getId() == R.id.imgIcon) {
                FriendInfoV2Activity.actionStart(mContext, id_2);
            } else if (v.getId() == R.id.switch_btn) {
                // Reads the stored flag rather than the switch, writes the opposite value and then
                // moves the switch to match, so preferences and UI stay in step.
                if (isStick()) {
                    changeStick(false);
                    switchBtn.closeSwitch();
                } else {
                    changeStick(true);
                    switchBtn.openSwitch();
                }
            }
        }
    };


    protected void emptyHistory() {
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);

        // The conversation for id_2 is deleted only when the user confirms; cancelling leaves it
        // untouched.
        new EaseAlertDialog(this, null, msg, null, new EaseAlertDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    EMClient.getInstance().chatManager().deleteConversation(id_2, true);
                }
            }
        }, true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_USER:// 添加群成员
                    final String st6 = getResources().getString(R.string.Is_to_create_a_group_chat);
                    final String st7 = getResources().getString(R.string.Failed_to_create_groups);
                    // An empty pick returns before any dialog or thread is started.
                    final String[] newmembers = data.getStringArrayExtra("newmembers");

                    if (newmembers.length == 0) {
                        return;
                    }
                    // Builds the member array with the peer first, then the picked ids. ++i runs
                    // before the right side is read, so each pass copies newmembers[i-1] into
                    // newMember[i]. Example: picks ["a","b"] give [id_2, "a", "b"].
                    final String[] newMember = new String[newmembers.length + 1];
                    newMember[0] = id_2;
                    int i = 0;
                    for (; i < newmembers.length; ) {
                        newMember[++i] = newmembers[i - 1];
                    }
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(st6);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    final UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                    // Group creation is a blocking SDK call, so it runs on a separate thread.
                    // Dialog and navigation changes are posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        public void run() {
                            // The group name starts with the current user's name. Each member's
                            // nick is then appended after a comma while the current length plus
                            // the nick is at most 20. Example: "Tom" plus nick "Alexander" gives
                            // 3+9=12, so the name becomes "Tom,Alexander". A longer nick is
                            // skipped and the loop moves on. A member with no local user info ends
                            // the loop.
                            String groupName = "";
                            groupName += userInfoModel.getUserName();
                            for (String member : newMember) {
                                EaseUser user = EaseUserUtils.getUserInfo(member);
                                if (user == null) {
                                    break;
                                }
                                if (groupName.length() + user.getNick().length() <= 20) {
                                    if (!groupName.equals("")) {
                                        groupName += ",";
                                    }
                                    groupName += user.getNick();
                                }
                            }
                            // On HyphenateException the dialog is dismissed and a toast shows the
                            // failure text followed by the exception message. The screen stays
                            // open.
                            try {
                                //创建群组
                                EMGroupOptions emGroupOptions = new EMGroupOptions(); // the served SDK 3.9.2 has EMGroupOptions at top level
                                //群最大人数
                                emGroupOptions.maxUsers = 500;
                                String inviteReason = getString(R.string.invite_join_group);
                                //邀请说明
                                String description = EMClient.getInstance().getCurrentUser() + inviteReason + groupName;
                                //创建的群类型
                                emGroupOptions.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                                //通过群名、描述、成员、邀请说明和选项创建群组
                                final EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, "", newMember, description, emGroupOptions);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        finish();
                                        // Posts event 111115 with this peer id. Any open info
                                        // screen for the same peer closes through onEventComming.
                                        EventBus.getDefault().post(new EventCenter(111115, id_2));
                                        Intent intent = new Intent(MessageInfoActivity.this, ChatActivity.class);
                                        // it is group chat
                                        intent.putExtra("chatType", 2);
                                        // The new group's id is used as the chat target, so the
                                        // group chat opens instead of the one-to-one chat.
                                        intent.putExtra("userId", group.getGroupId());
                                        startActivity(intent);
                                    }
                                });
                            } catch (final HyphenateException e) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        progressDialog.dismiss();
                                        Toast.makeText(MessageInfoActivity.this, st7 + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    break;
            }
        }
    }


}
