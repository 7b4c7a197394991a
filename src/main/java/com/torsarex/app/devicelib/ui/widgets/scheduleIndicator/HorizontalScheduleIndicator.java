package com.torsarex.app.devicelib.ui.widgets.scheduleIndicator;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.adapter.MyHorizontalIndicatorAdapter;

/**
 * The step bar above a record form: the steps in a horizontal row, each a third of the screen
 * wide, scrolled so that the current step sits in the middle (the row before it on the left).
 */
public class HorizontalScheduleIndicator extends RecyclerView {

    public HorizontalScheduleIndicator(Context context) {
        this(context, null);
    }

    public HorizontalScheduleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScheduleIndicator(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setAdapter(MyHorizontalIndicatorAdapter adapter) {
        super.setAdapter(adapter);
    }

    /** Scrolls so that step {@code position} is the middle one of the three shown. */
    public void setCurrentItem(int position) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(Math.max(0, position - 1), 0);
    }
}
