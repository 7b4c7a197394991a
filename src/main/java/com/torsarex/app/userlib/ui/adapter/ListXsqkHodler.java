/*
 * Holds the views of one academic journal row, looked up once from item_collect_xsqk when the
 * holder is created. ListXsqkAdapter writes the public fields directly on each bind and toggles
 * collectLinearProgressPrompt according to the entry's download state.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class ListXsqkHodler extends RecyclerView.ViewHolder {

    // 学术期刊的根布局
    public LinearLayout mXsqk_root;
    // 图书的图片
    public ImageView mIv_cpfw_photo;
    // 期刊标题
    public TextView mCollect_cpfw_title;
    // 中间部分
    public RelativeLayout mCollect_cpfw_context;
    // 期刊年限月份
    public TextView mCollect_xsqk_time;
    // 文件大小
    public TextView mCollect_xsqk_count;
    // 书籍作者
    public TextView mCollect_xsqk_athor;

    /**
     * Progress overlay, shown by the adapter only while the entry's download state is 2 and set to
     * GONE otherwise.
     */
    public RelativeLayout collectLinearProgressPrompt;

    public TextView collectTxtProgressPrompt;

    public ListXsqkHodler(View view) {
        super(view);
        mXsqk_root = (LinearLayout) view.findViewById(R.id.xsqk_root);
        mIv_cpfw_photo = (ImageView) view.findViewById(R.id.iv_xsqk_photo);
        mCollect_cpfw_title = (TextView) view.findViewById(R.id.collect_xsqk_title);
        mCollect_cpfw_context = (RelativeLayout) view.findViewById(R.id.collect_xsqk_context);
        mCollect_xsqk_time = (TextView) view.findViewById(R.id.collect_xsqk_time);
        mCollect_xsqk_count = (TextView) view.findViewById(R.id.collect_xsqk_count);
        mCollect_xsqk_athor = (TextView) view.findViewById(R.id.collect_xsqk_athor);

        collectLinearProgressPrompt = (RelativeLayout) view.findViewById(R.id.collect_linear_progress_prompt);
        collectTxtProgressPrompt = (TextView) view.findViewById(R.id.collect_txt_progress_prompt);
    }
}
