/*
 * Lists search results for paid reports, one PayedReportListModel.ReportListBean per row from
 * item_search_report, showing the payment date, name and getOrderPay value. Only the first row
 * shows a header with the total count, read from the static PurchaseReportSearchActivity.num when
 * that row binds. Tapping a row's ll_item_report opens PdfReadActivity directly with the report's
 * file URL, name, id and favorite and like values.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.PayedReportListModel;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportSearchActivity;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;

import java.util.List;

public class ReportSearchAdapter extends BaseAdapter<PayedReportListModel.ReportListBean, ReportSearchAdapter.DiscussViewHolder> {

    private ReportSearchAdapter reportSearchAdapter;
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public ReportSearchAdapter(Context mContext, List<PayedReportListModel.ReportListBean> mList) {
        super(mContext, mList);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_search_report, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int i) {
        final PayedReportListModel.ReportListBean model = getList().get(i);

        // Position 0 carries the header. The else branch is needed because a recycled former first
        // row would otherwise keep showing it. The count is whatever num holds when row 0 binds,
        // so it must be set before the list binds; with num at 12 the header reads 行业数据（共12个）.
        if (i == 0) {
            holder.tv_header_title.setText("行业数据（共" + PurchaseReportSearchActivity.num + "个）");
            holder.ll_header.setVisibility(View.VISIBLE);
        }else {
            holder.ll_header.setVisibility(View.GONE);
        }

        // Payment date, name and order pay are shown as returned, with no empty-value handling.
        holder.tv_pay_time.setText("支付时间：" + model.getPayDate());
        holder.tv_title.setText(model.getName());
        holder.tv_golf_num.setText(model.getOrderPay());


        holder.ll_item_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context, or the tap throws ClassCastException. The file URL and name come first,
                // then the fixed string "hangyeshuju", then the id, favorite and like values
                // turned into strings by concatenation, and four null arguments.
                PdfReadActivity.actionStart((Activity)mContext,model.getFile_url(),model.getName()
                        ,"hangyeshuju"
                        ,model.getId()+""
                        ,model.getIsFavorite()+""
                        ,model.getIsDianzan()+""
                        ,null,null,null,null);

            }
        });
    }

    /**
     * Caches the header and row views once per inflated view; ll_header is in every row but shown
     * only at position 0.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_header_title;
        private TextView tv_pay_time;
        private TextView tv_title;
        private TextView tv_golf_num;
        private LinearLayout ll_item_report;
        private LinearLayout ll_header;


        public DiscussViewHolder(View view) {
            super(view);
            tv_header_title = (TextView) view.findViewById(R.id.tv_header_title);
            tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_golf_num = (TextView) view.findViewById(R.id.tv_golf_num);
            ll_item_report = (LinearLayout) view.findViewById(R.id.ll_item_report);
            ll_header = (LinearLayout) view.findViewById(R.id.ll_header);
        }
    }
}
