/*
 * A composite button that inflates its own layout and shows one of three follow states through its
 * background, icon, text colour and label. A click should call startLoading, which needs a
 * logged-in user, rejects repeat taps while a wheel is showing, records the start time and swaps
 * the icon and text for the blue wheel. The caller later passes the new state to stopLoading,
 * which waits until at least MIN_LOADING_MILLIS have passed since the start, then restores the
 * icon and text and repaints through setButtonStatus. mStatus and startMillis carry state between
 * these calls.
 */
package com.torsarex.app.imlib.ui.widgets.button;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.ProgressWheel;
import com.torsarex.app.imlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

/**
 * description : 关注按钮
 */
public class FollowLoadingButton extends LinearLayout {

    /**
     * Counted from startLoading, and stopLoading delays the restore by whatever part of this span
     * is still left.
     */
    public static final int MIN_LOADING_MILLIS = 1200; // 加载时最少需要的时间

    public static final int STATUS_FOLLOWED = 0;    // 已关注
    public static final int STATUS_UN_FOLLOW = 1;   // 未关注
    public static final int STATUS_FOLLOW_MUTUAL = 2;   // 相互关注

    public RelativeLayout buttonLayout;    // 按钮布局
    public ProgressWheel buttonWhiteLoading;   // 白色加载
    public ProgressWheel buttonBlueLoading; // 蓝色加载
    public ImageView buttonIcon;        // icon
    public TextView buttonText;     // 文字
    private Context mContext;
    /**
     * Written by startLoading and read by stopLoading; it stays 0 until the first start.
     */
    private long startMillis = 0; // 开始时间

    /**
     * Read by both setButtonStatus and startLoading, but the views are not painted for it until
     * setButtonStatus is first called.
     */
    private int mStatus = STATUS_UN_FOLLOW;

    private int FOLLOW_PLUS = R.drawable.follow_plus;
    private int FOLLOW_CHECK = R.drawable.follow_check;
    private int FOLLOW_MUTUAL = R.drawable.follow_mutual;

    public FollowLoadingButton(Context context) {
        super(context);
        initView(context);
    }

    public FollowLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every view field is looked up here after the layout is inflated with this view as its root,
     * so all other methods rely on this having run.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflate(context, R.layout.view_follow_loading_button, this);
        buttonLayout = (RelativeLayout) findViewById(R.id.ll_button_layout);
        buttonWhiteLoading = (ProgressWheel) findViewById(R.id.button_white_loading);
        buttonBlueLoading = (ProgressWheel) findViewById(R.id.button_blue_loading);
        buttonIcon = (ImageView) findViewById(R.id.button_icon);
        buttonText = (TextView) findViewById(R.id.button_text);
    }

    /**
     * Hiding both wheels here lets this call also end a loading state; icon and text visibility
     * are left alone, so stopLoading restores them. A status that matches none of the three
     * constants is stored but changes nothing on screen.
     */
    public void setButtonStatus(int status) {
        this.mStatus = status;
        buttonWhiteLoading.setVisibility(GONE);
        buttonBlueLoading.setVisibility(GONE);
        switch (mStatus) {
            case STATUS_UN_FOLLOW:  // 未关注
                buttonLayout.setBackgroundResource(R.drawable.view_follow_blue_white_bg);
                buttonIcon.setImageResource(FOLLOW_PLUS);
                buttonText.setTextColor(getResources().getColor(R.color.haoyigong_imlib_blue_color));
                buttonText.setText("关注");
                break;
            case STATUS_FOLLOWED:   // 已关注
                buttonLayout.setBackgroundResource(R.drawable.view_follow_gray_white_bg);
                buttonIcon.setImageResource(FOLLOW_CHECK);
                buttonText.setTextColor(getResources().getColor(R.color.haoyigong_imlib_text_assist_color));
                buttonText.setText("已关注");
                break;
            case STATUS_FOLLOW_MUTUAL:
                buttonLayout.setBackgroundResource(R.drawable.view_follow_blue_white_bg);
                buttonIcon.setImageResource(FOLLOW_MUTUAL);
                buttonText.setTextColor(getResources().getColor(R.color.haoyigong_imlib_blue_color));
                buttonText.setText("相互关注");
                break;
        }
    }

    public int getButtonStatus() {
        return mStatus;
    }

    /**
     * 点击后调用开始加载
     * 返回是否开始加载，未登录或正在加载时返回false
     */
    public boolean startLoading() {
        // Without a logged-in user it opens the login screen, returns false and leaves the view
        // untouched, so the caller should not send a follow request.
        if (UserPreferences.getUserInfo() == null) {
            LoginV2Activity.actionStart(mContext);
            return false;
        }
        // A visible wheel means the last load has not been stopped yet, so repeated taps are
        // ignored.
        if (buttonWhiteLoading.getVisibility() == VISIBLE || buttonBlueLoading.getVisibility() == VISIBLE) {
            return false;
        }
        startMillis = System.currentTimeMillis();
        buttonIcon.setVisibility(GONE);
        buttonText.setVisibility(GONE);
        buttonWhiteLoading.setVisibility(GONE);
        buttonBlueLoading.setVisibility(GONE);
        // Each of the three known states shows the blue wheel; an unrecognised status shows no
        // wheel but still returns true.
        switch (mStatus) {
            case STATUS_UN_FOLLOW:
                buttonBlueLoading.setVisibility(VISIBLE);
                break;
            case STATUS_FOLLOWED:
                buttonBlueLoading.setVisibility(VISIBLE);
                break;
            case STATUS_FOLLOW_MUTUAL:
                buttonBlueLoading.setVisibility(VISIBLE);
                break;
        }
        return true;
    }

    /**
     * 点击结束后根据不同返回结果停止loading，将要切换的状态代入
     */
    public void stopLoading(final int status) {
        // Time still needed to reach the minimum, for example a reply 300 ms after the start gives
        // 1200 - 300 = 900 ms of delay, while a reply after 1500 ms gives -300, which is clamped
        // to 0 below.
        long lastMillis = MIN_LOADING_MILLIS - (System.currentTimeMillis() - startMillis);

        // A Handler built without a Looper uses the calling thread's looper, so this must be
        // called on a thread that has one, such as the main thread.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // These undo the hiding done in startLoading; setButtonStatus then hides the
                // wheels and applies the new state's look.
                buttonIcon.setVisibility(VISIBLE);
                buttonText.setVisibility(VISIBLE);
                setButtonStatus(status);
                return false;
            }
        });

        // The message code is ignored by the callback; only the delay matters.
        handler.sendEmptyMessageDelayed(0, lastMillis > 0 ? lastMillis : 0);
    }

    public RelativeLayout getButtonLayout() {
        return buttonLayout != null ? buttonLayout : null;
    }

    public ImageView setButtonIcon(int id) {
        return buttonIcon != null ? buttonIcon : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
