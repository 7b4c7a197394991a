/*
 * Caches the views of one item_collect_qyfw row, including the three-thumbnail block, so
 * ListQyfwAdapter can bind any position it reuses the holder for without repeated lookups. Each id
 * must match the widget type it is cast to.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class ListQyfwHodler extends RecyclerView.ViewHolder {
    LinearLayout rootView;//根view
    ImageView ivLeftPhoto;//左侧的图片
    TextView tvTopTitle;//上面的标题
    TextView tvBottonContext;//下边的内容
    TextView txtTime;//时间

    /**
     * Container that ListQyfwAdapter hides when a company has no products.
     */
    RelativeLayout morePicLay;//多图
    /**
     * The three thumbnails are filled in order from the first three product images, and each
     * starts hidden on every bind.
     */
    ImageView pic1Iv1;//图片1
    ImageView pic1Iv2;//图片2
    ImageView pic1Iv3;//图片3


    public ListQyfwHodler(View itemView) {
        super(itemView);
        rootView = (LinearLayout) itemView.findViewById(R.id.ll_qyfw_root);
        ivLeftPhoto = (ImageView) itemView.findViewById(R.id.iv_qyfw_photo);
        tvTopTitle = (TextView) itemView.findViewById(R.id.collect_qyfw_title);
        tvBottonContext = (TextView) itemView.findViewById(R.id.collect_qyfw_context);
        txtTime = (TextView) itemView.findViewById(R.id.qyfw_context_time);

        morePicLay = (RelativeLayout) itemView.findViewById(R.id.more_pic_lay);
        pic1Iv1 = (ImageView) itemView.findViewById(R.id.pic1_iv1);
        pic1Iv2 = (ImageView) itemView.findViewById(R.id.pic1_iv2);
        pic1Iv3 = (ImageView) itemView.findViewById(R.id.pic1_iv3);
    }
}
