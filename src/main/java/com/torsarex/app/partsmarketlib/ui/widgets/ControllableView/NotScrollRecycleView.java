/*
 * A RecyclerView that never takes touches: dispatchTouchEvent and onTouchEvent both return false,
 * so every event is reported to the parent as unconsumed and the list never scrolls by touch. The
 * constructors chain to the three-argument one with defStyle 0.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.ControllableView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 不处理任何触摸事件的RecyclerView
 */
public class NotScrollRecycleView extends RecyclerView {
    public NotScrollRecycleView(Context context) {
        this(context, null);
    }

    public NotScrollRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotScrollRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return false;
    }
}
