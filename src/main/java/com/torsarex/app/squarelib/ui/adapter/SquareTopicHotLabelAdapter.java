/*
 * Shows hot topic labels in a RecyclerView, one card per SquareHotLabelModel taken from the base
 * adapter's list. Each bind loads the label's image, then sets its name with a leading "#", its
 * number of posts, and its number of views. Tapping a card opens TopicLabelActivity for that
 * label's id. Each view holder looks up its child views once, when it is created, and later binds
 * reuse them.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.ui.activity.TopicLabelActivity;

import java.util.List;

/**
 * Description : 热点标签适配器
 *
 */
public class SquareTopicHotLabelAdapter extends BaseAdapter<SquareHotLabelModel, SquareTopicHotLabelAdapter.SquareTopicHotLabelViewHolder> {

    private LayoutInflater inflate;

    public SquareTopicHotLabelAdapter(Context context, List<SquareHotLabelModel> list) {
        super(context, list);
        inflate = LayoutInflater.from(context);
    }

    @Override
    public SquareTopicHotLabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent without attaching, so the RecyclerView adds the view itself
        // and the parent's layout params still apply.
        View view = inflate.inflate(R.layout.item_square_hot_label_v2_layout, viewGroup, false);
        return new SquareTopicHotLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SquareTopicHotLabelViewHolder squareTopicHotLabelViewHolder, int position) {
        // The model is captured as final so that the click listener set below opens the label
        // bound at this moment.
        final SquareHotLabelModel model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getImageUrl(), squareTopicHotLabelViewHolder.ivSrc, ImageLoaderHelper.getRectBitmapUtilsConfig());
        squareTopicHotLabelViewHolder.txtSquareHotLabelTitle.setText("#"+model.getName());
        // Post count, followed by the words for "pieces of content".
        squareTopicHotLabelViewHolder.txtTopicNumber.setText(model.getDynamicNum()+"篇内容");
        // View count, followed by the words for "views".
        squareTopicHotLabelViewHolder.txtTopicBrowse.setText(model.getAmountNum()+"次浏览");
        squareTopicHotLabelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the context kept by the base adapter to start the activity.
                TopicLabelActivity.actionStart(mContext, model.getId());
            }
        });
    }

    /**
     * Caches this row's child views, found once per inflated layout, so that each bind only sets
     * their contents.
     */
    class SquareTopicHotLabelViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSrc;
        ImageView ivCover;
        TextView txtSquareHotLabelTitle;
        TextView txtTopicNumber;
        TextView txtTopicBrowse;

        public SquareTopicHotLabelViewHolder(final View view) {
            super(view);
            ivSrc = (ImageView) view.findViewById(R.id.iv_src);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            txtSquareHotLabelTitle = (TextView) view.findViewById(R.id.txt_square_hot_label_title);
            txtTopicNumber = (TextView) view.findViewById(R.id.txt_topic_number);
            txtTopicBrowse = (TextView) view.findViewById(R.id.txt_topic_browse);
        }
    }

}
