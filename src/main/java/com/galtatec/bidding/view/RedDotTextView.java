package com.galtatec.bidding.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bidding screens' count dot: the app's red dot text view (com.torsarex.app.component.view)
 * under the name this part's layouts and adapters use, which also tells the count it shows.
 */
public class RedDotTextView extends com.torsarex.app.component.view.RedDotTextView {

    /** The count last set (the badge shows it, or hides at 0 or less). */
    private int count;

    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        super.setCount(count);
    }

    public int getCount() {
        return count;
    }
}
