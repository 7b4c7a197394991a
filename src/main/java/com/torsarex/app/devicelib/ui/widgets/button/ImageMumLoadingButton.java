/*
 * Compound button that toggles between two monitoring states and shows a spinner while a request
 * runs. It inflates a layout holding an icon, a ProgressWheel and a label, and setButtonStatus
 * sets the icon, text and text colour for the state. startLoading swaps the icon and text for the
 * spinner and records the start time. stopLoading restores them and applies the new state once the
 * spinner has shown for at least 1200 milliseconds, so startLoading is meant to come first.
 */
package com.torsarex.app.devicelib.ui.widgets.button;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.frameworklib.ui.widgets.ProgressWheel;

public class ImageMumLoadingButton extends LinearLayout {
    public static final int ADD_COLLECT = 0;
    public static final int CANCEL_COLLECT = 1;
    //最小加载时间
    public static final int MIN_LOADING_MILLIS = 1200;
    public LinearLayout buttonLayout; // 按钮布局父容器
    public ImageView buttonIcon; //按钮图标
    public ProgressWheel buttonLoading; // 加载动画
    public TextView buttonText; // 按钮文字
    private Context mContext; // 上下文
    /**
     * Set by startLoading; if stopLoading runs before any start, it stays 0 and the wait becomes
     * zero.
     */
    private long startMillis = 0l; //开始时间
    /**
     * The views do not reflect this default until setButtonStatus runs; until then they show what
     * the layout defines.
     */
    private int mStatus = ADD_COLLECT; //按钮收藏状态
    /**
     * Drawable and colour resource IDs read by setButtonStatus for each state.
     */
    private int addCollectIconStyle = R.drawable.device_operation_focus; // 收藏图标
    private int cancelCollectIconStyle = R.drawable.device_operation_unfocus; // 取消收藏图标
    private int addCollectTextStyle = R.color.haoyigong_blue_text_color; // 收藏文字样式
    private int cancelCollectTextStyle = R.color.haoyigong_gray_text_color; // 取消收藏文字样式

    public ImageMumLoadingButton(Context context) {
        super(context);
        initView(context);
    }

    public ImageMumLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageMumLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 加载布局
     */
    private void initView(Context context) {
        this.mContext = context;
        // Inflates with this view as root, so the findViewById calls below search the inflated
        // children.
        View.inflate(this.mContext, R.layout.view_mum_loading_button, ImageMumLoadingButton.this);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        buttonIcon = (ImageView) findViewById(R.id.button_icon);
        buttonLoading = (ProgressWheel) findViewById(R.id.button_loading);
        buttonText = (TextView) findViewById(R.id.button_text);
    }

    /**
     * 设置按钮状态
     *
     * @param status 收藏、取消收藏
     */
    public void setButtonStatus(int status) {
        this.mStatus = status;
        // A value other than the two constants is stored but leaves the views unchanged.
        switch (mStatus) {
            case ADD_COLLECT:
                buttonIcon.setImageResource(addCollectIconStyle);
                buttonText.setText("设为重点监控");
                buttonText.setTextColor(mContext.getResources().getColor(addCollectTextStyle));
                break;
            case CANCEL_COLLECT:
                buttonIcon.setImageResource(cancelCollectIconStyle);
                buttonText.setText("取消重点监控");
                buttonText.setTextColor(mContext.getResources().getColor(cancelCollectTextStyle));
                break;

        }
    }

    /**
     * 获取当前按钮状态
     *
     * @return 当前按钮状态
     */
    public int getButtonStatus() {
        return mStatus;
    }

    /**
     * 开始加载动画
     */
    public boolean startLoading() {
        // When the spinner is already visible, returns false without resetting startMillis, so a
        // repeated call keeps the first start time.
        if (buttonLoading.getVisibility() != VISIBLE) {
            startMillis = System.currentTimeMillis();
            buttonIcon.setVisibility(GONE);
            buttonText.setVisibility(GONE);
            buttonLoading.setVisibility(VISIBLE);
            switch (mStatus) {
                case ADD_COLLECT:

                    break;
                case CANCEL_COLLECT:

                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 结束加载动画
     */
    public void stopLoading(final int status) {
        // 1200 is MIN_LOADING_MILLIS. A start 500 ms ago gives a 700 ms delay; a start 1500 ms ago
        // gives -300, clamped to 0 so the update is posted at once.
        long diff = 1200 - (System.currentTimeMillis() - startMillis);
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the UI thread; the callback then runs on that thread.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                buttonLoading.setVisibility(GONE);
                buttonIcon.setVisibility(VISIBLE);
                buttonText.setVisibility(VISIBLE);
                setButtonStatus(status);
                return false;
            }
        }).sendEmptyMessageDelayed(0, diff > 0 ? diff : 0);

    }

    public LinearLayout getButtonLayout() {
        // Returns null only when the layout has no button_layout view.
        if (buttonLayout != null) {
            return buttonLayout;
        }
        return null;
    }

    public ImageView setButtonIcon(int iconResId) {
        if (buttonIcon != null) {
            return buttonIcon;
        }
        return null;
    }

    public ProgressWheel getButtonLoading() {
        if (buttonLoading != null) {
            return buttonLoading;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
