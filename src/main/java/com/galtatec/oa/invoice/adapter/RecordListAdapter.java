/*
 * Turns audit records into rows of the same item layout, building each line from the record's
 * user, action, submitter and target, and choosing the reason text from the status and module
 * code. The type flag string is parsed to an int when the adapter is built, and a click listener
 * can be given through the second constructor. Row 0 shows the large first marker and all later
 * rows the small one, and every bind sets each view so reused holders show nothing stale.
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

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ExamineApproveModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class RecordListAdapter extends BaseAdapter<ExamineApproveModule.AuditRecord, RecordListAdapter.ProjectFilingChildHolder> {
    /**
     * Parsed from the constructor's string; Integer.parseInt throws NumberFormatException for null
     * or non-digit input, so "2" becomes 2 but "" fails.
     */
    private int typeFlag;

    public RecordListAdapter(Context mContext, List<ExamineApproveModule.AuditRecord> moduleExamineApproveListModuleLists, String typeFlag) {
        super(mContext, moduleExamineApproveListModuleLists);
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    /**
     * Set only by the four-argument constructor and left null by the three-argument one.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public RecordListAdapter(Context mContext, List<ExamineApproveModule.AuditRecord> moduleExamineApproveListModuleLists, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, moduleExamineApproveListModuleLists);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_record_item, parent, false);
        return new ProjectFilingChildHolder(mView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, final int position) {
        // Both markers are set in every branch, so a recycled row never shows both of them or
        // neither.
        if (position == 0) {
            holder.tv_first_tag.setVisibility(View.VISIBLE);
            holder.tv_first_tag_small.setVisibility(View.GONE);
        } else {
            holder.tv_first_tag.setVisibility(View.GONE);
            holder.tv_first_tag_small.setVisibility(View.VISIBLE);
        }
        ExamineApproveModule.AuditRecord auditRecord = getList().get(position);
        holder.tv_audit_time.setText(auditRecord.getAuditDate());
        // The text reads as user, action, submitter, then the quoted target. The action is green
        // for status 1 and red for status 2. Any other status clears the text so a recycled
        // holder shows nothing from before.
        if (auditRecord.getAuditStatus() == 1) {
            // Html.fromHtml styles the action as bold green and the target as red between quotes;
            // for example user A, action B, submitter C and target D read as A, bold green B, C,
            // the fixed suffix, then red D in quotes.
            holder.tv_audit_txt.setText(Html.fromHtml(auditRecord.getAuditUserName() + "<strong><font color = '#34A854'>" + auditRecord.getAuditAction() + "</font></strong>" + auditRecord.getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditTarget() + "</font>”"));
        } else if (auditRecord.getAuditStatus() == 2) {
            holder.tv_audit_txt.setText(Html.fromHtml(auditRecord.getAuditUserName() + "<strong><font color = '#F11F1F'>" + auditRecord.getAuditAction() + "</font></strong>" + auditRecord.getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditTarget() + "</font>”"));
        } else {
            holder.tv_audit_txt.setText("");
        }
        // Four outcomes come from whether there is a reason and from the status 1 with module
        // 30001 test. With a reason, that pair gets a fixed notice, a newline and then the
        // labelled reason, while other records get only the labelled reason. Without a reason,
        // that pair still shows the notice alone, and every other record hides the view.
        if (!TextUtils.isEmpty(auditRecord.getAuditReason())) {
            holder.tv_audit_txt_reason.setVisibility(View.VISIBLE);
            // Because && short-circuits, getModuleCode() is called only for status 1, so those
            // records need a non-null module code.
            if (auditRecord.getAuditStatus() == 1 && auditRecord.getModuleCode().equals("30001"))
                holder.tv_audit_txt_reason.setText("结项财务审批明细，请在PC端查看\n理由：" + auditRecord.getAuditReason());
            else
                holder.tv_audit_txt_reason.setText("理由：" + auditRecord.getAuditReason());
        } else {
            if (auditRecord.getAuditStatus() == 1 && auditRecord.getModuleCode().equals("30001")) {
                holder.tv_audit_txt_reason.setVisibility(View.VISIBLE);
                holder.tv_audit_txt_reason.setText("结项财务审批明细，请在PC端查看");
            } else {
                // Hiding the view here is needed because an earlier record may have left this
                // reused holder's reason view visible.
                holder.tv_audit_txt_reason.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches each view once by id so binding skips lookups; the casts need the layout's
     * tv_first_tag_small to be a LinearLayout and the other four to be TextViews.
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
