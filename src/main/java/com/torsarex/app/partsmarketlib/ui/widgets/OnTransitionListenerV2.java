/*
 * Styles a tab indicator's item views as selection moves. It interpolates text colour, text size
 * and, if enabled, fake bold from the percent that the Indicator library passes to onTransition.
 * Chained setters configure it: setColor builds a ColorGradient, while setSize or setSizeId store
 * both sizes and their difference, and setValueFromRes does both from resource ids. onTransition
 * skips any part that has not been configured.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

public class OnTransitionListenerV2 implements Indicator.OnTransitionListener {
    private ColorGradient gradient;
    /**
     * A value of -1 means unset and turns off size changes. dFontFize holds the selected size
     * minus the unselected size, the range that percent scales.
     */
    private float selectSize = -1F, unSelectSize = -1F, dFontFize = -1;
    /**
     * When true, the sizes are raw pixels from dimension resources; when false, setTextSize is
     * given them in its default unit.
     */
    private boolean isPxSize = false;
    private boolean fakeBoldText = false;

    public OnTransitionListenerV2(){

    }

    public OnTransitionListenerV2(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
    }

    public final OnTransitionListenerV2 setSize(float selectSize, float unSelectSize) {
        this.isPxSize = false;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        this.dFontFize = selectSize - unSelectSize;
        return this;
    }


    public final OnTransitionListenerV2 setSelectFakeBoldText(boolean fakeBoldText) {
        this.fakeBoldText = fakeBoldText;
        return this;
    }

    public final OnTransitionListenerV2 setValueFromRes(Context context, int selectColorId, int unselectColorId, int selectSize, int unselectSize) {
        this.setColorId(context, selectColorId, unselectColorId);
        this.setSizeId(context, selectSize, unselectSize);
        return this;
    }

    public final OnTransitionListenerV2 setColorId(Context context, int selectColorId, int unselectColorId) {
        Resources res = context.getResources();
        this.setColor(res.getColor(selectColorId), res.getColor(unselectColorId));
        return this;
    }

    public final OnTransitionListenerV2 setSizeId(Context context, int selectSizeId, int unselectSizeId) {
        Resources res = context.getResources();
        // setSize clears isPxSize, so the flag must be set to true after this call and not before
        // it.
        this.setSize((float)res.getDimensionPixelSize(selectSizeId), (float)res.getDimensionPixelSize(unselectSizeId));
        this.isPxSize = true;
        return this;
    }

    public final OnTransitionListenerV2 setColor(int selectColor, int unselectColor) {
        // The unselected colour is passed first and the selected colour second, over 100 steps;
        // onTransition turns percent into a step between 0 and 100.
        this.gradient = new ColorGradient(unselectColor, selectColor, 100);
        return this;
    }

    /**
     * Casts the whole tab item view to a TextView; subclasses can override this method for items
     * whose TextView is nested inside another view.
     */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView)tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float percent) {
        TextView textView = this.getTextView(view, position);
        TextPaint paint = textView.getPaint();
        if (fakeBoldText){
            // Bold turns on once percent reaches 0.5, so the change happens halfway through the
            // transition rather than gradually.
            if (percent < 0.5){
                paint.setFakeBoldText(false);
            }else {
                paint.setFakeBoldText(true);
            }
        }
        ColorGradient gradient = this.gradient;
        if (gradient != null) {
            // Percent is truncated to a whole step, so 0.379 looks up step 37.
            textView.setTextColor(gradient.getColor((int)(percent * 100.0F)));
        }

        // Example: with an unselected size of 14 and a selected size of 18, dFontFize is 4, so a
        // percent of 0.5 gives 14 + 2 = 16.
        if (this.unSelectSize > 0.0F && this.selectSize > 0.0F) {
            if (this.isPxSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.unSelectSize + this.dFontFize * percent);
            } else {
                // Sizes from setSize or the constructor go through the one-argument setTextSize,
                // which treats them as scaled pixels.
                textView.setTextSize(this.unSelectSize + this.dFontFize * percent);
            }
        }

    }
}
