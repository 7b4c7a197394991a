/*
 * Binds collected news entries (BusinessNewsModel.NotesListBean) into list rows, each holding
 * three alternative layouts: one small image, three images, or one big image. onBindViewHolder
 * hides all three, then shows the one matching the bean's type. It fills that layout's title, a
 * trimmed time string, cover images split from a comma-separated cover value, and a FlowLayout of
 * label views built by handleHotLabelAddView. Clicking a row passes the view and bean to the
 * listener set through addRecycleItemListener, while label clicks reach
 * BusinessNewsHotLabelViewHolder but do nothing.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.config.UserAppProportionConfig;
import com.torsarex.app.userlib.model.collect.BusinessNewsHotLabelModel;
import com.torsarex.app.userlib.model.collect.BusinessNewsModel;
import com.torsarex.app.userlib.utils.StringUserUtils;

import java.util.List;

public class ListHyzxAdapter extends BaseAdapter<BusinessNewsModel.NotesListBean, ListHyzxAdapter.ListHyzxViewHodler> {
    private OnRecycleItemListener listener;

    public ListHyzxAdapter(Context context) {
        super(context);
    }

    /**
     * 接口监听
     *
     * @param listener
     */
    public void addRecycleItemListener(OnRecycleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ListHyzxViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the layout params declared on the item layout's root are
        // not applied and the row gets the layout manager's default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_hyzx, null);
        return new ListHyzxViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ListHyzxViewHodler holder, int position) {
        final BusinessNewsModel.NotesListBean bean = getList().get(position);
        // All three layouts are hidden first because a recycled holder may still show the layout
        // of a previous bean; a type outside 0 to 2 leaves the row with none visible.
        holder.rlOneBig.setVisibility(View.GONE);
        holder.rlOneLittle.setVisibility(View.GONE);
        holder.rlThree.setVisibility(View.GONE);
        String time = "";
        // time keeps the first 11 characters of getUpdatedOn; a null value or one shorter than 11
        // characters leaves it empty, e.g. a 10-character value shows no time at all.
        if (bean.getUpdatedOn() != null && bean.getUpdatedOn().length() >= 11) {
            time = bean.getUpdatedOn().substring(0, 11);
        }
        int style = bean.getType();
        switch (style) {
            case 0://1个小图的style
                holder.rlOneLittle.setVisibility(View.VISIBLE);
                holder.txtOneLittleName.setText(bean.getTopic());
                holder.txtOneLittleTime.setText(time);
                // Only the first split cover entry is shown; an empty or null list leaves the
                // image view as it was.
                List<String> OneLittlePic = StringUserUtils.split(bean.getCover(), ",", true, false, 0);
                if (OneLittlePic != null && OneLittlePic.size() > 0)
                    ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, OneLittlePic.get(0), holder.ivOneLittle);
                handleHotLabelAddView(holder.flOneLittleLabel, bean.getLabelList());
                break;
            case 1://3个图的style
                holder.rlThree.setVisibility(View.VISIBLE);
                holder.txtThreeName.setText(bean.getTopic());
                holder.txtThreeTime.setText(time);
                // Clearing the three images first keeps a recycled row from showing pictures of an
                // earlier bean when this cover has fewer than three entries.
                holder.ivThreePic1.setImageDrawable(null);
                holder.ivThreePic2.setImageDrawable(null);
                holder.ivThreePic3.setImageDrawable(null);
                List<String> threePic = StringUserUtils.split(bean.getCover(), ",", true, false, 0);
                if (threePic != null) {
                    // Entries map by index to the three image views; with two covers the third
                    // stays cleared, and any entry past the third is ignored.
                    for (int i = 0; i < threePic.size(); i++) {
                        if (i == 0)
                            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, threePic.get(i), holder.ivThreePic1);
                        if (i == 1)
                            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, threePic.get(i), holder.ivThreePic2);
                        if (i == 2)
                            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, threePic.get(i), holder.ivThreePic3);
                    }
                }
                handleHotLabelAddView(holder.flThreeLabel, bean.getLabelList());
                break;
            case 2://1个大图的style
                holder.rlOneBig.setVisibility(View.VISIBLE);
                holder.txtNewsOneBigName.setText(bean.getTopic());
                holder.txtOneBigTime.setText(time);
                List<String> bigPic = StringUserUtils.split(bean.getCover(), ",", true, false, 0);
                if (bigPic != null && bigPic.size() > 0)
                    ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, bigPic.get(0), holder.ivNewOneBigImg);
                // The big image's height is set through UserAppProportionConfig with the ratio
                // 0.312f on every bind.
                UserAppProportionConfig.setViewHeightByDisplayWidth(holder.ivNewOneBigImg, 0.312f);
                handleHotLabelAddView(holder.flOneBigLabel, bean.getLabelList());
                break;
        }
        // The listener is replaced on each bind so the click carries this position's bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, bean);
            }
        });
    }

    /**
     * 处理热门标签添加view
     *
     * @param fl
     * @param lableList
     */
    private void handleHotLabelAddView(FlowLayout fl, List<BusinessNewsHotLabelModel> lableList) {
        // Clearing first stops label views from a previous bean piling up in a recycled
        // FlowLayout; a null list leaves it empty.
        fl.removeAllViews();
        if (lableList != null)
            for (int i = 0; i < lableList.size(); i++) {
                // A new view is inflated for each label on every bind, and the inflated root
                // itself becomes the label view.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_hyzx_hot_label_layout, null);
                BusinessNewsHotLabelViewHolder holder = new BusinessNewsHotLabelViewHolder(view);
                holder.txtHomeHotLabel.setText(lableList.get(i).getName());
                // The label model is stored as the view's tag, so a click handler can read from
                // the view which label was tapped.
                holder.txtHomeHotLabel.setTag(lableList.get(i));
                fl.addView(holder.txtHomeHotLabel);
            }
    }

    /**
     * Holds the views of all three layouts so a single holder type serves every news style; each
     * view is looked up once per inflated row.
     */
    class ListHyzxViewHodler extends RecyclerView.ViewHolder {
        RelativeLayout rlOneBig;
        TextView txtNewsOneBigName;
        ImageView ivNewOneBigImg;
        FlowLayout flOneBigLabel;
        TextView txtOneBigTime;
        ImageView ivOneLittle;
        TextView txtOneLittleName;
        TextView txtOneLittleTime;
        FlowLayout flOneLittleLabel;
        RelativeLayout rlOneLittle;
        TextView txtThreeName;
        ImageView ivThreePic1;
        ImageView ivThreePic2;
        ImageView ivThreePic3;
        LinearLayout llPicCollect;
        FlowLayout flThreeLabel;
        TextView txtThreeTime;
        RelativeLayout rlThree;

        public ListHyzxViewHodler(View view) {
            super(view);
            rlOneBig = (RelativeLayout) view.findViewById(R.id.rl_one_big);
            txtNewsOneBigName = (TextView) view.findViewById(R.id.txt_news_one_big_name);
            ivNewOneBigImg = (ImageView) view.findViewById(R.id.iv_new_one_big_img);
            flOneBigLabel = (FlowLayout) view.findViewById(R.id.fl_one_big_label);
            txtOneBigTime = (TextView) view.findViewById(R.id.txt_one_big_time);
            rlOneLittle = (RelativeLayout) view.findViewById(R.id.rl_one_little);
            ivOneLittle = (ImageView) view.findViewById(R.id.iv_one_little);
            txtOneLittleName = (TextView) view.findViewById(R.id.txt_one_little_name);
            txtOneLittleTime = (TextView) view.findViewById(R.id.txt_one_little_time);
            flOneLittleLabel = (FlowLayout) view.findViewById(R.id.fl_one_little_label);
            rlThree = (RelativeLayout) view.findViewById(R.id.rl_three);
            txtThreeName = (TextView) view.findViewById(R.id.txt_three_name);
            llPicCollect = (LinearLayout) view.findViewById(R.id.ll_pic_collect);
            ivThreePic1 = (ImageView) view.findViewById(R.id.iv_three_pic_1);
            ivThreePic2 = (ImageView) view.findViewById(R.id.iv_three_pic_2);
            ivThreePic3 = (ImageView) view.findViewById(R.id.iv_three_pic_3);
            flThreeLabel = (FlowLayout) view.findViewById(R.id.fl_three_label);
            txtThreeTime = (TextView) view.findViewById(R.id.txt_three_time);
        }
    }


    /**
     * 标签holder
     */
    class BusinessNewsHotLabelViewHolder {
        TextView txtHomeHotLabel;

        /**
         * Treats the given view as the TextView itself, so the label layout's root has to be a
         * TextView or the cast fails; it also applies the normal label background and gray text
         * color.
         */
        public BusinessNewsHotLabelViewHolder(View view) {
            //查找控件
            txtHomeHotLabel = (TextView) view;
            //设置标签样式
            txtHomeHotLabel.setBackgroundResource(R.drawable.label_collect_hyzx_normal);
            txtHomeHotLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_simple_gray_text_color));
            //点击事件监听
            txtHomeHotLabel.setOnClickListener(onClick);
        }

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only views with id txt_home_hot_label match, and that branch does nothing, so
                // label taps have no effect.
                if (v.getId() == R.id.txt_home_hot_label) {
                    //标签点击暂无处理
                }
            }
        };
    }


}
