/*
 * On upward drags from a nested child, this view scrolls itself first until it reaches its bottom.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 嵌套滚动容器：先把头部滚走，再把剩余的滚动交给里面的列表。
 */
public class NestedScrollLayout extends NestedScrollView {

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(android.view.View target, int dx, int dy, int[] consumed, int type) {
        // 向上滚且头部还没滚完时，先滚自己
        if (dy > 0 && canScrollVertically(1)) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            // Reports only what was actually scrolled, e.g. dy 30 with 10 px left gives 10, and
            // the child scrolls the remaining 20.
            consumed[1] = getScrollY() - oldScrollY;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
