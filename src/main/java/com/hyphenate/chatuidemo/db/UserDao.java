package com.hyphenate.chatuidemo.db;

import android.content.Context;

/** The contacts of the chat part's local database, as the screens use them. */
public class UserDao {

    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    /** Removes the contact of this IM username from the device. */
    public void deleteContact(String username) {
        DemoDBManager.getInstance().deleteContact(context, username);
    }
}
