/*
 * Lets the user drag and pinch-zoom the image by rewriting its image matrix on each touch, and
 * reports double taps to a listener. A gesture start snapshots the current matrix into
 * currentmatrix, each move rebuilds matrix from that snapshot plus the translation or scale since
 * the start, and matrix is applied at the end of onTouchEvent. A quick release feeds doubleClick,
 * which compares it with the previous quick release.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageScaleView extends ImageView {


    private float startdis;
    private float enddis;
    private Matrix matrix = new Matrix();
    private Matrix currentmatrix = new Matrix();
    private static int DRAG = 1;
    private static int ZOOM = 2;
    /**
     * mode is 0 between gestures, DRAG after the first finger goes down and ZOOM once a second
     * finger joins; lifting any finger sets it back to 0.
     */
    private static int mode = 0;
    private PointF startpoint = new PointF();
    private PointF midpoint = new PointF();
    private final int DOUBLE_CLICK_TIME = 300;
    private long startTime;
    private int time = 0;
    private OnNClickListener listener;

    public ImageScaleView(Context context) {
        super(context);
        init();
    }

    public ImageScaleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init();
    }

    public void init() {

    }

    public void setOnNClickListener(OnNClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking drops the pointer index bits, so a second finger's down and up match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                startTime = event.getEventTime();
                startpoint.set(event.getX(), event.getY());
                currentmatrix.set(getImageMatrix());
                startTime = SystemClock.uptimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                startdis = distance(event);
                if (startdis > 10f) {
                    midpoint = midpoint(event);
                    currentmatrix.set(getImageMatrix());
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = 0;
                // Only a press shorter than 300 ms counts as a tap for double-tap detection.
                if ((SystemClock.uptimeMillis() - startTime) < DOUBLE_CLICK_TIME) {
                    doubleClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // The MATRIX scale type is what makes setImageMatrix change how the image is
                // drawn.
                setScaleType(ScaleType.MATRIX);
                if (mode == DRAG) {
                    float dx = event.getX() - startpoint.x;
                    float dy = event.getY() - startpoint.y;
                    matrix.set(currentmatrix);
                    matrix.postTranslate(dx, dy);
                }
                if (mode == ZOOM) {
                    enddis = distance(event);
                    if (enddis > 10f) {
                        // Example: fingers 100 px apart at the start and 150 px apart now give a
                        // scale of 1.5 about the midpoint taken at the start.
                        float scale = enddis / startdis;
                        matrix.set(currentmatrix);
                        matrix.postScale(scale, scale, midpoint.x, midpoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
        }
        setImageMatrix(matrix);
        return true;
    }

    public interface OnNClickListener {

        void onSingleClick();

        void onDoubleClick();
    }

    public static float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }


    public static PointF midpoint(MotionEvent event) {
        float x = event.getX(1) + event.getX(0);
        float y = event.getY(1) + event.getY(0);
        return new PointF(x / 2, y / 2);
    }

    public void doubleClick() {
        // 记录最近两次点击时间，两次间隔在600ms内视为双击
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 600)) {
            if (listener != null) {
                listener.onDoubleClick();
            }
        }
    }

    long mHits[] = new long[2];
}
