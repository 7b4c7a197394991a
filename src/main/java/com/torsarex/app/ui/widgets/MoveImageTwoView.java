/*
 * An image view, 40 dp square, that carries a name and an image address for the code showing it
 * and is moved by a single setter taking a point.
 */
package com.torsarex.app.ui.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;

/** The channel icon that flies to its new grid; the animator moves it through setMPointF. */
public class MoveImageTwoView extends AppCompatImageView {

    private final String name;
    private final String imageUrl;

    public MoveImageTwoView(Context context, String name, String imageUrl) {
        super(context);
        this.name = name;
        this.imageUrl = imageUrl;
        // 40 dp converted to pixels by the screen density and truncated to an int.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setContentDescription(name);
    }

    /**
     * setX and setY move the drawn view relative to its parent's left and top without a new
     * layout; the setter's name lets an ObjectAnimator drive it as the property mPointF.
     */
    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
