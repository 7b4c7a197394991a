/*
 * Draws one rounded bar under the tabs and moves it between tab positions as the pager scrolls.
 * onPageScrolled picks the bar's edges for the current and next tab according to the mode. It
 * blends them by the scroll offset through separate start and end interpolators and stores the
 * result in mLineRect, which onDraw paints. Scroll events are ignored until onPositionDataProvide
 * supplies tab bounds. onPageSelected reuses the same path with zero offset.
 */
package com.galtatec.common.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下划线指示器。mode：0 与标签等宽，1 与文字等宽，2 固定宽度 lineWidth。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Defaults to 0, matching the whole tab width.
     */
    private int mMode;
    /**
     * Separate interpolators let the left and right edges move at different rates, so the bar can
     * stretch during a swipe.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Gap between the bar's bottom and the view's bottom.
     */
    private float mYOffset;
    private float mLineHeight;
    /**
     * Inset applied to both edges in the match-edge and wrap-content modes; the fixed-width mode
     * ignores it.
     */
    private float mXOffset;
    private float mLineWidth;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Null until setColors is called; the colour then cycles by page index.
     */
    private List<Integer> mColors;
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float d = context.getResources().getDisplayMetrics().density;
        // Defaults are 3 dp high and 10 dp wide, converted to pixels with the screen density.
        mLineHeight = 3 * d;
        mLineWidth = 10 * d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints the rectangle from the last scroll event; it is all zeros before the first one.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // Example: three colours on page 4 give colour 4 % 3 = 1.
            mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        }
        PositionData current = data(position);
        // On the last page, the next tab clamps to the same tab, so the bar stays put.
        PositionData next = data(position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else {
            // Fixed width centred in the tab: a tab from 100 to 200 with width 30 gives edges at
            // 135 and 165.
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }
        // Offset 0 keeps the bar on the current tab and 1 moves it fully to the next. With linear
        // interpolators and offset 0.5, a left edge going from 135 to 235 lands at 185.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar sits at the bottom of the view, raised by mYOffset. Height and offset changes
        // show at the next scroll event.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    /**
     * Clamps an out-of-range index to the first or last entry. The list must not be empty, which
     * onPageScrolled checks first.
     */
    private PositionData data(int index) {
        if (index >= 0 && index < mPositionDataList.size()) {
            return mPositionDataList.get(index);
        }
        return mPositionDataList.get(index < 0 ? 0 : mPositionDataList.size() - 1);
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The navigator clears and refills its list on every layout, so a copy is kept.
        mPositionDataList = new ArrayList<>(dataList);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // Any other value throws and leaves the mode unchanged.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear motion, so getInterpolation can always be called.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        // The array is wrapped, not copied. An empty call keeps the current paint colour, and
        // onPageScrolled skips the empty list.
        mColors = Arrays.asList(colors);
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
    }

    public Paint getPaint() {
        return mPaint;
    }
}
