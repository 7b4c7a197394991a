/*
 * Shows a fractional star rating by pairing a full-star row with an empty-star row and resizing
 * only the full row's width.
 */
package com.torsarex.app.imlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.imlib.R;

public class CustomerRatingBarDisplay extends RelativeLayout {
    private Context mContext;
    private LinearLayout llStartFull;
    private LinearLayout llStartEmpty;

    public CustomerRatingBarDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initalize();
    }
    
    protected void initalize() {
        inflate(mContext, R.layout.customer_rating_bar_display_layout, this);

        llStartEmpty = (LinearLayout) findViewById(R.id.ll_start_empty);
        llStartFull = (LinearLayout) findViewById(R.id.ll_start_full);
    }

    /**
     * The width is avg_star times 98 dp converted to pixels, so 0.5 gives 49 dp and 1.0 gives 98
     * dp. The cast assumes the full row's layout params are RelativeLayout ones.
     */
    public void setWidth(float avg_star) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) llStartFull.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtils.dip2px(mContext, avg_star * 98);
        llStartFull.setLayoutParams(layoutParams);
    }
}
