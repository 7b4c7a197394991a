/*
 * Holds lookups for the views of a course list row: cover image, title, course type, lecturer,
 * like count, release text, count, prompt area, certification badge and the price views. The
 * constructor runs initView, which fills every field from itemView using the generic findViewById,
 * so no casts are needed.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class TinyClassViewHolder extends RecyclerView.ViewHolder {
    ImageView imag_item_head;//图片
    TextView tv_item_title;//标题
    TextView tv_class_type;//课程类型
    TextView tv_zhu_peop;//主讲人
    TextView tv_dizan;//点赞量
    TextView tv_release;//发布-描述
    TextView tv_kejian_num;//可见数量
    RelativeLayout rootView;
    LinearLayout linearPrompt;
    TextView txtPrompt;
    ImageView image_is_certification;//是否认证

    TextView money_rmb;//人民币
    /**
     * There are three separate icons for the coin, RMB and free price forms, so a binder can show
     * one of them and hide the others.
     */
    ImageView coin_iv,rmb_iv,free_iv;//金币  人民币 免费图片
    TextView mainfei,money_100;//100
    public TinyClassViewHolder(View view) {
        super(view);
        // initView reads itemView, which the super constructor has just set, so it must run after
        // super.
        initView();
    }


    public void initView() {
        imag_item_head =  itemView.findViewById(R.id.imag_item_head);
        tv_item_title= itemView.findViewById(R.id.tv_item_title);
        tv_class_type=itemView.findViewById(R.id.tv_class_type);
        tv_zhu_peop= itemView.findViewById(R.id.tv_zhu_peop);
        // The field is bound to the view with id tv_dianzan.
        tv_dizan=  itemView.findViewById(R.id.tv_dianzan);
        tv_release= itemView.findViewById(R.id.tv_release);
        tv_kejian_num= itemView.findViewById(R.id.tv_kejian_num);
        rootView = itemView.findViewById(R.id.ll_rootview);
        linearPrompt = itemView.findViewById(R.id.linear_prompt);
        txtPrompt = itemView.findViewById(R.id.txt_prompt);

        image_is_certification = itemView.findViewById(R.id.iv_is_certification);

        money_rmb= itemView.findViewById(R.id.money_rmb);
        coin_iv= itemView.findViewById(R.id.coin_iv);
        rmb_iv= itemView.findViewById(R.id.rmb_iv);
        free_iv= itemView.findViewById(R.id.free_iv);
        // The field is bound to the view with id no_money.
        mainfei=itemView.findViewById(R.id.no_money);
        money_100=itemView.findViewById(R.id.money_100);
    }


}
