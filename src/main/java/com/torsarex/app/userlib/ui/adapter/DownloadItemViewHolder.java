/*
 * Holds a download row's name and size text views and its check box, looked up once per inflated
 * row so an adapter in this package can rebind them without searching again.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class DownloadItemViewHolder extends RecyclerView.ViewHolder {
    TextView textLin1Name,textLin1Size;
    CheckBox checkItem;
    public DownloadItemViewHolder(View itemView) {
        super(itemView);
        textLin1Name = (TextView) itemView.findViewById(R.id.textLin1Name);
        textLin1Size = (TextView) itemView.findViewById(R.id.textLin1Size);
        checkItem = (CheckBox) itemView.findViewById(R.id.check_item);
    }
}
