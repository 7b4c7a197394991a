/*
 * Composite view that inflates a layout holding an icon and a label, and spins the icon with a
 * linearly paced animation when relocation is triggered. Every constructor stores the context and
 * then runs the same setup, which looks up both child views and loads the animation once;
 * onReLocation starts the spin before calling the caller's listener.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.refreshlocation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.R;

public class RefreshLocationView extends LinearLayout {

    private float degress = 0.0f;
    private ImageView ivReLocation;
    private TextView txtReLocation;
    private Animation mAnimation;
    private LinearInterpolator mLinearInterpolator;
    private Context mContext;

    public RefreshLocationView(Context context) {
        super(context);
        mContext=context;
        // Must follow the mContext assignment, because initView inflates and loads the animation
        // with it.
        initView();
    }

    public RefreshLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public RefreshLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView(){
        inflate(mContext, R.layout.parts_market_widget_square_refresh_location_layout,this);
        ivReLocation=(ImageView) this.findViewById(R.id.iv_re_location);
        txtReLocation=(TextView)this.findViewById(R.id.txt_re_location);
        mAnimation = AnimationUtils.loadAnimation(mContext,R.anim.parts_market_anim_refresh);
        mLinearInterpolator = new LinearInterpolator();
        // A linear interpolator keeps the animation running at a constant rate.
        mAnimation.setInterpolator(mLinearInterpolator);
    }

    /**
     * The listener must not be null; it runs after the spin has started and receives this view as
     * its source.
     */
    public void onReLocation(final View.OnClickListener onClickListener){
        start();
        onClickListener.onClick(this);
    }

    public void start(){
        if (mAnimation != null) {
            // Calling again restarts the animation on the icon from its beginning.
            ivReLocation.startAnimation(mAnimation);
        }
    }
}
