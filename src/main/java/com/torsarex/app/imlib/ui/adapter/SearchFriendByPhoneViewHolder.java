/*
 * Holds one search-result row's name, detail text, avatar and relation button, each looked up once
 * by id when the holder is built so binding never repeats findViewById.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;

class SearchFriendByPhoneViewHolder extends RecyclerView.ViewHolder{
    TextView textName;
    TextView textContent;
    ImageView imgIcon;
    FollowLoadingButton flRelation;
    public SearchFriendByPhoneViewHolder(View itemView) {
        super(itemView);
        textName = (TextView) itemView.findViewById(R.id.textName);
        textContent = (TextView) itemView.findViewById(R.id.textContent);
        imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        flRelation = (FollowLoadingButton) itemView.findViewById(R.id.fl_relation);
    }
}
