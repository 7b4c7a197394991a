package com.torsarex.app.ui.widgets;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The web pages opened one from another. isClose tells how the pages close: "yes", "no",
 * "close", "home", "page" or "meeting"; the empty string keeps the normal back behaviour.
 */
public class ActivityManger {

    public static String isClose = "";

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every page added, and forgets them. */
    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Finishes the page added last. */
    public static void finishCurrentActivity() {
        if (!activities.isEmpty()) {
            Activity activity = activities.remove(activities.size() - 1);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
