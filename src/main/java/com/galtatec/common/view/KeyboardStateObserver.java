/*
 * Keyboard visibility watcher made through the static factory: the constructor hooks a global
 * layout listener on the activity's content view. On each layout pass check compares the root
 * view's height with the visible window frame and tells the listener only when the shown state
 * flips.
 */
package com.galtatec.common.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出、收起：窗口可见高度比根布局少了四分之一以上时认为键盘在显示。
 */
public class KeyboardStateObserver {

    private final View content;
    private OnKeyboardVisibilityListener listener;
    /**
     * Last state seen; it starts false, so a first layout that already finds the keyboard up
     * reports a show.
     */
    private boolean shown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    private void check() {
        View root = content.getRootView();
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // Height of the root left outside the visible frame; e.g. root 2000 px and visible 1200 px
        // give 800, above 2000 / 4 = 500, so shown.
        int hidden = root.getHeight() - r.height();
        boolean nowShown = root.getHeight() > 0 && hidden > root.getHeight() / 4;
        // The state is recorded even with no listener set, so a listener added later hears only
        // later flips.
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                if (shown) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
