/*
 * Holds the child views of one system-message row, looked up once when the row is created: title,
 * time, body, the selection checkbox and its container, and two separator views.
 * SystemMessageListAdapter in the same package fills them on each bind.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class SystemMessageHolder extends RecyclerView.ViewHolder {
    TextView message_title;
    TextView message_time;
    TextView  message_body;
    CheckBox checkMessage;
    /**
     * Container of the selection checkbox. The adapter shows or removes it as a whole.
     */
    LinearLayout ine;
    View viewGrayLine;
    View viewGraySeparate;

    public SystemMessageHolder(View itemView) {
        super(itemView);
        message_title = (TextView)itemView.findViewById(R.id.message_title);
        message_time = (TextView)itemView.findViewById(R.id.message_time);
        message_body = (TextView)itemView.findViewById(R.id.message_body);
        checkMessage = (CheckBox)itemView.findViewById(R.id.check_message);
        ine = (LinearLayout)itemView.findViewById(R.id.ine);
        viewGrayLine = itemView.findViewById(R.id.view_gray_line);
        viewGraySeparate = itemView.findViewById(R.id.view_gray_separate);

    }
}
