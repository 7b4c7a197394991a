/*
 * Binds feedback entries to a RecyclerView in one of two row styles, chosen once per adapter. With
 * type 2 every row is a message row showing name, time, avatar, latest reply and unread badge.
 * With any other type every row is a feedback row showing the feedback text, reply time, unread
 * badge and a colored reply line. getItemViewType maps the constructor type to a view-type code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from getList() of
 * the framework base adapter. Taps go to the listener set through setCallback, tagged 1 for
 * feedback rows and 2 for message rows.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.FeedBackListModel;

public class FeedBackListAdapter extends BaseAdapter<FeedBackListModel.ListBean, RecyclerView.ViewHolder> {

    private OnClickListener mCallback;
    public interface OnClickListener {
        /**
         * The first argument is the feedback id for feedback rows and the chat room id for message
         * rows, type is 1 or 2 to match, and position is the adapter position at bind time.
         */
        void onClick(String feedbackId, int position, int type);
    }
    public void setCallback(OnClickListener callback) {
        this.mCallback = callback;
    }

    private LayoutInflater mInflater;
    /**
     * 投诉咨询反馈
     */
    private int FEED_BACK_LIST = 0;
    /**
     * 私信
     */
    private int FEED_BACK_LIST_MESSAGE = 1;
    /**
     * 头
     */
    private int FEED_BACK_LIST_POS = 2;

    /**
     * Row style fixed at construction: 2 selects message rows and every other value selects
     * feedback rows.
     */
    private int type;

    public FeedBackListAdapter(Context context, int type) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps view-type codes to layouts: 0 to the feedback item, 1 to the message item and 2 to
        // the top item; any other code yields null.
        return viewType == FEED_BACK_LIST ? new FeedBackListViewHolder(mInflater.inflate(R.layout.item_feed_back_list, parent, false))
                : viewType == FEED_BACK_LIST_MESSAGE ? new FeedBackMessageViewHolder(mInflater.inflate(R.layout.item_feed_back_message_list, parent, false))
                : viewType == FEED_BACK_LIST_POS ? new FeedBackHeaderViewHolder(mInflater.inflate(R.layout.item_feed_back_top_list, parent, false))
                : null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FeedBackListModel.ListBean model = getList().get(position);
        if (getItemViewType(position) == FEED_BACK_LIST_MESSAGE) {
            FeedBackMessageViewHolder viewHolder = (FeedBackMessageViewHolder) holder;
            viewHolder.tv_title_name.setText(model.getUserName());
            viewHolder.tv_time.setText(model.getReplyCreatedOn());
            viewHolder.sim_header_private_img.setImageURI(model.getImageUrl());
            // Content is replaced only when a reply type is present: type "1" shows the reply text
            // and any other type shows an image placeholder.
            if (!TextUtils.isEmpty(model.getReplyType())) {
                String content = "";
                if (model.getReplyType().equals("1")) {
                    content = model.getReplyContent();
                } else {
                    content = "[图片]";
                }
                viewHolder.tv_content.setText(content);
            }
            // The badge shows only for a non-empty count other than "0". For example "3" shows the
            // badge reading 3, while "" or "0" hides it, so a recycled row drops a stale badge.
            if (!TextUtils.isEmpty(model.getReplyUnreadNum()) && !model.getReplyUnreadNum().equals("0")) {
                viewHolder.tv_message_img_num.setVisibility(View.VISIBLE);
                viewHolder.tv_message_img_num.setText(model.getReplyUnreadNum());
            } else {
                viewHolder.tv_message_img_num.setVisibility(View.GONE);
            }
            // A fresh listener is set on each bind so the recycled item view reports this row's
            // chat room id and bind-time position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onClick(model.getChatRoomId(), position, 2);
                    }
                }
            });
        } else {
            // Entries whose feedback id is "-3" are bound as a hidden item view with no data. The
            // id must be non-null because equals is called on it.
            if (model.getFeedbackId().equals("-3")) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                FeedBackListViewHolder viewHolder = (FeedBackListViewHolder) holder;
                // Reset to VISIBLE because the holder may be recycled from a "-3" entry that hid
                // it.
                holder.itemView.setVisibility(View.VISIBLE);
                viewHolder.tv_feed_back_title.setText(model.getFeedbackContent());
                viewHolder.et_feed_back_time.setText(model.getReplyCreatedOn());
                if (TextUtils.isEmpty(model.getReplyCreatedOn())) {
                    viewHolder.et_feed_back_time.setVisibility(View.GONE);
                } else {
                    viewHolder.et_feed_back_time.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(model.getReplyUnreadNum()) && !model.getReplyUnreadNum().equals("0")) {
                    viewHolder.tv_feed_back_reply_unread_num.setVisibility(View.VISIBLE);
                    viewHolder.tv_feed_back_reply_unread_num.setText(model.getReplyUnreadNum());
                } else {
                    viewHolder.tv_feed_back_reply_unread_num.setVisibility(View.GONE);
                }
                // The reply line is a three-character prefix followed by the reply text when the
                // reply type is "1", or by the image placeholder otherwise.
                if (!TextUtils.isEmpty(model.getReplyType())) {
                    String replyContent = "";
                    if (model.getReplyType().equals("1")) {
                        replyContent = "回复：" + model.getReplyContent();
                    } else {
                        replyContent = "回复：" + "[图片]";
                    }
                    // Only the prefix is recolored, because the span runs from index 0 to 3, which
                    // covers exactly the three prefix characters. The null family, zero style and
                    // zero size leave the font as is, so only the color applies.
                    ColorStateList color = ColorStateList.valueOf(0xFF4285F5);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(replyContent);
                    int start = 0;
                    int end = 3;
                    int flag = Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
                    ssb.setSpan(new TextAppearanceSpan(null, 0, 0, color, null), start, end, flag);
                    viewHolder.et_feed_back_reply.setText(ssb);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.onClick(model.getFeedbackId(), position, 1);
                        }
                    }
                });
            }
        }
    }

    public class FeedBackListViewHolder extends RecyclerView.ViewHolder {
        // 投诉内容
        TextView tv_feed_back_title;
        // 回复内容
        TextView et_feed_back_reply;
        // 回复时间
        TextView et_feed_back_time;
        // 回复未读条数
        TextView tv_feed_back_reply_unread_num;

        public FeedBackListViewHolder(View view) {
            super(view);
            tv_feed_back_title = (TextView) view.findViewById(R.id.tv_feed_back_title);
            et_feed_back_reply = (TextView) view.findViewById(R.id.et_feed_back_reply);
            et_feed_back_time = (TextView) view.findViewById(R.id.et_feed_back_time);
            tv_feed_back_reply_unread_num = (TextView) view.findViewById(R.id.tv_feed_back_reply_unread_num);
        }
    }

    public class FeedBackMessageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_name, tv_time, tv_content, tv_message_img_num;
        SimpleDraweeView sim_header_private_img;

        public FeedBackMessageViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_title_name = (TextView) view.findViewById(R.id.tv_title_name);
            sim_header_private_img = (SimpleDraweeView) view.findViewById(R.id.sim_header_private_img);
            tv_message_img_num = (TextView) view.findViewById(R.id.tv_message_img_num);
        }
    }

    public class FeedBackHeaderViewHolder extends RecyclerView.ViewHolder {

        public FeedBackHeaderViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same code, decided by the constructor's type alone; the position
        // is never consulted.
        if (type == 1) {
            return FEED_BACK_LIST;
        } else if (type == 2) {
            return FEED_BACK_LIST_MESSAGE;
        } else {
            return FEED_BACK_LIST;
        }
    }

    public interface PaidMemberListener {
        void onItemClick(int position);
    }

    private PaidMemberListener mPaidMemberListener;

}
