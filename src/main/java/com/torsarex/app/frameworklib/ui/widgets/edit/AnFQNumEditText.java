/*
 * Stacks an EditText above a small counter TextView inside a vertical LinearLayout. The setters
 * only store values. show() applies the length filter, hint and starting text, then refreshes the
 * counter. After that, a TextWatcher calls updateCount on every edit. The counter reads maxLength
 * and type each time it updates, so calling setLength or setType after show() changes the counter
 * straight away. The input filter changes only when show() runs again.
 */
package com.torsarex.app.frameworklib.ui.widgets.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

/**
 * Multi-line input with a character counter under it, limited to maxLength characters (attribute
 * anfq_maxLength, default 500). setType("Percentage") shows "typed/max", any other type the
 * characters left. setSection("End") puts the cursor after the given value. Configure with the
 * setters, then call show().
 */
public class AnFQNumEditText extends LinearLayout {

    public static final String PERCENTAGE = "Percentage";
    public static final String SINGULAR = "Singular";

    protected EditText mEtContent;
    protected TextView mTvNum;
    private int maxLength = 500;
    private String type = SINGULAR;
    private String section = "";
    private String hint;
    private String value;

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnFQNumEditText);
            // The XML attribute replaces the default of 500. setLength can still override it, as
            // long as show() is called after.
            maxLength = a.getInt(R.styleable.AnFQNumEditText_anfq_maxLength, maxLength);
            a.recycle();
        }
        // Built through createEditText so a subclass can supply its own EditText. This runs inside
        // this constructor, before any subclass fields are initialised.
        mEtContent = createEditText(context);
        mEtContent.setGravity(Gravity.TOP | Gravity.START);
        mEtContent.setMinLines(4);
        mEtContent.setBackgroundColor(Color.TRANSPARENT);
        mEtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mEtContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvNum = new TextView(context);
        mTvNum.setGravity(Gravity.END);
        mTvNum.setTextColor(0xFF999999);
        mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTvNum, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText in show(), so the counter keeps
                // up with typing and pasting.
                updateCount();
            }
        });
    }

    protected EditText createEditText(Context context) {
        return new EditText(context);
    }

    public AnFQNumEditText setEtHint(String hint) {
        this.hint = hint;
        return this;
    }

    public AnFQNumEditText setType(String type) {
        this.type = type;
        return this;
    }

    public AnFQNumEditText setSection(String section) {
        this.section = section;
        return this;
    }

    public AnFQNumEditText setValue(String value) {
        this.value = value;
        return this;
    }

    public AnFQNumEditText setLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public void show() {
        // The filter is set before setText, so a starting value longer than maxLength is cut too.
        // For example, maxLength 10 with a 12-character value keeps the first 10 characters.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEtContent.setHint(hint);
        // A null value leaves whatever text the field already holds.
        if (value != null) {
            mEtContent.setText(value);
        }
        // Only the exact string End moves the cursor. The default empty section leaves the
        // selection where it is.
        if ("End".equals(section)) {
            mEtContent.setSelection(mEtContent.getText().length());
        }
        // Called directly because a null value fires no text change, so the counter would
        // otherwise stay blank.
        updateCount();
    }

    /**
     * With 12 characters and maxLength 500, Percentage shows 12/500. Any other type, including
     * Singular or null, shows 488.
     */
    private void updateCount() {
        int len = mEtContent.getText().length();
        if (PERCENTAGE.equals(type)) {
            mTvNum.setText(len + "/" + maxLength);
        } else {
            mTvNum.setText(String.valueOf(maxLength - len));
        }
    }

    /**
     * Returns the live field text, which may differ from what setValue stored.
     */
    public String getValue() {
        return mEtContent.getText().toString();
    }

    public EditText getEditContent() {
        return mEtContent;
    }
}
