/*
 * Holds the views of one course row, looked up once by id when the holder is created so
 * TinyClassRoomRecycleAdapter can set them on each bind. The fields are package-private, which
 * lets the adapter in the same package read them directly.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;

/**
 * 微课堂列表条目的 ViewHolder
 */

class TinyClassRoomRecycleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled with the loaded cover or avatar image on every bind.
     */
    ImageView imag_item_head;
    ImageView image_is_certification;
    TextView tv_item_title;
    TextView tv_class_type;
    TextView tv_zhu_peop;
    TextView tv_alreadybuy;
    TextView tv_dizan;
    TextView tv_release;
    TextView tv_kejian_num;
    /**
     * Shows the coin price, or the "数据异常" text when tradeType is unusable.
     */
    TextView money_100;
    /**
     * Bound to R.id.no_money; showWhat makes it visible only in the free state.
     */
    TextView mainfei;
    /**
     * Bound to R.id.bottem_buy; the adapter toggles it between VISIBLE and INVISIBLE from ispay,
     * pay and payAmount.
     */
    RelativeLayout rl_buy;
    /**
     * Bound to R.id.ll_rootview rather than the holder's itemView; row taps are caught on this
     * view.
     */
    RelativeLayout rootView;
    TextView money_rmb;
    ImageView coin_iv;
    ImageView rmb_iv;
    ImageView free_iv;

    public TinyClassRoomRecycleViewHolder(View itemView) {
        super(itemView);
        // initView must run here, before any bind, because the adapter uses these fields without
        // null checks.
        initView();
    }

    /**
     * 初始化页面内容
     */
    public void initView() {
        // Each lookup searches the inflated item_classroom_tiny2 row, and findViewById returns
        // null if that layout has no view with the id.
        imag_item_head = (ImageView) itemView.findViewById(R.id.imag_item_head);
        image_is_certification = (ImageView) itemView.findViewById(R.id.iv_is_certification);
        mainfei = (TextView) itemView.findViewById(R.id.no_money);
        money_100 = (TextView) itemView.findViewById(R.id.money_100);
        tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
        tv_class_type = (TextView) itemView.findViewById(R.id.tv_class_type);
        tv_zhu_peop = (TextView) itemView.findViewById(R.id.tv_zhu_peop);
        tv_alreadybuy = (TextView) itemView.findViewById(R.id.tv_alreadybuy);
        tv_dizan = (TextView) itemView.findViewById(R.id.tv_dianzan);
        tv_release = (TextView) itemView.findViewById(R.id.tv_release);
        tv_kejian_num = (TextView) itemView.findViewById(R.id.tv_kejian_num);
        rl_buy = (RelativeLayout) itemView.findViewById(R.id.bottem_buy);
        rootView = (RelativeLayout) itemView.findViewById(R.id.ll_rootview);
        money_rmb = (TextView) itemView.findViewById(R.id.money_rmb);
        coin_iv = (ImageView) itemView.findViewById(R.id.coin_iv);
        rmb_iv = (ImageView) itemView.findViewById(R.id.rmb_iv);
        free_iv = (ImageView) itemView.findViewById(R.id.free_iv);
    }
}
