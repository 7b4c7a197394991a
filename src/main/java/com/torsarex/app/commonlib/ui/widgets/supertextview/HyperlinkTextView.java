/*
 * A TextView that records whether tapping it should jump and switches its clickable state to
 * match.
 */
package com.torsarex.app.commonlib.ui.widgets.supertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 话题标签文字：isUsedJump 为 false 时不响应点击跳转（点击交给父 View）。
 */
public class HyperlinkTextView extends TextView {

    private boolean usedJump = true;

    public HyperlinkTextView(Context context) {
        this(context, null);
    }

    public HyperlinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHyperlinkTextViewIsUsedJump(boolean isUsedJump) {
        usedJump = isUsedJump;
        setClickable(isUsedJump);
    }

    /**
     * The flag is only stored here; callers read it and decide whether to jump.
     */
    public boolean isUsedJump() {
        return usedJump;
    }
}
