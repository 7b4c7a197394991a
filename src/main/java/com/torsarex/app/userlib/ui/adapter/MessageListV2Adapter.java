/*
 * Shows user messages in a RecyclerView list, using a model-held fold flag to collapse long
 * content to three lines. All user actions (row tap, long press, fold toggle, command button) go
 * to the delegate given to the constructor, and every call is skipped when that delegate is null.
 * Each listener captures the model and position at bind time. A fold click only changes the
 * model's flag; the row changes when it is bound again. Read styling comes from the model's own
 * readed field.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.model.UserMessageModel;

import java.util.List;

public class MessageListV2Adapter extends BaseAdapter<UserMessageModel, MessageListV2Adapter.MessageListV2ViewHolder> {

    /**
     * Callbacks for row actions; the position passed is the one held when the row was last bound.
     */
    public interface delegateMessageListV2Adapter {
        void onItemClick(int position);

        void onItemLongClick(int position, String messageId, String branchId);

        void onItemFoldClick(int position, int action);

        void onCommandItemClick(UserMessageModel model, int position, String messageId, String branchId);
    }

    private delegateMessageListV2Adapter mDelegate;
    /**
     * Values passed as the action argument of onItemFoldClick.
     */
    public static int FOLD_ACTION = 0;
    public static int UNFOLD_ACTION = 1;

    public MessageListV2Adapter(Context context, List<UserMessageModel> list, delegateMessageListV2Adapter delegate) {
        super(context, list);
        this.mDelegate = delegate;
    }

    @Override
    public MessageListV2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false so the layout params from the item
        // XML are kept while RecyclerView does the attaching.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_message_v2_layout, parent, false);
        return new MessageListV2ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MessageListV2ViewHolder holder, final int position) {
        final UserMessageModel model = getList().get(position);
        holder.txtMessageTitle.setText(model.getTitle());
        // Same rule as the first list: at most the first 16 characters of the timestamp's string
        // form are shown.
        holder.txtMessageTime.setText(model.getCreatedOn().toString().length() > 16 ? model.getCreatedOn().toString().substring(0, 16) : model.getCreatedOn().toString());
        holder.txtMessageContent.setText(model.getContent());

        // A target of -1 means the message has no command, so the command button is hidden.
        if (model.getTarget() == -1) {
            holder.txtCommand.setVisibility(View.GONE);
        } else {
            holder.txtCommand.setVisibility(View.VISIBLE);
        }

        // Precondition: getReaded() must not be null, since equals is called on it; "1" marks the
        // title as read, and any other value styles it as unread.
        if (model.getReaded().equals("1")) {
            holder.txtMessageTitle.setTextColor(mContext.getResources().getColor(R.color.haoyigong_userlib_text_assist_color));
        } else {
            holder.txtMessageTitle.setTextColor(mContext.getResources().getColor(R.color.haoyigong_text_title_color_hei));
        }

        // The fold control appears only when the content already spans more than three lines;
        // shorter content keeps the control hidden.
        if (holder.txtMessageContent.getLineCount() > 3) {
            holder.txtOperation.setVisibility(View.VISIBLE);
            // An isUnFold of 0 means collapsed: at most three lines, ending in an ellipsis, with
            // the label offering to expand.
            if (model.getIsUnFold() == 0) {
                holder.txtOperation.setText("展开");
                holder.txtMessageContent.setMaxLines(3);
                holder.txtMessageContent.setEllipsize(TextUtils.TruncateAt.END);

                holder.llOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is changed before the delegate is told, so a rebind from the
                        // callback already sees the expanded state.
                        model.setIsUnFold(1);
                        if (mDelegate != null) {
                            mDelegate.onItemFoldClick(position, FOLD_ACTION);
                        }
                    }
                });
            } else {
                holder.txtOperation.setText("收起");
                // Expanded: the line limit is lifted so the whole content is shown.
                holder.txtMessageContent.setMaxLines(Integer.MAX_VALUE);

                holder.llOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing resets the flag to 0, and the next bind restores the
                        // three-line limit.
                        model.setIsUnFold(0);
                        if (mDelegate != null) {
                            mDelegate.onItemFoldClick(position, UNFOLD_ACTION);
                        }
                    }
                });
            }
        } else {
            holder.txtOperation.setVisibility(View.GONE);
        }

        holder.llMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onItemClick(position);
                }
            }
        });

        holder.llMessageContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onItemLongClick(position, model.getMessageId(), model.getBranchId());
                }
                // Returning false leaves the long press unconsumed, so the container's click
                // listener can also fire when the finger lifts.
                return false;
            }
        });

        holder.txtCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onCommandItemClick(model, position, model.getMessageId(), model.getBranchId());
                }
            }
        });

        // 消息的类型
        holder.txtMessageType.setText(model.getBranchName());
    }

    /**
     * Looks up each child view once when the holder is created, so binding does no findViewById
     * calls.
     */
    class MessageListV2ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMessageTime;
        TextView txtMessageTitle;
        TextView txtMessageType;
        TextView txtMessageContent;
        LinearLayout llMessageContainer;
        LinearLayout llOperation;
        TextView txtOperation;
        TextView txtCommand;

        public MessageListV2ViewHolder(View itemView) {
            super(itemView);
            txtMessageTime = (TextView) itemView.findViewById(R.id.txt_message_time);
            txtMessageTitle = (TextView) itemView.findViewById(R.id.txt_message_title);
            txtMessageType = (TextView) itemView.findViewById(R.id.txt_message_type);
            txtMessageContent = (TextView) itemView.findViewById(R.id.txt_message_content);
            llMessageContainer = (LinearLayout) itemView.findViewById(R.id.ll_message_container);
            llOperation = (LinearLayout) itemView.findViewById(R.id.ll_operation);
            txtOperation = (TextView) itemView.findViewById(R.id.txt_operation);
            txtCommand = (TextView) itemView.findViewById(R.id.txt_command);
        }
    }

    /**
     * Reads read state from the database by id, separately from the model's readed field that
     * onBindViewHolder uses for styling.
     */
    public boolean IsExistInReadedList(String messageId) {
        return UserDbManager.getInstance().queryIsMessageModelReadById(messageId);
    }

}
