/*
 * ImageView whose setMPointF moves it to a point, so a property animator can drive its position
 * with one PointF value.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * 移动动画用的图片：ObjectAnimator 通过属性 "mPointF" 调用 setMPointF 改变位置。
 */
public class CommonMoveImageView extends ImageView {

    public CommonMoveImageView(Context context) {
        super(context);
    }

    /**
     * pointF must not be null; setX and setY place the view by its left and top edges.
     */
    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
