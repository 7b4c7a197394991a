/*
 * Shows a RecyclerView list of columnist users, each row with an avatar, name, certification text
 * and a subscribe button. The caller supplies rows through setData. Each bind then reads the row
 * from getData() by position to fill the views and attach two click handlers. A tap on the
 * subscribe button is passed to the optional TechnicianCallBackListener. A tap on the row is
 * passed to the library-wide listener from TechnicianLibManager. The adapter never changes
 * subscription state itself; it only shows what the data holds at the time of binding.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;
import com.torsarex.app.technicianlib.model.TechHomeModel;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏订阅adapter
 */

public class ColumnistHorAdapter extends RecyclerView.Adapter<ColumnistHorAdapter.ViewHolder> {

    private int width;

    private Context mContext;
    /**
     * Starts as an empty list so the adapter can be counted and bound before setData is called. A
     * later setData(null) is allowed, and getItemCount then reports zero rows.
     */
    private List<TechHomeModel.ListBean.UserBean> data = new ArrayList<>();

    /**
     * Optional listener. While it is null, taps on the subscribe button do nothing.
     */
    private TechnicianCallBackListener technicianCallBackListener;


    public ColumnistHorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener mTechnicianCallBackListener) {
        this.technicianCallBackListener = mTechnicianCallBackListener;
    }


    /**
     * Returns the live list rather than a copy. Binding and both click handlers read rows through
     * this method, so they always see the list currently set.
     */
    public List<TechHomeModel.ListBean.UserBean> getData() {
        return data;
    }

    /**
     * Clears the previously held list in place before swapping references, unless it is the list
     * passed in, so a caller still holding that old list sees it emptied. The new list is kept by reference, not copied.
     */
    public void setData(List<TechHomeModel.ListBean.UserBean> ldata) {
        if (this.data != null && this.data != ldata) {
            this.data.clear();
        }
        this.data = ldata;
        notifyDataSetChanged();
    }


    @Override
    public ColumnistHorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_columnist_ver_data, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void onBindViewHolder(ColumnistHorAdapter.ViewHolder holder, final int position) {


        ImageLoader.loadImage(holder.ver_sim_img, getData().get(position).getImage());//客户头像

        holder.tvColumnistCerName.setText(getData().get(position).getName()); //客户姓名

        holder.tvColumnistVerInfo.setText(getData().get(position).getAuthentication()); //客户信息

        // Both branches set the background so that a recycled holder never keeps the previous
        // row's subscribe state.
        if (getData().get(position).isIsSubscription()) { //是否关注中
            holder.tvColumnistIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_sure);
        } else {
            holder.tvColumnistIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_add);
        }

        //订阅监听
        holder.tvColumnistIdngyueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current state, not a toggled one: "1" if subscribed, else "0". For
                // example, a subscribed user with id 42 bound at position 3 sends (0, "42", "1",
                // "", 3, null). The listener must update the data and refresh the list itself.
                if (technicianCallBackListener != null) {
                    technicianCallBackListener.onClickCallBack
                            (0,
                                    getData().get(position).getId() + "",
                                    getData().get(position).isIsSubscription() ? "1" : "0",
                                    "",//type
                                    position,//pos
                                    null);
                }
            }
        });

        //点击跳转监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is looked up at click time from getData() with the position captured at
                // bind. Its id as a string and the whole bean go to the jump handler under a fixed
                // route key.
                TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", getData().get(position).getId() + "", getData().get(position));
            }
        });


    }


    @Override
    public int getItemCount() {

        // Guards against a null list left by setData(null).
        return data != null ? data.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView ver_sim_img;
        private TextView tvColumnistCerName;
        private TextView tvColumnistVerInfo;
        private TextView tvColumnistIdngyueView;


        public ViewHolder(View itemView) {
            super(itemView);
            // View lookups run once per holder, so each bind only updates content.
            ver_sim_img = (SimpleDraweeView) itemView.findViewById(R.id.hor_sim_img);
            tvColumnistCerName = (TextView) itemView.findViewById(R.id.tv_columnist_hor_name);
            tvColumnistVerInfo = (TextView) itemView.findViewById(R.id.tv_columnist_hor_info);
            tvColumnistIdngyueView = (TextView) itemView.findViewById(R.id.tv_columnist_hor_idngyue_view);
        }
    }


}
