package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The icons of the micro-class details' option bar (favourite, like, share, reward); the page
 * swaps their pictures as the state changes.
 */
public class PointImageView extends AppCompatImageView {

    public PointImageView(Context context) {
        super(context);
    }

    public PointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
