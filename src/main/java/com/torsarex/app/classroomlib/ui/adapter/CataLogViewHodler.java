/*
 * Holds the views of one catalog row. They are looked up once when the row is created, so
 * CatalogAdapter can rebind them without calling findViewById again.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;

/**
 * Package-private and used by CatalogAdapter in the same package.
 */
class CataLogViewHodler extends RecyclerView.ViewHolder {
    TextView catalogItemTitle, catalogItemSize, catalogItemTime;
    ImageView catalogItemImg;
    RelativeLayout rl_mengban;
    public CataLogViewHodler(View itemView) {
            super(itemView);
            catalogItemTitle = (TextView) itemView.findViewById(R.id.catalog_item_title);
            catalogItemTime = (TextView) itemView.findViewById(R.id.catalog_item_time);
            catalogItemSize = (TextView) itemView.findViewById(R.id.catalog_item_size);
            catalogItemImg = (ImageView) itemView.findViewById(R.id.catalog_item_image);
            rl_mengban = (RelativeLayout) itemView.findViewById(R.id.rl_mengban);
    }
}
