/*
 * Fills a RecyclerView with rows inflated from adapter_repair_and_receiving_list. getItemCount
 * fixes the row count at five, and binding sets nothing, so each row shows the layout as it is
 * defined.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.ReportRecordItemModule;

import java.util.List;

public class ReportRecordItemAdapter extends BaseAdapter<ReportRecordItemModule, ReportRecordItemAdapter.ReportRecordItemViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    private String titleName="";

    public ReportRecordItemAdapter(Context context) {
        super(context);
    }

    public ReportRecordItemAdapter(Context context, List<ReportRecordItemModule> data) {
        super(context, data);
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ReportRecordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the RecyclerView supplies its layout params when
        // it adds the row.
        View view = View.inflate(mContext, R.layout.adapter_repair_and_receiving_list, null);
        return new ReportRecordItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportRecordItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count does not read the held list, so data passed to the constructor does not change
        // how many rows appear.
        return 5;
    }

    /**
     * Keeps no view references, because binding changes nothing in the row.
     */
    class ReportRecordItemViewHolder extends RecyclerView.ViewHolder {

        public ReportRecordItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
