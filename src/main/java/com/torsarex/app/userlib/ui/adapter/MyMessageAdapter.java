/*
 * Shows one row per message type with an image, branch name and unread dot, and opens a message
 * screen on tap. Position 0 always opens the system message list. Every other position opens the
 * branch message list with that model's name and id.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MessageTypeModel;
import com.torsarex.app.userlib.ui.activity.MessageListActivity;
import com.torsarex.app.userlib.ui.activity.SystemMessageListActivity;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter<MessageTypeModel, MyMessageViewHolder> {

    public MyMessageAdapter(Context cxt, List<MessageTypeModel> list) {
        super(cxt, list);
    }


    @Override
    public MyMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = View.inflate(mContext, R.layout.item_message_my, null);
        MyMessageViewHolder viewHolder = new MyMessageViewHolder(inflate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyMessageViewHolder holder, int position) {
        final MessageTypeModel messageTypeModel = getList().get(position);
        // The image loads from the model's img value into the head image view, with the helper's
        // placeholder.
        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, messageTypeModel.getImg(), holder.message_head_my);

        holder.message_body_my.setText(messageTypeModel.getBranchName());

        // 0 shows the red dot and 1 hides it; any other value leaves the dot as the reused row
        // last had it.
        if (messageTypeModel.getReaded() == 0) {
            holder.message_head_red.setVisibility(View.VISIBLE);
        } else if (messageTypeModel.getReaded() == 1) {
            holder.message_head_red.setVisibility(View.GONE);
        }

        // Chosen by position, not by model data, so the system-messages entry must be first in the
        // list.
        if (position == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SystemMessageListActivity.actionStart(mContext);
                }
            });
        } else if (position != 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MessageListActivity.actionStart(mContext, messageTypeModel.getBranchName(), messageTypeModel.getBranchId());
                }
            });

        }

    }
}
