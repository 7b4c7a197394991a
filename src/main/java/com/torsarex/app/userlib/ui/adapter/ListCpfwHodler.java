/*
 * Caches the views of one item_collect_cpfw row so ListCpfwAdapter can bind a position without
 * searching the view tree again. Each cast requires the id in the layout to be of the declared
 * widget type.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class ListCpfwHodler extends RecyclerView.ViewHolder {

    LinearLayout RootView;//根view
    ImageView ivLeftPhoto;//左侧的图片
    TextView tvTopTitle;//上面的标题
    TextView tvBottonContext;//下边的内容
    TextView txtProductLine;//产品线
    TextView txtBrandName;//品牌名称
    TextView txtModelName;//型号名称
    TextView tvTime;//时间

    public ListCpfwHodler(View itemView) {
        super(itemView);
        // These lookups run once per inflated row, and RecyclerView reuses the holder for later
        // positions.
        RootView = (LinearLayout) itemView.findViewById(R.id.ll_cpfw_root);
        ivLeftPhoto = (ImageView) itemView.findViewById(R.id.iv_cpfw_photo);
        tvTopTitle = (TextView) itemView.findViewById(R.id.collect_cpfw_title);
        tvBottonContext = (TextView) itemView.findViewById(R.id.collect_cpfw_context);
        txtProductLine = (TextView) itemView.findViewById(R.id.txt_product_line);
        txtBrandName = (TextView) itemView.findViewById(R.id.txt_brand_name);
        txtModelName = (TextView) itemView.findViewById(R.id.txt_model_name);
        tvTime = (TextView) itemView.findViewById(R.id.cpfw_context_time);
    }
}
