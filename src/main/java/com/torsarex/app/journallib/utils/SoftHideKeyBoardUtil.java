/*
 * assistActivity adds a layout listener to the first child of the activity's content frame. While
 * the keyboard hides more than a quarter of the root view, the listener sizes that child to the
 * visible window bottom, and otherwise sets it back to MATCH_PARENT. getStatusBarHeight only
 * forwards to the framework helper.
 */
package com.torsarex.app.journallib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.torsarex.app.frameworklib.utils.DeviceUtils;

/**
 * Keeps a full-screen page's content above the soft keyboard (its root shrinks to the visible
 * part while the keyboard shows), and the status bar height.
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        final View child = content.getChildAt(0);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int previous;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int usable = r.bottom;
                // Comparing with previous skips the work when the visible bottom has not changed,
                // so the requestLayout below does not keep setting off new layout passes. A bottom
                // of zero is ignored.
                if (usable != previous && usable > 0) {
                    int full = child.getRootView().getHeight();
                    // Example: with a 2000-pixel root and the visible bottom at 1200, 800 is
                    // hidden, which is more than 500, so the child takes 1200. At 1900 only 100 is
                    // hidden, so the child goes back to MATCH_PARENT.
                    params.height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
                    child.requestLayout();
                    previous = usable;
                }
            }
        });
    }

    public static int getStatusBarHeight(Context context) {
        return DeviceUtils.getStatusBarHeight(context);
    }
}
