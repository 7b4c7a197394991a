/*
 * Implements a follow button that shows one of three follow states and swaps its icon and label
 * for a spinner while a request runs. Callers set the state with setButtonStatus, call
 * startLoading before the request and stopLoading with the resulting state afterwards. startMillis
 * links the last two calls so that the spinner stays up for at least MIN_LOADING_MILLIS.
 */
package com.torsarex.app.commonlib.ui.widgets.button;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.widgets.ProgressWheel;
import com.torsarex.app.userlib.UserPreferences;

public class FollowLoadingButtonV2 extends LinearLayout {
    private Context mContext;
    public RelativeLayout buttonLayout;
    public ProgressWheel buttonWhiteLoading, buttonBlueLoading;
    public ImageView buttonIcon;
    public TextView buttonText;
    /**
     * Wall-clock time of the latest accepted startLoading; stopLoading measures the spinner's
     * elapsed time from it.
     */
    private long startMillis = 0;
    public static final int MIN_LOADING_MILLIS = 1200;//最小动画显示时间
    public static final int STATUS_FOLLOWED = 0;
    public static final int STATUS_UN_FOLLOW = 1;
    public static final int STATUS_FOLLOW_MUTUAL = 2;
    private int mStatus = STATUS_UN_FOLLOW;
    /**
     * Drawable ids for the three states, assigned the same way in every constructor before
     * initView runs.
     */
    private int FOLLOW_PLUS;
    private int FOLLOW_CHECK;
    private int FOLLOW_MUTUAL;

    public FollowLoadingButtonV2(Context context) {
        super(context);
        FOLLOW_PLUS = R.drawable.follow_plus_commonlib;
        FOLLOW_CHECK = R.drawable.follow_check_commonlib;
        FOLLOW_MUTUAL = R.drawable.follow_mutual_commonlib;
        initView(context);
    }

    public FollowLoadingButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        FOLLOW_PLUS = R.drawable.follow_plus_commonlib;
        FOLLOW_CHECK = R.drawable.follow_check_commonlib;
        FOLLOW_MUTUAL = R.drawable.follow_mutual_commonlib;
        initView(context);
    }

    public FollowLoadingButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FOLLOW_PLUS = R.drawable.follow_plus_commonlib;
        FOLLOW_CHECK = R.drawable.follow_check_commonlib;
        FOLLOW_MUTUAL = R.drawable.follow_mutual_commonlib;
        initView(context);
    }

    /**
     * Inflates the layout into this view and caches its children; every other method assumes these
     * lookups found their views.
     */
    private void initView(Context context) {
        mContext = context;
        inflate(context, R.layout.view_follow_loading_button_v2, this);
        buttonLayout = (RelativeLayout) findViewById(R.id.ll_button_layout);
        buttonWhiteLoading = (ProgressWheel) findViewById(R.id.button_white_loading);
        buttonBlueLoading = (ProgressWheel) findViewById(R.id.button_blue_loading);
        buttonIcon = (ImageView) findViewById(R.id.button_icon);
        buttonText = (TextView) findViewById(R.id.button_text);
    }

    /**
     * Hides both spinners, then sets background, icon, text colour and label for the given state;
     * an unrecognised value is still stored but keeps the previous styling.
     */
    public void setButtonStatus(int status) {
        mStatus = status;
        buttonWhiteLoading.setVisibility(GONE);
        buttonBlueLoading.setVisibility(GONE);
        switch (mStatus) {
            case STATUS_FOLLOWED:
                buttonLayout.setBackgroundResource(R.drawable.view_follow_gray_white_bgv2);
                buttonIcon.setImageResource(FOLLOW_CHECK);
                buttonText.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_text_color1));
                buttonText.setText("已关注");
                break;
            case STATUS_UN_FOLLOW:
                buttonLayout.setBackgroundResource(R.drawable.view_follow_blue_white_bgv2);
                buttonIcon.setImageResource(FOLLOW_PLUS);
                buttonText.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_blue_color));
                buttonText.setText("关注");
                break;
            case STATUS_FOLLOW_MUTUAL:
                buttonLayout.setBackgroundResource(R.drawable.view_follow_blue_white_bgv2);
                buttonIcon.setImageResource(FOLLOW_MUTUAL);
                buttonText.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_blue_color));
                buttonText.setText("相互关注");
                break;
        }
    }

    public int getButtonStatus() {
        return mStatus;
    }

    /**
     * 开始刷新
     */
    public boolean startLoading() {
        // With no stored user info, opens the login route and refuses to start, so no spinner
        // appears.
        if (UserPreferences.getUserInfo() == null) {
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return false;
        }
        // A visible spinner means loading is already under way, so a repeat call returns false and
        // leaves startMillis untouched.
        if (buttonWhiteLoading.getVisibility() == VISIBLE || buttonBlueLoading.getVisibility() == VISIBLE) {
            return false;
        }
        startMillis = System.currentTimeMillis();
        buttonIcon.setVisibility(GONE);
        buttonText.setVisibility(GONE);
        buttonWhiteLoading.setVisibility(GONE);
        buttonBlueLoading.setVisibility(GONE);
        // All three known states show the blue spinner and keep the white one hidden; an unknown
        // state hides icon and text with no spinner, yet still returns true.
        switch (mStatus) {
            case STATUS_FOLLOWED:
                buttonBlueLoading.setVisibility(VISIBLE);
                break;
            case STATUS_UN_FOLLOW:
                buttonBlueLoading.setVisibility(VISIBLE);
                break;
            case STATUS_FOLLOW_MUTUAL:
                buttonBlueLoading.setVisibility(VISIBLE);
                break;
        }
        return true;
    }

    /**
     * 停止刷新
     */
    public void stopLoading(final int status) {
        // Remaining time to reach the minimum: started 500 ms ago gives 700 ms; started 1500 ms
        // ago gives -300, which is clamped to 0 below.
        long l = MIN_LOADING_MILLIS - (System.currentTimeMillis() - startMillis);
        // This Handler is bound to the calling thread's Looper, so the restore runs on that thread
        // after the delay.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Icon and text come back first; setButtonStatus then hides the spinners and
                // applies the new state.
                buttonIcon.setVisibility(VISIBLE);
                buttonText.setVisibility(VISIBLE);
                setButtonStatus(status);
                return false;
            }
        });
        handler.sendEmptyMessageDelayed(0, l <= 0 ? 0 : l);
    }

    /**
     * Returns the cached layout, or null if the lookup in initView did not find it.
     */
    public RelativeLayout getButtonLayout() {
        if (buttonLayout != null) {
            return buttonLayout;
        }
        return null;
    }

    /**
     * Returns the cached icon view, or null if the lookup in initView did not find it.
     */
    public ImageView setButtonIcon(int resId) {
        if (buttonIcon != null) {
            return buttonIcon;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
