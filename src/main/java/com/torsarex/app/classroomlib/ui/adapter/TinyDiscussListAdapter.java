/*
 * Binds discussion comments into RecyclerView rows. Each row shows the poster's name, the comment
 * text, the creation time as the model gives it, a rating bar and an avatar image.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.WktDiscussModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TinyDiscussListAdapter extends BaseAdapter<WktDiscussModel.CommentListBean,TinyDiscussViewHolder > {


    public TinyDiscussListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public TinyDiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the item layout's root layout parameters are
        // dropped.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tiny_discuss_rating, null);
        return new TinyDiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TinyDiscussViewHolder holder, int position) {

        WktDiscussModel.CommentListBean commentBean = getList().get(position);
        holder.tinyDiscussName.setText(commentBean.getUsername());
        holder.tingDiscussContext.setText(commentBean.getContent());
        holder.tinyDiscussTime.setText(commentBean.getCreatedOn());
        // Supplies the pair of drawables the rating bar draws with, and does so again on every
        // bind.
        holder.ratingBar.setRatingImage(R.drawable.pingjiatubiao_first, R.drawable.pingjiatubiao_sencond);
        // The avatar goes through the universal image loader singleton with its default options
        // rather than through the helper's configuration used elsewhere.
        ImageLoader.getInstance().displayImage(commentBean.getUserImageUrl(), holder.discussPhoto);
    }
}
