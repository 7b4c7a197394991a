/*
 * Renders each chat conversation as a swipeable row with avatar, name, time and an unread-count
 * badge, and turns taps on the row into actions. onCreateViewHolder inflates the row, and the
 * holder looks up its views once and attaches a badge to the main area. onBindViewHolder then
 * fills those views from the model at the given position. Tapping the row opens a private chat
 * with that user, while the stick and delete buttons revealed by swiping pass the position and
 * model to the delegate given at construction, which decides how the list changes.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.swipeItem.SwipeItemLayout;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.ui.activity.PrivateLetterActivity;
import com.torsarex.app.imlib.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ChatConversationAdapter extends BaseAdapter<ChatConversationModel, ChatConversationAdapter.ChatConversationAdapterViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * May be null; the stick and delete taps then do nothing, because each click checks it before
     * calling.
     */
    private delegateChatConversationAdapterListener delegate;

    public ChatConversationAdapter(Context context, List<ChatConversationModel> mList, delegateChatConversationAdapterListener delegate) {
        super(context, mList);
        layoutInflater = LayoutInflater.from(context);
        this.delegate = delegate;
    }

    /**
     * Callback for the swipe actions. The adapter neither reorders nor removes items itself, so
     * the implementer has to update the list and notify the adapter.
     */
    public interface delegateChatConversationAdapterListener {
        void onItemStick(int position, ChatConversationModel modelConversation);

        void onItemDelete(int position, ChatConversationModel modelConversation);
    }

    @Override
    public ChatConversationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_chat_conversation_layout, parent, false);
        return new ChatConversationAdapterViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(ChatConversationAdapterViewHolder holder, final int position) {
        final ChatConversationModel chatConversationModel = getList().get(position);
        // A value of 1 marks a pinned conversation, which gets the gray background and a button
        // offering to unpin. Any other value gets the white background and the pin label.
        if (chatConversationModel.getIsTop() == 1) {
            holder.rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_imlib_gray_bg_color));
            holder.txtStick.setText("取消置顶");
        } else {
            holder.rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_imlib_white_color));
            holder.txtStick.setText("置顶");
        }
        // Holders are reused, so the margin is set on every bind. Only the last row gets a 30dp
        // bottom margin, and every other row is reset to zero so a recycled former last row loses
        // it. With 5 items, position 4 gets the margin because 4 + 1 equals 5.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.swipeIlayout.getLayoutParams();
        if (position + 1 == getItemCount()) {
            layoutParams.setMargins(0, 0, 0, ScreenUtil.instance(mContext).dip2px(30));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        holder.swipeIlayout.setLayoutParams(layoutParams);
        ImageLoaderHelper.displayImage(chatConversationModel.getImageUrl(), holder.ivAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.txtNickName.setText(chatConversationModel.getUserName());
        holder.txtChatTime.setText(TimeUtils.SimpleDateFormat(chatConversationModel.getCreatedOn()));
        // The unread count from the model drives the badge that the holder attached to the main
        // area.
        holder.badge.setBadgeNumber(chatConversationModel.getCount());
        // Listeners are replaced on every bind, so each refers to the model bound now rather than
        // one from an earlier use of the holder.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivateLetterActivity.actionStart(mContext, chatConversationModel.getUserId(), chatConversationModel.getUserName(), chatConversationModel.getImageUrl());
            }
        });
        holder.txtStick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onItemStick(position, chatConversationModel);
                }
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onItemDelete(position, chatConversationModel);
                }
            }
        });
    }

    /**
     * Looks up the row's views once per holder. The badge is created here, bound to the main area,
     * placed at its end, centred vertically and given a text size of 14.
     */
    public static class ChatConversationAdapterViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivAvator;
        private TextView txtNickName;
        private TextView txtChatTime;
        private TextView txtStick;
        private TextView txtDelete;
        private Badge badge;
        private LinearLayout rlMain;
        private SwipeItemLayout swipeIlayout;

        public ChatConversationAdapterViewHolder(Context context, View itemView) {
            super(itemView);
            rlMain = (LinearLayout) itemView.findViewById(R.id.rl_main);
            // The badge is bound to the main area, so that view is looked up first.
            badge = new QBadgeView(context).bindTarget(rlMain);
            badge.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            badge.setBadgeTextSize(14, true);
            ivAvator = (CircleImageView) itemView.findViewById(R.id.iv_avator);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtChatTime = (TextView) itemView.findViewById(R.id.txt_chat_time);
            txtStick = (TextView) itemView.findViewById(R.id.txt_stick);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
            swipeIlayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_ilayout);
        }
    }
}
