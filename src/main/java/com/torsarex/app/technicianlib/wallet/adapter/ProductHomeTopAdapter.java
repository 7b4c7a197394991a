/*
 * Renders a row of selectable tabs from product entries. A selected entry gets a visible circle
 * marker, white bold text and a filled background. An unselected entry hides the marker and uses
 * dark normal text on a stroked background. Selection lives in each entry's isSelect flag. The
 * adapter only reports the tapped position to the registered listener, so the caller must update
 * the flags and refresh the adapter before the look changes.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

import java.util.List;

public class ProductHomeTopAdapter extends BaseAdapter<AiYiHomeProductModule.ListBean, ProductHomeTopAdapter.HomeProductHolder> {
    private int flagType = 0;
    private boolean type = true;
    public CustomToast toastDialog;
    /**
     * Stays null until setTechnicianCallBackListener is called; taps do nothing while it is null.
     */
    private TechnicianCallBackListener technicianCallBackListener;

    public ProductHomeTopAdapter(Context context, List<AiYiHomeProductModule.ListBean> courseList) {
        super(context, courseList);
        toastDialog = new CustomToast(context);

    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public HomeProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_top_tab, parent, false);
        return new HomeProductHolder(views);
    }

    /**
     * Receives the position captured at bind time; nothing in the adapter changes selection by
     * itself.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(int position);
    }

    @Override
    public void onBindViewHolder(HomeProductHolder holder, final int position) {

        // Serializes the whole entry with a new Gson instance on every bind and logs it at error
        // level.
        Log.e("asdfasd", "afasdfas:"+ new Gson().toJson(getList().get(position)));
        // Both branches set the marker, text, colour, background and typeface, so a recycled
        // holder never keeps styling from the other state.
        if (getList().get(position).isSelect()){
            holder.tv_top_item_circle.setVisibility(View.VISIBLE);
            holder.tv_top_item_txt.setText(getList().get(position).getTitle());
            // parseColor takes #RRGGBB here: white for the selected tab and #333333 for the
            // unselected one below.
            holder.tv_top_item_txt.setTextColor(Color.parseColor("#FFFFFF"));
            holder.itemView.setBackgroundResource(R.drawable.shape_rect_4_795d45);
            holder.tv_top_item_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }else{
            holder.tv_top_item_circle.setVisibility(View.GONE);
            holder.tv_top_item_txt.setText(getList().get(position).getTitle());
            holder.tv_top_item_txt.setTextColor(Color.parseColor("#333333"));
            holder.itemView.setBackgroundResource(R.drawable.shape_stroke_rect_4_000_999);
            holder.tv_top_item_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (technicianCallBackListener != null) {
                    // The position comes from bind time, so the caller should rebind, for example
                    // with notifyDataSetChanged, after changing selection flags.
                    technicianCallBackListener.onClickCallBack(position);

                }
            }
        });
    }


    public class HomeProductHolder extends RecyclerView.ViewHolder {
        private TextView tv_top_item_txt;
        private TextView tv_top_item_circle;

        public HomeProductHolder(View itemView) {
            super(itemView);
            tv_top_item_circle = (TextView) itemView.findViewById(R.id.tv_top_item_circle);
            tv_top_item_txt = (TextView) itemView.findViewById(R.id.tv_top_item_txt);

        }
    }

}
