/*
 * Feeds a list of SaveModExpenseModule records into a RecyclerView, one ReimbursementRecordView
 * per row built from a shared item layout. Each bind hands the row's record, the typeFlag and isH5
 * to that view and installs a click callback that redraws the row, then passes the event to an
 * optional outside listener.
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

public class ReimbursementRecordListAdapter extends BaseAdapter<SaveModExpenseModule, ReimbursementRecordListAdapter.ProjectFilingChildHolder> {
    /**
     * Passed unchanged to the record view on every bind; the string constructor fills it by
     * parsing.
     */
    private int typeFlag;
    /**
     * Only the first constructor sets this, so adapters built with the listener constructor keep
     * false.
     */
    private boolean isH5 = false;
    /**
     * May be null, in which case a click only redraws the row.
     */
    private OnClickCallBackListener onClickCallBackListener;


    public ReimbursementRecordListAdapter(Context context, List<SaveModExpenseModule> list, int typeFlag, boolean isH5) {
        super(context, list);
        this.typeFlag = typeFlag;
        this.isH5 = isH5;
    }

    public ReimbursementRecordListAdapter(Context context, List<SaveModExpenseModule> list,String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        // The flag must parse as an int, e.g. "2" gives 2; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException and construction fails.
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
        // The callback below captures this same position, so a later redraw reads whatever record
        // then sits at that index in the list.
        holder.view_record.setDataAdapter(typeFlag, getList().get(position), isH5);
        holder.view_record.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int code, String method, int clickPosition, String id, boolean otherCut, Object object) {

                Log.i(">>>>>","刷一次74");
                // rebind the item at this adapter position
                holder.view_record.setDataAdapter(typeFlag, getList().get(position), isH5);
                if (onClickCallBackListener != null) {
                    // Forwarded only after the row has been redrawn.
                    onClickCallBackListener.OnClickButton(code, method, clickPosition, id, otherCut, object);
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
            // The cast requires the layout's view_record to be a ReimbursementRecordView; any
            // other view type throws ClassCastException.
            view_record = (ReimbursementRecordView) itemView.findViewById(R.id.view_record);
        }
    }
}
