/*
 * Shows a list of invoice records as cards from the adapter_incoice_ele_item2 layout, with one
 * ProjectFilingChildHolder per row. onCreateViewHolder inflates a card and caches its views in the
 * holder. onBindViewHolder copies the record's fields into those views, chooses which badges and
 * sections are visible from the record, and attaches nested adapters for the record's images and
 * files. The back button only opens dialogs, then reports the bound position to the
 * OnClickCallBackListener given to the constructor. Rows leave the list through removeItem.
 */
package com.galtatec.oa.invoice_e;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.module.BackRecordUser;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.ui.adapter.FilingFile5Adapter;
import com.galtatec.oa.ui.adapter.ImageFile5Adapter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

/**
 * 发票 - 电子发票
 */
public class InvoiceElectronicList2Adapter extends BaseAdapter<InvoiceGetListModule, InvoiceElectronicList2Adapter.ProjectFilingChildHolder> {
    private final CustomToast mToast;
    /**
     * Receives the back-button event as code 1 with the bound position and a null payload. It must
     * be non-null by the time a user confirms a return, because the dialog handler calls it
     * without a check.
     */
    private OnClickCallBackListener onClickCallBackListener;
    private int type = 1;

    public InvoiceElectronicList2Adapter(Context context, int type, OnClickCallBackListener onClickCallBackListener) {
        super(context);
        mToast = new CustomToast(context);
        this.type = type;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the card to parent itself. The parent is
        // still passed so the layout's own layout params are kept.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_incoice_ele_item2, parent, false);
        return new ProjectFilingChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        // position indexes the backing list directly, so the card shows whatever record sits at
        // that index when it is bound.
        InvoiceGetListModule invoiceGetListModule = getList().get(position);
        holder.tv_taitou.setText(invoiceGetListModule.getBuyerCompanyName());
        holder.tv_shuihao.setText(invoiceGetListModule.getBuyerTaxpayerId());
        // Type "1" gets the first label; any other value, null included, gets the second, because
        // "1".equals(null) is false.
        holder.tv_fapiao_leixing.setText("1".equals(invoiceGetListModule.getInvoiceType()) ? "普票" : "专票");
        holder.tv_fapiao_jine.setText(invoiceGetListModule.getTaxIncludedAmountText());
        holder.tv_fapiao_shuilv.setText(invoiceGetListModule.getTaxRate());
        holder.tv_fapiao_shuie.setText(invoiceGetListModule.getTaxAmountText());
        // Seller, issue time, claimer, passenger and invoice number go through emptyText, so a
        // missing value shows "-". The buyer, tax and amount fields above are set as returned, so
        // an empty value there leaves the view blank.
        holder.tv_name_maifang.setText(emptyText(invoiceGetListModule.getSellerCompanyName()));
        holder.tv_kaipiao_time.setText(emptyText(invoiceGetListModule.getIssueTime()));
        holder.tv_renlingren.setText(emptyText(invoiceGetListModule.getClaimUserName()));
        holder.tv_passenger_name.setText(emptyText(invoiceGetListModule.getPassengerName()));
        holder.tv_invoice_number.setText(emptyText(invoiceGetListModule.getInvoiceNumber()));

        //已认领
        if ("0".equals(invoiceGetListModule.getStatus())) {
            holder.tv_unclaimed.setVisibility(View.VISIBLE);
            holder.tv_claimed.setVisibility(View.GONE);
        } else {
            holder.tv_unclaimed.setVisibility(View.GONE);
            holder.tv_claimed.setVisibility(View.VISIBLE);
        }

        //退回信息
        if (invoiceGetListModule.getBackRecord() != null && !invoiceGetListModule.getBackRecord().isEmpty()) {
            holder.tv_beizhu_empty.setVisibility(View.GONE);
            holder.tv_beizhu.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < invoiceGetListModule.getBackRecord().size(); i++) {
                BackRecordUser backRecordUser = invoiceGetListModule.getBackRecord().get(i);
                if (i != 0) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(backRecordUser.getBackTime());
                stringBuilder.append(" " + backRecordUser.getBackUserName());
                stringBuilder.append("退回已认领的发票");
            }
            holder.tv_beizhu.setText(stringBuilder.toString());
        } else {
            holder.tv_beizhu_empty.setVisibility(View.VISIBLE);
            holder.tv_beizhu.setVisibility(View.GONE);
        }

        // New image and file adapters are built on every bind, so nested lists never show items
        // left from a recycled row. A null list leaves its adapter unfilled.
        ImageFile5Adapter mAdapter = new ImageFile5Adapter(mContext);
        holder.rv_fapiao_image.setAdapter(mAdapter);

        FilingFile5Adapter mAdapterFile = new FilingFile5Adapter(mContext);
        holder.rv_fapiao_file.setAdapter(mAdapterFile);
        if (invoiceGetListModule.getFileGroupPo() != null && invoiceGetListModule.getFileGroupPo().getFileList() != null) {
            mAdapterFile.setList(invoiceGetListModule.getFileGroupPo().getFileList());
        }
        if (invoiceGetListModule.getFileGroupPo() != null && invoiceGetListModule.getFileGroupPo().getImageList() != null) {
            mAdapter.setList(invoiceGetListModule.getFileGroupPo().getImageList());
        }
        // The attachment section is shown when either list is non-empty. Two images with a null
        // file list show it; an empty image list with an empty file list hides it.
        if ((invoiceGetListModule.getFileGroupPo() != null && invoiceGetListModule.getFileGroupPo().getImageList() != null && !invoiceGetListModule.getFileGroupPo().getImageList().isEmpty())
                || (invoiceGetListModule.getFileGroupPo() != null && invoiceGetListModule.getFileGroupPo().getFileList() != null && !invoiceGetListModule.getFileGroupPo().getFileList().isEmpty())) {
            holder.view_fapiao.setVisibility(View.VISIBLE);
        } else {
            holder.view_fapiao.setVisibility(View.GONE);
        }

        // The confirm handler acts only when the dialog reports BUTTON_NEGATIVE. It then opens a
        // second dialog, and the callback fires only when that one is closed. No request is sent
        // here, and the position passed on is the one captured at bind time.
        holder.tv_back_fapiao.setOnClickListener(view -> {
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "友情提示", "确认退回已认领的发票吗？", "", "取消", "确定", false, (dialog, which) -> {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    CommonAlertDialog.showDialogGeneralTipsImage(mContext, "", "退回认领成功", "", "", "确定", false, (dialog1, which1) -> {
                        dialog1.dismiss();
                        onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
                    });
                }
            });
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "-". Text made only of spaces is
     * kept as is.
     */
    private String emptyText(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    /**
     * Looks up each card's views once, when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_passenger_name;
        private TextView tv_invoice_number;
        private RecyclerView rv_fapiao_image;
        private RecyclerView rv_fapiao_file;
        private View view_fapiao;
        private TextView tv_taitou;
        private TextView tv_shuihao;
        private TextView tv_fapiao_leixing;
        private TextView tv_fapiao_jine;
        private TextView tv_fapiao_shuilv;
        private TextView tv_fapiao_shuie;
        private TextView tv_name_maifang;
        private TextView tv_kaipiao_time;
        private TextView tv_renlingren;
        private TextView tv_beizhu;
        private TextView tv_beizhu_empty;
        private TextView tv_back_fapiao;
        private TextView tv_unclaimed;
        private TextView tv_claimed;

        public ProjectFilingChildHolder(View rootView) {
            super(rootView);
            this.tv_passenger_name = (TextView) rootView.findViewById(R.id.tv_passenger_name);
            this.tv_invoice_number = (TextView) rootView.findViewById(R.id.tv_invoice_number);
            this.rv_fapiao_image = (RecyclerView) rootView.findViewById(R.id.rv_fapiao_image);
            this.rv_fapiao_file = (RecyclerView) rootView.findViewById(R.id.rv_fapiao_file);
            this.view_fapiao = (View) rootView.findViewById(R.id.view_fapiao);
            this.tv_taitou = (TextView) rootView.findViewById(R.id.tv_taitou);
            this.tv_shuihao = (TextView) rootView.findViewById(R.id.tv_shuihao);
            this.tv_fapiao_leixing = (TextView) rootView.findViewById(R.id.tv_fapiao_leixing);
            this.tv_fapiao_jine = (TextView) rootView.findViewById(R.id.tv_fapiao_jine);
            this.tv_fapiao_shuilv = (TextView) rootView.findViewById(R.id.tv_fapiao_shuilv);
            this.tv_kaipiao_time = (TextView) rootView.findViewById(R.id.tv_kaipiao_time);
            this.tv_renlingren = (TextView) rootView.findViewById(R.id.tv_renlingren);
            this.tv_beizhu = (TextView) rootView.findViewById(R.id.tv_beizhu);
            this.tv_beizhu_empty = (TextView) rootView.findViewById(R.id.tv_beizhu_empty);
            this.tv_back_fapiao = (TextView) rootView.findViewById(R.id.tv_back_fapiao);
            this.tv_unclaimed = (TextView) rootView.findViewById(R.id.tv_unclaimed);
            this.tv_claimed = (TextView) rootView.findViewById(R.id.tv_claimed);
            this.tv_fapiao_shuie = (TextView) rootView.findViewById(R.id.tv_fapiao_shuie);
            this.tv_name_maifang = (TextView) rootView.findViewById(R.id.tv_name_maifang);
        }
    }

    /**
     * 删除数据项事件
     *
     * @param position
     */
    public void removeItem(int position) {
        // Positions outside the list, -1 included, are ignored. After the removal, the same list
        // object is handed back to setList.
        if (position >= 0 && position < getList().size()) {
            getList().remove(position);
            setList(getList());
        }
    }

    @Override
    public int getItemCount() {
        // Delegates to the base adapter, so the count follows its list.
        return super.getItemCount();
    }
}
