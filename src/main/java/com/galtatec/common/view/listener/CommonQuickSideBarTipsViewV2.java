/*
 * Tip bubble for a letter index bar: a FrameLayout holding one centred TextView. setText fills it
 * with the given letter and moves it down by y pixels through translation, leaving the frame's own
 * layout unchanged.
 */
package com.galtatec.common.view.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 索引条旁的大字提示（圆形背景）：setText 显示当前字母，并移到手指所在的高度。
 */
public class CommonQuickSideBarTipsViewV2 extends FrameLayout {

    private final TextView tips;

    public CommonQuickSideBarTipsViewV2(Context context) {
        this(context, null);
    }

    public CommonQuickSideBarTipsViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        tips = new TextView(context);
        // setTextSize without a unit is in sp, so the text follows the user's font scale.
        tips.setTextSize(24);
        tips.setGravity(Gravity.CENTER);
        addView(tips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text, int position, float y) {
        tips.setText(text);
        tips.setTranslationY(y);
    }

    public CharSequence getText() {
        return tips.getText();
    }
}
