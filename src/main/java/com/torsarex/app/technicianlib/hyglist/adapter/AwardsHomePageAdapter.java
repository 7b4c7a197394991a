/*
 * Shows one row per AnnualSelectionModel in a RecyclerView: a title with the item's name and a
 * second line with its prize count plus a unit suffix chosen by prize type. Tapping a row passes
 * that item's id, name, prize type and position to the TechnicianCallBackListener, if one has been
 * set; with no listener the tap does nothing.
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

public class AwardsHomePageAdapter extends BaseAdapter<AnnualSelectionModel, AwardsHomePageAdapter.HygListHomeHolder> {

    //事件监听
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }


    public AwardsHomePageAdapter(Context context, List<AnnualSelectionModel> data) {
        super(context, data);
    }

    @Override
    public HygListHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HygListHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_awards_homepage, parent, false));
    }

    @Override
    public void onBindViewHolder(HygListHomeHolder holder, int position) {

        holder.tv_text_title.setText(getList().get(position).getName());
        // Prize type "0" picks the per-person suffix and any other value picks the per-group one,
        // so prize count 5 with type "1" reads as the label, 5, then the group suffix. A null
        // prize type throws here, so every model must carry one.
        holder.tv_text_title_info.setText("获奖:" + getList().get(position).getPrizeNum() + (getList().get(position).getPrizeType().equals("0") ? "人" : "组"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (technicianCallBackListener != null) {
                    // The id becomes text by string concatenation, and the name and prize type
                    // fill the parameters named year and userRole, in that order.
                    technicianCallBackListener.onClickCallBack(getList().get(position).getId() + "", getList().get(position).getName(), getList().get(position).getPrizeType(), position);
                }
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

        private TextView tv_text_title;
        private TextView tv_text_title_info;

        public HygListHomeHolder(View itemView) {
            super(itemView);
            tv_text_title = itemView.findViewById(R.id.tv_text_title);
            tv_text_title_info = itemView.findViewById(R.id.tv_text_title_info);
        }
    }


    public interface TechnicianCallBackListener {
        void onClickCallBack(String id, String year, String userRole, int position);
    }
}
