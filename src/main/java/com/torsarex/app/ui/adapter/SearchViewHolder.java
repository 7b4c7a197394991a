package com.torsarex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.R;

/**
 * tv_data is resolved through com.galtatec.oa.R, not the app R used by the other adapters.
 */
class SearchViewHolder extends RecyclerView.ViewHolder {
    TextView tv_data;

    public SearchViewHolder(View itemView) {
        super(itemView);
        tv_data = (TextView)itemView.findViewById(R.id.tv_data);
    }
}
