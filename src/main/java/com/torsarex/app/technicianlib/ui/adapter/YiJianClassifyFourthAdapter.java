/*
 * Renders brand entries as grid cells with a logo, a short name and an authentication badge. Each
 * cell's look depends on whether the entry's authentication value is above zero. A tap gathers six
 * fields of the entry (id, website link, subscription id, head phone, relation id and subscription
 * status) and passes them as strings to the onBackCall listener. YiJianClassifyThirdAdapter builds
 * one of these per row and relays that call outward.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.YiJianClassifySecondModel;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.List;

public class YiJianClassifyFourthAdapter extends BaseAdapter<YiJianClassifySecondModel.BrandList, YiJianClassifyFourthAdapter.ViewHolder> {

    private onBackCall onBackCall;

    public void setOnBackCall(YiJianClassifyFourthAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    /**
     * Only the list-taking constructor assigns it.
     */
    private Context context;

    public YiJianClassifyFourthAdapter(Context context) {
        super(context);
    }

    /**
     * This is the constructor YiJianClassifyThirdAdapter uses, passing each row's brand list.
     */
    public YiJianClassifyFourthAdapter(Context context, List<YiJianClassifySecondModel.BrandList> list) {
        super(context, list);
        this.context=context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yijian_class_foruth, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_item_fourth_title.setText(getList().get(position).getSimpleName());
        // The logo comes from the entry's URL through ImageLoader into the SimpleDraweeView.
        ImageLoader.loadImage(holder.sim_image_view, getList().get(position).getLogoUrl());
        // Any value above zero counts as authenticated, e.g. 1 or 3; zero and negative values get
        // the gray style.
        if (getList().get(position).getAuthentication()>0){
            holder.tv_item_fourth_title.setTextColor(Color.parseColor("#F11F1F"));
            holder.rl_sim_bg.setBackgroundResource(R.drawable.shape_brand_gold_bg);
            holder.iv_vip.setVisibility(View.VISIBLE);
        }else {
            holder.tv_item_fourth_title.setTextColor(Color.parseColor("#333333"));
            holder.rl_sim_bg.setBackgroundResource(R.drawable.shape_brand_gray_bg);
            // GONE removes the badge from the layout entirely rather than leaving blank space.
            holder.iv_vip.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBackCall != null) {
                    Log.e("sdfasdf", "adfasdfaf" + getList().get(position).getSubscribeStatus());
                    // Concatenating with "" turns the id into a String for the callback; the other
                    // five values are passed as the entry returns them, read at the bind-time
                    // position.
                    onBackCall.onBackCall(getList().get(position).getId() + "", getList().get(position).getWebsiteLink(), getList().get(position).getSubscribeId(),getList().get(position).getHeadPhone(),getList().get(position).getRelationId()
                    ,getList().get(position).getSubscribeStatus());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (getList() != null) {
            // A null list reports zero items.
            return getList().size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_fourth_title;
        private RelativeLayout rl_sim_bg;
        private ImageView iv_vip;

        private SimpleDraweeView sim_image_view;

        public ViewHolder(View view) {
            super(view);
            tv_item_fourth_title = view.findViewById(R.id.tv_item_fourth_title);
            sim_image_view = view.findViewById(R.id.sim_image_view);
            rl_sim_bg = view.findViewById(R.id.rl_sim_bg);
            iv_vip = view.findViewById(R.id.iv_vip);
        }
    }


    /**
     * Argument order matches the order the click handler reads the values in; implementers depend
     * on position, not parameter names.
     */
    public interface onBackCall {
        public void onBackCall(String id,String websiteLink,String subscribeId,String headPhone,String relationId
        ,String subscribeStatus);
    }
}
