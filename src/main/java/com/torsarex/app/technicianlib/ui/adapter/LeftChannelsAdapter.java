/*
 * Shows a vertical list of tab categories, with exactly one row styled as selected, chosen by the
 * stored index postion. Both setData overloads replace the list and rebind every row; the
 * two-argument form also moves the highlight. A tap only reports the row's position and bean to
 * the listener and never changes postion itself, so the caller must call setData with the new
 * index for the highlight to move.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeTabModel;

import java.util.List;

public class LeftChannelsAdapter extends BaseAdapter<HomeTabModel.TabistBean,LeftChannelsAdapter.SubscribedChannelsViewHolder>{
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * Index of the highlighted row; the default is 0, and a value outside the list's range
     * highlights nothing.
     */
    private int postion = 0;

    public LeftChannelsAdapter(Context context, List<HomeTabModel.TabistBean> list,int postion) {
        super(context, list);
        this.postion = postion;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public   void setData(List<HomeTabModel.TabistBean> list,int postion){
        this.postion = postion;
        Log.e("postion","postion3:"+this.postion);
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items but keeps the current highlight index.
     */
    public   void setData(List<HomeTabModel.TabistBean> list){
        setList(list);
        notifyDataSetChanged();
    }
    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_left_channels_item, parent, false);
        return  new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {
        holder.tvChannelsView.setText(getList().get(position).getClassifyName());
        // Each branch sets color, background and typeface, so a recycled view never keeps the
        // other style. For example, with postion 2, row 2 is bold blue on white and every other
        // row is normal grey on light grey.
        if (postion == position){
            holder.tvChannelsView.setTextColor(Color.parseColor("#4285F5"));
            holder.tvChannelsView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.tvChannelsView.setTextColor(Color.parseColor("#666666"));
            holder.tvChannelsView.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tvChannelsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the one captured at bind time, and the highlight
                // does not change until setData is called again.
                if(technicianCallBackListener!=null){
                    Log.e("postion","postion:"+postion);
                    technicianCallBackListener.onClickCallBack(position,getList().get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Has no null check, so the list set through BaseAdapter must be non-null.
        return getList().size();
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder{
        private TextView tvChannelsView;

        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tvChannelsView = (TextView)itemView.findViewById(R.id.tv_channels_left_view);
        }
    }

    public interface TechnicianCallBackListener {
        /**
         * For this adapter, data is the tapped HomeTabModel.TabistBean itself.
         */
        void onClickCallBack(int position, Object data);
    }
}
