/*
 * Rebuilds a LinearLayout's children from label strings on every call, clearing the old ones
 * first. A null list leaves the row empty.
 */
package com.torsarex.app.classroomlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills a row with the course's labels, one small text per label.
 */
public class LabelUtils {

    public static void initLabelView(Context context, LinearLayout layout, ArrayList<String> labels) {
        layout.removeAllViews();
        if (labels == null) {
            return;
        }
        // At density 2, 6 dp gives 12 px (12.5 truncated) and 2 dp gives 4 px. The horizontal
        // padding is reused as the gap after each label.
        int padH = DensityUtils.dip2px(context, 6);
        int padV = DensityUtils.dip2px(context, 2);
        for (String label : labels) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(Color.parseColor("#4285F5"));
            tv.setBackgroundColor(Color.parseColor("#E8F1FE"));
            tv.setPadding(padH, padV, padH, padV);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only a right margin is set, so the last label also carries the gap after it.
            lp.rightMargin = padH;
            layout.addView(tv, lp);
        }
    }
}
