/*
 * Shows a centered toast built from an inflated layout, with an optional colored title and a
 * background resource, and gives its content a short scale-and-slide entrance. The host calls
 * onResume and onPause to toggle a flag, and showMessage does nothing while that flag is off.
 * showMessage fills in the title, color, background and toast duration, then calls show with the
 * platform's short animation time.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.R;

public class CustomResercherToast extends Toast {

    TextView textMsgTitle;
    View relMsgLayout;
    Context mContext;
    /**
     * Starts true, so messages appear before any onResume call; only onPause clears it.
     */
    boolean screenFront = true;

    public CustomResercherToast(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View toastLayout = inflater.inflate(R.layout.toast_view, (ViewGroup) null);
        textMsgTitle = (TextView) toastLayout.findViewById(R.id.textMsgTitle);
        relMsgLayout = toastLayout.findViewById(R.id.relMsgLayout);
        setView(toastLayout);
    }

    public void onResume() {
        screenFront = true;
    }

    public void onPause() {
        screenFront = false;
    }


    /**
     * msgTextColor must be a string Color.parseColor accepts, such as "#FF0000", or it throws. A
     * null title leaves the earlier text and visibility unchanged.
     */
    public void showMessage(String messageTitle,  int msgIcon, String msgTextColor, int duration) {
        if (screenFront) {
            if (messageTitle != null) {
                textMsgTitle.setVisibility(View.VISIBLE);
                textMsgTitle.setText(messageTitle);
                textMsgTitle.setTextColor(Color.parseColor(msgTextColor));
            }
            relMsgLayout.setVisibility(View.VISIBLE);
            relMsgLayout.setBackgroundResource(msgIcon);
            setDuration(duration);
            // The animation length comes from the system short animation time, not from duration.
            show(mContext.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }


    /**
     * 显示Toast并添加缩放动画、平移动画
     *
     * @param duration 动画时间
     */
    public void show(int duration) {
        super.show();
        // Shrinks from 110% to full size around the default pivot at the view's top-left corner.
        ScaleAnimation scaleAniamtion = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f);
        // Moves from 10 pixels up and left back to the laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(-10, 0, -10, 0);
        // true makes both animations share the set's interpolator.
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(scaleAniamtion);
        a.addAnimation(translateAnimation);
        a.setDuration(duration);
        relMsgLayout.startAnimation(a);
    }
}
