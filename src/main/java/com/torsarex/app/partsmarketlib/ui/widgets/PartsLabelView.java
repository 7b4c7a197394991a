/*
 * Places child views left to right, starting a new row when the next child would pass the
 * available width, so labels flow like text. onMeasure adds up the row heights and takes the
 * widest row unless the parent fixes a dimension. onLayout repeats the same wrapping on the final
 * width, records each row's views and height, and stacks the rows from the top. setChildViews
 * fills it with one clickable label per string and reports the tapped text to an
 * OnTableClickListener.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.R;

import java.util.ArrayList;
import java.util.List;

public class PartsLabelView extends ViewGroup {

    /**
     * Rows built by the latest onLayout; both lists are cleared and rebuilt on every pass.
     */
    private List<List<View>> mAllChildViews = new ArrayList<List<View>>();
    private List<Integer> mLineHeight = new ArrayList<Integer>();//记录每一行的高度
    private Context mContext;

    public PartsLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public PartsLabelView(Context context) {
        this(context,null);
    }

    public PartsLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获得它的父容器为它设置的测量模式和大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        int width = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //measure过后才能getWidth, getHeight
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            //如果需要换行,计算自控的高度和宽度
            if (lineWidth + childWidth > sizeWidth) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {//否则累加值lineWidth，lineHeight，并取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // 如果是最后一行
            if (i == cCount - 1) {
                // The last row is never closed by a wrap, so it is counted here; with no children
                // the loop does not run and both sizes stay 0.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }

        // An EXACTLY spec keeps the parent's size; otherwise the computed size is used, and it is
        // not clamped to the spec.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    /**
     * 指定子View的摆放位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        mAllChildViews.clear();
        mLineHeight.clear();

        // 获取当前ViewGroup的宽度
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same wrapping rule as onMeasure, applied to the laid-out width.
            if (childWidth + lineWidth > width) {
                mLineHeight.add(lineHeight);
                mAllChildViews.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }

        // Closes the last row; with no children this adds one empty row of height 0.
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        int left = 0;
        int top = 0;

        int lineNum = mAllChildViews.size();

        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllChildViews.get(i);
            lineHeight = mLineHeight.get(i);

            left = 0;

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children get no position here, though their measured width still counted
                // when the rows were split.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                int re = left + child.getMeasuredWidth();
                int be = top + child.getMeasuredHeight();
                child.layout(left, top, re, be);
                left += child.getMeasuredWidth();
            }
            // Each row is as tall as its tallest child; shorter children sit at the row's top.
            top += lineHeight;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get MarginLayoutParams from XML, but the measuring and placing above do not
        // read margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Replaces all children with one inflated label per string, in list order; a tap passes the
     * label's current text to the listener, if one is set.
     */
    public void setChildViews(ArrayList<String> data) {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final View tableView = LayoutInflater.from(mContext).inflate(R.layout.parts_hotwords_historical_textview_item, null, false);
            final TextView tv = (TextView) tableView.findViewById(R.id.tv);
            tv.setText(data.get(i));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTableClickListener != null) {
                        onTableClickListener.onTableClick(tv.getText().toString());
                    }
                }
            });
            addView(tableView);
        }
    }

    private OnTableClickListener onTableClickListener;

    public void setOnTableClickListener(OnTableClickListener onTableClickListener) {
        this.onTableClickListener = onTableClickListener;
    }

    public interface OnTableClickListener {
        void onTableClick(String content);
    }

}
