package com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh;

import android.content.Context;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the technician lists; the home layout's one is cast to both this and
 * LiveSwipeRefreshLayout by the fragments that share it.
 */
public class MyRefreshLayout extends LiveSwipeRefreshLayout {

    public MyRefreshLayout(Context context) {
        super(context);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
