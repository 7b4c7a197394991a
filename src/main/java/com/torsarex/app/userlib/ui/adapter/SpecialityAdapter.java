/*
 * Shows a list of speciality entries with one highlighted selection. setSpecialityData replaces
 * the list and preselects its first entry. getView inflates or reuses a row, then colours it by
 * whether its product line id matches the selection. A row click stores that row's model as the
 * selection, reports the position to the listener and redraws the list.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialityAdapter extends BaseAdapter {
	List<UserSpecialityModel> modelList = new ArrayList<UserSpecialityModel>();
	Context context;

	/**
	 * Keeps the passed list reference itself. For [A, B] the selection becomes A; for a null list,
	 * an empty list or a null first element it becomes null, so no row is highlighted.
	 */
	public void setSpecialityData(List<UserSpecialityModel> modelList) {
		this.modelList = modelList;

		if(modelList!=null&&!modelList.isEmpty()&&modelList.get(0)!=null){
			setSelect(modelList.get(0));
		}else {
			setSelect(null);
		}
		notifyDataSetChanged();
	}

	OnSpecialityItemClickListener listener;
	public void setListener(OnSpecialityItemClickListener listener) {
		this.listener = listener;
	}

	private UserSpecialityModel select;

	public UserSpecialityModel getSelect() {
		return select;
	}

	public void setSelect(UserSpecialityModel select) {
		this.select = select;
	}

	public SpecialityAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked to read from it.
		return modelList == null ? 0 : modelList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final UserSpecialityModel model = modelList.get(position);
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered, and its TextView is cached in
		// the view's tag so reused rows skip the lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_type_left, null);
			holder.tv_speciality = ((TextView) convertView.findViewById(R.id.textName));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_speciality.setText(model.getProductLineName());
		// Compares product line ids with equals, so an equal entry from a newer list still
		// matches; the selected model's id must be non-null.
		if (select != null && select.getProductLineId().equals(model.getProductLineId())) {
			convertView.setBackgroundColor(Color.WHITE);
			holder.tv_speciality.setTextColor(context.getResources().getColor(R.color.global_color));
		} else {
			convertView.setBackgroundResource(R.color.color_specia_select_gray);
			holder.tv_speciality.setTextColor(Color.BLACK);
		}
		// Rebound on every call so a recycled view reports its current position and model.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener set, a click changes nothing, not even the selection.
				if (listener != null) {
					setSelect(model);
					listener.OnItemClick(position);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
	class ViewHolder {
		TextView tv_speciality;

	}

	public interface OnSpecialityItemClickListener {
		void OnItemClick(int tag);
	}
}
