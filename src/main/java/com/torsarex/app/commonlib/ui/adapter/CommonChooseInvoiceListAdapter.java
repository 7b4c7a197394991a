/*
 * Binds a list of saved invoice entries to RecyclerView rows, each showing a name, a personal or
 * unit label and an optional default tag. The context and list are passed to the framework base
 * adapter, which supplies getList. This class inflates and binds the rows. Each row has two click
 * targets, the edit text and the row body, and each forwards the entry and its position to the
 * delegate given to the constructor.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonChooseInvoiceListAdapter extends BaseAdapter<CommonInvoiceModel, CommonChooseInvoiceListAdapter.CommonChooseInvoiceListAdapterViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Must be non-null, because both row click listeners call it without a check.
     */
    private delegateCommonChooseInvoiceListAdapterListener tempDelegate;
    
    public CommonChooseInvoiceListAdapter(Context context, List<CommonInvoiceModel> commonInvoiceModelList,delegateCommonChooseInvoiceListAdapterListener tempDelegate) {
        super(context, commonInvoiceModelList);
        this.layoutInflater = LayoutInflater.from(context);
        this.tempDelegate = tempDelegate;
    }

    @Override
    public CommonChooseInvoiceListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot set to false, so the parent's layout
        // params apply and RecyclerView attaches the view itself.
        View view = layoutInflater.inflate(R.layout.item_common_choose_invoice_layout, parent, false);
        CommonChooseInvoiceListAdapterViewHolder tempViewHolder = new CommonChooseInvoiceListAdapterViewHolder(view);
        return tempViewHolder;
    }

    @Override
    public void onBindViewHolder(CommonChooseInvoiceListAdapterViewHolder holder, final int position) {
        final CommonInvoiceModel commonInvoiceModel = getList().get(position);

        // Type "0" shows the person name with the personal label, and any other value shows the
        // unit name with the unit label. getType must be non-null because equals is called on it.
        if (commonInvoiceModel.getType().equals("0")){//个人
            holder.txtInvoiceName.setText(commonInvoiceModel.getPersonName());
            holder.txtInvoiceType.setText("个人");
        }else {
            holder.txtInvoiceName.setText(commonInvoiceModel.getUnitName());
            holder.txtInvoiceType.setText("单位");
        }

        // Only status "0" hides the tag, and any other value shows "[默认]". Both text and
        // visibility are set on each bind because rows are recycled. getStatus must be non-null.
        if (commonInvoiceModel.getStatus().equals("0")){// 0非默认 1 默认
            holder.txtInvoiceIsDefault.setText("");
            holder.txtInvoiceIsDefault.setVisibility(View.GONE);
        }else {
            holder.txtInvoiceIsDefault.setText("[默认]");
            holder.txtInvoiceIsDefault.setVisibility(View.VISIBLE);
        }

        // The listeners capture the position and entry at bind time, and the next bind of this
        // holder replaces them.
        holder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDelegate.onItemEditListener(position,commonInvoiceModel);
            }
        });

        // A click on the row body reports a choice, while a click on the edit text reports an
        // edit.
        holder.rlCommonInvoiceContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDelegate.onItemClickListener(position,commonInvoiceModel);
            }
        });
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does not search
     * the layout again.
     */
    public static class CommonChooseInvoiceListAdapterViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rlCommonInvoiceContent;
        private TextView txtInvoiceName;
        private TextView txtInvoiceIsDefault;
        private TextView txtInvoiceType;
        private View ivInvoiceLine;
        private TextView txtEdit;

        public CommonChooseInvoiceListAdapterViewHolder(View itemView) {
            super(itemView);
            rlCommonInvoiceContent = (RelativeLayout) itemView.findViewById(R.id.rl_common_invoice_content);
            txtInvoiceName = (TextView) itemView.findViewById(R.id.txt_invoice_name);
            txtInvoiceIsDefault = (TextView) itemView.findViewById(R.id.txt_invoice_is_default);
            txtInvoiceType = (TextView) itemView.findViewById(R.id.txt_invoice_type);
            ivInvoiceLine = itemView.findViewById(R.id.iv_invoice_line);
            txtEdit = (TextView) itemView.findViewById(R.id.txt_edit);

        }
    }

    /**
     * item 点击事件回调接口
     */
    public interface delegateCommonChooseInvoiceListAdapterListener{
        /**
         * item 点击事件
         */
        void onItemClickListener(int position, CommonInvoiceModel item);

        /**
         * item 编辑事件
         */
        void onItemEditListener(int position, CommonInvoiceModel commonInvoiceModel);
    }
}
