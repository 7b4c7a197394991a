/*
 * Holds the title, address and indicator views of a POI row; they are looked up once, in the
 * constructor, using the generic findViewById.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class ViewHolder extends RecyclerView.ViewHolder {
    TextView tv_address_title;//标题
    TextView tv_address_content;//地址内容
    ImageView iv_sing;
    public ViewHolder(View itemView) {
        super(itemView);
        tv_address_title = itemView.findViewById(R.id.tv_address_title);
        tv_address_content= itemView.findViewById(R.id.tv_address_content);
        iv_sing = itemView.findViewById(R.id.iv_sing);
    }
}
