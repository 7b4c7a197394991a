/*
 * Lists device locations, each with a title, an address and a check mark for the selected entry.
 * The adapter only reads each model's selected flag and never changes it; a tap just passes the
 * row position to the delegate, which has to update the models and refresh the list.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.UserDeviceLocationModel;

import java.util.List;

public class UserDeviceLocationAdapter extends BaseAdapter<UserDeviceLocationModel, UserDeviceLocationAdapter.UserLocationRecycleViewHolder> {
    /**
     * Set through onRecylerItemClickListener, not through the constructor.
     */
    private UserDeviceLocationAdapterDelegate mDelegate;

    public UserDeviceLocationAdapter(Context context, List<UserDeviceLocationModel> data) {
        super(context, data);
    }

    /**
     * This must be called before any row is tapped, because the click handler calls the delegate
     * without checking for null.
     */
    public void onRecylerItemClickListener(UserDeviceLocationAdapterDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public UserLocationRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item 布局样式
        View view = View.inflate(mContext, R.layout.user_item_device_location, null);
        // The row is inflated with no parent, so the root's layout attributes are not applied
        // against the RecyclerView.
        return new UserLocationRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserLocationRecycleViewHolder holder, final int position) {
        UserDeviceLocationModel model = getList().get(position);
        holder.rlDeviceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                mDelegate.onDeviceLocationItemClick(position);
            }
        });
        holder.txtTitle.setText(model.getTitle());
        holder.txtAddress.setText(model.getAddress());
        // INVISIBLE keeps the check mark's space, so the title and address do not shift when
        // selection changes.
        if (model.isSelected()) {
            holder.ivDuihao.setVisibility(View.VISIBLE);
        } else {
            holder.ivDuihao.setVisibility(View.INVISIBLE);
        }

    }

    public class UserLocationRecycleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlDeviceItem;
        TextView txtTitle;
        TextView txtAddress;
        ImageView ivDuihao;

        public UserLocationRecycleViewHolder(View itemView) {
            super(itemView);
            rlDeviceItem = (RelativeLayout) itemView.findViewById(R.id.rl_device_item);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
            ivDuihao = (ImageView) itemView.findViewById(R.id.iv_duihao);
        }
    }

    public interface UserDeviceLocationAdapterDelegate {
        public void onDeviceLocationItemClick(int position);
    }
}
