/*
 * Draws text with a horizontal linear gradient built from up to three colors read from XML
 * attributes. The gradient is used only when use_gradient is true and at least two colors were
 * given; otherwise the text is drawn normally. With the dynamic attribute, onSizeChanged creates a
 * matrix once a width is known. onDraw then shifts the gradient a step per frame and schedules a
 * redraw every 50 ms, so the colors sweep across the text.
 */
package com.torsarex.app.commonlib.ui.widgets;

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

import com.torsarex.app.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class GradientTextView extends TextView {
    
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();
    private int mTranslate = 0;
    private Matrix mGradientMatrix;
    /**
     * Gates the sweep in onDraw, together with the dynamic flag and the presence of the matrix.
     */
    private boolean mAnimating = true;

    /**
     * Holds only the nonzero colors, in start, middle, end order, so its size is 0 to 3.
     */
    private List<Integer> colorArray;
    private int GradientTextView_start_color;
    private int GradientTextView_middle_color;
    private int GradientTextView_end_color;
    private boolean GradientTextView_dynamic;
    private boolean GradientTextView_use_gradient;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        colorArray = new ArrayList<>();
        // 0 is the default and means "not set", so a fully transparent black color (0x00000000)
        // can never be added.
        GradientTextView_start_color = array.getInt(R.styleable.GradientTextView_start_color,0);
        if (GradientTextView_start_color != 0){
            colorArray.add(GradientTextView_start_color);
        }
        GradientTextView_middle_color = array.getInt(R.styleable.GradientTextView_middle_color,0);
        if (GradientTextView_middle_color != 0){
            colorArray.add(GradientTextView_middle_color);
        }
        GradientTextView_end_color = array.getInt(R.styleable.GradientTextView_end_color,0);
        if (GradientTextView_end_color != 0){
            colorArray.add(GradientTextView_end_color);
        }
        GradientTextView_dynamic = array.getBoolean(R.styleable.GradientTextView_dynamic,false);
        // use_gradient defaults to true and dynamic to false.
        GradientTextView_use_gradient = array.getBoolean(R.styleable.GradientTextView_use_gradient,true);
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs only the first time a nonzero width is seen. Null positions spread the set
        // colors evenly.
        if (GradientTextView_dynamic && mViewWidth == 0) {
            // If the width is still 0, mViewWidth stays 0 and a later size change retries. Only
            // the matrix made here lasts, because onDraw builds its own gradient; a non-null
            // matrix is what turns the sweep on.
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                mLinearGradient = new LinearGradient(-mViewWidth, 0, 0, 0,
                        getIntArray(colorArray), null, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);
                mGradientMatrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Gravity is forced to center on every draw.
        setGravity(Gravity.CENTER);
        // LinearGradient needs at least two colors, so with fewer the shader is cleared and
        // TextView draws as usual.
        if (!GradientTextView_use_gradient || colorArray.size() < 2) {
            getPaint().setShader(null);
            super.onDraw(canvas);
            return;
        }

        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mText = getText().toString();
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        // The gradient is rebuilt each frame across the full view width with REPEAT. The text is
        // then drawn directly, centered by its measured bounds instead of by super.onDraw. For
        // example, width 300 and text width 100 give x = 150 - 50 = 100.
        mLinearGradient = new LinearGradient(0, 0,mViewWidth, 0,
                getIntArray(colorArray), null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        canvas.drawText(mText, getMeasuredWidth() / 2 - mTextBound.width() / 2,
                getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);

        if (GradientTextView_dynamic && mAnimating && mGradientMatrix != null) {
            // Each frame moves the gradient by a tenth of the width. For width 300 that is 30 px
            // every 50 ms, and once past 600 it jumps back to -300. mTranslate carries the offset
            // onto each newly built gradient.
            mTranslate += mViewWidth / 10;
            if (mTranslate > 2 * mViewWidth) {
                mTranslate = -mViewWidth;
            }
            mGradientMatrix.setTranslate(mTranslate, 0);//这一行相当于加了动态效果
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            postInvalidateDelayed(50);
        }
    }

    /**
     * Unboxes the list into the int array that LinearGradient takes.
     */
    private int[] getIntArray(List<Integer> colorArray) {
        int[] colors = new int[colorArray.size()];
        for (int i = 0;i < colorArray.size() ; i++) {
            colors[i] = colorArray.get(i);
        }
        return colors;
    }

}
