/*
 * Displays OrderTypeModule.OrderTypeItemModule entries as selectable labels in one of two styles,
 * fixed by the type given to the constructor. Type 1 shows the side line views and uses the
 * shape_label_select and shape_rect_30_gray backgrounds, and a tap reports the item's status with
 * action code 1. Type 2 hides the side lines, uses shape_label_select2 and shape_rect_2_f6f6f6,
 * and a tap reports the item's id with code 2. Selection comes from each item's isSelect and is
 * never changed here, so the caller updates the items and refreshes. isShow8 caps the visible
 * labels at eight.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.OrderTypeModule;

import java.util.List;

public class RepairOrderTypeAdapter extends BaseAdapter<OrderTypeModule.OrderTypeItemModule, RepairOrderTypeAdapter.ReportRecordItemViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Defaults to true, so a new adapter shows at most eight labels.
     */
    private  boolean isShow8=true;
    /**
     * Set once in the constructor; only the values 1 and 2 have a branch in onBindViewHolder.
     */
    private int type;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public RepairOrderTypeAdapter(Context context, int type) {
        super(context);
        this.type=type;
    }

    public RepairOrderTypeAdapter(Context context, List<OrderTypeModule.OrderTypeItemModule> data, int type) {
        super(context, data);
        this.type=type;
    }

    public boolean isShow8() {
        return isShow8;
    }

    /**
     * Changes only what getItemCount returns; the caller must notify the adapter before the row
     * count on screen changes.
     */
    public void setShow8(boolean show8) {
        isShow8 = show8;
    }

    @Override
    public int getItemCount() {
        // For example, 12 items with isShow8 true show 8, 12 items with isShow8 false show 12, and
        // 5 items show 5 either way.
        if(isShow8 && getList().size()>=8){
            return 8;
        }
        return getList().size();
    }

    @Override
    public ReportRecordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.common_label_item2, null);
        return new ReportRecordItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportRecordItemViewHolder holder, final int position) {
        // Any other type value matches no case, so the row keeps its inflated text and gets no
        // click listener.
        switch (type){
            case 1:
                holder.tv.setText(getList().get(position).getValue());
                holder.view_left_line.setVisibility(View.VISIBLE);
                holder.view_right_line.setVisibility(View.VISIBLE);
                // Color, background and typeface are set in both branches so a recycled holder
                // drops the previous row's style.
                if(getList().get(position).isSelect()){
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                    holder.tv.setBackgroundResource(R.drawable.shape_label_select);
                    holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                    holder.tv.setBackgroundResource(R.drawable.shape_rect_30_gray);
                    holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickCallBackListener!=null){
                            // Passes the item's status, not its id, with code 1, so one shared
                            // listener can tell these taps apart from type 2 taps.
                            onClickCallBackListener.OnClickButton(1,getList().get(position).getStatus(),position,"",false,null);
                        }
                    }
                });
            break;
            case 2:
                holder.view_left_line.setVisibility(View.GONE);
                holder.view_right_line.setVisibility(View.GONE);
                holder.tv.setText(getList().get(position).getValue());
                if(getList().get(position).isSelect()){
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                    holder.tv.setBackgroundResource(R.drawable.shape_label_select2);
                    holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                    holder.tv.setBackgroundResource(R.drawable.shape_rect_2_f6f6f6);
                    holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickCallBackListener!=null){
                            // Passes the item's id with code 2.
                            onClickCallBackListener.OnClickButton(2,getList().get(position).getId(),position,"",false,null);
                        }
                    }
                });
            break;

        }

    }


    /**
     * Keeps the label text view and the two side line views that the type 1 and type 2 styles show
     * or hide.
     */
    class ReportRecordItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private View view_left_line,view_right_line;
        public ReportRecordItemViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            view_left_line = itemView.findViewById(R.id.view_left_line);
            view_right_line = itemView.findViewById(R.id.view_right_line);
        }
    }
}
