/*
 * Shows a list of yearly industry survey reports, one row per ReportListBean, followed by one
 * blank spacer row at the end. Item rows are inflated from item_report_list and filled from the
 * bean at their position. When an item row is created, the heights of the list and of that row are
 * stored after layout. The spacer row created afterwards uses the difference of those heights, so
 * the last real row can scroll up to the top of the list. Tapping a row opens
 * ProAnnoReportListActivity for that row's year.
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
import com.torsarex.app.industrylib.model.ReportListModel;
import com.torsarex.app.industrylib.ui.activity.ProAnnoReportListActivity;

import java.util.List;

public class IndustryReportListAdapter extends BaseAdapter<ReportListModel.ReportListBean, IndustryReportListAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }
    /**
     * Values returned by getItemViewType; onCreateViewHolder treats any value other than
     * VIEW_TYPE_ITEM as the spacer.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    private RecyclerView rlv_report_list;
    /**
     * Both fields start at 0 and are set only by the posted runnable in onCreateViewHolder. If the
     * spacer is created before any item has been measured, its height is 0 - 0 = 0.
     */
    private int parentHeight;
    private int itemHeight;
    public IndustryReportListAdapter(Context context, List<ReportListModel.ReportListBean> list, RecyclerView rlv_report_list) {
        super(context, list);
        this.rlv_report_list = rlv_report_list;
    }

    /**
     * Item rows get a runnable that runs after the row is laid out and records the heights. Spacer
     * rows read those heights once, at creation time.
     */
    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = View.inflate(mContext, R.layout.item_report_list, null);
            DiscussViewHolder viewHolder = new DiscussViewHolder(view);
            //获取itemView的宽高
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Each item row overwrites both values, so the last measured row wins.
                    parentHeight = rlv_report_list.getHeight();
                    itemHeight = view.getHeight();

                }
            });
            return viewHolder;
        } else {
            // For example, a list 1200 px tall with 300 px rows gives a 900 px spacer. The spacer
            // is a plain View, so the holder's text and layout fields stay null.
            View lastItem = new View(parent.getContext());
            lastItem.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    parentHeight - itemHeight));
            DiscussViewHolder viewHolder = new DiscussViewHolder(lastItem);
            return viewHolder;
        }
    }
    /**
     * With 3 beans, positions 0 to 2 are items and position 3 is the spacer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getList().size()) {
            return VIEW_TYPE_FOOTER;
        }

        return VIEW_TYPE_ITEM;
    }
    /**
     * The extra 1 is the spacer row; an empty list still has one row.
     */
    @Override
    public int getItemCount() {
        return getList().size() + 1;
    }
    @Override
    public void onBindViewHolder(final DiscussViewHolder holder, final int position) {
        // The spacer holder has no child views to fill, so binding it would dereference null
        // fields.
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }
        holder.tv_item_title_view.setText(getList().get(position).getYear() + "年行业数据调查报告");
        holder.tv_report_num.setText(getList().get(position).getHospital());
        holder.tv_people_num.setText(getList().get(position).getUser());
        holder.tv_three_num.setText(getList().get(position).getTertiaryHospital());
        holder.tv_second_num.setText(getList().get(position).getSecondaryHospital());
        holder.tv_num.setText(getList().get(position).getNum());
        // This field and tv_three_num both show getTertiaryHospital.
        holder.tv_tertiary_num.setText(getList().get(position).getTertiaryHospital());
        holder.tv_fe_num.setText("全国二级及以上医院抽样占比" + getList().get(position).getRate());

        // Uses the position passed at bind time to look up the bean's yearid and year when the row
        // is tapped.
        holder.ll_all_report_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProAnnoReportListActivity.actionStart(mContext,getList().get(position).getYearid(),getList().get(position).getYear());

            }
        });

    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets text.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_report_num, tv_people_num, tv_three_num, tv_second_num, tv_tertiary_num, tv_num, tv_fe_num, tv_item_title_view;
        private LinearLayout ll_all_report_view;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_report_num = (TextView) itemView.findViewById(R.id.tv_report_num);
            tv_people_num = (TextView) itemView.findViewById(R.id.tv_people_num);
            tv_three_num = (TextView) itemView.findViewById(R.id.tv_three_num);
            tv_second_num = (TextView) itemView.findViewById(R.id.tv_second_num);
            tv_tertiary_num = (TextView) itemView.findViewById(R.id.tv_tertiary_num);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_fe_num = (TextView) itemView.findViewById(R.id.tv_fe_num);
            tv_item_title_view = (TextView) itemView.findViewById(R.id.tv_item_title_view);
            ll_all_report_view = (LinearLayout) itemView.findViewById(R.id.ll_all_report_view);
        }
    }

}
