package com.hyphenate.chatuidemo;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat session of the app: starts the IM client and keeps the contacts known on this
 * device, friends (groupId "0") and members of the user's groups.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private final Map<String, EaseUser> contactList = new HashMap<>();
    private final Map<String, EaseUser> allContactList = new HashMap<>();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context, String appKey) {
        EMOptions options = new EMOptions();
        options.setAppKey(appKey);
        options.setAcceptInvitationAlways(false);
        try {
            EMClient.getInstance().init(context, options);
        } catch (Throwable e) {
            // the IM client's native part is not on this device
        }
    }

    public boolean isLoggedIn() {
        try {
            return EMClient.getInstance().isLoggedInBefore();
        } catch (Throwable e) {
            return false;
        }
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        contactList.clear();
        allContactList.clear();
        try {
            EMClient.getInstance().logout(unbindDeviceToken, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /** The user's friends, by username. */
    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    /** Friends and group members, by username. */
    public Map<String, EaseUser> getAllContactList() {
        return allContactList;
    }

    public void saveContact(EaseUser user) {
        contactList.put(user.getUsername(), user);
        allContactList.put(user.getUsername(), user);
    }

    public void saveGroupContact(EaseUser user) {
        allContactList.put(user.getUsername(), user);
    }
}
