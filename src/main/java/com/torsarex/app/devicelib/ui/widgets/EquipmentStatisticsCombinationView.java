/*
 * A compound view that shows a title and a number inside a rounded panel tinted with one main
 * colour. The constructor reads the colour from attributes, inflates the layout, finds the child
 * views, and then setColor builds two GradientDrawables from the colour. One is a faint rounded
 * background for the panel. The other is a small rounded bar to the left of the title. Calling
 * setData with a colour replaces both drawables, while the two-argument form changes only the
 * texts.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

/**
 *
 *         设备-统计组合控件
 */
public class EquipmentStatisticsCombinationView extends LinearLayout {
    private Context mContext;
    private View bgRel;
    private TextView title;
    private TextView numberTv;
    private int mainTonalColor;
    private ScreenUtil screenUtils;//屏幕适配类

    public EquipmentStatisticsCombinationView(Context context) {
        this(context, null);
    }

    public EquipmentStatisticsCombinationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EquipmentStatisticsCombinationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EquipmentStatisticsCombinationView);
        mainTonalColor = typedArray.getColor(R.styleable.EquipmentStatisticsCombinationView_main_tonal_color, Color.WHITE);
        typedArray.recycle();

        // Has to be set before initView, because setColor uses it for the dp conversions.
        screenUtils = ScreenUtil.instance(mContext);
        initView();
    }

    private void initView() {
        // Attaches the inflated layout to this view, so the lookups below find its children.
        this.inflate(mContext, R.layout.layout_equipment_statistics_combination, this);

        bgRel = findViewById(R.id.bg_rel);
        title = (TextView) findViewById(R.id.title);
        numberTv = (TextView) findViewById(R.id.number_tv);
        // Runs only after the lookups, since it writes to bgRel and title.
        setColor();
    }

    private void setColor() {
        GradientDrawable bgGradientDrawable = new GradientDrawable();
        bgGradientDrawable.setCornerRadius(screenUtils.dip2px(18));
        bgGradientDrawable.setColor(mainTonalColor);
        // Alpha 14 of 255 is about 5% opacity, giving a faint tint of the main colour.
        bgGradientDrawable.setAlpha(14);
        bgRel.setBackgroundDrawable(bgGradientDrawable);

        GradientDrawable titleGradientDrawable = new GradientDrawable();
        titleGradientDrawable.setCornerRadius(screenUtils.dip2px(3));
        titleGradientDrawable.setColor(mainTonalColor);
        // Makes a bar 5 dp wide and 16 dp tall, with its size converted through screenUtils.
        titleGradientDrawable.setSize(screenUtils.dip2px(5), screenUtils.dip2px(16));
        // Bounds come from that intrinsic size; without them setCompoundDrawables would show no
        // bar.
        titleGradientDrawable.setBounds(0, 0, titleGradientDrawable.getIntrinsicWidth(), titleGradientDrawable.getIntrinsicHeight());
        title.setCompoundDrawables(titleGradientDrawable, null, null, null);
    }

    /**
     * Stores the new colour first so that setColor builds fresh drawables with it.
     */
    public void setData(int _color, String titleStr, String numberStr) {
        mainTonalColor = _color;
        setColor();
        title.setText(titleStr);
        numberTv.setText(numberStr);
    }

    /**
     * Keeps the current colour and drawables.
     */
    public void setData(String titleStr, String numberStr) {
        title.setText(titleStr);
        numberTv.setText(numberStr);
    }
}
