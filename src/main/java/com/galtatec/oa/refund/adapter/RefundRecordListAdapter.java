/*
 * Turns refund audit records into RecyclerView rows. Each row shows the auditor's name, action and
 * target, coloured by audit status, plus an optional rejection reason, the audit date, and one of
 * three tag images picked from the pending and node flags. onCreateViewHolder inflates a row and
 * its holder looks each view up once. Because rows are recycled, onBindViewHolder sets the
 * visibility of every optional view on each bind rather than relying on the layout defaults.
 */
package com.galtatec.oa.refund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.refund.model.RefundRecordListModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class RefundRecordListAdapter extends BaseAdapter<RefundRecordListModel.RefundRecordList,RefundRecordListAdapter.ProjectFilingChildHolder> {

    /**
     * Parsed from the constructor's string argument; Integer.parseInt throws NumberFormatException
     * if that string is not a plain integer.
     */
    private int typeFlag;
    private OnClickCallBackListener onClickCallBackListener;

    /**
     * Leaves onClickCallBackListener null; use the four-argument constructor to supply one.
     */
    public RefundRecordListAdapter(Context mContext, List<RefundRecordListModel.RefundRecordList> list,String typeFlag) {
        super(mContext, list);
        this.typeFlag = Integer.parseInt(typeFlag);
    }


    public RefundRecordListAdapter(Context mContext, List<RefundRecordListModel.RefundRecordList> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_record_item2, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        final RefundRecordListModel.RefundRecordList info = getList().get(position);
        // Hidden first on every bind so a recycled row that last showed a status "2" record loses
        // its reason box; only case "2" below shows it again.
        holder.ll_audit_reason.setVisibility(View.GONE);

        // equals is called on the record's own fields, so auditStatus and isPending must be
        // non-null. A record with status "0" that is not pending falls through to the default
        // case.
        if (info.getAuditStatus().equals("0") && info.getIsPending().equals("1")) {
            // Pending rows show the name in grey followed by a pending label, with no date line.
            holder.tv_audit_txt.setText(Html.fromHtml("<font color=#999999>" + info.getAuditUserName() + "    待审批</font>"));
            holder.tv_audit_txt_reason.setVisibility(View.GONE);
        } else {
            // Status "1" colours the action green, status "2" colours it red and shows the reason,
            // and any other status prints name, action and target together in dark grey.
            switch (info.getAuditStatus()) {
                case "1":
                    holder.tv_audit_txt.setText(Html.fromHtml("<font color=#333333>" + info.getAuditUserName() + "</font><font color = #34A854>" + info.getAuditAction() + "</font><font>" + info.getAuditTarget() + "</font>"));
                    holder.tv_audit_txt_reason.setVisibility(View.VISIBLE);
                    holder.tv_audit_txt_reason.setText(info.getAuditDate());
                    break;
                case "2":
                    holder.ll_audit_reason.setVisibility(View.VISIBLE);
                    holder.tv_audit_reason.setText(info.getAuditReason());
                    holder.tv_audit_txt.setText(Html.fromHtml("<font color=#333333>" + info.getAuditUserName() + "</font><font color = #F11F1F>" + info.getAuditAction() + "</font><font>" + info.getAuditTarget() + "</font>"));
                    holder.tv_audit_txt_reason.setVisibility(View.VISIBLE);
                    holder.tv_audit_txt_reason.setText(info.getAuditDate());
                    break;
                default:
                    holder.tv_audit_txt.setText(Html.fromHtml("<font color=#333333>" + info.getAuditUserName() + info.getAuditAction() + info.getAuditTarget() + "</font>"));
                    holder.tv_audit_txt_reason.setVisibility(View.VISIBLE);
                    holder.tv_audit_txt_reason.setText(info.getAuditDate());
                    break;
            }
        }
        // Exactly one tag image stays visible. For example, isPending "0" with isNode "1" shows
        // the first tag, and isPending "0" with isNode "0" shows the second. isPending "1" shows
        // the third tag whatever isNode holds.
        if (info.getIsPending().equals("1")) {
            holder.tv_first_tag.setVisibility(View.GONE);
            holder.tv_second_tag.setVisibility(View.GONE);
            holder.tv_third_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_third_tag.setVisibility(View.GONE);
            if (info.getIsNode().equals("1")) {
                holder.tv_first_tag.setVisibility(View.VISIBLE);
                holder.tv_second_tag.setVisibility(View.GONE);
            } else {
                holder.tv_first_tag.setVisibility(View.GONE);
                holder.tv_second_tag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the row's child views so each bind skips findViewById.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_audit_txt, tv_audit_txt_reason;
        private ImageView tv_first_tag, tv_second_tag, tv_third_tag;
        private LinearLayout tv_first_tag_small, ll_audit_reason;
        private TextView tv_audit_reason;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            tv_audit_txt = (TextView) itemView.findViewById(R.id.tv_audit_txt);
            tv_audit_txt_reason = (TextView) itemView.findViewById(R.id.tv_audit_txt_reason);
            tv_first_tag = (ImageView) itemView.findViewById(R.id.tv_first_tag);
            tv_first_tag_small = (LinearLayout) itemView.findViewById(R.id.tv_first_tag_small);
            tv_second_tag = (ImageView) itemView.findViewById(R.id.tv_second_tag);
            tv_third_tag = (ImageView) itemView.findViewById(R.id.tv_third_tag);
            ll_audit_reason = (LinearLayout) itemView.findViewById(R.id.ll_audit_reason);
            tv_audit_reason = (TextView) itemView.findViewById(R.id.tv_audit_reason);
        }
    }
}
