/*
 * Holds the title, address and check-mark views of one device-location row, looked up once when
 * the row is inflated so DeviceLocationAdapter only sets data on bind.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.helplib.R;

class DeviceLocationRecycleViewHolder extends RecyclerView.ViewHolder {
    TextView txtTitle;
    TextView txtAddress;
    ImageView ivDuihao;

    public DeviceLocationRecycleViewHolder(View itemView) {
        super(itemView);
        txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
        ivDuihao = (ImageView) itemView.findViewById(R.id.iv_duihao);
    }
}
