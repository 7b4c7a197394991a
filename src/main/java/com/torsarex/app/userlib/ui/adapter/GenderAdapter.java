/*
 * Backs a list of GenderModel entries, each drawn as a SingleChoiceListItemView showing the
 * entry's value, and setSelectedValue marks which entry is checked.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsarex.app.userlib.model.GenderModel;
import com.torsarex.app.userlib.ui.widgets.SingleChoiceListItemView;

import java.util.List;

public class GenderAdapter extends BaseAdapter {
	private List<GenderModel> list;
	private Context context;
	
	public GenderAdapter(List<GenderModel> list, Context context) {
		this.list = list;
		this.context = context;
	}
	
	/**
	 * Unchecks every entry, checks each one whose value equals the argument and refreshes the
	 * list. Returns the index of the last match, or -1 when nothing matches or the list is null.
	 * Entry values must be non-null.
	 */
	public int setSelectedValue(String value){
		if(list!=null){
			int size = list.size();
			int selected = -1;
			for(int i=0;i<size;i++){
				list.get(i).setChecked(false);
				if(list.get(i).getValue().equals(value)){
					list.get(i).setChecked(true);
					selected = i;
				}
			}
			notifyDataSetChanged();
			return selected;
		}
		return -1;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleChoiceListItemView view;
		// Reuses the recycled item view when one is given, and updates only its text.
		if(convertView==null){
			view = new SingleChoiceListItemView(context, null);
		}else{
			view = (SingleChoiceListItemView) convertView;
		}
		view.setData(list.get(position).getValue());
		return view;
	}
	
}
