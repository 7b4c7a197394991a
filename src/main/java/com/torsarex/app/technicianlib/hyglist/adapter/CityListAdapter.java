/*
 * Abstract RecyclerView adapter that owns a list of AreaItemModel entries and leaves view creation
 * and binding to subclasses. Each mutating method changes the list and then calls
 * notifyDataSetChanged, so callers do not have to notify the view themselves.
 */
package com.torsarex.app.technicianlib.hyglist.adapter;

import android.support.v7.widget.RecyclerView;

import com.torsarex.app.technicianlib.hyglist.model.AreaItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Adapter implementation so we can use recycler view
 */

public abstract class CityListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<AreaItemModel> items = new ArrayList<AreaItemModel>();

    public CityListAdapter() {
        // Stable ids are switched on, and getItemId supplies them from each item's hashCode, so
        // two items with equal hash codes share an id.
        setHasStableIds(true);
    }

    public void add(AreaItemModel object) {
        items.add(object);
        notifyDataSetChanged();
    }

    public void add(int index, AreaItemModel object) {
        items.add(index, object);
        notifyDataSetChanged();
    }

    public void addAll(Collection< ? extends AreaItemModel> collection) {
        // A null collection is ignored and does not trigger a refresh.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(AreaItemModel ... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(String object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    public AreaItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
