/*
 * Lists brands, showing each one's name, market rate and count. Instead of a click listener, each
 * row handles raw touch events itself. While pressed, its three texts turn blue; they return to
 * the content colour when the gesture ends or is cancelled. Only a finished press (ACTION_UP)
 * reports the row's position to the listener.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.WxBrandListModel;

public class MaintenanceEliteAdapter extends BaseAdapter<WxBrandListModel.WxBrandModel,MaintenanceEliteAdapter.MaintenanceEliteViewHolder>{

    private LayoutInflater mInflater;
    private MaintenanceEliteLinstener mMaintenanceEliteLinstener;
    public MaintenanceEliteAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MaintenanceEliteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MaintenanceEliteViewHolder(mInflater.inflate(R.layout.layout_maintenance_elite_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final MaintenanceEliteViewHolder holder, final int position) {
        WxBrandListModel.WxBrandModel model = getList().get(position);
        holder.hospitalNameTv.setText(model.getBrandName());
        // The rate is shown as-is, with "%" appended unless it is the "--" placeholder: "12.5"
        // becomes "12.5%" and "--" stays "--". getMarketRate must not be null, since equals is
        // called on it.
        holder.retentionRateTv.setText(model.getMarketRate()+(model.getMarketRate().equals("--")?"":"%"));
        holder.onListNumberTv.setText(model.getCount()+"人");
        // The handler captures this bind's holder and position, and rebinding replaces it. Because
        // it consumes every event, the row's own click and long-click handling never runs.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    // Pressing tints all three texts blue as press feedback.
                    case MotionEvent.ACTION_DOWN:
                        holder.hospitalNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_blue_color));
                        holder.retentionRateTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_blue_color));
                        holder.onListNumberTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_blue_color));
                        break;
                    // The parent sends ACTION_CANCEL when it takes over the gesture, for example
                    // to scroll. Colours are restored with no callback, so a scroll never counts
                    // as a click.
                    case MotionEvent.ACTION_CANCEL:
                        holder.hospitalNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
                        holder.retentionRateTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
                        holder.onListNumberTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
                        break;
                    // The callback runs on every ACTION_UP the row receives, after the colours are
                    // restored.
                    case MotionEvent.ACTION_UP:
                        holder.hospitalNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
                        holder.retentionRateTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
                        holder.onListNumberTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
                        if (mMaintenanceEliteLinstener!= null){
                            mMaintenanceEliteLinstener.onMaintenanceEliteItemClick(position);
                        }
                        break;
                }
                // Returning true for ACTION_DOWN is required; otherwise the view would not receive
                // the later ACTION_UP or ACTION_CANCEL of the gesture.
                return true;
            }
        });
    }

    public void setMaintenanceEliteLinstener(MaintenanceEliteLinstener MaintenanceEliteLinstener) {
        mMaintenanceEliteLinstener = MaintenanceEliteLinstener;
    }

    public interface MaintenanceEliteLinstener{
        void onMaintenanceEliteItemClick(int position);
    }


    class MaintenanceEliteViewHolder extends RecyclerView.ViewHolder{
        TextView hospitalNameTv,retentionRateTv,onListNumberTv;
        public MaintenanceEliteViewHolder(View itemView) {
            super(itemView);
            hospitalNameTv = (TextView)itemView.findViewById(R.id.hospitalName_tv);
            retentionRateTv = (TextView)itemView.findViewById(R.id.retention_rate_tv);
            onListNumberTv = (TextView)itemView.findViewById(R.id.on_list_number_tv);
        }
    }
}
