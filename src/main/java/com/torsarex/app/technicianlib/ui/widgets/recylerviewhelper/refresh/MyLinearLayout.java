/*
 * Adds a tip bar above its other children; executeRefreshAnimate fills the bar with the given text
 * and shows it, and hideTip hides it again 1500 ms after the last call.
 */
package com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical content holder inside {@link MyRefreshLayout}.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
        // Only this constructor forces vertical stacking; the XML constructor takes the
        // orientation from the attributes.
        setOrientation(VERTICAL);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView tipView;

    /**
     * Shows the given text in a bar at the top for a moment (the count of new items after a
     * refresh).
     */
    public void executeRefreshAnimate(String text) {
        if (tipView == null) {
            tipView = new TextView(getContext());
            tipView.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            tipView.setPadding(padding, padding, padding, padding);
            tipView.setBackgroundColor(0xFFE8F0FE);
            tipView.setTextColor(0xFF4285F5);
            // Index 0 puts the bar above the existing children; it is made once and after that
            // only shown and hidden.
            addView(tipView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        tipView.setText(text);
        tipView.setVisibility(VISIBLE);
        // Dropping the pending hide restarts the delay, so quick repeated calls keep the bar up
        // until 1500 ms after the last one.
        removeCallbacks(hideTip);
        postDelayed(hideTip, 1500);
    }

    private final Runnable hideTip = new Runnable() {
        @Override
        public void run() {
            if (tipView != null) {
                tipView.setVisibility(GONE);
            }
        }
    };
}
