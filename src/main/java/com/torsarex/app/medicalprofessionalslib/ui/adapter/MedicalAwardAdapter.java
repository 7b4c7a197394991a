/*
 * Lists award years, each with its own nested list of honors. Binding a year writes its year name
 * and period. It then builds a fresh MedicalAwardListAdapter over that year's honors and installs
 * it in the row's inner RecyclerView, with a vertical layout manager that does not scroll.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.HonorListModel;

import java.util.List;

public class MedicalAwardAdapter extends BaseAdapter<HonorListModel.HonorListBean, MedicalAwardAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public MedicalAwardAdapter(Context context, List<HonorListModel.HonorListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.award_honor_list_item, null);
        DiscussViewHolder discussViewHolder = new DiscussViewHolder(view);
        return discussViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        HonorListModel.HonorListBean model = (HonorListModel.HonorListBean) getList().get(position);

        holder.tv_years_view.setText(model.getYearName());
        holder.tv_num.setText(model.getPeriod());

        // A new inner adapter and layout manager are made on every bind, so a recycled holder
        // never keeps showing the honors of the year it held before.
        MedicalAwardListAdapter mAdapter = new MedicalAwardListAdapter(mContext, model.getHonor());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            // Returning false stops the inner list from scrolling vertically, so vertical drags
            // are left to the outer list while the inner one shows its rows in place.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        holder.rlv_award_list.setLayoutManager(layoutManager);
        holder.rlv_award_list.setAdapter(mAdapter);
        mAdapter.setList(model.getHonor());

    }

    /**
     * Holds the year label, the period label and the inner honor list, each found once per
     * inflated row.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rlv_award_list;
        private TextView tv_years_view;
        private TextView tv_num;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_years_view = (TextView) itemView.findViewById(R.id.tv_years_view);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            rlv_award_list = (RecyclerView) itemView.findViewById(R.id.rlv_award_list);
        }
    }


    public void setOnDiscussListListener(OnClickCallBackListener listener) {
        onClickCallBackListener = listener;
    }
}
