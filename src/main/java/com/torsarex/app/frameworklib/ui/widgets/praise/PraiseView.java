/*
 * Shows a like button: an icon and a count inflated from a layout into this LinearLayout. A tap
 * goes through performClick to checkChange, which flips isPraised, moves the count by one,
 * recolors the text, pops the icon when liking and then tells the listener the new state.
 * setChecked only redraws the icon and color, while setCheckedFail also moves the count; neither
 * animates or calls the listener. isPraised and mPraiseNumber are the state these paths share with
 * isChecked and getPraiseNumber.
 */
package com.torsarex.app.frameworklib.ui.widgets.praise;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

/**
 * @Description: /点赞按钮
 */

public class PraiseView extends LinearLayout implements Checkable {

    protected Context mContext;
    protected int padding;
    protected ImageView ivPraise;
    protected boolean isPraised;
    protected TextView tvPraise;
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
        // Inflates into this view itself, so the ids looked up next exist only after this call.
        inflate(mContext, R.layout.framework_praise_layout,
                PraiseView.this);
        // Lets the whole row take taps, which then reach performClick.
        setClickable(true);
        ivPraise = (ImageView) findViewById(R.id.iv_praise);
        tvPraise = (TextView) findViewById(R.id.tv_praise_number);
    }

    /**
     * The icon shows the checked (praised) picture while checked.
     */
    private void setIconChecked(boolean checked) {
        // Kept here so isChecked and the next checkChange follow the icon.
        isPraised = checked;
        ivPraise.setImageResource(checked ? R.drawable.framework_praise_checked : R.drawable.framework_praise_normal);
    }

    public void setPraiseNumber(int praiseNumber){
        // Shows the number as given, even a negative one; only the decrement paths clamp the text.
        tvPraise.setText(praiseNumber + "");
        mPraiseNumber = praiseNumber;
    }

    public int getPraiseNumber(){
        return mPraiseNumber;
    }

    @Override
    public boolean performClick() {
        // Runs before super.performClick, so any OnClickListener already sees the toggled state
        // and count.
        checkChange();
        return super.performClick();
    }

    @Override
    public void toggle() {
        // Goes through checkChange as well, so a programmatic toggle also changes the count and
        // notifies the listener.
        checkChange();
    }

    @Override
    public void setChecked(boolean checked) {
        // Changes icon and text color only; the count, the animation and the listener are left
        // alone.
        if (checked) {
            setIconChecked(true);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_framework_red_color));
        } else {
            setIconChecked(false);
            tvPraise.setTextColor(getResources().getColor(R.color.framework_gray_text_color));
        }
    }

    /**
     * Applies a checked state together with a count change of one, without animation or listener.
     */
    public void setCheckedFail(boolean checked) {
        if (checked) {
            setIconChecked(true);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_framework_red_color));
            mPraiseNumber ++;
            tvPraise.setText(mPraiseNumber + "");
        } else {
            setIconChecked(false);
            tvPraise.setTextColor(getResources().getColor(R.color.framework_gray_text_color));
            mPraiseNumber --;
            // The text shows 0 for any count at or below zero while the field keeps the
            // decremented value; for example 0 becomes -1 and still shows "0".
            tvPraise.setText(""+(mPraiseNumber>0?mPraiseNumber:0));
        }
    }

    /**
     * Example: with 5 likes and not praised, a tap shows 6 in red, pops the icon and reports true;
     * a second tap shows 5 in gray and reports false.
     */
    public void checkChange() {
        if (isPraised) {
            setIconChecked(false);
            tvPraise.setTextColor(getResources().getColor(R.color.framework_gray_text_color));
            mPraiseNumber --;
            tvPraise.setText(""+(mPraiseNumber>0?mPraiseNumber:0));
        } else {
            setIconChecked(true);
            tvPraise.setTextColor(getResources().getColor(R.color.haoyigong_framework_red_color));
            mPraiseNumber ++;
            tvPraise.setText(mPraiseNumber+"");

            // Both axes scale from 1 to 1.4 and back together, and this runs only when the view
            // becomes praised.
            ObjectAnimator animY = ObjectAnimator.ofFloat(ivPraise, "scaleY", 1f, 1.4f, 1f);
            ObjectAnimator animX = ObjectAnimator.ofFloat(ivPraise, "scaleX", 1f, 1.4f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.play(animY).with(animX);

            set.start();
        }
        // Reports the state after the change, not before it.
        if (praiseCheckedListener != null) {
            praiseCheckedListener.onPraisChecked(isPraised,this);
        }
    }

    @Override
    public boolean isChecked() {
        return isPraised;
    }

    public interface OnPraisCheckedListener {
        void onPraisChecked(boolean isPraised, PraiseView view);
    }

    public void setOnPraisCheckedListener(OnPraisCheckedListener l) {
        praiseCheckedListener = l;
    }
}
