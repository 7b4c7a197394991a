/*
 * Five-star rating row. The constructor adds five square ImageViews, each with its own click
 * listener, and setStar repaints every star as a filled or empty oval from a clamped count. A tap
 * goes through setStar and then notifies the listener, while calling setStar from code never does.
 */
package com.torsarex.app.frameworklib.ui.widgets.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars; setStar(n) fills n stars (half steps round up to a whole star). When
 * clickable, a tap on a star sets that many and tells the listener.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;
    private float starCount;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts dp to px: at density 2.0 each star is 36 px square with an 8 px right margin,
        // and the cast drops any fraction.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = gap;
            // Copied for each star, so tapping the third star always sets 3.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting a listener makes each star clickable, so this check on the bar is
                    // what switches taps off.
                    if (isClickable()) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(count);
                        }
                    }
                }
            });
            addView(star, lp);
        }
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public float getStar() {
        return starCount;
    }

    public void setStar(float count) {
        // The value is clamped to 0..5 but kept unrounded, so getStar after setStar(2.5f) returns
        // 2.5; 7 becomes 5 and -1 becomes 0.
        starCount = Math.max(0, Math.min(STAR_COUNT, count));
        // Rounds up, so 2.5 fills three stars and 0.1 fills one.
        int full = (int) Math.ceil(starCount);
        for (int i = 0; i < STAR_COUNT; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i < full ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            ((ImageView) getChildAt(i)).setImageDrawable(d);
        }
    }
}
