/*
 * Renders the invoices of one group as rows with a buyer name, an optional tax number, an edit
 * area and an optional select area whose icon reflects a three-state code. Each bind re-attaches
 * three click listeners that capture the current position and model and report to the delegate.
 * The edit area reports an edit, and the content area reports a click with itemType 1. The select
 * area reports a click with itemType 2 unless the item is marked not selectable. The adapter
 * itself never changes a model, so any change in selection must come from outside, followed by a
 * refresh.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.common.VatListInvoiceModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * @Description: 通用选择发票列表适配器
 */
public class CommonChooseInvoiceSecondListNewAdapter extends BaseAdapter<VatListInvoiceModel, CommonChooseInvoiceSecondListNewAdapter.CommonChooseInvoiceListAdapterViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Called on every click without a null check, so it must be non-null.
     */
    private delegateCommonChooseInvoiceListAdapterListener tempDelegate;


    public CommonChooseInvoiceSecondListNewAdapter(Context context, List<VatListInvoiceModel> data, delegateCommonChooseInvoiceListAdapterListener delegate) {
        super(context, data);
        layoutInflater = LayoutInflater.from(context);
        tempDelegate = delegate;
    }

    @Override
    public CommonChooseInvoiceListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.activity_common_invoice_second_list_new, parent, false);
        return new CommonChooseInvoiceListAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonChooseInvoiceListAdapterViewHolder holder, final int position) {
        final VatListInvoiceModel commonInvoiceModel = getList().get(position);
        //选择样式
        if (commonInvoiceModel.isSelect()) {
            holder.ll_select_item.setVisibility(View.VISIBLE);
            // The code is compared as a string. A value other than "1", "2" or "3" sets no image,
            // so a recycled row keeps whatever icon it showed before.
            if (commonInvoiceModel.getIsSelectItem().equals("1")) {
                //选中
                holder.iv_select_icon.setImageResource(R.drawable.check_sign_select);
            }else if (commonInvoiceModel.getIsSelectItem().equals("2")){
                //未被选中
                holder.iv_select_icon.setImageResource(R.drawable.check_sign_nor);
            }else if (commonInvoiceModel.getIsSelectItem().equals("3")){
                //不可选状态
                holder.iv_select_icon.setImageResource(R.drawable.check_sign_select_not);
            }
        }else {
            holder.ll_select_item.setVisibility(View.GONE);
        }
        // A row counts as a company invoice when either vatInvoice or type equals 1. For example,
        // vatInvoice 0 with type 1 still shows the unit name and tax number.
        if (commonInvoiceModel.getVatInvoice() == 1 || commonInvoiceModel.getType() == 1) {
            holder.tvCompanyName.setText(commonInvoiceModel.getUnitName());
            holder.tvCompanyCode.setText(commonInvoiceModel.getTaxNo());
            holder.tvCompanyCode.setVisibility(View.VISIBLE);
        } else {
            holder.tvCompanyName.setText(commonInvoiceModel.getPersonName());
            // The tax number view is hidden rather than cleared, so text left from a recycled row
            // stays in it but cannot be seen.
            holder.tvCompanyCode.setVisibility(View.GONE);
        }

        //编辑按钮
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDelegate.onItemEditListener(position, commonInvoiceModel);
            }
        });

        //整个内容区域
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDelegate.onItemClickListener(position, commonInvoiceModel,1);
            }
        });

        //选择按钮
        holder.ll_select_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State "3" means not selectable, so taps on the select area are ignored for it.
                // States "1" and "2" both report itemType 2, and the icon only changes once the
                // model changes and the row is bound again.
                if (!commonInvoiceModel.getIsSelectItem().equals("3")) {
                    tempDelegate.onItemClickListener(position, commonInvoiceModel,2);
                }
            }
        });

    }

    /**
     * Caches the row's views once per holder so that binding does no lookups. The casts require
     * matching view types in the row layout.
     */
    public static class CommonChooseInvoiceListAdapterViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvCompanyName;
        private AppCompatTextView tvCompanyCode;
        private LinearLayout llEdit;
        private LinearLayout ll_select_item;
        private ImageView iv_select_icon;
        private LinearLayout ll_content;

        public CommonChooseInvoiceListAdapterViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = (AppCompatTextView) itemView.findViewById(R.id.tv_company_name);
            tvCompanyCode = (AppCompatTextView) itemView.findViewById(R.id.tv_company_code);
            llEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_select_item = (LinearLayout) itemView.findViewById(R.id.ll_select_item);
            iv_select_icon = (ImageView) itemView.findViewById(R.id.iv_select_icon);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * itemType is 1 for a tap on the content area and 2 for a tap on the select area.
     */
    public interface delegateCommonChooseInvoiceListAdapterListener {
        //点击事件
        void onItemClickListener(int position, VatListInvoiceModel model,int itemType);

        //编辑事件
        void onItemEditListener(int position, VatListInvoiceModel model);
    }
}
