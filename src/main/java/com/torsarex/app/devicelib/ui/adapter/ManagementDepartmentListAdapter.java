/*
 * Shows department names in a list, shortening long names, and reports taps on each row's edit
 * area to a listener by row position.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class ManagementDepartmentListAdapter extends BaseAdapter<GroupModel, ManagementDepartmentListAdapter.ManagementDepartmentListViewHolder> {
    private ManagementDepartmentListListener mListener;
    private LayoutInflater mInflater;

    public ManagementDepartmentListAdapter(Context context) {
        super(context);
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public ManagementDepartmentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManagementDepartmentListViewHolder(mInflater.inflate(R.layout.layout_management_department_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ManagementDepartmentListViewHolder holder, final int position) {
        String name = getList().get(position).getName();
        // Names longer than 27 characters keep their first 27 plus an ellipsis, so a 30-character
        // name shows as 27 characters followed by three dots.
        if (name.length() > 27) {
            name = name.substring(0 , 27) + "...";
        }
        holder.nameTv.setText(name);
        // The listener is read at click time, so setting it after binding still takes effect; the
        // reported index is the position captured when the row was bound.
        holder.editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.editItem(position);
            }
        });
    }

    public void setManagementDepartmentListListener(ManagementDepartmentListListener listener){
        this.mListener = listener;
    }

    /**
     * Holds the name text and the tappable edit area for one row.
     */
    class ManagementDepartmentListViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        View editLl;

        public ManagementDepartmentListViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            editLl = itemView.findViewById(R.id.edit_ll);
        }
    }

    /**
     * Callbacks take the adapter position of the affected row.
     */
    public interface ManagementDepartmentListListener{
        void deleteItem(int position);
        void editItem(int position);
    }
}
