/*
 * Feeds an AdapterView from a ListTypeModel list held by reference, so later changes to that list
 * show only after notifyDataSetChanged.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsarex.app.userlib.model.ListTypeModel;
import com.torsarex.app.userlib.ui.widgets.SingleChoiceListItemView;

import java.util.List;

/**
 * Single-choice list of dictionary entries (identity, title, ...), one name per row.
 */
public class ListTypeAdapter extends BaseAdapter {
	private List<ListTypeModel> list;
	private Context context;

	public ListTypeAdapter(List<ListTypeModel> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty rather than failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleChoiceListItemView view;
		if (convertView == null) {
			// A new row is built only when none is handed back for reuse; reused rows were created
			// here, so the cast below holds.
			view = new SingleChoiceListItemView(context, null);
		} else {
			view = (SingleChoiceListItemView) convertView;
		}
		view.setData(list.get(position).getName());
		return view;
	}

}
