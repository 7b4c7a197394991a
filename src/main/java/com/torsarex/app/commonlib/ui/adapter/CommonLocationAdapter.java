/*
 * Shows a list of CommonLocationModel entries in a RecyclerView, one row per model with its title
 * and address. onBindViewHolder reads the model at the bound position from the list held by
 * BaseAdapter, and shows ivDuihao only when that model is selected. A tap on a row's
 * rl_device_item layout passes that row's position to the delegate set through
 * onRecylerItemClickListener, so the delegate should be set before rows can be tapped.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonLocationModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonLocationAdapter extends BaseAdapter<CommonLocationModel, CommonLocationAdapter.CommonLocationRecycleViewHolder> {
    /**
     * Receives row taps; it stays null until onRecylerItemClickListener is called.
     */
    private CommonLocationAdapterDelegate mDelegate;

    public CommonLocationAdapter(Context context, List<CommonLocationModel> list) {
        super(context, list);
    }

    /**
     * Only stores the delegate, replacing any earlier one; click listeners read this field at tap
     * time, so rows bound before the call also report to the new delegate.
     */
    public void onRecylerItemClickListener(CommonLocationAdapterDelegate delegate){
        this.mDelegate = delegate;
    }

    public interface CommonLocationAdapterDelegate{
        public void onDeviceLocationItemClick(int position);
    }
    @Override
    public CommonLocationRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching, so the inflater applies the
        // layout params of the item_common_location root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_location, parent, false);
        return new CommonLocationRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonLocationRecycleViewHolder holder, final int position) {
        final CommonLocationModel item = getList().get(position);
        // Each bind sets a fresh listener on the row, replacing the one from its previous item,
        // and the tap reports the position captured at this bind.
        holder.rlDeviceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    mDelegate.onDeviceLocationItemClick(position);
            }
        });

        holder.txtTitle.setText(item.getTitle());
        holder.txtAddress.setText(item.getAddress());
        // Both branches are needed because holders are recycled, so a row that showed a selected
        // item must be hidden again; INVISIBLE keeps the mark's space reserved.
        if(item.isSelected()){
            holder.ivDuihao.setVisibility(View.VISIBLE);
        }else{
            holder.ivDuihao.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 定义内部类ViewHolder
     * 作用：对item的所有控件进行实例化，相当于ListView的findViewById操作
     */
    public static class CommonLocationRecycleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlDeviceItem;
        TextView txtTitle;
        TextView txtAddress;
        ImageView ivDuihao;
        /**
         * Looks up each child once per holder so binds reuse the references; the casts require
         * those ids in item_common_location to be these widget types.
         */
        public CommonLocationRecycleViewHolder(View view) {
            super(view);
            rlDeviceItem = (RelativeLayout) view.findViewById(R.id.rl_device_item);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtAddress = (TextView) view.findViewById(R.id.txt_address);
            ivDuihao = (ImageView) view.findViewById(R.id.iv_duihao);
        }
    }
}
