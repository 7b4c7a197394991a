/*
 * Gives a plain View a rounded-rectangle background filled with a colour taken from XML
 * attributes. The fallback is white with a 3dp radius, and the values are read once in the
 * constructor.
 */
package com.torsarex.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.haoyigong.R;

public class DiscolorationView extends View{

    private int shapeDrawableColor;
    private int shapeDrawableStrokeColor;
    private Context mContext;
    private float shapeDrawableRadius;
    public DiscolorationView(Context context) {
        // Views created in code pass no XML attributes, so the fallback colour and radius apply
        // unless the theme supplies them.
        this(context,null);
    }

    public DiscolorationView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DiscolorationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiscolorationView);
        // index 1: fill colour, index 0: corner radius (default 3dp)
        shapeDrawableColor  = ta.getColor(1, Color.WHITE);
        shapeDrawableRadius  = ta.getDimension(0, ScreenUtil.instance(mContext).dip2px(3));
        // Recycled once both values are copied into fields, and it must not be read after this.
        ta.recycle();
        initView();
    }


    /**
     * Builds the background once from the fields. A later change of colour or radius takes effect
     * only when a new drawable is built.
     */
    private void initView(){
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setCornerRadius(shapeDrawableRadius);
        //设置颜色
        gradientDrawable.setColor(shapeDrawableColor);
        this.setBackgroundDrawable(gradientDrawable);
    }
}
