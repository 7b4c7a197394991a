/*
 * A round red badge that shows a count: init styles the text as white, bold and centred on a red
 * oval GradientDrawable, then hides the badge through setCount(0). setCount decides visibility and
 * the label, and setDotColor recolours that same drawable.
 */
package com.torsarex.app.component.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * <p>
 * 功能描述: 动态设置TextView背景为圆形，一般用于显示 xx消息
 * </p>
 *
 */
public class RedDotTextView extends AppCompatTextView {

    public RedDotTextView(Context context) {
        super(context);
        init();
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //设置属性
        setTextColor(Color.WHITE);
        // The unit is sp, TextView's default for setTextSize(float).
        setTextSize(11);
        setTypeface(getTypeface(), Typeface.BOLD);

        setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.RED);
        setBackground(gradientDrawable);

        // An 18dp minimum in both directions keeps one or two digits inside a circle; longer text
        // stretches the oval sideways. At density 2.75, 18dp is 49.5, which rounds to 50px.
        int pixel = dpToPx(18);
        setMinWidth(pixel);
        setMinHeight(pixel);
        int p = dpToPx(3);
        setPadding(p, 0, p, 0);
        setCount(0);

    }

    private int dpToPx(int dps) {
        return Math.round(dps * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * 设置显示数字
     */
    public void setCount(int count) {
        try {
            // INVISIBLE still reserves the badge's space in layout; zero or negative counts are
            // hidden. A count of 150 shows "99+".
            if (count <= 0) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
            }
            setText(String.valueOf(count));
            if(count > 99)
                setText("99+");
        } catch (Exception e) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置背景颜色
     */
    public void setDotColor(int color) {
        // This relies on the background still being the GradientDrawable set in init.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(color);
        }
    }
}
