package com.torsarex.app.livestreamlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.galtatec.common.view.CommonSwipeRefreshLayout;

/**
 * Pull-to-refresh of the live tab; a sideways swipe (the horizontal strips inside) does not start
 * a refresh.
 */
public class LiveSwipeRefreshLayout extends CommonSwipeRefreshLayout {

    public LiveSwipeRefreshLayout(Context context) {
        super(context);
    }

    public LiveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
