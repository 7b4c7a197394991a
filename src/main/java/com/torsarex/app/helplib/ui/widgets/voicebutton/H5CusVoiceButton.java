/*
 * Touch surface for press-to-talk input that inflates a container layout and hands every touch
 * event to a pluggable CusTouchListener. onInterceptTouchEvent claims all events from child views
 * and blocks ancestors from intercepting, so the listener, when set, sees the whole gesture.
 */
package com.torsarex.app.helplib.ui.widgets.voicebutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.helplib.R;

public class H5CusVoiceButton extends LinearLayout {

    private Context mContext;
    private RelativeLayout rlContainer;
    private ImageView ivVoice;
    private TextView txtVoice;

    public H5CusVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public H5CusVoiceButton(Context context) {
        this(context, null);
    }

    private void initView() {
        inflate(mContext, R.layout.layout_h5_cus_tom_voice, this);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
    }


    public interface CusTouchListener {
        public boolean onTouchEvent(MotionEvent event);
    }

    private CusTouchListener cusTouchListener;

    public CusTouchListener getCusTouchListener() {
        return cusTouchListener;
    }

    public void setCusTouchListener(CusTouchListener cusTouchListener) {
        this.cusTouchListener = cusTouchListener;
    }

    @SuppressLint("ClickableViewAccessibility") @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener's return value decides whether later events of the gesture arrive; without
        // a listener the default LinearLayout handling is used.
        if (cusTouchListener != null) {
            return cusTouchListener.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps events away from the children inside rl_container, and the disallow
        // request stops parents from taking the gesture mid-press.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

}
