/*
 * Shows a category list with one highlighted row, tracked by selectedPosition, which starts at 0.
 * Each row shows the category name and its count in full-width brackets. A tap moves the
 * highlight, tells the listener and redraws every row. The highlight can also be moved from
 * outside with upData, which does not notify, or upDataPosition, which does.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.TreeListForSubscribeModel;

public class ClassificationAdapter extends BaseAdapter<TreeListForSubscribeModel.TreeForSubscribeModel, ClassificationAdapter.ClassificationAdapterViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Defaults to the first row and is not checked against the list size.
     */
    private int selectedPosition=0;
    private ClassificationAdapterListener mListener;



    public ClassificationAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);

    }


    @Override
    public ClassificationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_tech_classification_list_item, parent, false);
        return new ClassificationAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassificationAdapterViewHolder holder, final int position) {
        TreeListForSubscribeModel.TreeForSubscribeModel treeForSubscribeModel=getList().get(position);
        holder.titleTv.setText(treeForSubscribeModel.getClassifyName());
        // For example, a count of 12 is shown as "（12）" in full-width brackets.
        holder.numberTv.setText("（"+treeForSubscribeModel.getNum()+"）");
        // Each branch sets every style property because holders are recycled; setting only the
        // selected styles would leave highlight colors on recycled rows.
        if(selectedPosition==position){
            holder.lineView.setVisibility(View.VISIBLE);
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_zi_lan_text_color_tenchnician));
            holder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.numberTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_zi_lan_text_color_tenchnician));
            holder.itemView.setBackgroundColor(Color.WHITE);
        }else{
            holder.lineView.setVisibility(View.GONE);
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_technician_text_title_color_hei));
            holder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.numberTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_technician_text_color_999));
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the highlight does not move.
                if(mListener!=null){
                    selectedPosition=position;
                    mListener.onClickListener(position);
                    // A full refresh is needed to clear the previously highlighted row as well as
                    // to style the new one.
                    ClassificationAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Moves the highlight without calling the listener, for syncing with a selection made
     * elsewhere.
     */
    public void upData(int position){
        selectedPosition=position;
        ClassificationAdapter.this.notifyDataSetChanged();
    }
    /**
     * Moves the highlight and calls the listener as a tap would; unlike a tap, it redraws even
     * when no listener is set.
     */
    public void upDataPosition(int position){
        selectedPosition=position;
        if(mListener!=null){
            mListener.onClickListener(position);
        }
        ClassificationAdapter.this.notifyDataSetChanged();
    }
    public void setOnClickItemListener(ClassificationAdapterListener listener){
        mListener=listener;
    }

    public class ClassificationAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv,numberTv;
        View lineView;

        public ClassificationAdapterViewHolder(View itemView) {
            super(itemView);
            lineView=itemView.findViewById(R.id.line_view);
            titleTv= (TextView) itemView.findViewById(R.id.title_tv);
            numberTv= (TextView) itemView.findViewById(R.id.number_tv);
        }
    }

    public interface ClassificationAdapterListener{
        void onClickListener(int position);
    }

}
