/*
 * Binds NationReportListModel.ReportListBean items to rows from item_graduate_report_list. Each
 * row shows the name, a struck-through getAndroidPay price, and an image loaded through
 * ImageLoaderHelper with its square config. Only a tap on the row's inner ll_item_layout_view, not
 * the whole item, reaches the listener from setOnDiscussListListener. That call passes the report
 * id and position, with an empty order id and the constant 2.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.NationReportListModel;

import java.util.List;

public class ReportGraduateSchoolAdapter extends BaseAdapter<NationReportListModel.ReportListBean, ReportGraduateSchoolAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    public int typejournal;

    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public ReportGraduateSchoolAdapter(Context mContext, List<NationReportListModel.ReportListBean> mList) {
        super(mContext, mList);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_graduate_report_list, null);
        // The inflated view has no parent to supply params, so the width is set to MATCH_PARENT
        // here to fill the list, while the height wraps its content.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final NationReportListModel.ReportListBean reportListBean = getList().get(position);
        holder.tv_money_yuan.setText(reportListBean.getAndroidPay());
        // setFlags replaces all paint flags with exactly strike-through plus anti-aliasing rather
        // than adding to them. Running it on every bind therefore gives the same result on
        // recycled rows.
        holder.tv_money_yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_title.setText(reportListBean.getName());
        ImageLoaderHelper.displayImage(reportListBean.getImage(), holder.tv_img, ImageLoaderHelper.getSquareBitmapUtilsConfig());


        holder.ll_item_layout_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener must be set before a tap. An empty string fills the order-id slot,
                // and 2 fills the slot where the purchase adapters pass 1.
                onClickCallBackListener.OnClickButton(null,  reportListBean.getId()+"", position,"", 2, false);
            }

        });
    }

    /**
     * Caches the child views once per inflated row; tv_img is a plain ImageView filled through
     * ImageLoaderHelper rather than a SimpleDraweeView.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_money_yuan;
        private TextView tv_title;
        private TextView tv_buy;
        private ImageView tv_img;
        private LinearLayout ll_item_layout_view;

        public DiscussViewHolder(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_money_yuan = (TextView) view.findViewById(R.id.tv_money_yuan);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_buy = (TextView) view.findViewById(R.id.tv_buy);
            tv_img = (ImageView) view.findViewById(R.id.tv_img);
            ll_item_layout_view = (LinearLayout) view.findViewById(R.id.ll_item_layout_view);
        }
    }
}
