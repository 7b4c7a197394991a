package com.torsarex.app.livestreamlib.ui.widgets;

import android.support.v7.widget.PagerSnapHelper;

/**
 * Snaps the ranking strip one card at a time, the card in the middle.
 */
public class PageSnapHelper extends PagerSnapHelper {
}
