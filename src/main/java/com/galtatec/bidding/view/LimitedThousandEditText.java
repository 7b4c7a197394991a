/*
 * Adds a LengthFilter of MAX_LENGTH characters after the surrogate filter that the LimitedEditText
 * constructor installs, so each constructor ends with both filters in place.
 */
package com.galtatec.bidding.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A LimitedEditText for long texts (a parameter's value), capped at a thousand characters.
 */
public class LimitedThousandEditText extends LimitedEditText {

    public static final int MAX_LENGTH = 1000;

    public LimitedThousandEditText(Context context) {
        super(context);
        // Runs after super has added the surrogate filter, so the length cap counts text that has
        // already had its surrogates stripped.
        addFilter(new InputFilter.LengthFilter(MAX_LENGTH));
    }

    public LimitedThousandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFilter(new InputFilter.LengthFilter(MAX_LENGTH));
    }

    public LimitedThousandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addFilter(new InputFilter.LengthFilter(MAX_LENGTH));
    }
}
