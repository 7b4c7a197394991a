/*
 * Returns the height of the system navigation bar in px when the display's real height is greater
 * than its usable height, and 0 otherwise.
 */
package com.torsarex.app.technicianlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Navigation bar helpers.
 */
public class TechStatusBarUtils {

    /**
     * Height in px of the navigation bar when it takes room below the content, else 0.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        WindowManager windowManager = context instanceof Activity ? ((Activity) context).getWindowManager()
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // Only a height difference counts, so a bar at the side in landscape gives 0.
        if (real.y <= usable.y) {
            return 0;
        }
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // The result is the system dimen read by name, not the measured difference; a missing
        // dimen gives id 0 and so a result of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
