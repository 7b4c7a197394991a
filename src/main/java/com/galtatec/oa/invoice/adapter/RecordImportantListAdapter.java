/*
 * Turns a list of audit records into rows of one item layout, each showing the record's date, an
 * HTML-styled line built from the approver's name and status, and an optional reason. Row 0 shows
 * a large first marker, while every later row shows a smaller marker instead. The holder looks its
 * five views up once, and each bind then sets all of them, so a reused row keeps nothing from the
 * record it showed before.
 */
package com.galtatec.oa.invoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.module.ExamineApproveModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class RecordImportantListAdapter extends BaseAdapter<ExamineApproveModule.AuditRecord, RecordImportantListAdapter.ProjectFilingChildHolder> {

    /**
     * The list goes to BaseAdapter, and binding reads it back through getList(), so a row's
     * position indexes that list directly.
     */
    public RecordImportantListAdapter(Context mContext, List<ExamineApproveModule.AuditRecord> moduleExamineApproveListModuleLists, String typeFlag) {
        super(mContext, moduleExamineApproveListModuleLists);
    }


    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // because RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_record_item, parent, false);
        return new ProjectFilingChildHolder(mView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, final int position) {
        // Both marker views are set in each branch; setting only one would let a recycled row show
        // both markers or neither.
        if (position == 0) {
            holder.tv_first_tag.setVisibility(View.VISIBLE);
            holder.tv_first_tag_small.setVisibility(View.GONE);
        } else {
            holder.tv_first_tag.setVisibility(View.GONE);
            holder.tv_first_tag_small.setVisibility(View.VISIBLE);
        }
        ExamineApproveModule.AuditRecord auditRecord = getList().get(position);
        holder.tv_audit_time.setText(auditRecord.getAuditDate());
        // Only statuses 1 and 2 set this text. For any other status, the text is cleared so a
        // recycled holder does not keep the text of the row it showed before.
        if (auditRecord.getAuditStatus() == 1) {
            // Html.fromHtml turns the strong and font tags into spans, so the name is followed by
            // a bold green label and then a red label.
            holder.tv_audit_txt.setText(Html.fromHtml(auditRecord.getAuditUserName() + "<strong><font color = '#34A854'>审批通过</font></strong>并填写了</strong><font color = '#F11F1F'>重要说明:</font></strong>"));
        } else if (auditRecord.getAuditStatus() == 2) {
            holder.tv_audit_txt.setText(Html.fromHtml(auditRecord.getAuditUserName() + "<strong><font color = '#F11F1F'>审批拒绝</font></strong>并填写了</strong><font color = '#F11F1F'>重要说明:</font></strong>"));
        } else {
            holder.tv_audit_txt.setText("");
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the reason view;
        // visibility is set in both branches for the same recycling reason as the markers.
        if (!TextUtils.isEmpty(auditRecord.getAuditReason())) {
            holder.tv_audit_txt_reason.setVisibility(View.VISIBLE);
            holder.tv_audit_txt_reason.setText(auditRecord.getAuditReason());
        } else {
            holder.tv_audit_txt_reason.setVisibility(View.GONE);
        }
    }

    /**
     * Holds each view found once by id so binding does not repeat findViewById; the casts need
     * tv_first_tag_small to be a LinearLayout and the other four to be TextViews in the layout, or
     * construction throws ClassCastException.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_audit_time, tv_audit_txt, tv_audit_txt_reason, tv_first_tag;
        private LinearLayout tv_first_tag_small;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            tv_audit_time = (TextView) itemView.findViewById(R.id.tv_audit_time);
            tv_audit_txt = (TextView) itemView.findViewById(R.id.tv_audit_txt);
            tv_audit_txt_reason = (TextView) itemView.findViewById(R.id.tv_audit_txt_reason);
            tv_first_tag = (TextView) itemView.findViewById(R.id.tv_first_tag);
            tv_first_tag_small = (LinearLayout) itemView.findViewById(R.id.tv_first_tag_small);
        }

    }
}
