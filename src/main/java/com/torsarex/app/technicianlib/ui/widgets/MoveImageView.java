package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.widget.TextView;

/**
 * Label that flies along a path: the animator sets its position through setMPointF ("mPointF").
 */
public class MoveImageView extends TextView {

    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
