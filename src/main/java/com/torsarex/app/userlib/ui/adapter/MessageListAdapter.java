/*
 * Shows user messages in a RecyclerView list, with optional selection checkboxes and read/unread
 * styling. Check state is not stored here: each bind asks the delegate, which must be the Context
 * passed to the constructor, whether a message is checked, unless the "check all" flag overrides
 * it. Checkbox toggles and row clicks go back to that delegate with the message id. Read status
 * comes from UserDbManager on every bind. The last row gets its own view type so its separator
 * lines can be hidden. Subclasses supply RefreshList.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.model.UserMessageModel;

import java.util.List;

public abstract class MessageListAdapter extends BaseAdapter<UserMessageModel, MessageListViewHolder> {
    /**
     * Callbacks the hosting Context must implement; the adapter keeps no selection set of its own
     * and relies on these for both reading and changing check state.
     */
    public interface delegateMessageListAdapter {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, String id);

        public boolean isMessageChecked(String id);

        public void onMessageItemClikc(CheckBox checkBox, String id, String branchId);
    }

    private delegateMessageListAdapter mDelegateMessageListAdapter;

    /**
     * Precondition: cxt must implement delegateMessageListAdapter, otherwise the cast throws
     * ClassCastException while the adapter is being built.
     */
    public MessageListAdapter(Context cxt, List<UserMessageModel> list) {
        super(cxt, list);
        this.mDelegateMessageListAdapter = (delegateMessageListAdapter) cxt;
    }

    private final int MESSAGE_LIST_ITEM = 0;
    private final int MESSAGE_LIST_ITEM_END = 1;
    boolean isShowLeftCheckBox = false;
    /**
     * When true, every bound row shows as checked whatever the delegate reports.
     */
    boolean checkAllLeftBox = false;

    /**
     * Only the last position gets MESSAGE_LIST_ITEM_END; with 3 items, positions 0 and 1 give
     * MESSAGE_LIST_ITEM and position 2 gives MESSAGE_LIST_ITEM_END.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getList().size() - 1) {
            return MESSAGE_LIST_ITEM;
        }
        return MESSAGE_LIST_ITEM_END;
    }

    /**
     * Both view types share one layout; the type only changes separator visibility in
     * onBindViewHolder.
     */
    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = View.inflate(mContext, R.layout.item_system_message, null);
        MessageListViewHolder viewHolder = new MessageListViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MessageListViewHolder holder, int position) {
        final UserMessageModel model = getList().get(position);
        // Hides the gray line and separator under the final row so the list does not end with a
        // divider.
        if (getItemViewType(position) == MESSAGE_LIST_ITEM) {
            holder.viewGrayLine.setVisibility(View.VISIBLE);
            holder.viewGraySeparate.setVisibility(View.VISIBLE);
        } else {
            holder.viewGrayLine.setVisibility(View.GONE);
            holder.viewGraySeparate.setVisibility(View.GONE);
        }

        holder.message_title.setText(model.getTitle());
        // Shows at most the first 16 characters of the timestamp's string form; a 19-character
        // string is cut to 16, and one of 16 or fewer is shown whole.
        holder.message_time.setText(model.getCreatedOn().toString().length() > 16 ? model.getCreatedOn().toString().substring(0, 16) : model.getCreatedOn().toString());
        holder.message_body.setText(model.getContent());

        if (isShowLeftCheckBox) {
            holder.ine.setVisibility(View.VISIBLE);
        } else {
            holder.ine.setVisibility(View.GONE);
        }

        // The old listener is removed first because setChecked on a recycled holder would
        // otherwise fire the listener bound to the previous message's id and report a change the
        // user never made.
        holder.checkMessage.setOnCheckedChangeListener(null);
        if (checkAllLeftBox) {
            holder.checkMessage.setChecked(true);
        } else {
            holder.checkMessage.setChecked(mDelegateMessageListAdapter.isMessageChecked(model.getMessageId()));
        }

        // Attached only after the checked state is restored, so only user toggles reach the
        // delegate.
        holder.checkMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDelegateMessageListAdapter.onCheckedChanged(buttonView, isChecked, model.getMessageId());
            }
        });

        // 如果历史已读记录存在
        if (IsExistInReadedList(model.getMessageId())) {// 黑色透明，表示已阅读过
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_50_transpant_text_color));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_50_transpant_simple_text_color));
            holder.message_body.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_50_transpant_simple_text_color));
        } else {// 黑色不透明，表示未阅读
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
            holder.message_body.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
        }

        // The checkbox is passed along so the delegate can toggle or read this row's box on a
        // plain row tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegateMessageListAdapter.onMessageItemClikc(holder.checkMessage, model.getMessageId(), model.getBranchId());
            }
        });

    }

    public boolean isCheckAllLeftBox() {
        return checkAllLeftBox;
    }

    /**
     * Only stores the flag; rows pick it up when they are next bound.
     */
    public void setCheckAllLeftBox(boolean checkAllLeftBox) {
        this.checkAllLeftBox = checkAllLeftBox;
    }

    public boolean isShowLeftCheckBox() {
        return isShowLeftCheckBox;
    }

    public void setShowLeftCheckBox(boolean isShowLeftCheckBox) {
        this.isShowLeftCheckBox = isShowLeftCheckBox;
    }

    public abstract void RefreshList();

    /**
     * Queries the database on every call, so a row's read styling follows whatever the store holds
     * at bind time.
     */
    public boolean IsExistInReadedList(String messageId) {
        return UserDbManager.getInstance().queryIsMessageModelReadById(messageId);
    }

}
