/*
 * Builds one bordered TextView chip per ListTypeModel and flows the chips left to right into rows
 * that wrap at the view's width. Tapping a chip picks it, or clears the pick if it was already
 * picked, and the one picked index drives both the chip colours and getSelectionId. A name given
 * to setSelectItemName is remembered and applied again by each later setData, so it can be set
 * before or after the data arrives.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.userlib.model.ListTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice chips laid out in rows that wrap: one item can be picked at a time; the listener hears
 * each pick (with true) and each un-pick of the picked one (with false).
 */
public class SelfAdaptionViewGroup extends ViewGroup {

    public interface MyOnClickListener {
        void onClick(ListTypeModel listTypeModel, boolean b);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#4285F5");

    /**
     * Holds the same models in the same order as the child chips, so one index serves both.
     */
    private final List<ListTypeModel> items = new ArrayList<>();
    private MyOnClickListener myOnClickListener;
    private int selected = -1;
    /**
     * Stays set after it matches, so every later setData picks that name again when it is present.
     */
    private String pendingName;
    /**
     * Margins in px, which onMeasure and onLayout add around each chip themselves rather than
     * through layout params.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public SelfAdaptionViewGroup(Context context) {
        super(context);
    }

    public SelfAdaptionViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    /**
     * textSize in sp; paddings and margins in dp.
     */
    public void setData(ListTypeModel[] data, Context context, int textSize, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                        int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // Resets the chips, the models and the pick before the new data comes in; the margins are
        // converted even when data is null.
        removeAllViews();
        items.clear();
        selected = -1;
        this.marginLeft = dp(marginLeft);
        this.marginTop = dp(marginTop);
        this.marginRight = dp(marginRight);
        this.marginBottom = dp(marginBottom);
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            final int index = i;
            items.add(data[i]);
            TextView chip = new TextView(context);
            chip.setText(data[i].getName());
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            chip.setPadding(dp(paddingLeft), dp(paddingTop), dp(paddingRight), dp(paddingBottom));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the picked chip passes -1, which reports that item with false;
                    // tapping another chip picks it and reports only the new item with true, not
                    // the one it replaced.
                    select(selected == index ? -1 : index, true);
                }
            });
            addView(chip);
        }
        if (pendingName != null) {
            setSelectItemName(pendingName);
        }
        refreshChips();
    }

    /**
     * Picks the item with this name (no listener call); kept until the data comes if it is not
     * there yet.
     */
    public void setSelectItemName(String name) {
        // A name that matches nothing leaves the current pick as it is; a null name clears only
        // the remembered name.
        pendingName = name;
        for (int i = 0; i < items.size(); i++) {
            if (name != null && name.equals(items.get(i).getName())) {
                select(i, false);
                return;
            }
        }
    }

    /**
     * Id of the picked item, or "" when none is picked.
     */
    public String getSelectionId() {
        if (selected < 0 || selected >= items.size() || items.get(selected).getId() == null) {
            return "";
        }
        return items.get(selected).getId();
    }

    private void select(int index, boolean notify) {
        int old = selected;
        selected = index;
        refreshChips();
        if (notify && myOnClickListener != null) {
            if (index >= 0) {
                myOnClickListener.onClick(items.get(index), true);
            } else if (old >= 0) {
                myOnClickListener.onClick(items.get(old), false);
            }
        }
    }

    private void refreshChips() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView made by setData; any other view would fail this cast.
            TextView chip = (TextView) getChildAt(i);
            boolean on = i == selected;
            // A fresh drawable for each chip: 4 dp corners and a 1 dp border in the same colour as
            // the text.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(4));
            background.setStroke(dp(1), on ? COLOR_SELECTED : COLOR_NORMAL);
            chip.setBackground(background);
            chip.setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int dp(int value) {
        // Truncates: 5 dp at density 1.5 gives 7.5, which is stored as 7.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth() + marginLeft + marginRight;
            int h = child.getMeasuredHeight() + marginTop + marginBottom;
            // A chip that would pass the right edge starts a new row unless the row is still
            // empty, so a chip wider than the view sits alone on its row. With 300 px free and
            // chips 120 px wide including margins, the third chip starts at 240; 360 > 300, so it
            // opens row two.
            if (x + w > available && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The height is all full rows, plus the last row's tallest chip, plus padding; the width
        // always takes the size from the spec.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth() + marginLeft + marginRight;
            int h = child.getMeasuredHeight() + marginTop + marginBottom;
            // This must match the wrap test in onMeasure, or chips would be placed on rows that
            // the measured height did not count.
            if (x + w > available && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x + marginLeft;
            int top = getPaddingTop() + y + marginTop;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
