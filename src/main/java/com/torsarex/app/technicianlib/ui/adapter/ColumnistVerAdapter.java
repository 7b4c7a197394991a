/*
 * Binds the vertical list of columnist cards with the same avatar, name, certification text and
 * subscribe button as the horizontal variant, reading every field by position from the list stored
 * by setData. Subscribe taps go to TechnicianCallBackListener with the current state, and the
 * adapter never flips the flag itself, so the receiver has to update the data and rebind. Taps on
 * the card open the columnist through the listener held by TechnicianLibManager.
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

public class ColumnistVerAdapter extends RecyclerView.Adapter<ColumnistVerAdapter.ViewHolder> {

    private int width;

    private Context mContext;
    private List<TechHomeModel.ListBean.UserBean> data = new ArrayList<>();

    /**
     * Optional; subscribe taps do nothing while it is null.
     */
    private TechnicianCallBackListener technicianCallBackListener;


    public ColumnistVerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener mTechnicianCallBackListener) {
        this.technicianCallBackListener = mTechnicianCallBackListener;
    }


    public List<TechHomeModel.ListBean.UserBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference without copying or clearing it, so later changes to
     * that list show up only after another notify.
     */
    public void setData(List<TechHomeModel.ListBean.UserBean> ldata) {
        this.data = ldata;
        notifyDataSetChanged();
    }


    @Override
    public ColumnistVerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_columnist_hor_data, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void onBindViewHolder(ColumnistVerAdapter.ViewHolder holder, final int position) {


        ImageLoader.loadImage(holder.ver_sim_img, getData().get(position).getImage());//客户头像

        holder.tvColumnistCerName.setText(getData().get(position).getName()); //客户姓名

        holder.tvColumnistVerInfo.setText(getData().get(position).getAuthentication()); //客户信息

        // The button background is the only visual of the subscription state: the confirmed
        // drawable when subscribed, the add drawable otherwise.
        if (getData().get(position).isIsSubscription()) { //是否关注中
            holder.tvColumnistIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_sure);
        } else {
            holder.tvColumnistIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_add);
        }

        //订阅监听
        holder.tvColumnistIdngyueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (technicianCallBackListener != null) {
                    // Arguments are code 0, the id as a string, "1" if already subscribed else
                    // "0", an empty type, the row position and null; e.g. unsubscribed id 5 at row
                    // 2 sends (0, "5", "0", "", 2, null).
                    technicianCallBackListener.onClickCallBack
                            (0,
                            getData().get(position).getId() + "",
                                    getData().get(position).isIsSubscription() ?"1":"0",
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
                // Unlike the subscribe tap this has no null check, so TechnicianLibManager must
                // already hold a listener; here the id is passed as returned by getId() rather
                // than converted to a string.
                TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao",getData().get(position).getId(), getData().get(position));
            }
        });


    }


    @Override
    public int getItemCount() {

        // Zero rows when setData was given null.
        return data != null ? data.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView ver_sim_img;
        private TextView tvColumnistCerName;
        private TextView tvColumnistVerInfo;
        private TextView tvColumnistIdngyueView;


        public ViewHolder(View itemView) {
            super(itemView);
            ver_sim_img = (SimpleDraweeView) itemView.findViewById(R.id.ver_sim_img);
            tvColumnistCerName = (TextView) itemView.findViewById(R.id.tv_columnist_ver_name);
            tvColumnistVerInfo = (TextView) itemView.findViewById(R.id.tv_columnist_ver_info);
            tvColumnistIdngyueView = (TextView) itemView.findViewById(R.id.tv_columnist_idngyue_view);
        }
    }


}
