/*
 * Supplies a plain list widget with selectable device filter options, each shown as name(count),
 * with the selection kept in the models' own selected flags. The type given to the three-argument
 * constructor picks the row style: product-line and department rows get stick and unstick buttons
 * and a clickable name that report to the delegate, while other types hide those buttons.
 * renderAdapter toggles one item and clears the rest, and getCurrentPosition,
 * getCurrentSelectItemModel and setPositionChecked read or set the selection by scanning the list.
 * The adapter keeps the caller's list reference, so the caller sees every change to the selected
 * flags.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.utils.StringUtils;

import java.util.List;

public class MineDeviceOptionAdapter extends BaseAdapter{
	private Context mContext;
	private List<DeviceSelectItemModel> mList;
	/**
	 * Holds the last index found by a lookup; -1 means no item is selected.
	 */
	private int currentPosition = -1;
	public delegateMineDeviceOptionAdapter mDelegate;
	public static final int TYPE_PRODUCT_LINE = 0;
	public static final int TYPE_DEPART = 1;
	public static final int TYPE_ALL_DEVICE = 2;
	public static final int TYPE_DEVICE_STATUS = 3;
	/**
	 * Stays -1 with the two-argument constructor, and that falls into the branch of getView that
	 * hides the stick buttons.
	 */
	private int mType = -1;

	public delegateMineDeviceOptionAdapter getDelegate() {
		return mDelegate;
	}

	public void setDelegate(delegateMineDeviceOptionAdapter mDelegate) {
		this.mDelegate = mDelegate;
	}

	public MineDeviceOptionAdapter(Context context, List<DeviceSelectItemModel> datas){
		mContext = context;
		mList = datas;
	}

	public MineDeviceOptionAdapter(Context context, List<DeviceSelectItemModel> datas, int type){
		this(context, datas);
		mType = type;
	}

	@Override
	public int getCount() {
		// mList must not be null; the count follows the list's current size.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MineDeviceIndicatorOptionViewHolder holder = null;
		// A new view stores its holder in the tag, and a recycled view gets it back, so each row
		// looks up its child views only once.
		if (convertView==null){
			convertView = View.inflate(mContext,R.layout.item_device_option_layout,null);
			holder = new MineDeviceIndicatorOptionViewHolder();
			holder.txtOptionName = (TextView) convertView.findViewById(R.id.txt_option_name);
			holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
			holder.rlOptionItem = (LinearLayout) convertView.findViewById(R.id.rl_option_item);
			holder.txtNoStick = (TextView) convertView.findViewById(R.id.txt_no_stick);
			holder.txtStick = (TextView) convertView.findViewById(R.id.txt_stick);
			convertView.setTag(holder);
		}else{
			holder = (MineDeviceIndicatorOptionViewHolder) convertView.getTag();
		}
		final DeviceSelectItemModel mDeviceSelectItemModel = mList.get(position);

		if (mType == TYPE_PRODUCT_LINE || mType == TYPE_DEPART) {//产品线，部门
			// A row with id "-1" gets no stick buttons and no name click, and the listener is
			// cleared here because a recycled view could still hold one set for an earlier row.
			if (!StringUtils.isStringEmpty(mDeviceSelectItemModel.getId()) && mDeviceSelectItemModel.getId().equals("-1")) {
				holder.txtNoStick.setVisibility(View.GONE);
				holder.txtStick.setVisibility(View.GONE);
				holder.txtOptionName.setOnClickListener(null);
				holder.txtOptionName.setClickable(false);
			} else {
				// Stick "1" means the item is already pinned, so only the unstick button
				// (txtNoStick) shows; any other value shows the stick button.
				if(!StringUtils.isStringEmpty(mDeviceSelectItemModel.getStick()) && mDeviceSelectItemModel.getStick().equals("1")) {//存在置顶
					holder.txtNoStick.setVisibility(View.VISIBLE);
					holder.txtStick.setVisibility(View.GONE);
				} else {//不存在置顶
					holder.txtNoStick.setVisibility(View.GONE);
					holder.txtStick.setVisibility(View.VISIBLE);
				}

				// Listeners are set again on every bind so they capture this row's position and
				// model, not those of a row the view showed before.
				holder.txtOptionName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mDelegate) {
							mDelegate.onDeviceOptionItemClickListener(position, mDeviceSelectItemModel);
						}
					}
				});

				holder.txtNoStick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mDelegate) {
							mDelegate.onDeviceOptionItemNoStickClickListener(mDeviceSelectItemModel);
						}
					}
				});

				holder.txtStick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mDelegate) {
							mDelegate.onDeviceOptionItemStickClickListener(mDeviceSelectItemModel);
						}
					}
				});
			}
		} else {
			holder.txtNoStick.setVisibility(View.GONE);
			holder.txtStick.setVisibility(View.GONE);
		}

		// Product-line and department options show selection only through the text colour, while
		// other types also show the check icon.
		if (mDeviceSelectItemModel.isSelected()){
			holder.txtOptionName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_devicelib_red_color_f10));
			if (mType == TYPE_PRODUCT_LINE || mType == TYPE_DEPART) {
				holder.ivSelected.setVisibility(View.GONE);
			} else {
				holder.ivSelected.setVisibility(View.VISIBLE);
			}
		}else{
			holder.txtOptionName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
			holder.ivSelected.setVisibility(View.GONE);
		}

		// For example, name "Line A" with count 3 shows as "Line A(3)".
		holder.txtOptionName.setText(mDeviceSelectItemModel.getName() + "(" + mDeviceSelectItemModel.getCount() + ")");

		return convertView;
	}

	/**
	 * Other items are cleared first, and clearStatus skips this position, so the toggle reads the
	 * item's own state: tapping the selected item leaves nothing selected, and tapping another
	 * item selects it alone.
	 */
	public void renderAdapter(int position){
		clearStatus(position);
		mList.get(position).setSelected(!mList.get(position).isSelected());
		notifyDataSetChanged();
	}

	public int getCurrentPosition(){
		// The first selected item wins; none selected gives -1.
		currentPosition = -1;
		for (int i = 0; i < mList.size(); i++) {
			DeviceSelectItemModel mDeviceSelectItemModel = mList.get(i);
			if (mDeviceSelectItemModel.isSelected()){
				currentPosition = i;
				break;
			}
		}
		return currentPosition;
	}

	/**
	 * Resets only the cached index; the selected flags stay as they are, so the next
	 * getCurrentPosition finds them again.
	 */
	public void resetCurrentPosition(){
		currentPosition = -1;
	}

	/**
	 * Other items are not cleared here, so two items can end up selected, and the lookups then
	 * report the lower index. The view is not refreshed either. getId must be non-null for every
	 * item checked before a match.
	 */
	public void setPositionChecked(String id) {
		int index = -1;
		for (int i = 0; i < mList.size(); i++) {
			DeviceSelectItemModel mDeviceSelectItemModel = mList.get(i);
			if (mDeviceSelectItemModel.getId().equals(id)) {
				index = i;
				currentPosition = i;
				break;
			}
		}
		if (index != -1) {
			mList.get(index).setSelected(true);
		}
	}

	/**
	 * Same search as getCurrentPosition, but returns the model, or null when none is selected.
	 */
	public DeviceSelectItemModel getCurrentSelectItemModel() {
		currentPosition = -1;
		for (int i = 0; i < mList.size(); i++) {
			DeviceSelectItemModel mDeviceSelectItemModel = mList.get(i);
			if (mDeviceSelectItemModel.isSelected()){
				currentPosition = i;
				break;
			}
		}

		if (currentPosition != -1) {
			return mList.get(currentPosition);
		} else {
			return null;
		}
	}

	/**
	 * Clears every item except position, whose flag renderAdapter then inverts.
	 */
	private void clearStatus(int position){
		for (int i = 0; i < mList.size(); i++) {
			if (i != position){
				DeviceSelectItemModel mDeviceSelectItemModel = mList.get(i);
				mDeviceSelectItemModel.setSelected(false);
			}
		}
	}

	private class MineDeviceIndicatorOptionViewHolder{
		private TextView txtOptionName;
		private ImageView ivSelected;
		private LinearLayout rlOptionItem;
		private TextView txtNoStick;
		private TextView txtStick;

	}

	/**
	 * Implemented by the host; the name click reports the position and model, and the two stick
	 * buttons report only the model.
	 */
	public interface delegateMineDeviceOptionAdapter{
		void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel model);
		void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel model);
		void onDeviceOptionItemStickClickListener(DeviceSelectItemModel model);
	}

}
