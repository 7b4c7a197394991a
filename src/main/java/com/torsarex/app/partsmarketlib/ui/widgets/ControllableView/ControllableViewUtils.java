/*
 * Tells whether a view inside the scroll container is at its top, by view type: first visible
 * position 0 for ListView, no upward scroll left for RecyclerView, and scrollY 0 for ScrollView
 * and WebView.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.ControllableView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

public class ControllableViewUtils {

    public static boolean isScrollToTop(View contentInnerScrollableView) {
        if (contentInnerScrollableView instanceof ListView) {
            ListView lv = (ListView) contentInnerScrollableView;
            if (lv.getFirstVisiblePosition() == 0) {
                return true;
            }
            return false;
        }else if (contentInnerScrollableView instanceof RecyclerView) {
            return !((RecyclerView)contentInnerScrollableView).canScrollVertically(-1);
        } else if (contentInnerScrollableView instanceof ScrollView) {
            ScrollView sv = (ScrollView) contentInnerScrollableView;
            if (sv.getScrollY() == 0) {
                return true;
            }
            return false;
        } else if (contentInnerScrollableView instanceof WebView) {
            final WebView webView = (WebView) contentInnerScrollableView;
            webView.getContentHeight();
            webView.getScale();
            // gap equals the height only when getScrollY() is 0; for example, height 800 and
            // scrollY 0 give 800.
            float gap = webView.getHeight() + webView.getScrollY();
            // 滚动距离为0时即为到顶
            if (gap == webView.getHeight()) {
                return true;
            }
            return false;
        }
        // Any other type, and null, counts as at the top, so ControllableScrollView intercepts a
        // downward drag over it.
        return true;
    }
}
