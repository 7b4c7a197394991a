/*
 * Side bar view that adapts the common library's touch callback to this package's
 * OnQuickSideBarTouchListener, passing each letter change and each touch-state change through
 * unchanged.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener;

import android.content.Context;
import android.util.AttributeSet;

import com.galtatec.common.view.listener.CommonOnQuickSideBarTouchListener;
import com.galtatec.common.view.listener.CommonQuickSideBarView;

/**
 * The letter side bar of the area pickers: the common side bar, reporting to this library's
 * listener.
 */
public class QuickSideBarView extends CommonQuickSideBarView {

    public QuickSideBarView(Context context) {
        super(context);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the given listener in a CommonOnQuickSideBarTouchListener that forwards both callbacks
     * with the same arguments; a null listener is handed up as null instead of being wrapped, so
     * the wrapper never calls through a null reference.
     */
    public void setOnQuickSideBarTouchListener(final OnQuickSideBarTouchListener listener) {
        super.setOnQuickSideBarTouchListener(listener == null ? null : new CommonOnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                listener.onLetterChanged(letter, position, y);
            }

            @Override
            public void onLetterTouching(boolean touching) {
                listener.onLetterTouching(touching);
            }
        });
    }
}
