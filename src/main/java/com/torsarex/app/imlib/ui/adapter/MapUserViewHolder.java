/*
 * Holds the name and hospital TextViews of a map-user row so MapUserAdapter can fill them without
 * looking them up again.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.imlib.R;

class MapUserViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;
    TextView tv_hospital;
    public MapUserViewHolder(View itemView) {
        super(itemView);
        // The field is package-private, so MapUserAdapter in the same package reads it directly.
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_hospital = itemView.findViewById(R.id.tv_hospital);
    }
}
