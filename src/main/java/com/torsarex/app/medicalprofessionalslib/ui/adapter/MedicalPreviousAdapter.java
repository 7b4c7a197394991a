/*
 * Binds a list of past-year history entries to RecyclerView rows. Each row shows the entry's year
 * name, its period, and a summary line built from three count strings. Tapping a row opens
 * PreviousListActivity with that entry's year id, image and period. The holder class looks up its
 * row views once, and onBindViewHolder fills them for each position.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.HistoryListModel;
import com.torsarex.app.medicalprofessionalslib.ui.activity.PreviousListActivity;

import java.util.List;

public class MedicalPreviousAdapter extends BaseAdapter<HistoryListModel.HistoryListBean, MedicalPreviousAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public MedicalPreviousAdapter(Context context, List<HistoryListModel.HistoryListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.medical_previous_item, null);
        DiscussViewHolder discussViewHolder = new DiscussViewHolder(view);
        return discussViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        final HistoryListModel.HistoryListBean model = (HistoryListModel.HistoryListBean) getList().get(position);
        // Only the first row shows the top view; the else branch is needed because a recycled
        // holder keeps whatever visibility it had for its earlier position.
        if (position == 0) {
            holder.view_top.setVisibility(View.VISIBLE);
        } else {
            holder.view_top.setVisibility(View.GONE);
        }
        holder.tv_years.setText(model.getYearName());
        holder.tv_num.setText(model.getPeriod());
        // Each count that is not "0" adds a segment that starts with a full-width comma, so the
        // counts must be non-null strings; for example, individual "3", team "0" and excellent "2"
        // give "，个人组3人，企业组2个".
        String introduce = (model.getIndividual().equals("0") ? "" : "，个人组" + model.getIndividual() + "人")
                + (model.getTeam().equals("0") ? "" : "，团队组" + model.getTeam() + "个")
                + (model.getExcellent().equals("0") ? "" : "，企业组" + model.getExcellent() + "个");
        // substring(1) drops the leading comma of the first segment before the prefix is added;
        // when all three counts are "0" the row shows empty text.
        holder.tv_introduce.setText(introduce.isEmpty() ? "" : "最终获奖" + introduce.substring(1));

        holder.tl_layout_produce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The year id must be a decimal integer string, or parseInt throws when the row is
            // tapped.
            PreviousListActivity.actionStart(mContext, Integer.parseInt(model.getYearId()), model.getImage(), model.getPeriod());
            }
        });
    }

    /**
     * Caches the row's views, looked up once when the holder is created, so binding does no
     * lookups.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private View view_top;
        private RelativeLayout tl_layout_produce;
        private TextView tv_years;
        private TextView tv_num;
        private TextView tv_introduce;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_years = (TextView) itemView.findViewById(R.id.tv_years);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            tl_layout_produce = (RelativeLayout) itemView.findViewById(R.id.tl_layout_produce);
            view_top = itemView.findViewById(R.id.view_top);
        }
    }


    /**
     * Replaces any listener stored earlier.
     */
    public void setOnDiscussListListener(OnClickCallBackListener listener) {
        onClickCallBackListener = listener;
    }
}
