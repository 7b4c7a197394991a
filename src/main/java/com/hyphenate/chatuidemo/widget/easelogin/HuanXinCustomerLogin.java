/*
 * Shows a bar while the IM client is disconnected by polling it on the main thread.
 * startLoginHuanXinLooper posts check, which reposts itself every INTERVAL ms until
 * stopLoginHuanXinLooper clears running and removes it.
 */
package com.hyphenate.chatuidemo.widget.easelogin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

/**
 * A bar shown while the chat connection is down. Its looper checks the connection every two
 * seconds; once it is up the bar hides and the handler is told.
 */
public class HuanXinCustomerLogin extends TextView {

    private static final long INTERVAL = 2000;
    /**
     * Bound to the main looper, so each check may change the view's visibility.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HuanXinUIHandler huanXinUIHandler;
    private boolean running;
    private boolean connected;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // Once stopped, a run that still happens ends here without reposting.
            if (!running) {
                return;
            }
            boolean now = isConnected();
            setVisibility(now ? GONE : VISIBLE);
            // Fires only when the state goes from down to up. connected starts false, so the first
            // check that finds the link up calls the handler once, and it fires again only after a
            // later drop.
            if (now && !connected && huanXinUIHandler != null) {
                huanXinUIHandler.onConnectionConnected();
            }
            connected = now;
            handler.postDelayed(this, INTERVAL);
        }
    };

    public HuanXinCustomerLogin(Context context) {
        this(context, null);
    }

    public HuanXinCustomerLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("聊天服务连接中...");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFF3CD"));
        setTextColor(Color.parseColor("#856404"));
    }

    public void setHuanXinUIHandler(HuanXinUIHandler handler) {
        this.huanXinUIHandler = handler;
    }

    public void startLoginHuanXinLooper() {
        // Stops a second call from starting a second chain of checks.
        if (!running) {
            running = true;
            handler.post(check);
        }
    }

    public void stopLoginHuanXinLooper() {
        running = false;
        handler.removeCallbacks(check);
    }

    private static boolean isConnected() {
        try {
            return EMClient.getInstance().isConnected();
        } catch (Throwable e) {
            return false;
        }
    }
}
