/*
 * Clips a LinearLayout's drawing to a rectangle with rounded corners, where the mode picks which
 * corners are rounded. By default the background is white, the radius is 10dp and the top two
 * corners are rounded. draw() saves the canvas and rebuilds the cached Path only when the width,
 * height or radius has changed, or after setRoundMode. It then clips to that path, draws the
 * background and children, and restores the canvas. MODE_NONE skips clipping entirely.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.utils.DensityUtils;

public class ControllableRectLayout extends LinearLayout{

    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_LEFT = 2;
    public static final int MODE_TOP = 3;
    public static final int MODE_RIGHT = 4;
    public static final int MODE_BOTTOM = 5;

    private int mRoundMode = MODE_TOP;
    private Path mPath;
    /**
     * mWidth, mHeight and mLastRadius record what the cached mPath was built for, so
     * checkPathChanged can tell when it is stale.
     */
    private int mWidth,mHeight,mLastRadius,mRadius;

    public ControllableRectLayout(Context context) {
        super(context);
        init();
    }

    public ControllableRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPath = new Path();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        setCornerRadius(DensityUtils.dip2px(this.getContext(),10));
    }

    /**
     * set round mode
     * @param mode one of the MODE_ constants
     */
    public void setRoundMode(int mode){
        this.mRoundMode = mode;
        // getWidth() is never -1, so this forces the next draw to rebuild the path with the new
        // mode.
        this.mWidth = -1;
    }

    /**
     * set corner radius
     * @param radius radius in pixels
     */
    public void setCornerRadius(int radius){
        // Only stored here; the next draw sees that mLastRadius differs and rebuilds the path.
        this.mRadius = radius;
    }

    private void checkPathChanged() {
        if(getWidth() == mWidth && getHeight() == mHeight && mLastRadius == mRadius){
            return;
        }
        mWidth = (int) getWidth();
        mHeight = (int) getHeight();
        mLastRadius = mRadius;
        // After reset, any mode without a case below leaves the path empty.
        mPath.reset();
        switch (mRoundMode){
            case MODE_ALL: mPath.addRoundRect(new RectF(0, 0, mWidth, mHeight), mRadius, mRadius, Path.Direction.CW);break;
            // The radii array holds an x,y pair per corner in the order top-left, top-right,
            // bottom-right, bottom-left. With radius 30 this rounds only the two top corners by
            // 30px.
            case MODE_TOP:mPath.addRoundRect(new RectF(0, 0, mWidth, mHeight), new float[]{mRadius,mRadius,mRadius,mRadius,0,0,0,0}, Path.Direction.CW);break;
            case MODE_RIGHT:mPath.addRoundRect(new RectF(0, 0, mWidth, mHeight), new float[]{0,0,mRadius,mRadius,mRadius,mRadius,0,0}, Path.Direction.CW);break;
            case MODE_BOTTOM:mPath.addRoundRect(new RectF(0, 0, mWidth, mHeight), new float[]{0,0,0,0,mRadius,mRadius,mRadius,mRadius}, Path.Direction.CW);break;
            case MODE_LEFT:mPath.addRoundRect(new RectF(0, 0, mWidth, mHeight), new float[]{mRadius,mRadius,0,0,0,0,mRadius,mRadius}, Path.Direction.CW);break;
            default:break;
        }

    }


    @Override
    public void draw(Canvas canvas) {
        if(mRoundMode != MODE_NONE) {
            // Saving before the clip lets restoreToCount remove the clip so it does not leak into
            // later drawing on the same canvas.
            int count = canvas.save();
            checkPathChanged();
            canvas.clipPath(mPath);
            super.draw(canvas);
            canvas.restoreToCount(count);
        }else{
            super.draw(canvas);
        }
    }

}
