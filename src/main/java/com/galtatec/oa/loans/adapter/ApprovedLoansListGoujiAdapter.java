/*
 * Lists SaveLoans2Module records as rows, each with an ApprovedLoansView and a selection image
 * whose selected state mirrors the module's isSel. Both a click on the image and a row-view event
 * whose pertainId is "root" call the listener with code 1 and the row position. The adapter never
 * changes isSel itself, so the caller must update the module and refresh the row before the image
 * changes.
 */
package com.galtatec.oa.loans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ApprovedLoansView;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 报销 Adapter -- 沟计专用 checkbox
 */
public class ApprovedLoansListGoujiAdapter extends BaseAdapter<SaveLoans2Module, ApprovedLoansListGoujiAdapter.ProjectFilingChildHolder> {

    private OnClickCallBackListener onClickCallBackListener;

    private int typeFlag;
    /**
     * No constructor sets isH5 or isSearch, so rows are always bound with both false.
     */
    private boolean isH5 = false;
    private boolean isSearch = false;

    /**
     * The listener must be non-null, because the selection image's click handler calls it without
     * a check.
     */
    public ApprovedLoansListGoujiAdapter(Context mContext, List<SaveLoans2Module> mList, int typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, mList);
        this.typeFlag = typeFlag;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_approved_loans_gouji_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectFilingChildHolder holder, final int position) {
        SaveLoans2Module module = getList().get(position);
        holder.view_approved_loans.setDataAdapter(module, typeFlag, isH5, isSearch, (buttonType, opId, pertainId, data) -> {
            // Events with any other pertainId are ignored, so inner buttons of the row view do not
            // trigger selection.
            if (onClickCallBackListener != null && "root".equals(pertainId)) {
                onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
            }
        });
        // Set on every bind, so a recycled row shows the current module's selection rather than
        // the previous one's.
        holder.iv_sel.setSelected(module.isSel());
        holder.iv_sel.setOnClickListener(v -> {
            onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private ApprovedLoansView view_approved_loans;
        private ImageView iv_sel;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            view_approved_loans = (ApprovedLoansView) itemView.findViewById(R.id.view_approved_loans);
            iv_sel = (ImageView) itemView.findViewById(R.id.iv_sel);
        }
    }
}
