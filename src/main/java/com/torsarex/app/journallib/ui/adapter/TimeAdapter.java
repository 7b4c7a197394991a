/*
 * Works like SectionAdapter but for plain strings. Each string is passed through Html.fromHtml
 * before it is set, so HTML marks in an entry are rendered instead of shown as text.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a filter list in the journal pop-ups: years, issues or author names (authors may
 * carry HTML marks), one choosable row each.
 */
public class TimeAdapter extends BaseAdapter {

    private final List<String> list;
    private final Context context;

    public TimeAdapter(List<String> list, Context context) {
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
        // Uses the position as the id, as in SectionAdapter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; only the text changes per position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(Html.fromHtml(list.get(position)));
        return convertView;
    }
}
