/*
 * A like button that pairs a checkable image with a count label, both inflated from a layout into
 * this view. A click or toggle goes through checkChange, which flips the image, recolors the
 * label, moves the count by one, pops the icon with a scale animation when it becomes checked, and
 * then reports the new state to the registered listener. setChecked only restyles and leaves the
 * count alone, while setCheckedFail restyles and also moves the count. Every method relies on the
 * two child views that initalize looks up.
 */
package com.torsarex.app.squarelib.ui.widgets.praise;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.squarelib.R;

/**
 * @Description: /点赞按钮
 */

public class PraiseView extends LinearLayout implements Checkable {

    protected Context mContext;
    protected int padding;
    protected CheckedImageView ivPraise;
    protected TextView tvPraise;
    /**
     * Count behind the label, kept apart from the text; it can drop below zero, but the label
     * never shows less than 0.
     */
    protected int mPraiseNumber = 0;
    protected OnPraisCheckedListener praiseCheckedListener;

    public PraiseView(Context context) {
        super(context);
        this.mContext = context;
        initalize();
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initalize();
    }

    protected void initalize() {
        // The layout is inflated into this view itself, so the children found next belong to it
        // and must exist before any other method runs.
        inflate(mContext, R.layout.custome_praise_layout,
                PraiseView.this);
        setClickable(true);
        ivPraise = (CheckedImageView) findViewById(R.id.iv_praise);
        tvPraise = (TextView) findViewById(R.id.tv_praise_number);
    }

    public void setPraiseNumber(int praiseNumber){
        tvPraise.setText(praiseNumber + "");
        mPraiseNumber = praiseNumber;
    }

    public int getPraiseNumber(){
        return mPraiseNumber;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so the praise listener hears the new state
        // before any OnClickListener set on this view.
        checkChange();
        return super.performClick();
    }

    @Override
    public void toggle() {
        checkChange();
    }

    @Override
    public void setChecked(boolean checked) {
        // Only the icon and text color change; mPraiseNumber and the label text stay as they were.
        if (checked) {
            ivPraise.setChecked(true);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_square_text_color_ju));
        } else {
            ivPraise.setChecked(false);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_square_text_information_color));
        }
    }

    /**
     * Works like setChecked but also moves the count by one, e.g. true with a count of 3 shows 4
     * and false with 3 shows 2.
     */
    public void setCheckedFail(boolean checked) {
        if (checked) {
            ivPraise.setChecked(true);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_square_text_color_ju));
            mPraiseNumber ++;
            tvPraise.setText(mPraiseNumber + "");
        } else {
            ivPraise.setChecked(false);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_square_text_information_color));
            mPraiseNumber --;
            tvPraise.setText(""+(mPraiseNumber>0?mPraiseNumber:0));
        }
    }

    public void checkChange() {
        if (ivPraise.isChecked) {
            ivPraise.setChecked(false);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_square_text_information_color));
            // E.g. a count of 0 while checked becomes -1, and the label shows 0.
            mPraiseNumber --;
            tvPraise.setText(""+(mPraiseNumber>0?mPraiseNumber:0));
        } else {
            ivPraise.setChecked(true);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_square_text_color_ju));
            mPraiseNumber ++;
            tvPraise.setText(mPraiseNumber+"");

            // Only on becoming checked, the icon grows to 1.4 times its size and back on both axes
            // at the same time.
            ObjectAnimator animY = ObjectAnimator.ofFloat(ivPraise, "scaleY", 1f, 1.4f, 1f);
            ObjectAnimator animX = ObjectAnimator.ofFloat(ivPraise, "scaleX", 1f, 1.4f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.play(animY).with(animX);

            set.start();
        }
        // The listener receives the state after the flip, together with this view.
        if (praiseCheckedListener != null) {
            praiseCheckedListener.onPraisChecked(ivPraise.isChecked,this);
        }
    }

    @Override
    public boolean isChecked() {
        return ivPraise.isChecked;
    }

    public interface OnPraisCheckedListener {
        void onPraisChecked(boolean isPraised, PraiseView view);
    }

    public void setOnPraisCheckedListener(OnPraisCheckedListener l) {
        praiseCheckedListener = l;
    }
}
