/*
 * Holds the views of one live course card, resolved by id once when the holder is built so
 * LiveRecycleAdapter can bind them directly. Fields are package-private and set only in the
 * constructor. The three small price icons sit beside the price texts, and the adapter switches
 * them together.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;

class LiveRecycleViewHolder extends RecyclerView.ViewHolder {

    ImageView imag_item_head;
    TextView mainfei;
    TextView money_100;
    TextView tv_item_title;
    TextView tv_class_type;
    TextView tv_zhu_peop;
    TextView tv_zhibo_time;
    TextView tv_video_long;
    TextView tv_baoming;
    TextView baoming;
    TextView tv_bottem_baoming_;

    RelativeLayout re_bottem_black;
    RelativeLayout rootView;
    TextView money_rmb;

    /**
     * 小图标（学币、人民币和免费的标志）
     */
    ImageView coin_iv, rmb_iv, free_iv;

    /**
     * Field names do not always match ids: the view with id no_money becomes mainfei, and
     * cr_root_view becomes rootView. A missing id leaves its field null rather than failing here;
     * a cast throws only when an id exists with a different widget type.
     */
    public LiveRecycleViewHolder(View item_view) {
        super(item_view);
        imag_item_head = (ImageView) item_view.findViewById(R.id.imag_item_head);
        mainfei = (TextView) item_view.findViewById(R.id.no_money);
        money_100 = (TextView) item_view.findViewById(R.id.money_100);
        tv_item_title = (TextView) item_view.findViewById(R.id.tv_item_title);
        tv_class_type = (TextView) item_view.findViewById(R.id.tv_class_type);
        tv_zhu_peop = (TextView) item_view.findViewById(R.id.tv_zhu_peop);
        tv_zhibo_time = (TextView) item_view.findViewById(R.id.tv_zhibo_time);
        tv_video_long = (TextView) item_view.findViewById(R.id.tv_video_long);
        tv_baoming = (TextView) item_view.findViewById(R.id.tv_baoming);
        baoming = (TextView) item_view.findViewById(R.id.baoming);
        tv_bottem_baoming_ = (TextView) item_view.findViewById(R.id.tv_bottem_baoming_);

        re_bottem_black = (RelativeLayout) item_view.findViewById(R.id.re_bottem_black);
        rootView = (RelativeLayout) item_view.findViewById(R.id.cr_root_view);

        money_rmb = (TextView) item_view.findViewById(R.id.money_rmb);

        coin_iv = (ImageView) item_view.findViewById(R.id.coin_iv);
        rmb_iv = (ImageView) item_view.findViewById(R.id.rmb_iv);
        free_iv = (ImageView) item_view.findViewById(R.id.free_iv);

    }

}
