package com.torsarex.app.userlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that folds its content away and opens it again; it starts folded.
 */
public class ExpandView extends FrameLayout {
    private View mContentView;
    private boolean mIsExpand;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the panel's first child as the folding content and folds it. */
    public void setContentView() {
        mContentView = getChildCount() > 0 ? getChildAt(0) : null;
        collapse();
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public void expand() {
        mIsExpand = true;
        setVisibility(View.VISIBLE);
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    public void collapse() {
        mIsExpand = false;
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
