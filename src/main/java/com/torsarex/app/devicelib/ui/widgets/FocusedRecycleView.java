/*
 * Clears focus from a focused EditText when a new touch starts outside it, then lets the
 * RecyclerView handle the touch as usual. The check uses getFocusedChild, so it applies only when
 * the focused EditText is itself a direct child of this RecyclerView.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 *
 *         点击输入框以外的区域时清除输入框焦点
 */
public class FocusedRecycleView extends RecyclerView {
    private Context mContext;

    public FocusedRecycleView(Context context) {
        super(context);
    }

    public FocusedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so moves and lifts never change focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getFocusedChild();
            if (v != null && v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // The raw touch coordinates are truncated to ints and tested against the area of
                // the field that is visible on screen.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                }
            }
        }
        // The event is always passed on, so the tap still reaches the item under it.
        return super.dispatchTouchEvent(ev);
    }
}
