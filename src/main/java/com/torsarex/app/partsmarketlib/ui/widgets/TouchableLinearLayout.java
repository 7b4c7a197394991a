/*
 * Reports the start and end of a touch on this layout to an optional listener. It calls down on
 * ACTION_DOWN and up on either ACTION_UP or ACTION_CANCEL, so a cancelled gesture still ends with
 * up.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchableLinearLayout extends LinearLayout{

    private int downColor;
    private int upColor;
    private TouchableLinearLayoutListener mListener;

    public TouchableLinearLayout(Context context) {
        this(context, null);
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mListener != null) {
                mListener.down();
            }

        }else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mListener != null) {
                mListener.up();
            }
        }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mListener != null) {
                mListener.up();
            }
        }
        
        // The default LinearLayout result is returned, so the later UP or CANCEL reaches this view
        // only when super consumed the DOWN, for example when the layout is clickable.
        return super.onTouchEvent(event);
    }

    public void setTouchableLinearLayoutListener(TouchableLinearLayoutListener listener) {
        this.mListener = listener;
    }

    public interface TouchableLinearLayoutListener {
        void down();
        void up();
    }
}
