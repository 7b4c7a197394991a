/*
 * Shows report entries from NationReportListModel as RecyclerView rows with a title and a status
 * label, and reports taps to an OnClickCallBackListener. The label depends on the bean's state:
 * state 0 shows the price in coins in orange, and state 1 shows a view-report prompt in blue. On a
 * tap the handler reads the label back and sends action 1 for the view-report prompt and action 2
 * otherwise, together with the bean's id, name and position.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.NationReportListModel;

import java.util.List;

public class IndustryNationReportListAdapter extends BaseAdapter<NationReportListModel.ReportListBean, IndustryNationReportListAdapter.DiscussViewHolder> {
    public int typejournal;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnClickCallBackListener onClickCallBackListener;
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }
    public IndustryNationReportListAdapter(Context context, List<NationReportListModel.ReportListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.activity_nation_report_list, null);
        DiscussViewHolder viewHolder = new DiscussViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final NationReportListModel.ReportListBean nBean = getList().get(position);
        holder.tv_title_view.setText(nBean.getName());
        // There is no default branch, so any state other than 0 or 1 leaves the label's text and
        // color untouched.
        switch (nBean.getState()){
            case 0:
                // The pay value is shown followed by the coin suffix; for example, pay 50 gives
                // "50金币".
                holder.tv_stu_view.setText(nBean.getPay() + "金币");
                holder.tv_stu_view.setTextColor(Color.parseColor("#F56A23"));
                break;
            case 1:
                holder.tv_stu_view.setText("查看报告");
                holder.tv_stu_view.setTextColor(Color.parseColor("#019DDD"));
                break;
        }
        holder.rl_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the text currently shown, not by state. Only the exact
                // view-report label gives action code 1, and every other label, such as a coin
                // price, gives 2.
                if ( holder.tv_stu_view.getText().toString().trim().equals("查看报告")){
                    // The arguments passed are no view, the report id, the row position, the
                    // report name, the action code, and true.
                    onClickCallBackListener.OnClickButton(null, nBean.getId(), position, nBean.getName(),1,true);

                }else{
                    onClickCallBackListener.OnClickButton(null,nBean.getId(), position,nBean.getName(),2,true);

                }

            }
        });

    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_view, tv_stu_view;
        private RelativeLayout rl_item_layout;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_title_view = (TextView) itemView.findViewById(R.id.tv_title_view);
            tv_stu_view = (TextView) itemView.findViewById(R.id.tv_stu_view);
            rl_item_layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_layout);
        }
    }

}
