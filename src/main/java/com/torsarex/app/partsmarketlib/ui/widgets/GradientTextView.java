/*
 * Draws a TextView's text itself, centred in the view, and can fill it with a horizontal colour
 * gradient. Gradient stops come from the start, middle and end colour attributes or from the
 * two-colour setText overload. onDraw builds the shader from that list on every pass and paints
 * the string with the view's own paint, falling back to the plain text colour.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.R;

import java.util.ArrayList;
import java.util.List;

public class GradientTextView extends TextView {

    private Paint mPaint;
    private Matrix mGradientMatrix;
    private LinearGradient mLinearGradient;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();
    private int mTranslate = 0;
    private boolean mAnimating = true;


    /**
     * Gradient stops in order. An attribute left at 0 is skipped, so configuring only one colour
     * leaves a single stop and the text is drawn without a gradient.
     */
    private List<Integer> colorArray;
    private int GradientTextView_start_color,
            GradientTextView_middle_color,
            GradientTextView_end_color;
    private boolean GradientTextView_dynamic, GradientTextView_use_gradient;



    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array =  context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        colorArray = new ArrayList<>();
        GradientTextView_start_color = array.getInt(R.styleable.GradientTextView_start_color, 0);
        if(GradientTextView_start_color != 0){
            colorArray.add(GradientTextView_start_color);
        }
        GradientTextView_middle_color = array.getInt(R.styleable.GradientTextView_middle_color, 0);
        if(GradientTextView_middle_color != 0){
            colorArray.add(GradientTextView_middle_color);
        }
        GradientTextView_end_color = array.getInt(R.styleable.GradientTextView_end_color, 0);
        if(GradientTextView_end_color != 0){
            colorArray.add(GradientTextView_end_color);
        }
        GradientTextView_dynamic = array.getBoolean(R.styleable.GradientTextView_dynamic, false);
        // Gradient drawing is on unless use_gradient is set to false; even when it is on, at least
        // two stops are still needed.
        GradientTextView_use_gradient = array.getBoolean(R.styleable.GradientTextView_use_gradient, true);
        array.recycle();
    }

    /**
     * Replaces every configured stop with exactly two, so a middle colour from the attributes is
     * dropped. setText then causes the redraw that applies the new stops.
     */
    public void setText(int startColour, int endColour, CharSequence text){
        colorArray.clear();
        colorArray.add(startColour);
        colorArray.add(endColour);
        setText(text);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is painted here with drawText and super.onDraw is never called, so TextView's
        // own text layout does not position what appears on screen.
        setGravity(Gravity.CENTER);
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        // The text is flattened to a plain string and drawn as a single line, with no wrapping.
        String mText = getText().toString();

        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        // LinearGradient with null positions needs at least two colours. With fewer configured
        // stops, or when use_gradient is false, the text is drawn in its plain colour. The gradient
        // runs from 0 to the view width, not across the text bounds.
        if (GradientTextView_use_gradient && colorArray.size() >= 2) {
            mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, getIntArray(colorArray), null, Shader.TileMode.REPEAT);
            mPaint.setShader(mLinearGradient);
        } else {
            mPaint.setShader(null);
            mPaint.setColor(getCurrentTextColor());
        }
        // Centres the text by its bounds. In a 200 by 50 view with bounds 80 wide and 20 tall, x
        // is 100 - 40 = 60 and the baseline y is 25 + 10 = 35, using integer division.
        canvas.drawText(mText,
                this.getMeasuredWidth() / 2 - mTextBound.width() / 2,
                this.getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }

    /**
     * Unboxes the stop list into the int array that LinearGradient takes, keeping the same order.
     */
    private int[] getIntArray(List<Integer> colorArray) {
        int i = 0;
        int[] col = new int[colorArray.size()];
        while (i < colorArray.size()) {
            col[i] = colorArray.get(i);
            i++;
        }
        return col;
    }
}
