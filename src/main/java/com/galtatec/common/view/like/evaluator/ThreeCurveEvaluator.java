/*
 * A property-animator evaluator that moves a PointF along a cubic Bezier curve. The two control
 * points are fixed at construction, and the start and end points arrive with each frame.
 */
package com.galtatec.common.view.like.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class ThreeCurveEvaluator implements TypeEvaluator<PointF> {

    private final PointF mControlP1;
    private final PointF mControlP2;

    /**
     * The control points are kept by reference, so later changes to the passed PointF objects
     * reshape the curve.
     */
    public ThreeCurveEvaluator(PointF controlP1, PointF controlP2) {
        mControlP1 = controlP1;
        mControlP2 = controlP2;
    }

    // Point on the cubic Bezier curve through the start, both control points and the end
    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        PointF pointF = new PointF();
        // At fraction 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125, giving (start + 3·c1
        // + 3·c2 + end) / 8. Fraction 0 yields the start and fraction 1 yields the end.
        pointF.x  = (float) Math.pow(1 - fraction,3) * startValue.x + (float) Math.pow(1 - fraction,2) * 3 * fraction * mControlP1.x + (float) Math.pow(fraction,2) * ((1 - fraction) * 3) * mControlP2.x + (float) Math.pow(fraction,3) * endValue.x;
        pointF.y  = (float) Math.pow(1 - fraction,3) * startValue.y + (float) Math.pow(1 - fraction,2) * 3 * fraction * mControlP1.y + (1 - fraction) * 3 * fraction * fraction * mControlP2.y + (float) Math.pow(fraction,3) * endValue.y;

        return pointF;
    }
}
