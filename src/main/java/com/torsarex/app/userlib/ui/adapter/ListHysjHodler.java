/*
 * Holds the five views of an item_collect_hys row, looked up once when the holder is created, so
 * ListHysjAdapter can fill them for any position the holder is reused for.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class ListHysjHodler extends RecyclerView.ViewHolder {
    /**
     * Row root that ListHysjAdapter attaches the item click listener to.
     */
    LinearLayout rootView;
    ImageView ivLeftPhoto;//左侧的图片
    TextView tvTopTitle;//上面的标题
    TextView tvBottonType;//下面的类型
    TextView tvBottonTime;//时间


    public ListHysjHodler(View itemView) {
        super(itemView);
        rootView = (LinearLayout) itemView.findViewById(R.id.ll_hysj_root);
        ivLeftPhoto = (ImageView) itemView.findViewById(R.id.iv_hysj_photo);
        tvTopTitle = (TextView) itemView.findViewById(R.id.hysj_title);
        tvBottonType = (TextView) itemView.findViewById(R.id.hysj_context_type);
        tvBottonTime = (TextView) itemView.findViewById(R.id.hysj_context_time);
    }
}
