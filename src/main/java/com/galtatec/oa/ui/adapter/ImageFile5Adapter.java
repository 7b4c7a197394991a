/*
 * Shows attachment images as view-only cells: each cell loads its attachment's url through
 * GlideUtils, and a tap opens ShowImageDetailActivity for that image and position. The delete icon
 * in the item layout is hidden when each holder is built.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class ImageFile5Adapter extends BaseAdapter<Attachment.AttachmentChild,ImageFile5Adapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;

    public ImageFile5Adapter(Context context) {
        super(context);
        // The inflater is created once here and reused for every cell.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_view_picture5, parent, false));
    }

    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, int position) {
        String image = getList().get(position).getUrl();
        GlideUtils.loadImageView(mContext,image,holder.iv_image);
        // The detail screen gets the bound position and only this cell's url, not the whole
        // attachment list.
        holder.itemView.setOnClickListener(v->{
            ShowImageDetailActivity.actionStart(mContext,0,position,image);
        });
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image;

        public FaultPictureViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            // Hiding the delete icon here, once per holder, keeps every cell view-only with no
            // per-bind work.
            ImageView iv_delete = view.findViewById(R.id.iv_delete);
            iv_delete.setVisibility(View.GONE);
        }
    }

}
