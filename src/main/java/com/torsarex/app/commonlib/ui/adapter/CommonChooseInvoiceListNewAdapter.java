/*
 * Shows invoices grouped into sections. Each row binds one CommonInvoiceListResultModel, puts its
 * invoice type name in a title and fills a nested vertical RecyclerView with that group's invoices
 * through CommonChooseInvoiceSecondListNewAdapter. Clicks and edits from the inner adapter are
 * passed on to the delegate given to the constructor, with the group's typeFlag added so the
 * receiver knows which section the invoice came from. The outer adapter keeps no selection state
 * of its own.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.common.CommonInvoiceListResultModel;
import com.torsarex.app.commonlib.model.common.VatListInvoiceModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * @Description: 通用选择发票列表新适配器
 */
public class CommonChooseInvoiceListNewAdapter extends BaseAdapter<CommonInvoiceListResultModel,CommonChooseInvoiceListNewAdapter.CommonChooseInvoiceListAdapterViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Receives every click and edit from all nested lists. It is called without a null check, so a
     * delegate must be supplied.
     */
    private delegateCommonChooseInvoiceListAdapterListener tempDelegate;


    public CommonChooseInvoiceListNewAdapter(Context context, List<CommonInvoiceListResultModel> data,delegateCommonChooseInvoiceListAdapterListener delegate) {
        super(context, data);
        layoutInflater = LayoutInflater.from(context);
        tempDelegate = delegate;
    }

    @Override
    public CommonChooseInvoiceListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_common_choose_invoice_new_layout, parent, false);
        return new CommonChooseInvoiceListAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonChooseInvoiceListAdapterViewHolder holder, int position) {
        final CommonInvoiceListResultModel commonInvoiceModel = getList().get(position);
        //发票类型标题赋值
        holder.tvInvoiceTitle.setText(commonInvoiceModel.getInvoiceName());
        // A fresh layout manager and inner adapter are built on every bind, so a recycled holder
        // always shows the invoices of the group at this position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rlvInvoiceList.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the inner list does not dispatch nested scroll events to its
        // parent, which leaves scrolling under the control of the outer list.
        holder.rlvInvoiceList.setNestedScrollingEnabled(false);
        CommonChooseInvoiceSecondListNewAdapter assetDepositEnsureInvoiceFirstListAdapter = new CommonChooseInvoiceSecondListNewAdapter(mContext, commonInvoiceModel.getInvoiceList(), new CommonChooseInvoiceSecondListNewAdapter.delegateCommonChooseInvoiceListAdapterListener() {
            /**
             * item点击事件
             * @param position 当前项
             * @param model 当前模型
             * @param itemType item 选择类型   1   内容
             */
            @Override
            public void onItemClickListener(int position, VatListInvoiceModel model,int itemType) {
                // Here position is the invoice's index inside this group's inner list, not the
                // group index. itemType is passed through unchanged: 1 for the content area and 2
                // for the select area.
                tempDelegate.onItemClickListener(position,model,commonInvoiceModel.getTypeFlag(),itemType);
            }

            /**
             * 编辑点击事件
             * @param position 当前项
             * @param model 当前模型
             */
            @Override
            public void onItemEditListener(int position, VatListInvoiceModel model) {
                // Edits are forwarded the same way, with the inner position and the group's
                // typeFlag.
                tempDelegate.onItemEditListener(position,model,commonInvoiceModel.getTypeFlag());
            }
        });
        holder.rlvInvoiceList.setAdapter(assetDepositEnsureInvoiceFirstListAdapter);
    }

    public static class CommonChooseInvoiceListAdapterViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvInvoiceTitle;
        private RecyclerView rlvInvoiceList;

        public CommonChooseInvoiceListAdapterViewHolder(View itemView) {
            super(itemView);
            tvInvoiceTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_invoice_title);
            rlvInvoiceList = (RecyclerView) itemView.findViewById(R.id.rlv_invoice_list);
        }
    }

    /**
     * typeFlag is taken from the invoice's group when the row is bound.
     */
    public interface delegateCommonChooseInvoiceListAdapterListener {
        //点击事件
        void onItemClickListener(int position, VatListInvoiceModel model, String typeFlag,int itemType);
        //编辑事件
        void onItemEditListener(int position,VatListInvoiceModel model,String typeFlag);
    }
}
