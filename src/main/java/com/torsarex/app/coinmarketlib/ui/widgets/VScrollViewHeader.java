/*
 * Pull-down refresh header for a vertical scroll view. A container inflated from a layout is added
 * at height zero. The owner grows or shrinks it with setVisiableHeight and reads back the laid-out
 * height with getVisiableHeight. setState switches between a rotating arrow and a progress image,
 * each with matching hint text, and uses the previous state to pick which arrow animation plays,
 * if any. Both constructors run the same setup.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;

public class VScrollViewHeader extends LinearLayout {

    // header view content, use it to calculate the Header's height.
    private LinearLayout mContainer;
    private ImageView mArrowImageView;
    private ImageView mProgressBar;
    private TextView mHintTextView;
    /**
     * Last state passed to setState; it starts at STATE_NORMAL, so a first call of
     * setState(STATE_NORMAL) is ignored.
     */
    private int mState = STATE_NORMAL;

    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;

    /**
     * Milliseconds for each half turn of the arrow.
     */
    private final int ROTATE_ANIM_DURATION = 180;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    /**
     * setState only records this value in mState and changes no view; a later STATE_NORMAL then
     * takes the final branch of the normal case.
     */
    public static final int STATE_SLEEP = 3;
	
	public boolean isSleep = false;

    public VScrollViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public VScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.v_scroll_view_header, null);
        // Starts collapsed at height 0. setVisiableHeight later fetches and resizes this same
        // LayoutParams object, which is why its cast to LinearLayout.LayoutParams holds.
        addView(mContainer, lp);
        // Bottom gravity keeps the container against the header's bottom edge.
        setGravity(Gravity.BOTTOM);

        // These lookups search this view's hierarchy, so they find views inside the inflated
        // container.
        mArrowImageView = (ImageView)findViewById(R.id.v_header_arrow_view);
        mHintTextView = (TextView)findViewById(R.id.v_linear_layout_header_hint);
        mProgressBar = (ImageView)findViewById(R.id.v_header_rotate_view_progressbar);

        // Half turn counterclockwise about the arrow's own centre; fill-after keeps the arrow
        // flipped once the animation ends, and mRotateDownAnim turns it back from -180 to 0.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
        // If the progress image holds no AnimationDrawable, the cast or start throws, the
        // exception is ignored, and the image stays still.
        try {
            AnimationDrawable drawable = (AnimationDrawable) mProgressBar.getDrawable();
            drawable.start();
        } catch (Exception e) {}
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so callers may pass the same state on every
        // drag event.
        if (state == mState) return;

        if (state == STATE_REFRESHING) {	// 显示进度
            // Clearing the animation drops its fill-after rotation, so the arrow is upright the
            // next time it is shown.
            mArrowImageView.clearAnimation();
            mArrowImageView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mHintTextView.setVisibility(View.VISIBLE);
            mHintTextView.setText(R.string.cube_ptr_refreshing);
        } else if(state == STATE_READY) {	// 显示箭头，改变方向
            if(mState != STATE_READY) {
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                mHintTextView.setVisibility(View.VISIBLE);
                mArrowImageView.startAnimation(mRotateUpAnim);
                mHintTextView.setText(R.string.cube_ptr_release_to_refresh);
            }
        } else if(state == STATE_NORMAL) {
            // From READY the arrow turns back down. From REFRESHING the arrow replaces the progress.
            // From any other state, including SLEEP, the arrow shows and the progress is removed.
            if(mState == STATE_READY) {
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                mHintTextView.setVisibility(View.VISIBLE);
                mArrowImageView.startAnimation(mRotateDownAnim);
                mHintTextView.setText(R.string.cube_ptr_pull_down_to_refresh);
            } else if(mState == STATE_REFRESHING) {
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                mHintTextView.setVisibility(View.VISIBLE);
                mHintTextView.setText(R.string.cube_ptr_pull_down_to_refresh);
            } else {
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mHintTextView.setVisibility(View.VISIBLE);
                mArrowImageView.startAnimation(mRotateDownAnim);
                mHintTextView.setText(R.string.cube_ptr_pull_down_to_refresh);
            }
        }

        // Recorded last, so the branches above compare against the previous state.
        mState = state;
    }

    public void setVisiableHeight(int height) {
        // A request of -30 becomes 0, which fully collapses the header.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams)mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the height from the last layout pass, so right after setVisiableHeight it can
        // still report the old value until layout runs.
        return mContainer.getHeight();
    }

}
