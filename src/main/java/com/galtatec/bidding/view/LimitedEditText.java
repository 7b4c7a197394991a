/*
 * Adds one InputFilter on construction that drops every UTF-16 surrogate char from typed or pasted
 * text and keeps the rest. addFilter appends to the filters already present rather than replacing
 * them, which is why subclasses such as LimitedThousandEditText use it for their own caps.
 */
package com.galtatec.bidding.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * A form input that refuses emoji and other characters outside the Basic Multilingual Plane
 * (surrogate pairs), which the server's text columns do not take. Filters set in the layout
 * (android:maxLength) stay in force.
 */
public class LimitedEditText extends AppCompatEditText {

    public LimitedEditText(Context context) {
        super(context);
        init();
    }

    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addFilter(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // kept stays null while nothing is refused; a null return tells the framework to
                // take the input unchanged.
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean refused = Character.isSurrogate(c);
                    if (refused && kept == null) {
                        // On the first surrogate, the accepted prefix is copied, and after that
                        // only non-surrogates are appended; for a, high surrogate, low surrogate,
                        // b the result is ab.
                        kept = new StringBuilder(source.subSequence(start, i));
                    } else if (!refused && kept != null) {
                        kept.append(c);
                    }
                }
                return kept;
            }
        });
    }

    protected void addFilter(InputFilter filter) {
        InputFilter[] old = getFilters();
        // The old filters are copied first, so the new filter sits after them in the array.
        InputFilter[] now = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, now, 0, old.length);
        now[old.length] = filter;
        setFilters(now);
    }
}
