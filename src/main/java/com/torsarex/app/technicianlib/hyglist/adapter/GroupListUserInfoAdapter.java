/*
 * Supplies one row per AnnualSelectionModel, inflating each from adapter_hyg_list_home, the layout
 * HygListHomeAdapter also uses. Binding sets no data on the row's views, so they show whatever the
 * layout itself defines, and the holder looks up no child views. Each row gets a click listener
 * whose body is empty.
 */
package com.torsarex.app.technicianlib.hyglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;

import java.util.List;

public class GroupListUserInfoAdapter extends BaseAdapter<AnnualSelectionModel, GroupListUserInfoAdapter.HygListHomeHolder> {

    //事件监听
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }


    public GroupListUserInfoAdapter(Context context, List<AnnualSelectionModel> data) {
        super(context, data);
    }

    @Override
    public HygListHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HygListHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_hyg_list_home, parent, false));
    }

    @Override
    public void onBindViewHolder(HygListHomeHolder holder, final int i) {
        // Setting a listener, even with an empty body, makes the row clickable, so it consumes the
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }


    public class HygListHomeHolder extends RecyclerView.ViewHolder {
        public HygListHomeHolder(View itemView) {
            super(itemView);

        }
    }


    public interface TechnicianCallBackListener {
        void onClickCallBack(String id, String year, String userRole, int position);
    }
}
