/*
 * Reports whether a view is scrolled to its top, using a different test for ListView,
 * RecyclerView, ScrollView and WebView.
 */
package com.torsarex.app.devicelib.ui.widgets.ControllableView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

public class ControllableViewUtils {
    /**
     * 判断view是否为顶（可能含有子滑动view）
     */
    public static boolean isScrollToTop(View view) {
        if (view instanceof ListView) {
            return !((ListView) view).canScrollVertically(-1);
        } else if (view instanceof RecyclerView) {
            return !((RecyclerView) view).canScrollVertically(-1);
        } else if (view instanceof ScrollView) {
            return ((ScrollView) view).getScrollY() == 0;
        } else if (view instanceof WebView) {
            WebView webView = ((WebView) view);
            float webcontent = webView.getContentHeight() * webView.getScale();//webview的内容高度
            float webnow = webView.getHeight() + webView.getScrollY();//当前webview的高度
            float webheight = webcontent - webnow;

            // True only when scrollY is zero, because webnow equals the height plus scrollY.
            return webnow == webView.getHeight();
        }
        // Any other view type counts as at its top, so ControllableScrollView will intercept
        // downward drags over it.
        return true;
    }
}
