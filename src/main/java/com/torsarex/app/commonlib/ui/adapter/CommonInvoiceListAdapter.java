/*
 * Binds a list of invoice headers to rows that show the name, whether the header is personal or a
 * company, and a default tag. Clicks on the row body and on its delete text are forwarded to the
 * delegate together with the row position and model, and the delegate decides what happens.
 * Without a delegate, both taps do nothing.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonInvoiceListAdapter extends BaseAdapter<CommonInvoiceModel, CommonInvoiceListAdapter.CommonInvoiceListAdapterViewHolder> {
    private LayoutInflater layoutInflater;

    /**
     * Receives row taps and delete taps; may be null.
     */
    private delegateCommonInvoiceListAdapterListener delegate;

    public CommonInvoiceListAdapter(Context context, List<CommonInvoiceModel> list, delegateCommonInvoiceListAdapterListener delegate) {
        super(context, list);

        // Made once from the constructor's context and reused for every inflate.
        layoutInflater = LayoutInflater.from(context);

        this.delegate = delegate;
    }

    @Override
    public CommonInvoiceListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false applies the parent's layout params but lets
        // RecyclerView attach the view itself.
        View holderView = layoutInflater.inflate(R.layout.item_common_invoice_layout, parent, false);
        return new CommonInvoiceListAdapterViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(CommonInvoiceListAdapterViewHolder holder, final int position) {
        // Position maps straight to list index; this adapter has no header row.
        final CommonInvoiceModel commonInvoiceModel = getList().get(position);
        //个人or单位名称
        if (commonInvoiceModel.getType().equals("0")) { //个人
            holder.txtInvoiceName.setText(commonInvoiceModel.getPersonName());
            holder.txtInvoiceType.setText("个人");
        } else { //单位
            holder.txtInvoiceName.setText(commonInvoiceModel.getUnitName());
            holder.txtInvoiceType.setText("单位");
        }
        // Status "0" hides the tag and clears its text; any other value shows "[默认]".
        if (commonInvoiceModel.getStatus().equals("0")) { //非默认
            holder.txtInvoiceIsDefault.setText("");
            holder.txtInvoiceIsDefault.setVisibility(View.GONE);
        } else { //默认
            holder.txtInvoiceIsDefault.setText("[默认]");
            holder.txtInvoiceIsDefault.setVisibility(View.VISIBLE);
        }
        // The position given to the delegate is the one captured at bind time.
        holder.rlCommonInvoiceContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onItemClickListener(position, commonInvoiceModel);
                }
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onItemDeleteListener(position, commonInvoiceModel);
                }
            }
        });
    }

    public static class CommonInvoiceListAdapterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlCommonInvoiceContent;
        private TextView txtInvoiceName;

        private TextView txtInvoiceIsDefault;

        private TextView txtInvoiceType;

        private ImageView ivInvoiceArrow;

        private LinearLayout llDelete;
        private TextView txtDelete;

        public CommonInvoiceListAdapterViewHolder(View itemView) {
            super(itemView);
            rlCommonInvoiceContent = (RelativeLayout) itemView.findViewById(R.id.rl_common_invoice_content);
            txtInvoiceName = (TextView) itemView.findViewById(R.id.txt_invoice_name);
            txtInvoiceIsDefault = (TextView) itemView.findViewById(R.id.txt_invoice_is_default);
            txtInvoiceType = (TextView) itemView.findViewById(R.id.txt_invoice_type);
            ivInvoiceArrow = (ImageView) itemView.findViewById(R.id.iv_invoice_arrow);
            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
        }
    }

    /**
     * Callbacks for the list owner; both get the adapter position and the bound model.
     */
    public interface delegateCommonInvoiceListAdapterListener {
        public void onItemClickListener(int position, CommonInvoiceModel commonInvoiceModel); //item点击

        public void onItemDeleteListener(int position, CommonInvoiceModel commonInvoiceModel); //item的删除功能
    }
}
