/*
 * Keeps an in-memory list of area entries for a RecyclerView and leaves view creation and binding
 * to subclasses, which read rows through getItem. Every mutator changes the list and then calls
 * notifyDataSetChanged, so the whole list rebinds after each change.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class CityListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<AppHygDataItemInfoModel.AreaBean> items = new ArrayList<>();

    public CityListAdapter() {
        // Set in the constructor because RecyclerView refuses to switch stable-id mode once the
        // adapter has registered observers.
        setHasStableIds(true);
    }

    public void add(AppHygDataItemInfoModel.AreaBean object) {
        items.add(object);
        notifyDataSetChanged();
    }

    public void add(int index, AppHygDataItemInfoModel.AreaBean object) {
        items.add(index, object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends AppHygDataItemInfoModel.AreaBean> collection) {
        // A null collection is ignored and no refresh is sent.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(AppHygDataItemInfoModel.AreaBean... items) {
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

    /**
     * 根据位置返回获取指定的对象
     */
    public AppHygDataItemInfoModel.AreaBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        AppHygDataItemInfoModel.AreaBean item = getItem(position);
        // The id is the item's hashCode widened to long, so it stays stable only while that hash
        // does not change for the same item.
        return item.hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
