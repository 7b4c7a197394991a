/*
 * Lists device locations with a title, an address and a check mark for the selected entry. Taps
 * report only the row index to the delegate, so the caller reads and changes the selection in its
 * own list and then refreshes the adapter.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.DeviceLocationModel;

import java.util.List;

public class DeviceLocationAdapter extends BaseAdapter<DeviceLocationModel,DeviceLocationRecycleViewHolder> {

    private DeviceLocationAdapterDelegate mDelegate;

    public DeviceLocationAdapter(Context context, List<DeviceLocationModel> list) {
        super(context, list);
    }

    /**
     * The delegate must be set before any row can be tapped, because the click handler calls it
     * without a null check.
     */
    public void onRecylerItemClickListener(DeviceLocationAdapterDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public DeviceLocationRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_device_location, parent, false);
        DeviceLocationRecycleViewHolder viewHolder = new DeviceLocationRecycleViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceLocationRecycleViewHolder holder,final int position) {
        final DeviceLocationModel model = getList().get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the index is correct only as long as
                // the list is not changed without rebinding.
                mDelegate.onDeviceLocationItemClick(position);
            }
        });

        holder.txtTitle.setText(model.getTitle());
        holder.txtAddress.setText(model.getAddress());

        if (model.isSelected()) {
            holder.ivDuihao.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows
            // lay out the same.
            holder.ivDuihao.setVisibility(View.INVISIBLE);
        }

    }

    public static interface DeviceLocationAdapterDelegate {
        public void onDeviceLocationItemClick(int index);
    }
}
