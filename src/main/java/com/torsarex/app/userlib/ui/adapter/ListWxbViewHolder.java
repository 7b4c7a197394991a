/*
 * Holds the views of one maintenance note row, looked up once from item_collect_wxbv2 when the
 * holder is created. ListWxbAdapter can then rebind them on every bind without repeating the
 * lookups, writing the package-private fields directly.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

import de.hdodenhof.circleimageview.CircleImageView;

class ListWxbViewHolder extends RecyclerView.ViewHolder {

    TextView mTvWxbName;
    /**
     * Shows either a status word or a price, paired with goldIv, whose drawable is swapped among
     * the diamond, gold and password icons.
     */
    TextView mTvWxbType;
    TextView mTvWxbContent;
    ImageView goldIv;
    TextView txtProductLine;
    TextView txtBrandName;
    TextView txtModelName;
    TextView txtAuthor;
    TextView txtPraise;
    TextView txtLook;
    /**
     * Click target for the whole row.
     */
    LinearLayout rootView;
    /**
     * Round avatar, filled from the note's user image.
     */
    CircleImageView iconIv;

    public ListWxbViewHolder(View v) {
        super(v);
        rootView = (LinearLayout) v.findViewById(R.id.ll_wxb_root);
        mTvWxbName = (TextView) v.findViewById(R.id.tv_wxb_name);
        mTvWxbType = (TextView) v.findViewById(R.id.txt_wxb_type);
        mTvWxbContent = (TextView) v.findViewById(R.id.tv_wxb_content);
        goldIv = (ImageView) v.findViewById(R.id.gold_iv);
        txtProductLine = (TextView) v.findViewById(R.id.txt_product_line);
        txtBrandName = (TextView) v.findViewById(R.id.txt_brand_name);
        txtModelName = (TextView) v.findViewById(R.id.txt_model_name);
        txtAuthor = (TextView) v.findViewById(R.id.txt_author);
        txtPraise = (TextView) v.findViewById(R.id.txt_praise);
        txtLook = (TextView) v.findViewById(R.id.txt_look);
        iconIv = (CircleImageView) v.findViewById(R.id.icon_iv);
    }
}
