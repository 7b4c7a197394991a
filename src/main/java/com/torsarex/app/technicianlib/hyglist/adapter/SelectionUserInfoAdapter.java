/*
 * Binds a list of AnnualSelectionModel.Prizes entries into RecyclerView rows, showing each entry's
 * activity name, group name and prize name in three text views of an inflated item layout. The
 * base adapter holds the context and the list. getItemCount decides how many rows appear, and
 * setSize switches between a short preview of at most two rows and the full list, then forces a
 * full rebind.
 */
package com.torsarex.app.technicianlib.hyglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;

import java.util.List;

public class SelectionUserInfoAdapter extends BaseAdapter<AnnualSelectionModel.Prizes, SelectionUserInfoAdapter.HygListHomeHolder> {

    private TechnicianCallBackListener technicianCallBackListener;

    private int size = 2;
    private boolean isSize = false;

    public SelectionUserInfoAdapter(Context context, List<AnnualSelectionModel.Prizes> mList) {
        super(context, mList);
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public HygListHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HygListHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_selection_user_info, parent, false));
    }

    /**
     * Both values are stored, then notifyDataSetChanged makes RecyclerView query getItemCount
     * again. For example, with a five-item list, passing true for isSize shows two rows and
     * passing false shows all five.
     */
    public void setSize(int size, boolean isSize) {
        this.size = size;
        this.isSize = isSize;
        notifyDataSetChanged();
    }


    /**
     * RecyclerView only binds positions below getItemCount, so the list lookup stays in range even
     * when the row count is capped.
     */
    @Override
    public void onBindViewHolder(HygListHomeHolder holder, int position) {
        holder.tv_user_info_title.setText(getList().get(position).getActivityName());
        holder.tv_user_info_zb.setText(getList().get(position).getGroupName());
        holder.tv_user_info_jx.setText(getList().get(position).getPrizeName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing. With isSize set, Math.min caps the
        // count at two, so a one-item list still shows one row and a ten-item list shows two.
        if (getList() != null) {
            if (isSize) {
                return Math.min(2, getList().size());
            }
            return getList().size();
        }
        return 0;
    }

    /**
     * The three TextViews are looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class HygListHomeHolder extends RecyclerView.ViewHolder {

        private TextView tv_user_info_jx, tv_user_info_zb, tv_user_info_title;

        public HygListHomeHolder(View itemView) {
            super(itemView);
            tv_user_info_jx = (TextView) itemView.findViewById(R.id.tv_user_info_jx);
            tv_user_info_zb = (TextView) itemView.findViewById(R.id.tv_user_info_zb);
            tv_user_info_title = (TextView) itemView.findViewById(R.id.tv_user_info_title);
        }
    }

    public interface TechnicianCallBackListener {
        void onClickCallBack(String name, String code, String num, int type);
    }
}
