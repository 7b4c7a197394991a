/*
 * Shows the user's subscribed authors in a RecyclerView, followed by two fixed trailing cells: a
 * summary cell with the total count and a "subscribe more" cell. getItemViewType picks the cell
 * kind from the position alone. onCreateViewHolder and onBindViewHolder then create and cast the
 * matching holder. Author cells load an avatar and optional pendant images and show a red marker.
 * They also turn the model's status fields into a type code of 1 or 2 for the delegate. All three
 * cell kinds report taps through the same delegate, and the summary text reads countNumber at bind
 * time.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.utils.AnimatorUtil;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SubscribeAuthorModel;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.List;

/**
 * 我的订阅 - 作者栏目适配器
 */
@Deprecated
public class SubscribedAuthorAdapter extends BaseAdapter<SubscribeAuthorModel, RecyclerView.ViewHolder> {

    /**
     * Every click handler checks this for null, so a null delegate makes taps do nothing.
     */
    private delegateSubscribedAuthor delegate;

    public static final int TYPE_SUBSCRIBED_AUTHOR = 0;
    public static final int TYPE_SUBSCRIBED_AUTHOR_SUMMARY = 1;
    public static final int TYPE_SUBSCRIBED_AUTHOR_MORE = 2;
    /**
     * Concatenated as is into the summary cell at bind time; if never set, Java string
     * concatenation prints the word null there.
     */
    private String countNumber;


    public String getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(String countNumber) {
        this.countNumber = countNumber;
    }

    /**
     * The list is handed to BaseAdapter and read back through getList(), so its size also fixes
     * where the two trailing cells fall.
     */
    public SubscribedAuthorAdapter(Context mContext, List<SubscribeAuthorModel> mList,
                                   delegateSubscribedAuthor delegate) {
        super(mContext, mList);
        this.delegate = delegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Summary and more cells inflate the same end layout and differ only in holder class and
        // bound text; any type other than 0 or 1 falls into the last branch.
        if (viewType == TYPE_SUBSCRIBED_AUTHOR) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribed_author_layout, parent, false);
            return new MySubscribeAuthorViewHolder(view);
        } else if (viewType == TYPE_SUBSCRIBED_AUTHOR_SUMMARY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribed_author_end_layout, parent, false);
            return new MyAuthorSummaryViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribed_author_end_layout, parent, false);
            return new MyAuthorMoreViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the position-derived type keeps each cast below matched to the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case TYPE_SUBSCRIBED_AUTHOR:
                // Indexing is only valid here because getItemViewType returns this type just for
                // positions below the list size.
                final SubscribeAuthorModel subscribeAuthorModel = getList().get(position);

                MySubscribeAuthorViewHolder subscribeHolder = (MySubscribeAuthorViewHolder) holder;
                ImageLoader.loadImage(subscribeHolder.civAuthor,subscribeAuthorModel.getImageUrl());
                subscribeHolder.txtAuthor.setText(subscribeAuthorModel.getSubscribeNickname());
                // The null check comes before equals, so a missing value takes the else branch;
                // that branch resets visibility and clears the animation because recycled holders
                // would otherwise keep another author's pendant and pulsing.
                if (subscribeAuthorModel.getInActivities() != null && subscribeAuthorModel.getInActivities().equals("1")) {
                    subscribeHolder.iv_pendant_header.setVisibility(View.VISIBLE);
                    subscribeHolder.iv_pendant_header_aux.setVisibility(View.VISIBLE);
                    subscribeHolder.view_line_sub.setVisibility(View.GONE);
                    GlideUtil.loadImage(mContext, subscribeAuthorModel.getHeadsPendantGif(),subscribeHolder.iv_pendant_header);
                    GlideUtil.loadImage(mContext, subscribeAuthorModel.getHeadsPendant(),subscribeHolder.iv_pendant_header_aux);
                    AnimatorUtil.startEnlargeHeart(subscribeHolder.rl_author_rl);
                } else {
                    subscribeHolder.iv_pendant_header.setVisibility(View.GONE);
                    subscribeHolder.iv_pendant_header_aux.setVisibility(View.GONE);
                    subscribeHolder.view_line_sub.setVisibility(View.VISIBLE);
                    subscribeHolder.rl_author_rl.clearAnimation();
                }

                // Both visibility states are set explicitly for the same recycling reason; the
                // marker shows only when the value is exactly "1".
                if (subscribeAuthorModel.getIsView().equals("1")) {   //是否显示 提示框
                    subscribeHolder.ivRedImg.setVisibility(View.VISIBLE);
                } else {
                    subscribeHolder.ivRedImg.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind so it captures this row's model. Type
                // rule: null or empty status gives 2, status "1" gives 1, and any other status
                // gives 2 only when isActive is "2", otherwise 1. Example: status "0" with
                // isActive "2" gives 2.
                subscribeHolder.civAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            if (TextUtils.isEmpty(subscribeAuthorModel.getStatus())) {
                                delegate.onSubscribedAuthorItemClick(subscribeAuthorModel, 2);
                            } else {
                                if (subscribeAuthorModel.getStatus().equals("1")) {
                                    delegate.onSubscribedAuthorItemClick(subscribeAuthorModel, 1);
                                } else {
                                    if (subscribeAuthorModel.getIsActive().equals("2")) {
                                        delegate.onSubscribedAuthorItemClick(subscribeAuthorModel, 2);
                                    } else {
                                        delegate.onSubscribedAuthorItemClick(subscribeAuthorModel, 1);
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            case TYPE_SUBSCRIBED_AUTHOR_SUMMARY:
                MyAuthorSummaryViewHolder summaryViewHolder = (MyAuthorSummaryViewHolder) holder;
                // With countNumber "12" the cell shows two lines, 全部 and 12个.
                summaryViewHolder.txtHint.setText("全部\n" + countNumber + "个");
                summaryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            delegate.onAuthorSummaryItemClick();
                        }
                    }
                });
                break;
            case TYPE_SUBSCRIBED_AUTHOR_MORE:
                MyAuthorMoreViewHolder moreViewHolder = (MyAuthorMoreViewHolder) holder;
                moreViewHolder.txtHint.setText("订阅\n更多");
                moreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            delegate.onAuthorMoreItemClick();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Example with three authors: positions 0 to 2 are author cells, 3 is the summary and 4 is the
     * more cell.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getList().size()) {
            return TYPE_SUBSCRIBED_AUTHOR;
        } else if (position == getList().size()) {
            return TYPE_SUBSCRIBED_AUTHOR_SUMMARY;
        } else {
            return TYPE_SUBSCRIBED_AUTHOR_MORE;
        }
    }

    @Override
    public int getItemCount() {
        // The two extra slots are the summary and more cells, so an empty list still yields two
        // items: the summary at 0 and the more cell at 1.
        return getList().size() + 2;
    }

    /**
     * 我订阅的作者
     */
    public class MySubscribeAuthorViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView civAuthor;
        private TextView txtAuthor;
        private ImageView ivRedImg;
        /**
         * The first is loaded from the pendant GIF URL and the second from the static pendant URL,
         * and both are shown only for authors in an activity.
         */
        private ImageView iv_pendant_header, iv_pendant_header_aux;
        /**
         * Container that AnimatorUtil.startEnlargeHeart animates while a pendant is shown;
         * clearAnimation stops it otherwise.
         */
        private RelativeLayout rl_author_rl;
        /**
         * Divider hidden while the pendant is visible and shown otherwise.
         */
        private View view_line_sub;

        public MySubscribeAuthorViewHolder(View itemView) {
            super(itemView);

            civAuthor = itemView.findViewById(R.id.civ_author);
            txtAuthor = itemView.findViewById(R.id.txt_author);

            ivRedImg = itemView.findViewById(R.id.iv_red_img);
            rl_author_rl = itemView.findViewById(R.id.rl_author_rl);
            iv_pendant_header = itemView.findViewById(R.id.iv_pendant_header);
            iv_pendant_header_aux = itemView.findViewById(R.id.iv_pendant_header_aux);
            view_line_sub = itemView.findViewById(R.id.view_line_sub);
        }
    }

    /**
     * 全部作者
     */
    public class MyAuthorSummaryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up by the same txt_hint id as the more holder, since both inflate the shared end
         * layout.
         */
        private TextView txtHint;

        public MyAuthorSummaryViewHolder(View itemView) {
            super(itemView);

            txtHint = itemView.findViewById(R.id.txt_hint);
        }
    }

    /**
     * 订阅更多
     */
    public class MyAuthorMoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled with fixed text on every bind, so nothing about the list changes it.
         */
        private TextView txtHint;

        public MyAuthorMoreViewHolder(View itemView) {
            super(itemView);

            txtHint = itemView.findViewById(R.id.txt_hint);
        }
    }

    /**
     * The int passed with an author click is always 1 or 2, chosen by the status and isActive rule
     * in the avatar listener.
     */
    public interface delegateSubscribedAuthor {

        /**
         * 我订阅的作者
         *
         * @param subscribeAuthorModel data
         */
        void onSubscribedAuthorItemClick(SubscribeAuthorModel subscribeAuthorModel, int type);

        /**
         * 全部
         */
        void onAuthorSummaryItemClick();

        /**
         * 订阅更多
         */
        void onAuthorMoreItemClick();
    }

}
