/*
 * Binds article rows that each hold three alternative layouts and shows only the one that matches
 * the article's type: 0 is a small single image, 1 is up to three images and 2 is one large image.
 * Each bind first hides all three sections. It then fills the chosen one with the topic, the
 * shortened update time, the hit count, cover images split from a comma-separated cover string,
 * and label chips built by handleHotLabelAddView. Tapping a row opens the information detail web
 * page for the article's id.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.config.ProportionConfig;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.model.ArticlelModel;
import com.torsarex.app.partsmarketlib.model.HomeHotLabelModel;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.userlib.utils.StringUserUtils;
import com.wltx.app.zgylsb.R;

import java.util.List;

public class HotLabelArticleListAdapter extends BaseAdapter<ArticlelModel, HotLabelArticleListAdapter.ArticleViewHolder> {

    public HotLabelArticleListAdapter(Context mContext) {
        super(mContext);

    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the root's own layout size attributes are not applied;
        // the layout manager supplies default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_news, null);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        final ArticlelModel model = getList().get(position);
        //type只用到0,1,2
        holder.rlOneBig.setVisibility(View.GONE);
        // All sections are hidden because holders are recycled. A type outside 0 to 2 leaves no
        // section visible, though the row still responds to taps.
        holder.rlOneLittle.setVisibility(View.GONE);
        holder.rlThree.setVisibility(View.GONE);
        // Resets the multi-state view to state 0 on every bind.
        holder.multi_state_view_zixun.setViewState(0);

        String updatedOn = "";
        // Keeps the first 11 characters of the update time, and a shorter or null value leaves the
        // time empty. Example: a 19-character value keeps characters 0 through 10.
        if (model.getUpdatedOn()!=null&&model.getUpdatedOn().length()>=11){
            updatedOn = model.getUpdatedOn().substring(0, 11);
        }
        switch (model.getType()) {
            case 0:
                holder.rlOneLittle.setVisibility(View.VISIBLE);
                holder.txtOneLittleName.setText(model.getTopic());
                holder.txtOneLittleTime.setText(updatedOn);
                holder.loneIsReadTv.setText( model.getHits() );
                // The small layout shows only the first cover image; nothing is loaded when the
                // list is null or empty.
                List<String> oneLittleImgNames = StringUserUtils.split(model.getCover(), ",", true, false, 0);
                if (oneLittleImgNames!=null&&oneLittleImgNames.size()>0){
                    ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, oneLittleImgNames.get(0), holder.ivOneLittle);
                }
                handleHotLabelAddView(holder.flOneLittleLabel, model.getLabelList());
                break;
            case 1:
                holder.rlThree.setVisibility(View.VISIBLE);
                holder.txtThreeName.setText(model.getTopic());
                holder.txtThreeTime.setText(updatedOn);
                holder.threeIsReadTv.setText( model.getHits() );
                List<String> threeImgNames = StringUserUtils.split(model.getCover(), ",", true, false, 0);
                // Cleared first so a recycled row with fewer than three images shows no leftover
                // pictures.
                holder.ivThreePic1.setImageDrawable(null);
                holder.ivThreePic2.setImageDrawable(null);
                holder.ivThreePic3.setImageDrawable(null);
                // Index 0, 1 and 2 map to the three image views; any images past the third are
                // ignored.
                for (int i = 0; threeImgNames!=null&&i < threeImgNames.size(); i++) {
                    if (i == 0) {
                        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, threeImgNames.get(i), holder.ivThreePic1);
                    }
                    if (i == 1) {
                        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, threeImgNames.get(i), holder.ivThreePic2);
                    }
                    if (i == 2) {
                        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, threeImgNames.get(i), holder.ivThreePic3);
                    }
                }
                handleHotLabelAddView(holder.flThreeLabel, model.getLabelList());
                break;
            case 2:
                holder.rlOneBig.setVisibility(View.VISIBLE);
                holder.txtNewsOneBigName.setText(model.getTopic());
                holder.txtOneBigTime.setText(updatedOn);
                holder.oneIsReadTv.setText( model.getHits() );
                List<String> oneBigImgName = StringUserUtils.split(model.getCover(), ",", true, false, 0);
                if (oneBigImgName!=null&&oneBigImgName.size()>0){
                    ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, oneBigImgName.get(0), holder.ivNewOneBigImg);
                }
                // Sets the large image's height using the ratio 0.312.
                ProportionConfig.setViewHeightByDisplayWidth(holder.ivNewOneBigImg, 0.312f);
                handleHotLabelAddView(holder.flOneBigLabel, model.getLabelList());
                break;
        }
        /**
         * 条目的点击事件
         */

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article id goes into the query string of the detail page URL.
                WebViewX5Activity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + model.getId());
            }
        });
    }

    /**
     * Looks up every view of all three layouts once per holder, so binding does no view lookups.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlOneBig, rlOneLittle, rlThree;
        ImageView ivNewOneBigImg, ivOneLittle, ivThreePic1, ivThreePic2, ivThreePic3;
        TextView txtNewsOneBigName, txtOneBigTime, oneIsReadTv;
        TextView txtOneLittleName, txtOneLittleTime, loneIsReadTv, txtThreeName, txtThreeTime, threeIsReadTv;
        FlowLayout flOneBigLabel, flOneLittleLabel, flThreeLabel;
        LinearLayout llPicCollect;
        MultiStateView multi_state_view_zixun;
        public ArticleViewHolder(View itemView) {
            super(itemView);
            rlOneBig = (RelativeLayout) itemView.findViewById(R.id.rl_one_big);
            txtNewsOneBigName = (TextView) itemView.findViewById(R.id.txt_news_one_big_name);
            ivNewOneBigImg = (ImageView) itemView.findViewById(R.id.iv_new_one_big_img);
            flOneBigLabel = (FlowLayout) itemView.findViewById(R.id.fl_one_big_label);
            txtOneBigTime = (TextView) itemView.findViewById(R.id.txt_one_big_time);
            oneIsReadTv = (TextView) itemView.findViewById(R.id.one_is_read_tv);

            rlOneLittle = (RelativeLayout) itemView.findViewById(R.id.rl_one_little);
            ivOneLittle = (ImageView) itemView.findViewById(R.id.iv_one_little);
            txtOneLittleName = (TextView) itemView.findViewById(R.id.txt_one_little_name);
            txtOneLittleTime = (TextView) itemView.findViewById(R.id.txt_one_little_time);
            flOneLittleLabel = (FlowLayout) itemView.findViewById(R.id.fl_one_little_label);
            loneIsReadTv = (TextView) itemView.findViewById(R.id.lone_is_read_tv);

            rlThree = (RelativeLayout) itemView.findViewById(R.id.rl_three);
            txtThreeName = (TextView) itemView.findViewById(R.id.txt_three_name);
            llPicCollect = (LinearLayout) itemView.findViewById(R.id.ll_pic_collect);
            ivThreePic1 = (ImageView) itemView.findViewById(R.id.iv_three_pic_1);
            ivThreePic2 = (ImageView) itemView.findViewById(R.id.iv_three_pic_2);
            ivThreePic3 = (ImageView) itemView.findViewById(R.id.iv_three_pic_3);
            flThreeLabel = (FlowLayout) itemView.findViewById(R.id.fl_three_label);
            txtThreeTime = (TextView) itemView.findViewById(R.id.txt_three_time);
            threeIsReadTv = (TextView) itemView.findViewById(R.id.three_is_read_tv);

            multi_state_view_zixun = (MultiStateView) itemView.findViewById(R.id.multi_state_view_zixun);
        }
    }

    /**
     * Wraps one inflated label view, which must itself be a TextView because it is cast directly,
     * and applies the gray chip background and text color.
     */
    class HomeLabelViewHolder {
        TextView txtHomeHotLabel;

        public HomeLabelViewHolder(View convertView) {
            txtHomeHotLabel = (TextView) convertView;
            txtHomeHotLabel.setBackgroundResource(R.drawable.bg_cir_gray_classroom_normal);
            txtHomeHotLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_simple_gray_text_color));
            txtHomeHotLabel.setOnClickListener(onClick);
        }

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        };
    }

    /**
     * Rebuilds the label chips from scratch: the flow layout is emptied, then one new view is
     * inflated for each label, given the label name as text and the label model as its tag. A null
     * list leaves the flow empty, and duplicate labels each get their own chip, so two labels give
     * two chips in list order.
     */
    private void handleHotLabelAddView(FlowLayout flowLayout, List<HomeHotLabelModel> hotLabelList){
        HomeLabelViewHolder labelViewHolder;
        flowLayout.removeAllViews();
        if (hotLabelList!=null) {
            for (int i = 0; i < hotLabelList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_label_layout, null);
                labelViewHolder = new HomeLabelViewHolder(view);
                labelViewHolder.txtHomeHotLabel.setText(hotLabelList.get(i).getName());
                labelViewHolder.txtHomeHotLabel.setTag(hotLabelList.get(i));
                flowLayout.addView(labelViewHolder.txtHomeHotLabel);
            }
        }
    }
}
