/*
 * Draws the image through a circular clip. Each onDraw rebuilds one reused Path as the circle
 * centred in the view, with a radius of half the shorter side, and clips the canvas to it around
 * the normal ImageView drawing before restoring the canvas.
 */
package com.galtatec.bidding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageView;

/**
 * A round image: the image drawn clipped to the
 * circle inscribed in the view.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // For a 100 by 60 view, r is 30 and the centre is (50, 30), so the left and right sides
        // are cut away.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        // save and restore keep the clip from reaching whatever is drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
