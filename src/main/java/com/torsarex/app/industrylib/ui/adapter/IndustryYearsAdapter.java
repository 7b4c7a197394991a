/*
 * Shows per-year report counts from HomeYearsDataModel as RecyclerView rows labelled with the year
 * and its number. Tapping a row notifies an OnClickCallBackListener with only the row position and
 * action code 0, so the receiver must look up the bean itself.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.HomeYearsDataModel;

import java.util.List;

public class IndustryYearsAdapter extends BaseAdapter<HomeYearsDataModel.ReportListBean, IndustryYearsAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Must be set before any row is tapped, since the click handler calls it directly.
     */
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }
    public IndustryYearsAdapter(Context context, List<HomeYearsDataModel.ReportListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_home_years, null);
        DiscussViewHolder viewHolder = new DiscussViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final HomeYearsDataModel.ReportListBean nBean = getList().get(position);
        // The year text gets a 年 suffix, while num is passed to setText exactly as the bean
        // returns it.
        holder.tv_years.setText(nBean.getYear() + "年");
        holder.tv_num.setText(nBean.getNum());
        holder.ll_layout_years.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name are empty and no view is sent; the position is the only data
                // that identifies the tapped year.
                onClickCallBackListener.OnClickButton(null, "", position,"",0,false);

            }
        });
    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_years, tv_num;
        private LinearLayout ll_layout_years;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_years = (TextView) itemView.findViewById(R.id.tv_years);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            ll_layout_years = (LinearLayout) itemView.findViewById(R.id.ll_layout_years);
        }
    }

}
