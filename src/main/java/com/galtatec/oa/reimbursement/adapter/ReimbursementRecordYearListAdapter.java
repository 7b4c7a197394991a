/*
 * Shows SaveModExpenseModule records in a RecyclerView through the same row layout and record view
 * as the non-year list, but binds each row with the year-specific setter and without an H5 flag.
 * Clicks coming out of a row are relayed to an optional external listener.
 */
package com.galtatec.oa.reimbursement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ReimbursementRecordView;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ReimbursementRecordYearListAdapter extends BaseAdapter<SaveModExpenseModule, ReimbursementRecordYearListAdapter.ProjectFilingChildHolder> {

    /**
     * Handed to setDataYearAdapter on every bind; set directly or parsed from a string.
     */
    private int typeFlag;
    /**
     * Stays null when the int constructor is used, so clicks then reach no outside listener.
     */
    private OnClickCallBackListener onClickCallBackListener;


    public ReimbursementRecordYearListAdapter(Context context, List<SaveModExpenseModule> list, int typeFlag) {
        super(context, list);
        this.typeFlag = typeFlag;
    }

    public ReimbursementRecordYearListAdapter(Context context, List<SaveModExpenseModule> list,String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        // Throws NumberFormatException if typeFlag is not a whole number, e.g. "abc"; "3" becomes
        // 3.
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_reimbursement_records_item, parent, false);
        return new ProjectFilingChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        // Unlike the non-year adapter, no H5 flag is passed here.
        holder.view_record.setDataYearAdapter(typeFlag, getList().get(position));
        // Clicks on a row write a log line and are forwarded to the supplied listener, if any. The row is not rebound.
        holder.view_record.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int code, String method, int position, String id, boolean otherCut, Object object) {

                Log.i(">>>>>","刷一次72");
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(code, method, position, id, otherCut, object);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private ReimbursementRecordView view_record;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            // Fails with ClassCastException if the layout's view_record is not a
            // ReimbursementRecordView.
            view_record = (ReimbursementRecordView) itemView.findViewById(R.id.view_record);
        }
    }
}
