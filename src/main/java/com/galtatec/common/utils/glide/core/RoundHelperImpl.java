/*
 * Keeps one Path for the view's rounded outline and rebuilds it whenever the size or a corner
 * radius changes. preDraw saves the canvas and clips it to the path, and drawPath strokes the
 * border and restores the saved count, so the two must be called as a pair around the content
 * drawing. Setters convert dp to px using the density read in init, so radii set before init are
 * scaled by 1.
 */
package com.galtatec.common.utils.glide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * RoundHelper 的实现：按四个角的半径（dp）建路径，preDraw 裁剪，drawPath 画描边。
 */
public class RoundHelperImpl implements RoundHelper {

    private View mView;
    private float mDensity = 1f;
    /**
     * Holds eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left as Path.addRoundRect expects; setCorner writes both values of a
     * pair.
     */
    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStrokeWidth;
    private int mSaveCount;

    @Override
    public void init(Context context, AttributeSet attrs, View view) {
        mView = view;
        mDensity = context.getResources().getDisplayMetrics().density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // Clearing this flag makes the view run its own drawing, so the helper's hooks are
        // reached.
        view.setWillNotDraw(false);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        mRect.set(0, 0, width, height);
        // Until this first runs, the rect is 0×0 and the path is empty.
        buildPath();
    }

    private void buildPath() {
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
    }

    @Override
    public void preDraw(Canvas canvas) {
        // The save count is stored so drawPath can undo exactly this save, even if the content
        // drawing leaves extra saves on the canvas.
        mSaveCount = canvas.save();
        canvas.clipPath(mPath);
    }

    @Override
    public void drawPath(Canvas canvas) {
        // The clip is still active here, so only the inner half of the stroke, which is centred on
        // the edge, shows; a 2 dp border appears about 1 dp wide.
        if (mStrokeWidth > 0) {
            canvas.drawPath(mPath, mStrokePaint);
        }
        canvas.restoreToCount(mSaveCount);
    }

    private void setCorner(int corner, float radiusDp) {
        // Corner 2 fills indexes 4 and 5; for example, 10 dp at density 2.5 gives 25 px.
        mRadii[corner * 2] = radiusDp * mDensity;
        mRadii[corner * 2 + 1] = radiusDp * mDensity;
    }

    private void update() {
        // The path is rebuilt so radius changes apply without a size change, then the view is
        // invalidated so it redraws.
        buildPath();
        if (mView != null) {
            mView.invalidate();
        }
    }

    @Override
    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    @Override
    public void setRadius(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setCorner(0, leftTopRadius);
        setCorner(1, rightTopRadius);
        setCorner(2, rightBottomRadius);
        setCorner(3, leftBottomRadius);
        update();
    }

    @Override
    public void setRadiusLeft(float radius) {
        setCorner(0, radius);
        setCorner(3, radius);
        update();
    }

    @Override
    public void setRadiusRight(float radius) {
        setCorner(1, radius);
        setCorner(2, radius);
        update();
    }

    @Override
    public void setRadiusTop(float radius) {
        setCorner(0, radius);
        setCorner(1, radius);
        update();
    }

    @Override
    public void setRadiusBottom(float radius) {
        setCorner(2, radius);
        setCorner(3, radius);
        update();
    }

    @Override
    public void setRadiusTopLeft(float radius) {
        setCorner(0, radius);
        update();
    }

    @Override
    public void setRadiusTopRight(float radius) {
        setCorner(1, radius);
        update();
    }

    @Override
    public void setRadiusBottomLeft(float radius) {
        setCorner(3, radius);
        update();
    }

    @Override
    public void setRadiusBottomRight(float radius) {
        setCorner(2, radius);
        update();
    }

    @Override
    public void setStrokeWidth(float borderWidth) {
        // This width also switches the border on or off: a value of 0 or less makes drawPath skip
        // the stroke.
        mStrokeWidth = borderWidth * mDensity;
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        update();
    }

    @Override
    public void setStrokeColor(int borderColor) {
        mStrokePaint.setColor(borderColor);
        update();
    }

    @Override
    public void setStrokeWidthColor(float borderWidth, int borderColor) {
        // The color is set first so the single update inside setStrokeWidth redraws with both new
        // values.
        mStrokePaint.setColor(borderColor);
        setStrokeWidth(borderWidth);
    }
}
