/*
 * Caches the head image, branch name text and red unread dot of one item_message_my row for
 * MyMessageAdapter.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class MyMessageViewHolder extends RecyclerView.ViewHolder {
    ImageView message_head_my;
    TextView message_body_my;
    ImageView message_head_red;
    public MyMessageViewHolder(View itemView) {
        super(itemView);
        message_head_my = (ImageView) itemView.findViewById(R.id.message_head_my);
        message_body_my = (TextView) itemView.findViewById(R.id.message_body_my);
        message_head_red = (ImageView) itemView.findViewById(R.id.message_head_red);
    }
}
