/*
 * A text view that draws a filled oval to the left of its text, as an indicator dot. The dot's
 * colour and size are read once, in the constructor, from the DotView style attributes. When the
 * size is missing or zero, no dot is drawn and only the text shows.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torsarex.app.devicelib.R;

/**
 * 提示圆点
 */
public class DotView extends android.support.v7.widget.AppCompatTextView {
    private Context mContext;
    private GradientDrawable gradientDrawable;
    private int dotColor;
    private int dotSize;

    /**
     * Passes null attributes, so the colour falls back to white and the size to zero, which means
     * no dot.
     */
    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotView);
        dotColor = typedArray.getColor(R.styleable.DotView_dotColor, Color.WHITE);
        // getDimension returns pixels as a float and the cast truncates it, so 7.5 becomes 7; the
        // default 0 turns the dot off.
        dotSize = (int) typedArray.getDimension(R.styleable.DotView_dotSize, 0);
        typedArray.recycle();

        initView();
    }


    private void initView() {
        // With no size, gradientDrawable stays null and no compound drawable is set.
        if (dotSize == 0) {
            return;
        }
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(dotColor);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(dotSize, dotSize);
        // setCompoundDrawables draws nothing without bounds, so they are taken from the size just
        // set, a dotSize square.
        gradientDrawable.setBounds(0, 0, gradientDrawable.getIntrinsicWidth(), gradientDrawable.getIntrinsicHeight());
        setCompoundDrawables(gradientDrawable, null, null, null);
    }

}
