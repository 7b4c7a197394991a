package com.galtatec.bidding.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A table cell's title: at most two lines, cut with an ellipsis, with the tail icon set by
 * setTailIcon after the text. Unlike TwoLineEllipsizeIconTextView2 it shows no "more" link.
 */
public class TwoLineEllipsizeIconTextView extends TwoLineEllipsizeIconTextView2 {

    public TwoLineEllipsizeIconTextView(Context context) {
        super(context);
        setShowMore(false);
    }

    public TwoLineEllipsizeIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowMore(false);
    }

    public TwoLineEllipsizeIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowMore(false);
    }
}
