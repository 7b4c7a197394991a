/*
 * Shows brand search results as rows with a logo, a name and an authentication badge. Styling
 * depends on whether the entry's authentication value is above zero. A tap passes six string
 * values to the onBackCall listener: id, website link, subscription id, head phone, relation id
 * and subscription status, the same set the classification brand grid sends.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.technicianlib.model.BrandModle;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YiJianSearchResultAdapter extends BaseAdapter<BrandModle.ListBean, YiJianSearchResultAdapter.ViewHolder> {

    private onBackCall onBackCall;

    public void setOnBackCall(YiJianSearchResultAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    private List<BannerModel.ModuleListBean> data = new ArrayList<>();

    /**
     * This is the only constructor; the list goes to BaseAdapter, which getList reads from.
     */
    public YiJianSearchResultAdapter(Context context, List<BrandModle.ListBean> list) {
        super(context, list);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yijian_search_item_brand_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Re-applies the layout params the view got from being inflated against parent.
        view.setLayoutParams(view.getLayoutParams());
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_search_title.setText(getList().get(position).getName());
        ImageLoader.loadImage(holder.sim_image_view, getList().get(position).getLogoUrl());
        // Values above zero, e.g. 1, get the gold background and a visible badge; zero or below
        // gets gray with the badge removed from layout.
        if (getList().get(position).getAuthentication()>0){
            holder.rl_sim_bg.setBackgroundResource(R.drawable.shape_brand_gold_bg);
            holder.iv_vip.setVisibility(View.VISIBLE);
        }else {
            holder.rl_sim_bg.setBackgroundResource(R.drawable.shape_brand_gray_bg);
            holder.iv_vip.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBackCall != null) {
                    // The id becomes text by concatenation with ""; the other values are passed as
                    // returned, all read at the bind-time position.
                    onBackCall.onBackCall(getList().get(position).getId() + "", getList().get(position).getWebsiteLink(), getList().get(position).getSubscribeId(),getList().get(position).getHeadPhone(),getList().get(position).getRelationId()
                    ,getList().get(position).getSubscribeStatus());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_search_title;
        private SimpleDraweeView sim_image_view;
        private RelativeLayout rl_sim_bg;
        private ImageView iv_vip;

        public ViewHolder(View view) {
            super(view);
            tv_search_title = view.findViewById(R.id.tv_search_title);
            sim_image_view = view.findViewById(R.id.sim_image_view);
            rl_sim_bg = view.findViewById(R.id.rl_sim_bg);
            iv_vip = view.findViewById(R.id.iv_vip);
        }
    }


    /**
     * Parameter order matches the click handler; brandId receives the stringified id.
     */
    public interface onBackCall {
        public void onBackCall(String brandId,String websiteLink,String subscribeId,String headPhone,String relationId,String subscribeStatus);
    }
}
