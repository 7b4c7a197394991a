package com.torsarex.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a list shows: each row of a RecyclerView's adapter bound into a view of its own, whether
 * or not it lies in the laid-out part of the screen, and the texts of its TextViews.
 */
public final class Rows {

    private Rows() {
    }

    @SuppressWarnings("unchecked")
    public static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            out.addAll(texts(bound(list, adapter, i)));
        }
        return out;
    }

    /**
     * Row I bound into a view of its own; a header or footer of the list helper is its one view, read where it stands
     * (a holder made for it would take it from the list that shows it).
     */
    private static View bound(RecyclerView list, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int i) {
        if (adapter instanceof BaseHeaderFooterAdapter) {
            BaseHeaderFooterAdapter all = (BaseHeaderFooterAdapter) adapter;
            int footer = i - (all.getItemCount() - all.getFootersCount());
            if (i < all.getHeadersCount()) {
                return all.getHeader(i);
            }
            if (footer >= 0) {
                return all.getFooter(footer);
            }
        }
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The bound view of the first row that shows that text (its listeners set), or null. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            View row = bound(list, adapter, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The texts among NAMES that the list's rows show (each once, trimmed), in the rows' order, once they come in that order (5 s at most). */
    public static List<String> inOrder(RecyclerView list, String... names) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.equals(Arrays.asList(names)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = new ArrayList<>();
            for (String text : texts(list)) {
                if (Arrays.asList(names).contains(text.trim()) && !shown.contains(text.trim())) {
                    shown.add(text.trim());
                }
            }
        }
        return shown;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
