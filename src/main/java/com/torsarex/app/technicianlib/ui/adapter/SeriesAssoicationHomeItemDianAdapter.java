/*
 * Binds home entry rows whose layout depends on each item's id. Id "1" shows a group of three
 * banner images, and id "2" shows one association image, loaded from the item's URL or taken from
 * a bundled drawable. Banner taps open modules through the library manager's listener using fixed
 * numeric codes. A tap on the association image is reported through the optional listener with
 * code 7. For other ids neither branch runs, so a recycled row keeps the visibility it had before.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.utils.ShowImageUtils;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;

import java.util.List;

public class SeriesAssoicationHomeItemDianAdapter extends BaseAdapter<ByCodeModule, SeriesAssoicationHomeItemDianAdapter
        .ChannelViewHolder> {

    private int pos = 0;
    /**
     * May stay null; the association click checks for it before calling.
     */
    private TechnicianCallBackListener listener;
    private int width;

    public void setListener(TechnicianCallBackListener listener) {
        this.listener = listener;
    }

    public SeriesAssoicationHomeItemDianAdapter(Context context) {
        super(context);
    }

    public SeriesAssoicationHomeItemDianAdapter(Context context, List<ByCodeModule> dataSource) {
        super(context, dataSource);
    }


    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the parent's layout params apply to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .fragment_home_fragment_header_entrance, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, final int position) {

        // equals is called on the id, so a null id throws NullPointerException.
        if (getList().get(position).getId().equals("1")) {
            holder.ll_three_entrance.setVisibility(View.VISIBLE);
            holder.ll_association_entrance_bg.setVisibility(View.GONE);
        } else if (getList().get(position).getId().equals("2")) {
            holder.ll_three_entrance.setVisibility(View.GONE);
            holder.ll_association_entrance_bg.setVisibility(View.VISIBLE);

            // The remote image loads only when both the URL and the attribute value are non-empty.
            // If the URL is set but the attribute value is empty, the bundled drawable is shown.
            if (!TextUtils.isEmpty(getList().get(position).getImageUrl()) && !TextUtils.isEmpty
                    (getList().get(position).getAttrValue())) {
                GlideUtil.loadImage(mContext, getList().get(position).getImageUrl(), holder
                        .ll_association_entrance_bg);
            } else {
                ShowImageUtils.showImageDrawablePng(mContext, R.drawable.association_entrance_bg, holder
                        .ll_association_entrance_bg);
            }
        }

        // Banner listeners are set on every row, including rows whose banner group is hidden.
        holder.haoyigong_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 10);
            }
        });
        holder.liaoyiliao_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 11);
            }
        });
        holder.chuanxin_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 12);
            }
        });

        /**
         * 医学会的图片 入口
         */
        holder.ll_association_entrance_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the row's image URL and attribute value. The index argument is the
                    // adapter field pos.
                    listener.onClickCallBack(7, "", getList().get(position).getImageUrl(),
                            getList().get(position).getAttrValue(), pos, null);
                }
            }
        });
    }

    /**
     * Redraws all rows; the argument is not read here.
     */
    public void updata(int Pos) {
        notifyDataSetChanged();
    }


    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_three_entrance;
        private ImageView haoyigong_banner;
        private ImageView liaoyiliao_banner;
        private ImageView chuanxin_banner;

        private ImageView ll_association_entrance_bg;  //医学会的点击

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ll_three_entrance = itemView.findViewById(R.id.ll_three_entrance);
            ll_association_entrance_bg = itemView.findViewById(R.id.ll_association_entrance_bg);
            haoyigong_banner = itemView.findViewById(R.id.haoyigong_banner);
            liaoyiliao_banner = itemView.findViewById(R.id.liaoyiliao_banner);
            chuanxin_banner = itemView.findViewById(R.id.chuanxin_banner);
        }
    }
}
