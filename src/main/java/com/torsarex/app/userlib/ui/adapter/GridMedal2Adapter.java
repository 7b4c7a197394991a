/*
 * Shows medal icons in a RecyclerView grid that holds at most seven cells. A row whose id is "-1"
 * shows a fixed "more" image instead of a remote icon. Each bound cell gets a click handler that
 * opens the medal list route through ARouter, so every cell leads to the same screen whichever
 * medal it shows. Icons are fetched with Glide against the adapter context. One drawable is used
 * both while loading and on failure.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MedalBean;

import java.util.List;

public class GridMedal2Adapter extends BaseAdapter<MedalBean, GridMedal2Adapter.GridMedalViewHolder> {
    private LayoutInflater mInflater;
    private GridMedalListener mListener;
    private int width;

    public GridMedal2Adapter(Context context, List<MedalBean> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
        width = ScreenUtil.instance(context).getScreenWidth();
    }

    @Override
    public GridMedalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_medal_child_layoutv3, viewGroup, false);
        return new GridMedalViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(GridMedalViewHolder holder, int position) {
        // A row with id "-1" is a marker entry, not a real medal, so it gets a local drawable and
        // no network load. A row with a null id throws here, because equals is called on getId.
        if(getList().get(position).getId().equals("-1")){
            holder.ivChildMedal.setImageResource( R.drawable.child_medal_more);

        }else {
            Glide.with(mContext).load(getList().get(position).getMedalIcon()).error(R.drawable.medal_person_bg_big).placeholder(R.drawable.medal_person_bg_big).into(holder.ivChildMedal);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation ignores the position, so the target screen receives no medal id.
                ARouter.getInstance().build("/TechnicianLib/MedalListActivity").navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at seven cells. A list of 10 medals shows only items 0–6, while a list of
        // 4 shows all 4 through the base count.
        if(getList().size()>7){
            return 7;
        }
        return super.getItemCount();
    }

    class GridMedalViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChildMedal;

        public GridMedalViewHolder(View itemView) {
            super(itemView);
            ivChildMedal = (ImageView) itemView.findViewById(R.id.iv_child_medal3);
        }
    }

    public void setGridMedalListener(GridMedalListener listener) {
        this.mListener = listener;
    }

    public interface GridMedalListener {
        void onGridItemClick(int position, String medalId, String technician_type_id);
    }

}
