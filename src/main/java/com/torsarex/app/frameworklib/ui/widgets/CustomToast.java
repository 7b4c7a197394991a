/*
 * A toast centered on screen with a custom message layout that pops in with a short scale and
 * shift animation each time it is shown. The owner forwards onResume and onPause so that messages
 * are dropped while the screen is in the background; the message layout starts GONE and
 * showMessage makes it visible.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.R;

/**
 * 自定义Toast
 */
public class CustomToast extends Toast {
    Handler mHandler = new Handler();
    View relMsgLayout;
    TextView textMsgTitle;
    Context mContext;
    /**
     * Starts true, so messages are shown until onPause is called.
     */
    boolean screenFront = true;

    public CustomToast(Context context) {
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

    /**
     * A resource id of zero or less maps to a null message, which keeps whatever text was set
     * before.
     */
    public void showMessage(final int messageRes, final int duration) {
        String msg = messageRes > 0 ? mContext.getString(messageRes) : null;
        showMessage(msg, duration);
    }

    /**
     * A null message leaves the title's text and visibility unchanged, so the previous text is
     * shown again; duration goes straight to Toast.setDuration.
     */
    public void showMessage(final String message, final int duration) {
        if (!screenFront) return;
        if (message != null) {
            textMsgTitle.setVisibility(View.VISIBLE);
            textMsgTitle.setText(message);
        }
        relMsgLayout.setVisibility(View.VISIBLE);
        setDuration(duration);
        show();
    }

    /**
     * The background resource stays on the layout for later calls, since the two-argument overload
     * never resets it.
     */
    public void showMessage(final String message, final int duration, int background) {
        if (!screenFront) return;
        if (message != null) {
            textMsgTitle.setVisibility(View.VISIBLE);
            textMsgTitle.setText(message);
        }
        relMsgLayout.setVisibility(View.VISIBLE);
        relMsgLayout.setBackgroundResource(background);
        setDuration(duration);
        show();
    }

    @Override
    public void show() {
        super.show();
        //缩放+上下抖动
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f,
                1.0f,
                1.1f,
                1.0f);

        // Both parts run together for 200 ms: the layout shrinks from 110% to 100% and moves from
        // an offset of -10 px on each axis back to its place; the true flag makes them share one
        // interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(-10,
                0,
                -10,
                0);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(200);
        relMsgLayout.startAnimation(animationSet);

    }

}
