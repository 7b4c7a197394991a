/*
 * Lays out children like a RelativeLayout, but when any of the four corner radii from its layout
 * attributes is positive, it clips their drawing to a rounded rectangle inside the padding.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torsarex.app.partsmarketlib.R;

public class CornersRelativeLayout extends RelativeLayout {

    private float topLeft;

    private float topRight;

    private float bottomLeft;

    private float bottomRight;
    private Context mContext;
    /**
     * Eight values, an x and a y radius for each corner, as Path.addRoundRect expects;
     * dispatchDraw fills each pair from one attribute, so each corner is circular.
     */
    private float[] radiusArray = {0, 0, 0, 0, 0, 0, 0, 0};

    public CornersRelativeLayout(Context context) {
        this(context, null);
    }

    public CornersRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornersRelativeLayout);
        // Dimensions are read in pixels and default to 0 when the attribute is absent.
        topLeft = a.getDimension(R.styleable.CornersRelativeLayout_top_left, 0);
        topRight = a.getDimension(R.styleable.CornersRelativeLayout_top_right, 0);
        bottomLeft = a.getDimension(R.styleable.CornersRelativeLayout_bottom_left, 0);
        bottomRight = a.getDimension(R.styleable.CornersRelativeLayout_bottom_right, 0);
        a.recycle();
    }

    /**
     * 圆角
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When every radius is 0 no clip is applied, so the view draws like a plain
        // RelativeLayout. The path is rebuilt on each draw, so it follows size and padding
        // changes. Only the children are clipped, because the background is drawn before
        // dispatchDraw runs.
        if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
            radiusArray[1] = radiusArray[0] = topLeft;
            radiusArray[3] = radiusArray[2] = topRight;
            radiusArray[5] = radiusArray[4] = bottomLeft;
            radiusArray[7] = radiusArray[6] = bottomRight;
            Path path = new Path();
            path.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom()), radiusArray, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        super.dispatchDraw(canvas);
    }
}
