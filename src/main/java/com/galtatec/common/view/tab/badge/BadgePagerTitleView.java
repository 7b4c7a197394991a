/*
 * Wraps an inner tab view and an optional badge view in one frame and forwards every tab callback
 * to the inner tab. On each layout, the badge's top-left corner is moved to a point on the inner
 * tab's content box: the top-right by default, shifted by the X and Y rules' offsets. With
 * autoCancelBadge on, selecting the tab removes the badge. The inner view is added before the
 * badge, so the badge draws on top.
 */
package com.galtatec.common.view.tab.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtatec.common.view.tab.IPagerTitleView;

/**
 * 带角标的标签：里面放一个标签 View 和一个角标 View；autoCancelBadge 时选中后隐藏角标。
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    /**
     * True by default. The badge then disappears the first time its tab is selected, including the
     * initial selection during init.
     */
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            // Removes the badge view; it must be set again to show.
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        mInnerPagerTitleView = innerPagerTitleView;
        // Rebuilds the children and re-adds the badge after the inner view, so the badge stays on
        // top.
        removeAllViews();
        if (mInnerPagerTitleView instanceof View) {
            addView((View) mInnerPagerTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mBadgeView != null) {
            addView(mBadgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getBadgeView() {
        return mBadgeView;
    }

    public void setBadgeView(View badgeView) {
        // The same view is ignored. Otherwise the old badge is removed before the new one is
        // added.
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (mBadgeView != null) {
            addView(mBadgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView == null || !(mInnerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) mInnerPagerTitleView;
        // Default point: the right and top edges of the inner view's content area.
        int x = inner.getRight() - inner.getPaddingRight();
        int y = inner.getTop() + inner.getPaddingTop();
        if (mXBadgeRule != null) {
            // Only CONTENT_LEFT changes the x anchor; any other anchor keeps the content's right
            // edge. Example: inner view 0..200 with padding 10 and offset -5 gives x = 185, or x =
            // 5 with CONTENT_LEFT.
            x = (mXBadgeRule.getAnchor() == BadgeAnchor.CONTENT_LEFT ? inner.getLeft() + inner.getPaddingLeft() : x) + mXBadgeRule.getOffset();
        }
        if (mYBadgeRule != null) {
            // The rule's anchor is not read for y; only its offset is added.
            y = y + mYBadgeRule.getOffset();
        }
        // Shifts the badge by the difference between the target and where the frame placed it, so
        // its top-left ends at (x, y).
        mBadgeView.offsetLeftAndRight(x - mBadgeView.getLeft());
        mBadgeView.offsetTopAndBottom(y - mBadgeView.getTop());
    }

    public boolean isAutoCancelBadge() {
        return mAutoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    public BadgeRule getXBadgeRule() {
        return mXBadgeRule;
    }

    /**
     * Rule changes take effect at the next layout.
     */
    public void setXBadgeRule(BadgeRule badgeRule) {
        mXBadgeRule = badgeRule;
    }

    public BadgeRule getYBadgeRule() {
        return mYBadgeRule;
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        mYBadgeRule = badgeRule;
    }
}
