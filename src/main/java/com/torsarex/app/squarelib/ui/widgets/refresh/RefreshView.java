/*
 * A refresh button with an icon and a text label, styled from the SquareRefreshViewStyle
 * attributes, that spins the icon when a refresh starts. Each constructor reads the attributes
 * first and only then inflates the layout, because initView applies the text size and color just
 * read. onRefresh starts the spin and then hands this view to the caller's click listener.
 */
package com.torsarex.app.squarelib.ui.widgets.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.squarelib.R;

/**
 * @Description: 广场刷新按钮
 */
public class RefreshView extends LinearLayout{

    /**
     * Default label size, passed to TextView.setTextSize(float), which treats the number as sp.
     */
    private static final int DEAFUALT_REFRESH_VIEW_TEXT_SIZE = 14;
    private static final int DEAFUALT_REFRESH_VIEW_TEXT_COLOR = 0xFF666666;

    private float degress = 0;

    private ImageView ivSquareChange;
    private TextView txtSquareChange;
    private LinearInterpolator mLinearInterpolator;
    private Animation mAnimation;
    private int refreshViewTextSize;
    private int refreshViewTextColor;
    private Context mContext;


    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        geStyleabletAttr(attrs);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        geStyleabletAttr(attrs);
        initView();
    }

    /**
     * 获取自定义的属性
     */
    private void geStyleabletAttr(AttributeSet attrs) {

        // With null attrs, as from the one-argument constructor, both reads fall back to the
        // defaults.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SquareRefreshViewStyle);

        // The size is read as a plain integer rather than a dimension, so a value of 14 ends up as
        // 14sp once applied to the label.
        refreshViewTextSize = (int) a.getInt(R.styleable.SquareRefreshViewStyle_RefreshViewTextSize, DEAFUALT_REFRESH_VIEW_TEXT_SIZE);
        refreshViewTextColor = (int) a.getColor(R.styleable.SquareRefreshViewStyle_RefreshViewTextColor, DEAFUALT_REFRESH_VIEW_TEXT_COLOR);

        // A TypedArray must be recycled once its values have been copied out.
        a.recycle();
    }

    /**
     * 对sp值转换成px值的转换处理
     */
    public static int sp2px(Context context, float spValue) {
        // E.g. 14sp on a display whose font scale factor is 2.0 gives 28 px; the float result is
        // truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }


    private void initView(){
        inflate(mContext, R.layout.widget_square_refresh_layout, RefreshView.this);
        ivSquareChange = (ImageView)this.findViewById(R.id.iv_square_change);
        txtSquareChange = (TextView)this.findViewById(R.id.txt_square_change);
        txtSquareChange.setTextColor(refreshViewTextColor);
        txtSquareChange.setTextSize(refreshViewTextSize);

        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_square_refresh);
        mLinearInterpolator = new LinearInterpolator();
        // The linear interpolator replaces whatever the animation resource defines, so the spin
        // runs at an even speed.
        mAnimation.setInterpolator(mLinearInterpolator);
    }

    /**
     * Starts the rotation and notifies the listener.
     */
    public void onRefresh(View.OnClickListener listener) {
        start();
        // listener must not be null; it runs right after the animation starts and receives this
        // view as the clicked view.
        listener.onClick(this);
    }

    public void start() {
        // Each call starts the animation again on the icon.
        if (mAnimation != null)
            ivSquareChange.startAnimation(mAnimation);
    }
}
