// Stand-in for the badge view library (q.rorbin.badgeview), which no registry serves: a count
// badge drawn over a target view, with only the members the app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Draws a count badge as a filled circle in the gravity corner, with the number capped at "99+", a
 * plain dot for negative counts and nothing at zero. bindTarget replaces the target in its parent
 * with a FrameLayout at the same index and layout params that holds the target and then this view,
 * so the badge draws on top; a target without a ViewGroup parent is only recorded. Each setter
 * stores its value and calls invalidate.
 */
public class QBadgeView extends View implements Badge {
    private int mBadgeNumber;
    private float mTextSize;
    private int mGravity = Gravity.END | Gravity.TOP;
    private int mBackgroundColor = Color.RED;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;

    public QBadgeView(Context context) {
        super(context);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
    }

    /** Puts the badge over the target: the target is wrapped in a frame that also holds the badge. */
    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            return this;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = targetView;
        ViewParent parent = targetView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            group.removeView(targetView);
            FrameLayout frame = new FrameLayout(getContext());
            group.addView(frame, index, lp);
            frame.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public String getBadgeText() {
        if (mBadgeNumber <= 0) {
            return "";
        }
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeNumber == 0) {
            return;
        }
        String text = getBadgeText();
        mPaint.setTextSize(mTextSize);
        float r = text.isEmpty() ? mTextSize / 3 : Math.max(mTextSize * 0.8f, mPaint.measureText(text) / 2 + mTextSize / 3);
        int h = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int v = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = h == Gravity.LEFT ? r : h == Gravity.CENTER_HORIZONTAL ? getWidth() / 2f : getWidth() - r;
        float cy = v == Gravity.TOP ? r : v == Gravity.CENTER_VERTICAL ? getHeight() / 2f : getHeight() - r;
        mPaint.setColor(mBackgroundColor);
        canvas.drawCircle(cx, cy, r, mPaint);
        if (!text.isEmpty()) {
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, cy + mTextSize / 3, mPaint);
        }
    }
}
