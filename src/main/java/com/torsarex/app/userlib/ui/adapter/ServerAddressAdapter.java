/*
 * Displays ServerAddressModel rows as two text lines, a server name and its address, from the list
 * passed to the constructor through the framework BaseAdapter. Rows have no click handling.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.ServerAddressModel;

import java.util.List;

public class ServerAddressAdapter extends BaseAdapter<ServerAddressModel, ServerAddressAdapter.ServerAddressViewHolder> {
    public ServerAddressAdapter(Context context, List<ServerAddressModel> list) {
        super(context, list);
    }

    @Override
    public ServerAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_server_address with no parent view.
        View view = View.inflate(mContext, R.layout.item_server_address, null);
        return new ServerAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServerAddressViewHolder holder, int position) {
        // Each bind reads the model at this position in getList() and writes both text fields, so
        // a recycled holder always shows the current row.
        ServerAddressModel model = getList().get(position);
        holder.txtServerTitle.setText(model.getServerName());
        holder.txtServerLink.setText(model.getServerAddress());
    }

    class ServerAddressViewHolder extends RecyclerView.ViewHolder {

        private TextView txtServerTitle;
        private TextView txtServerLink;

        public ServerAddressViewHolder(View itemView) {
            super(itemView);
            txtServerTitle = (TextView) itemView.findViewById(R.id.txt_server_title);
            txtServerLink = (TextView) itemView.findViewById(R.id.txt_server_link);
        }
    }
}
