/*
 * Builds its whole look in code: centred white 24sp text on a filled oval background of one fixed
 * colour, with a minimum size of 56dp on each side.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The bubble that shows the letter being touched on the side bar.
 */
public class QuickSideBarTipsItemView extends TextView {

    public QuickSideBarTipsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#4285F5"));
        setBackground(background);
        // Converts 56dp to pixels with the screen density, and the cast drops any fraction; at
        // density 2.0 the minimum is 112 px, at 1.5 it is 84 px.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }
}
