/*
 * Answers scroll questions for a View by checking whether it is a ListView, RecyclerView or
 * ScrollView and asking that widget in its own way. Views of any other type fall through to fixed
 * answers: true for both top checks, 0 for getScrollY, and no action for scrollToTop. findView is
 * separate from the scroll helpers and searches a view tree depth first for the first view whose
 * runtime class equals the one requested.
 */
package com.torsarex.app.frameworklib.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Desc : View 的工具方法
 */
public class ViewUtil {

    /**
     * 任何View 是否滚动到了顶部
     */
    public static boolean isScrollToTop(View view) {
        // Starts as true, so a view of an unsupported type is reported as being at the top.
        boolean isScrollToTop = true;
        if (view instanceof ListView) { // 支持 ListView
            ListView listView = (ListView) view;
            // Position 0 counts as the top even when the first row is partly scrolled off screen.
            if (listView.getFirstVisiblePosition() == 0) {
                isScrollToTop = true;
            } else {
                isScrollToTop = false;
            }
        } else if (view instanceof RecyclerView) { // 支持 RecyclerView
            RecyclerView recyclerView = (RecyclerView) view;
            // canScrollVertically(-1) is false when there is no room left to scroll upward.
            isScrollToTop = !recyclerView.canScrollVertically(-1);
        } else if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            int scrollY = scrollView.getScrollY();
            if (scrollY == 0) {
                isScrollToTop = true;
            } else {
                isScrollToTop =  false;
            }
        }
        return isScrollToTop;
    }

    public static boolean isScrollOverTop(View view){
        // Also true for unsupported types, so for such a view both this method and isScrollToTop
        // return true.
        boolean isScrollOverTop = true;
        if (view instanceof ListView){
            ListView listView = (ListView) view;
            // Unlike isScrollToTop, a partly scrolled first row gives false here; the result turns
            // true only once item 0 is entirely off screen.
            if (listView.getFirstVisiblePosition() >= 1){
                isScrollOverTop = true;
            }else {
                isScrollOverTop = false;
            }
        }else if (view instanceof RecyclerView){
            RecyclerView recyclerView = (RecyclerView) view;
            // 一定要是 LinearLayoutManager
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // An empty adapter makes findFirstVisibleItemPosition return -1, which gives false.
            if (layoutManager.findFirstVisibleItemPosition() >= 1){
                isScrollOverTop = true;
            }else {
                isScrollOverTop = false;
            }
        }else if (view instanceof ScrollView){
            ScrollView scrollView = (ScrollView) view;
            if (scrollView.getScrollY() > 0){
                isScrollOverTop = true;
            }else {
                isScrollOverTop = false;
            }
        }
        return isScrollOverTop;
    }


    public static int getScrollY(View view) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            return listView.getScrollY();
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            return recyclerView.getScrollY();
        } else if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            return scrollView.getScrollY();
        }
        return 0;
    }

    /**
     * 滚动到顶部
     */
    public static void scrollToTop(View view) {
        // ScrollView animates its way back to the top, while ListView jumps there at once. Any
        // other type, including RecyclerView, is left unchanged.
        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            scrollView.smoothScrollTo(0, 0);
        } else if (view instanceof ListView) {
            ListView listView = (ListView) view;
            listView.setSelection(0);
        }
    }

    /***
     * 获取相应类的对象
     * @param tClass 与 T 对应
     */
    @SuppressWarnings("unchecked")
    public static <T> T findView(View view, Class<T> tClass) {
        // Only an exact class match counts, so a subclass of tClass is not returned. The root view
        // itself is checked first.
        if (view.getClass() == tClass) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            // Children are searched depth first in index order, and the first match found is
            // returned. The method returns null only after the whole subtree has no match.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                T t = findView(child, tClass);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
