/*
 * Renders the awards of one type 1 honor, each as an item_honor_list_second row with a name, an
 * optional image and a nested HonorListThirdAdapter list of the award's registration entries.
 * HonorListAdapter creates one of these per honor row and fills it through setList. It holds no
 * state beyond that list and a typeface loaded once.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HonorListModel;

public class HonorListSecondAdapter extends BaseAdapter<HonorListModel.Awards,HonorListSecondAdapter.HonorListAdapterHolder> {
    private int selectedPosition=0;
    private AssetManager mgr;
    private LayoutInflater mInflater;
    private Typeface typeface;

    public HonorListSecondAdapter(Context context){
        super(context);
        this.mgr = context.getAssets();
        this.mInflater = LayoutInflater.from(context);
        typeface = FontsUtils.getHYZIJTTypeface(context);
    }
    @Override
    public HonorListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HonorListAdapterHolder(mInflater.inflate(R.layout.item_honor_list_second, parent, false));
    }

    @Override
    public void onBindViewHolder(HonorListAdapterHolder holder, final int position) {
        // The name and image show together only when showAwardsImage is "1"; they are still filled
        // either way.
        if (getList().get(position).getShowAwardsImage().equals("1")){
            holder.iv_item_second_image.setVisibility(View.VISIBLE);
            holder.tv_item_second_txt.setVisibility(View.VISIBLE);
        }else {
            holder.iv_item_second_image.setVisibility(View.GONE);
            holder.tv_item_second_txt.setVisibility(View.GONE);
        }
        holder.tv_item_second_txt.setTypeface(typeface);
        holder.tv_item_second_txt.setText(getList().get(position).getAwardsName());
        GlideUtil.loadImage(mContext,getList().get(position).getAwardsImage(),holder.iv_item_second_image);
        // A new nested adapter is built on each bind; nested scrolling is off, so the inner list
        // moves with the outer page.
        holder.rlv_item_second_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        HonorListThirdAdapter adapter=new HonorListThirdAdapter(mContext);
        holder.rlv_item_second_list.setAdapter(adapter);
        holder.rlv_item_second_list.setNestedScrollingEnabled(false);
        adapter.setList(getList().get(position).getRegistrationInfoList());
    }

    /**
     * Caches the image, name and nested registration list of one award row.
     */
    public class HonorListAdapterHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_second_image;
        TextView tv_item_second_txt;
        RecyclerView rlv_item_second_list;
        public HonorListAdapterHolder(View view){
            super(view);
            iv_item_second_image = (ImageView) view.findViewById(R.id.iv_item_second_image);
            tv_item_second_txt = (TextView) view.findViewById(R.id.tv_item_second_txt);
            rlv_item_second_list = (RecyclerView) view.findViewById(R.id.rlv_item_second_list);
        }
    }
}
