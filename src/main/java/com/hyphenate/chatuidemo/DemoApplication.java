package com.hyphenate.chatuidemo;

import android.content.Context;

/**
 * What the chat part keeps of the app: its context (set when the IM client starts) and the nick
 * the user shows in chats.
 */
public class DemoApplication {

    public static Context applicationContext;

    /** The nick sent to the IM server after a login. */
    public static String currentUserNick = "";
}
