package com.hyphenate.chatuidemo.widget.easelogin;

/** What a screen does once the chat connection is up. */
public abstract class HuanXinUIHandler {
    public abstract void onConnectionConnected();
}
