/*
 * Shows a list of SectionModel in the platform's single-choice row, one entry name per row. The
 * list is stored as passed, not copied, so changes made to it by the owner appear after the
 * adapter is notified.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.journallib.model.SectionModel;

import java.util.List;

/**
 * The columns (栏目) of an issue in the magazine's pop-up: one choosable row per column, by name.
 */
public class SectionAdapter extends BaseAdapter {

    private final List<SectionModel> list;
    private final Context context;

    public SectionAdapter(List<SectionModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list view offers no recycled one, and resets just the text
        // for each position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
