/*
 * Turns AppBarLayout offset callbacks into three states and reports only the changes between them.
 */
package com.galtatec.common.view;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 折叠状态：展开、折叠、中间，状态变化时回调一次 onStateChanged。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        // The offset is 0 when the bar is fully expanded and goes negative as it scrolls up;
        // reaching the total scroll range counts as collapsed.
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Since the state starts as IDLE, a first offset that is partly scrolled reports nothing,
        // and repeated offsets within one state report only once.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
