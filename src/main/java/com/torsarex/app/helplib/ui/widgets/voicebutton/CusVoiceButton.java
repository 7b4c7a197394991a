/*
 * Press-to-talk button that shows one of three label states and forwards raw touch events to a
 * pluggable handler. The host calls downTouch, moveTouch and upTouch to switch the label, while
 * onInterceptTouchEvent keeps every touch on this view and away from both its children and its
 * ancestors.
 */
package com.torsarex.app.helplib.ui.widgets.voicebutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.helplib.R;

/**
 * 长按录音
 */
public class CusVoiceButton extends LinearLayout {

    private Context mContext;
    private ImageView ivVoice;
    private TextView txtVoice;

    public CusVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CusVoiceButton(Context context) {
        this(context, null);
    }

    private void initView() {
        inflate(mContext, R.layout.layout_cus_voice_button, this);

        ivVoice = (ImageView) findViewById(R.id.iv_voice);
        txtVoice = (TextView) findViewById(R.id.txt_voice);
    }

    /**
     * Hides the icon and shows the "recording, release to send" label.
     */
    public void downTouch() {
        ivVoice.setVisibility(View.GONE);
        txtVoice.setText("录音中 松开发送");
    }

    /**
     * The label asks the user to lift the finger to cancel sending.
     */
    public void moveTouch() {
        ivVoice.setVisibility(View.GONE);
        txtVoice.setText("松开手指 取消发送");
    }

    /**
     * Restores the icon and the "press and hold to record" label.
     */
    public void upTouch() {
        ivVoice.setVisibility(View.VISIBLE);
        txtVoice.setText("长按录音");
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With a listener set, its return value alone decides whether this view keeps receiving
        // the rest of the gesture; otherwise LinearLayout's default handling applies.
        if (cusTouchListener != null) {
            return cusTouchListener.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Stops ancestors such as scroll containers from taking over the gesture, and returning
        // true routes every event to this view's onTouchEvent instead of to its children.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

}
