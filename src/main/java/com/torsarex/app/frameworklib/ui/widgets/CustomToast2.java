/*
 * Centered custom toast that, once showMessage is called, re-shows itself every second until the
 * given duration has passed, so the message stays up longer than a single toast. onResume and
 * onPause toggle a flag, and while that flag is false showMessage does nothing. The inflated
 * message area starts hidden and is made visible on the first message.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义Toast, 按指定时长循环显示
 */
public class CustomToast2 extends Toast {
    Handler mHandler = new Handler();
    View relMsgLayout;
    TextView textMsgTitle;
    Context mContext;
    /**
     * Starts true, so messages show until onPause is called.
     */
    boolean screenFront = true;

    public CustomToast2(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_toast_custom, null);
        textMsgTitle = (TextView) view.findViewById(R.id.textMsgTitle);
        relMsgLayout = view.findViewById(R.id.relMsgLayout);
        relMsgLayout.setVisibility(View.GONE);
        setView(view);

    }

    public void onResume() {
        this.screenFront = true;
    }

    public void onPause() {
        this.screenFront = false;
    }

    public void showMessage(final int messageRes, final int duration) {
        // A resource id of zero or below gives a null message, which leaves the previously set
        // text in place.
        String msg = messageRes > 0 ? mContext.getString(messageRes) : null;
        showMessage(msg, duration);
    }

    public void showMessage(final String message, final int duration) {
        if (!screenFront) return;
        // A null message keeps whatever text the view already holds, but the layout is still made
        // visible.
        if (message != null) {
            textMsgTitle.setVisibility(View.VISIBLE);
            textMsgTitle.setText(message);
        }
        relMsgLayout.setVisibility(View.VISIBLE);
        // Calls show immediately and then every 1000 ms, on the timer's own thread.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                show();
            }
        };
        timer.schedule(task, 0, 1000);
        // After duration milliseconds, this second timer cancels the repeating one and then
        // itself. For example, a duration of 3000 gives show calls at about 0, 1000 and 2000 ms.
        final Timer timer2 = new Timer();
        TimerTask task2 = new TimerTask() {
            public void run() {
                this.cancel();
                timer.cancel();
                timer2.cancel();
            }
        };
        timer2.schedule(task2, duration);
    }

    @Override
    public void show() {
        super.show();
    }

}
