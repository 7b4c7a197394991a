/*
 * getItem builds or reuses a TextView, styles it through configureTextView and fills it from
 * getItemText, so a subclass can change the look by overriding configureTextView alone.
 * Out-of-range indices give null from both getItem and getItemText, and WheelView shows a blank
 * spacer for that null.
 */
package com.torsarex.app.frameworklib.ui.widgets.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: one centred TextView per item, styled in configureTextView.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    /**
     * Text colour as ARGB; the size is in sp, applied with COMPLEX_UNIT_SP.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected final Context context;
    /**
     * The array reference is stored as given, so later changes to its elements appear the next
     * time a row is built.
     */
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items[index];
            // Items that are not text go through String.valueOf, so a null element shows as
            // "null".
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        return null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // convertView is reused only when it is a TextView; anything else is replaced by a new
        // one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        configureTextView(view);
        view.setText(getItemText(index));
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        view.setLines(1);
        // 8dp of padding above and below, e.g. 16 px each at density 2.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
