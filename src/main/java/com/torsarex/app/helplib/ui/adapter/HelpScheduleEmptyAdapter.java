/*
 * Shows a single placeholder row from a fixed layout, whatever list the base adapter holds, and
 * binds no data to it.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.OperationRecordModel;

public class HelpScheduleEmptyAdapter extends BaseAdapter<OperationRecordModel, HelpScheduleEmptyAdapter.BaseEmptyScheduleViewHolder> {


    public HelpScheduleEmptyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseEmptyScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ask_for_help_schedule_empty, null);
        return new BaseEmptyScheduleViewHolder(view);
    }

    /**
     * Left empty, because the placeholder layout shows no record data.
     */
    @Override
    public void onBindViewHolder(BaseEmptyScheduleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one row, so the placeholder appears even though this adapter's list is never
        // read.
        return 1;
    }

    public static class BaseEmptyScheduleViewHolder extends RecyclerView.ViewHolder {

        public BaseEmptyScheduleViewHolder(View itemView) {
            super(itemView);
        }

    }
}
