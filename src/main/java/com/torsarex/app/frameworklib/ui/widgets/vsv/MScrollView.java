/*
 * A ScrollView that reports each scroll-position change to one optional listener, passing itself
 * along with the new and old horizontal and vertical offsets. With no listener set, changes go
 * only to the base class.
 */
package com.torsarex.app.frameworklib.ui.widgets.vsv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {
    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMScrollViewChangeListener(IMScrollViewChangeListener scrollViewChangeListener) {
        mScrollViewChangeListener = scrollViewChangeListener;
    }

    public interface IMScrollViewChangeListener {
        void onScrollChanged(MScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private IMScrollViewChangeListener mScrollViewChangeListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the change first; the listener is called afterwards, and only
        // when one has been set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewChangeListener != null) {
            mScrollViewChangeListener.onScrollChanged(this,l,t,oldl,oldt);
        }
    }
}
