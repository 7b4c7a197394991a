/*
 * Binds medal entries into grid cells, each showing an icon loaded with Glide and the medal name.
 * A tap is forwarded to an optional GridMedalListener with the bound position, the medal id and
 * the medal type id, so the caller decides what the tap does. The listener field is read when the
 * tap happens, so a listener set after binding still works for cells already on screen.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MedalBean;

import java.util.List;

/**
 * 宫格奖章
 */
public class GridMedalAdapter extends BaseAdapter<MedalBean, GridMedalAdapter.GridMedalViewHolder> {
    private LayoutInflater mInflater;
    private GridMedalListener mListener;
    private int width;

    public GridMedalAdapter(Context context, List<MedalBean> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
        width = ScreenUtil.instance(context).getScreenWidth();
    }

    @Override
    public GridMedalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_medal_child_layoutv2, viewGroup, false);
        return new GridMedalViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(GridMedalViewHolder holder, final int position) {
        // The same drawable stands in while the icon loads and replaces it if loading fails.
        Glide.with(mContext).load(getList().get(position).getMedalIcon()).error(R.drawable.medal_person_bg_big).placeholder(R.drawable.medal_person_bg_big).into(holder.ivChildMedal);
        holder.txtChildMedalValue.setText(getList().get(position).getMedalName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no registered listener the tap is ignored. The position is the value
                // captured at bind time, but the id and type id are read from the list at tap
                // time, not when the cell was bound.
                if (mListener != null)
                    mListener.onGridItemClick(position, getList().get(position).getId(), getList().get(position).getMedalTypeId());
            }
        });
    }

    class GridMedalViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChildMedal;
        TextView txtChildMedalValue;

        public GridMedalViewHolder(View itemView) {
            super(itemView);
            ivChildMedal = (ImageView) itemView.findViewById(R.id.iv_child_medal);
            txtChildMedalValue = (TextView) itemView.findViewById(R.id.txt_child_medal_value);
        }
    }

    public void setGridMedalListener(GridMedalListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for cell taps; the third argument receives the medal's type id.
     */
    public interface GridMedalListener {
        void onGridItemClick(int position, String medalId, String technician_type_id);
    }

}
