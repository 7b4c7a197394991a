// Stand-in for the badge view library (q.rorbin.badgeview), which no registry serves: a count
// badge drawn over a target view, with only the members the app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    /** 0 hides the badge; a negative number shows a plain dot. */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    /** The text the badge shows ("" for a dot or a hidden badge). */
    String getBadgeText();
}
