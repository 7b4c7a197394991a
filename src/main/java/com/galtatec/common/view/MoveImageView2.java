/*
 * Image view for a fly-in animation: it loads imageUrl on creation, carries a caller's tag read
 * through getMoveTag, and is moved by setMPointF, the setter an ObjectAnimator finds for the
 * property "mPointF".
 */
package com.galtatec.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

/**
 * 加入购物车等飞入动画用的图片：显示 imageUrl，ObjectAnimator 经属性 "mPointF" 移动它。
 */
public class MoveImageView2 extends ImageView {

    private final String tag;

    public MoveImageView2(Context context, String tag, String imageUrl) {
        super(context);
        this.tag = tag;
        ImageLoaderHelper.displayImage(imageUrl, this, ImageLoaderHelper.getDisplayOptions());
    }

    public String getMoveTag() {
        return tag;
    }

    public void setMPointF(PointF pointF) {
        // Places the view's top-left at the point, in the parent's coordinates.
        setX(pointF.x);
        setY(pointF.y);
    }
}
