/*
 * Binds a list of SaveLoans2Module records into RecyclerView rows. Each row holds one
 * ApprovedLoansView, which is filled by setDataAdapter and then given a grey background. The
 * adapter fixes typeFlag, isH5 and isSearch at construction and passes them unchanged to every
 * row. Any event the row view reports becomes a single OnClickButton call that carries only the
 * row position, so the caller must look up the item itself.
 */
package com.galtatec.oa.loans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ApprovedLoansView;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 报销 Adapter
 */
public class ApprovedLoansGreyListAdapter extends BaseAdapter<SaveLoans2Module, ApprovedLoansGreyListAdapter.ProjectFilingChildHolder> {

    private OnClickCallBackListener onClickCallBackListener;

    private int typeFlag;
    private boolean isH5 = false;
    private boolean isSearch = false;

    /**
     * Leaves the listener null, so row events are dropped by the null check in onBindViewHolder.
     */
    public ApprovedLoansGreyListAdapter(Context mContext, List<SaveLoans2Module> mList, int typeFlag, boolean isH5, boolean isSearch) {
        super(mContext, mList);
        this.typeFlag = typeFlag;
        this.isH5 = isH5;
        this.isSearch = isSearch;
    }

    public ApprovedLoansGreyListAdapter(Context mContext, List<SaveLoans2Module> mList, int typeFlag, boolean isH5, boolean isSearch, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, mList);
        this.typeFlag = typeFlag;
        this.isH5 = isH5;
        this.isSearch = isSearch;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Parses typeFlagStr with Integer.parseInt, which throws NumberFormatException for null or
     * non-numeric text such as "a"; isH5 and isSearch keep their false defaults.
     */
    public ApprovedLoansGreyListAdapter(Context mContext, List<SaveLoans2Module> list, String typeFlagStr, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, list);
        this.typeFlag = Integer.parseInt(typeFlagStr);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_approved_loans_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectFilingChildHolder holder, final int position) {
        // The row's own buttonType, opId, pertainId and data are discarded; the listener always
        // gets code 0 and the position captured at this bind.
        holder.view_approved_loans.setDataAdapter(getList().get(position), typeFlag, isH5, isSearch, (buttonType, opId, pertainId, data) -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(0, "", position, "", false, null);
            }
        });
        // Runs after setDataAdapter on each bind, so a recycled row gets the grey background again
        // whatever item it now shows.
        holder.view_approved_loans.setGreyBackground();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private ApprovedLoansView view_approved_loans;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            view_approved_loans = (ApprovedLoansView) itemView.findViewById(R.id.view_approved_loans);
        }
    }
}
